/* Stand-in for the MoPub SDK, an ad service that is not rebuilt here: see standin.BlankAd. */
package com.mopub.mobileads;

import android.content.Context;

import standin.BlankAd;

public class MoPubView extends BlankAd {
    /**
     * MoPub's MoPubView is built from a Context; its unit and listener are set afterwards.
     */
    public MoPubView(Context context, String unitId, Listener listener) {
        super(context, unitId, listener);
    }
}
