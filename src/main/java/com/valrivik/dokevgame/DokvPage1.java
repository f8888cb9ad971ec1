/*
 * First content page, where the step forward is gated by an interstitial. When ads are forced and
 * available, onCreate copies the int1, nat1 and ban1 settings into DokvAdsManager's static slots
 * and asks for an interstitial, a native and a banner ad. The listener callbacks then hide the
 * progress overlay and show or hide the banner area. Tapping next asks for the interstitial, and
 * DokvPage2 opens from the dismissed or failed callback rather than from the tap. IronSource and
 * MoPub receive this activity's pause, stop and resume events.
 */
package com.valrivik.dokevgame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;

public class DokvPage1 extends AppCompatActivity implements DokvAdsManagerListener {
    public String TAG = "DokvAdsManager";
    LinearLayout ProgressBar;
    RelativeLayout pagocontento;
    private DokvAdsManager adsManager ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvpage1);
        adsManager = new DokvAdsManager(this, this, this);
        Button btnnext = findViewById(R.id.btnnext);
        ImageView back_click = findViewById(R.id.back_click);
        pagocontento = findViewById(R.id.pagocontento);
        ProgressBar = findViewById(R.id.ProgressBar);


        // With Force 0 there is no forward path: the next button is removed and the back arrow
        // shown, so the user returns to the menu.
        if (DokvAdsManager.Force == 0 ){
            btnnext.setVisibility(View.GONE);
            back_click.setVisibility(View.VISIBLE);
        }


        // All three slot groups are written before the load calls, so none of the values DokvLogin
        // copied from nat7 are still in place when the loads start. Each ad type takes its own set
        // (int1, nat1, ban1), except CpoNativeImg, which comes from int1.yandex.
        if (DokvAdsManager.Force != 0 && DokvAdsManager.AdsNotNull){
            DokvAdsManager.fbInt = DokvAdsManager.int1.fan;
            DokvAdsManager.Admobint = DokvAdsManager.int1.admob;
            DokvAdsManager.UnityInt = DokvAdsManager.int1.unity;
            DokvAdsManager.CpoIntImg = DokvAdsManager.int1.mytarget;
            DokvAdsManager.CpoNativeImg = DokvAdsManager.int1.yandex;
            DokvAdsManager.mopubint = DokvAdsManager.int1.admopub;
            DokvAdsManager.tapdaqint = DokvAdsManager.int1.adtapdaq;
            DokvAdsManager.ironsourceint = DokvAdsManager.int1.adironsource;

            DokvAdsManager.fbNative = DokvAdsManager.nat1.fan;
            DokvAdsManager.AdmobNative = DokvAdsManager.nat1.admob;
            DokvAdsManager.mopubNative = DokvAdsManager.nat1.admopub;
            DokvAdsManager.ironsourceNative = DokvAdsManager.nat1.adironsource;

            DokvAdsManager.FbBanner = DokvAdsManager.ban1.fan;
            DokvAdsManager.AdmobBanner = DokvAdsManager.ban1.admob;
            DokvAdsManager.UnityBanner = DokvAdsManager.ban1.unity;
            DokvAdsManager.mopubbanner = DokvAdsManager.ban1.admopub;
            DokvAdsManager.tapdaqbanner = DokvAdsManager.ban1.adtapdaq;
            DokvAdsManager.ironsourcebanner = DokvAdsManager.ban1.adironsource;


            adsManager.loadadmobInt();

            adsManager.loadadmobNative();

            adsManager.loadAdmobBanner();
        }else {
            // No ads are requested on this path, so the overlay is hidden at once. INVISIBLE keeps
            // its layout space, unlike the GONE used by the callbacks.
            ProgressBar.setVisibility(View.INVISIBLE);
        }
    }




    public void goback(View view){
        startActivity(new Intent(this,DokvMenu.class));
        finish();
    }

    /**
     * Any banner tag counts: the loading text is hidden and the banner container shown.
     */
    @Override
    public void onBanAdLoaded(String tag) {

        LinearLayout bannerlayout = findViewById(R.id.ScreenBanners);
        TextView tv_view_loading = findViewById(R.id.tv_view_loading);
        tv_view_loading.setVisibility(View.INVISIBLE);
        bannerlayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only a tag equal to "UNITY" ignoring case, such as "Unity", hides both the loading text and
     * the container. Failures with other tags leave both as they are.
     */
    @Override
    public void onBanAdFailed(String tag) {

        if (tag.toUpperCase().equals("UNITY")) {
            LinearLayout bannerlayout = findViewById(R.id.ScreenBanners);
            TextView tv_view_loading = findViewById(R.id.tv_view_loading);
            tv_view_loading.setVisibility(View.INVISIBLE);
            bannerlayout.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Any interstitial load clears the progress overlay, using GONE so it stops taking space.
     */
    @Override
    public void onIntAdLoaded(String tag) {
        findViewById(R.id.ProgressBar).setVisibility(View.GONE);
    }

    /**
     * Only the "CPO" tag clears the overlay on failure. With other failing tags the overlay stays
     * until a load callback hides it.
     */
    @Override
    public void onIntAdFailed(String tag) {

        if (tag.toUpperCase().equals("CPO")) {
            findViewById(R.id.ProgressBar).setVisibility(View.GONE);

        }
    }

    @Override
    public void onNatAdLoaded(String tag) {
        findViewById(R.id.ProgressBar).setVisibility(View.GONE);
    }

    @Override
    public void onNatAdFailed(String tag) {

    }

    /**
     * Page2 opens after the interstitial closes or fails to show. Page1 is not finished, so Back
     * from Page2 returns here.
     */
    @Override
    public void onIntInterstitialDismissed(String tag) {

        startActivity(new Intent(this, DokvPage2.class));
    }

    @Override
    public void onIntInterstitialFailed(String tag) {

        startActivity(new Intent(this, DokvPage2.class));

    }

    /**
     * This handler does not navigate; reaching DokvPage2 this way depends on one of the two
     * interstitial callbacks above.
     */
    public void clicknext(View view) {
        adsManager.showAdmobInterstitial();

    }

    /**
     * Opens DokvPage2 directly, without waiting for an interstitial callback.
     */
    public void CpoIntclose(View view) {
        startActivity(new Intent(this,DokvPage2.class));
    }

    /**
     * Opens nat1.mytarget, not an int1 value, in a Custom Tab limited to the named browser
     * package. If that throws, a plain ACTION_VIEW for the same URL lets the system choose an app.
     */
    public void ClickCpoInt(View view) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle( true );
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse( DokvAdsManager.nat1.mytarget ));
        }catch (Exception e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(DokvAdsManager.nat1.mytarget)));
        }
    }

    /**
     * Same Custom Tab with ACTION_VIEW fallback as above, for the nat1.yandex URL.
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

    /**
     * Each lifecycle override calls super first, then forwards the event to the ad SDKs.
     * IronSource gets pause and resume only, while MoPub also gets stop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        MoPub.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        MoPub.onResume(this);
    }
}
