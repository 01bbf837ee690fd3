package com.facebook.ads.internal.api;

import android.content.res.Configuration;

/** Stand-in for Facebook Audience Network (not served): the banner view's side as its ad API calls it. */
public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
