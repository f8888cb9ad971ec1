/*
 * Gson target for native ad settings. It has seven JSON keys, one fewer than the banner and
 * interstitial classes since there is no "Unity Ads" key, and each key fills one public string
 * field.
 */
package com.valrivik.dokevgame;

import com.google.gson.annotations.SerializedName;

public class DokvAdsManagerNative {
    @SerializedName("Google Admobs")
    public String admob ;
    @SerializedName("Audience Network")
    public String fan ;
    @SerializedName("Yandex")
    public String yandex ;
    @SerializedName("mopub")
    public String admopub ;
    @SerializedName("tapdaq")
    public String adtapdaq ;
    @SerializedName("ironsource")
    public String adironsource ;
    @SerializedName("Mytarget")
    public String mytarget ;
}
