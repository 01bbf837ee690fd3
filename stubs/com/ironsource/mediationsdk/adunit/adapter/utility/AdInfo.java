package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for the ironSource ads SDK (not served): which ad unit an ad event is about. */
public class AdInfo {
    private final String adUnit;

    public AdInfo(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getAdUnit() {
        return adUnit;
    }
}
