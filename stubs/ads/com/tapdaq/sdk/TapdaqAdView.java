/* Stand-in for the Tapdaq SDK, an ad service that is not rebuilt here: see standin.BlankAd. */
package com.tapdaq.sdk;

import android.content.Context;

import standin.BlankAd;

public class TapdaqAdView extends BlankAd {
    public TapdaqAdView(Context context, String unitId, Listener listener) {
        super(context, unitId, listener);
    }
}
