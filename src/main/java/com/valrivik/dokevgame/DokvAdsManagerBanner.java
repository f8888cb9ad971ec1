/*
 * Gson target for banner ad settings: each @SerializedName maps one JSON key to a public string
 * field, and a key absent from the JSON leaves its field null.
 */
package com.valrivik.dokevgame;

import com.google.gson.annotations.SerializedName;

public class DokvAdsManagerBanner {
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
