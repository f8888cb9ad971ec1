/* Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: see standin.BlankAd. */
package com.facebook.ads;

import android.content.Context;

import standin.BlankAd;

public class AdView extends BlankAd {
    /**
     * Takes a Listener where the Audience Network AdView constructor takes an AdSize.
     */
    public AdView(Context context, String unitId, Listener listener) {
        super(context, unitId, listener);
    }
}
