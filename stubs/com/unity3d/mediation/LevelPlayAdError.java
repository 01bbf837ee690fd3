package com.unity3d.mediation;

/** Stand-in for the Unity LevelPlay ads SDK (not served): the app only passes it on. */
public class LevelPlayAdError {
}
