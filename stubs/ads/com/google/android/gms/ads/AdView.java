/* Stand-in for the AdMob SDK, an ad service that is not rebuilt here: see standin.BlankAd. */
package com.google.android.gms.ads;

import android.content.Context;

import standin.BlankAd;

public class AdView extends BlankAd {
    /**
     * AdMob's AdView is built from a Context alone; its unit and listener are set afterwards.
     */
    public AdView(Context context, String unitId, Listener listener) {
        super(context, unitId, listener);
    }
}
