/*
 * Callbacks that carry a tag string for each ad event; the screens here branch on tags such as
 * "UNITY" and "CPO".
 */
package com.valrivik.dokevgame;

interface DokvAdsManagerListener {

    void onBanAdLoaded(String tag);

    void onBanAdFailed(String tag);

    void onIntAdLoaded(String tag);

    void onIntAdFailed(String tag);

    void onNatAdLoaded(String tag);

    void onNatAdFailed(String tag);

    void onIntInterstitialDismissed(String tag);

    void onIntInterstitialFailed(String tag);

}
