/*
 * Stand-in for the IronSource SDK, an ad service that is not rebuilt here: the pages hand it their
 * pause and resume; its stand-in ads (IronSourceAdView) run nothing in the background to pause.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    /**
     * Empty here, while the IronSource SDK's onResume and onPause report the activity's state to
     * the SDK.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
