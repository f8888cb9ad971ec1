/*
 * Stand-in for the MoPub SDK, an ad service that is not rebuilt here: the pages hand it their
 * pause, resume and stop; its stand-in ads (MoPubView) run nothing in the background to pause.
 */
package com.mopub.common;

import android.app.Activity;

public class MoPub {

    /**
     * Empty here, while MoPub's own lifecycle calls pass the activity's state to its SDK.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}
