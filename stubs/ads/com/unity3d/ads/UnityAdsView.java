/* Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: see standin.BlankAd. */
package com.unity3d.ads;

import android.content.Context;

import standin.BlankAd;

public class UnityAdsView extends BlankAd {
    public UnityAdsView(Context context, String unitId, Listener listener) {
        super(context, unitId, listener);
    }
}
