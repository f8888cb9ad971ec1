/*
 * Menu screen that launches each content page, the privacy screen, the store listing and an
 * external link. On creation it builds an ads manager and, if int1.yandex is set, copies it to the
 * own-native image slot and calls loadownNative. The navigation handlers finish the menu, while
 * rateapp and ClickCpoNative leave it on the back stack. The ad callbacks are empty.
 */
package com.valrivik.dokevgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

public class DokvMenu extends AppCompatActivity implements DokvAdsManagerListener {
  public String TAG = "DokvAdsManager";
  LinearLayout ProgressBar;
  RelativeLayout pagocontento;
  private DokvAdsManager adsManager ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvmenu);
        adsManager = new DokvAdsManager(this, this, this);

        // Unlike the pages, this check reads only int1.yandex and does not look at Force or
        // AdsNotNull, so the own-native load depends on that one value.
        if (DokvAdsManager.int1.yandex!=null){
            DokvAdsManager.CpoNativeImg = DokvAdsManager.int1.yandex ;
            adsManager.loadownNative();
        }
    }



        /**
         * This handler and each openpage and openprivacy handler that starts a screen also finish the menu, so
         * Back from the target does not return here.
         */
        public void goback(View view) {
        startActivity(new Intent(this,DokvHome.class));
        finish();
    }

    public void openpage1(View view) {

        startActivity(new Intent(this,DokvPage1.class));
        finish();

    }

    public void openpage2(View view) {

      startActivity(new Intent(this, DokvPage2.class));
      finish();

    }

    public void openpage3(View view) {

        startActivity(new Intent(this,Dokvpage3.class));
        finish();

    }

    public void openpage4(View view) {

        startActivity(new Intent(this, Dokvpage4.class));
        finish();

    }

    public void openpage5(View view) {

        startActivity(new Intent(this,Dokvpage5.class));
        finish();

    }

    public void openpage6(View view) {

        startActivity(new Intent(this,Dokvpage6.class));
        finish();

    }

    public void openpage7(View view) {

        startActivity(new Intent(this, Dokvpage7.class));
        finish();

    }

    /**
     * The market: scheme is tried first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException and the same listing opens as a web page instead. Both URLs use
     * this app's package name as the id, and the menu stays open.
     */
    public void rateapp(View view) {
        try {
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + getPackageName() ) );
            startActivity( intent );
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=" + getPackageName() ) );
            startActivity( intent );
        }
    }

    public void openprivacy(View view) {

        startActivity(new Intent(this,DokvPrivacy.class));
        finish();

    }

    /**
     * Tries a Custom Tab limited to the named browser package. Any exception from that, such as
     * the package not being installed, falls back to a plain ACTION_VIEW for the same nat1.yandex
     * URL, which lets the system pick a handler.
     */
    public void ClickCpoNative(View view) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle( true );
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse( DokvAdsManager.nat1.yandex ));
        }catch (Exception e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(DokvAdsManager.nat1.yandex)));
        }
    }

    @Override
    public void onBanAdLoaded(String tag) {

    }

    @Override
    public void onBanAdFailed(String tag) {

    }

    @Override
    public void onIntAdLoaded(String tag) {

    }

    @Override
    public void onIntAdFailed(String tag) {

    }

    @Override
    public void onNatAdLoaded(String tag) {

    }

    @Override
    public void onNatAdFailed(String tag) {

    }

    @Override
    public void onIntInterstitialDismissed(String tag) {

    }

    @Override
    public void onIntInterstitialFailed(String tag) {

    }

}
