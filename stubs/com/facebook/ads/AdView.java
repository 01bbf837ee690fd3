package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

/**
 * Stand-in for Facebook Audience Network (not served): a banner view that loads and shows no ad.
 * access$001 is the hook through which the SDK's parent API hands a configuration change back to
 * the view.
 */
public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView view, Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}
