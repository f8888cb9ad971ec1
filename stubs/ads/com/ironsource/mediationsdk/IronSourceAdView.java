/* Stand-in for the IronSource SDK, an ad service that is not rebuilt here: see standin.BlankAd. */
package com.ironsource.mediationsdk;

import android.content.Context;

import standin.BlankAd;

public class IronSourceAdView extends BlankAd {
    public IronSourceAdView(Context context, String unitId, Listener listener) {
        super(context, unitId, listener);
    }
}
