/*
 * Shows one content page that, when Force is nonzero and AdsNotNull is true, copies the page-seven
 * ad values from int7, nat7 and ban7 into DokvAdsManager's statically imported fields, then asks
 * the manager to load an interstitial, a native and a banner. The manager reports back through the
 * listener callbacks, which hide the progress layout or reveal the banner area. Pressing next
 * shows the interstitial, and whether it is dismissed or fails to show, the activity opens Dokvcpo
 * when CPO is nonzero, otherwise DokvMenu, and finishes itself.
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

import static com.valrivik.dokevgame.DokvAdsManager.*;

public class Dokvpage7 extends AppCompatActivity implements DokvAdsManagerListener {

    private DokvAdsManager adsManager;

    public String TAG = "DokvAdsManager";
    RelativeLayout pagocontento;
    LinearLayout ProgressBar;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvpage7);

        // The activity is passed as all three constructor arguments, and the manager must exist
        // before the load calls further down.
        adsManager = new DokvAdsManager(this,this, this);

        final Button btnnext = findViewById(R.id.btnnext);
        ImageView backmenu = findViewById(R.id.back_click);
        pagocontento = findViewById( R.id.pagocontento );
        ProgressBar = findViewById(R.id.ProgressBar);

        // When Force is 0 the next button is removed and only the back arrow stays, so clicknext
        // cannot be reached and the ad branch below is skipped.
        if(Force == 0){
            btnnext.setVisibility(View.GONE);
            backmenu.setVisibility(View.VISIBLE);
        }

        // These fields are statics shared through the import, so they are written before the load
        // calls to have this page's values in place when loading starts.
        if(Force != 0 && AdsNotNull){
            fbInt = int7.fan;
            Admobint = int7.admob;
            UnityInt = int7.unity;
            CpoIntImg = int1.mytarget;
            CpoNativeImg = int7.yandex;
            mopubint = int7.admopub;
            tapdaqint = int7.adtapdaq;
            ironsourceint = int7.adironsource;

            fbNative = nat7.fan;
            AdmobNative = nat7.admob;
            mopubNative = nat7.admopub;
            ironsourceNative = nat7.adironsource;

            FbBanner = ban7.fan;
            AdmobBanner = ban7.admob;
            UnityBanner = ban7.unity;
            mopubbanner = ban7.admopub;
            tapdaqbanner = ban7.adtapdaq;
            ironsourcebanner = ban7.adironsource;

            adsManager.loadadmobInt();
            adsManager.loadadmobNative();
            adsManager.loadAdmobBanner();
        }else{
            // With no loads started, no callback would ever hide the progress layout, so it is
            // hidden here directly.
            ProgressBar.setVisibility(View.INVISIBLE);
        }

    }

    public void goback(View view) {
        startActivity(new Intent(this, DokvMenu.class));
        finish();
    }

    public void clicknext(View view) {
        adsManager.showAdmobInterstitial();
    }

    @Override
    public void onNatAdLoaded(String tag) {
        // Both a native load and an interstitial load hide the progress layout; whichever arrives
        // first does it, and a repeated GONE changes nothing.
        ProgressBar.setVisibility(View.GONE);
    }

    /**
     * Routes exactly like the interstitial callbacks: CPO of 0 opens DokvMenu, any other value
     * opens Dokvcpo, and finish drops this page from the back stack.
     */
    public void CpoIntclose(View view) {
        if(CPO == 0){
            startActivity(new Intent(this, DokvMenu.class));
            finish();
        }else{
            startActivity(new Intent(this, Dokvcpo.class));
            finish();
        }
    }

    public void ClickCpoInt(View v) {
        try{
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            final CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package to Chrome makes launchUrl throw when Chrome is absent; the catch
            // then sends a plain ACTION_VIEW intent so another browser can open the same link.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(nat1.mytarget));
        }catch(final Exception e){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nat1.mytarget)));
        }
    }

    public void ClickCpoNative(View v) {
        try{
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            final CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(nat7.yandex));
        }catch(final Exception e){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nat7.yandex)));
        }
    }

    @Override
    public void onNatAdFailed(String tag) {

    }

    @Override
    public void onBanAdLoaded(String tag) {
        LinearLayout ScreenBanners = findViewById(R.id.ScreenBanners);
        TextView tv_view_loading = findViewById(R.id.tv_view_loading);
        tv_view_loading.setVisibility(View.INVISIBLE);
        ScreenBanners.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBanAdFailed(String tag) {

        // Only a failure tagged UNITY, matched case-insensitively through toUpperCase, hides both
        // the loading text and the banner area; other failures leave the loading text showing.
        if(tag.toUpperCase().equals("UNITY")){
            LinearLayout ScreenBanners = findViewById(R.id.ScreenBanners);
            TextView tv_view_loading = findViewById(R.id.tv_view_loading);
            tv_view_loading.setVisibility(View.INVISIBLE);
            ScreenBanners.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource and MoPub are told about pause and resume here so their lifecycle tracking
        // follows this activity.
        IronSource.onPause(this);
        com.mopub.common.MoPub.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.mopub.common.MoPub.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        com.mopub.common.MoPub.onResume(this);
    }

    @Override
    public void onIntAdLoaded(String tag) {
        ProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onIntAdFailed(String tag) {

        // Only a failure tagged CPO clears the progress layout; for example a failure tagged ADMOB
        // leaves it visible.
        if(tag.toUpperCase().equals("CPO")){
            ProgressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onIntInterstitialDismissed(String tag) {

        if(CPO == 0){
            startActivity(new Intent(this, DokvMenu.class));
            finish();
        }else{
            startActivity(new Intent(this, Dokvcpo.class));
            finish();
        }

    }

    /**
     * A failed show routes the same way as a dismissal, so pressing next always leaves this page.
     */
    @Override
    public void onIntInterstitialFailed(String tag) {

        if(CPO == 0){
            startActivity(new Intent(this, DokvMenu.class));
            finish();
        }else{
            startActivity(new Intent(this, Dokvcpo.class));
            finish();
        }

    }

}
