/*
 * Gson target for interstitial ad settings, with the same eight JSON keys as the banner class.
 * Each key fills one public string field, and a key missing from the JSON leaves it null.
 */
package com.valrivik.dokevgame;

import com.google.gson.annotations.SerializedName;

public class DokvAdsManagerInterstitial {
    @SerializedName("Google Admobs")
    public String admob ;
    @SerializedName("Audience Network")
    public String fan ;
    @SerializedName("Unity Ads")
    public String unity ;
    @SerializedName("Yandex")
    public String yandex ;
    @SerializedName("Mytarget")
    public String mytarget ;
    @SerializedName("mopub")
    public String admopub ;
    @SerializedName("tapdaq")
    public String adtapdaq ;
    @SerializedName("ironsource")
    public String adironsource ;
}
