package com.unity3d.mediation.interstitial;

/** Stand-in for the Unity LevelPlay ads SDK (not served): the app's interstitial handlers call none of it. */
public interface LevelPlayInterstitialAdListener {
}
