package com.ironsource.mediationsdk.model;

/** Stand-in for the ironSource ads SDK (not served): an ad placement; the app reads none of it. */
public class Placement {
}
