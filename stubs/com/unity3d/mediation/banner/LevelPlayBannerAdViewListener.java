package com.unity3d.mediation.banner;

/** Stand-in for the Unity LevelPlay ads SDK (not served): the app's banner handlers call none of it. */
public interface LevelPlayBannerAdViewListener {
}
