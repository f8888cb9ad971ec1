/*
 * Shows one content page and runs its ads through DokvAdsManager, acting as the manager's
 * listener. onCreate reads the statics that Connect() bound. When Force is nonzero and all unit
 * objects exist, it copies set 5 into the unit fields and starts the interstitial, native and
 * banner walks; otherwise it hides the progress overlay and starts nothing. The callbacks hide the
 * progress overlay and toggle the banner area. The next button reaches Dokvpage6 through the
 * interstitial's failure, its dismissal, or the own overlay's close handler.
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

public class Dokvpage5 extends AppCompatActivity implements DokvAdsManagerListener {

    LinearLayout ProgressBar;
    RelativeLayout pagocontento;

    public String TAG = "DokvAdsManager";

    private DokvAdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvpage5);

        adsManager = new DokvAdsManager(this,this,this);

        Button btnnext = findViewById(R.id.btnnext);
        ImageView goback = findViewById(R.id.back_click);
        pagocontento = findViewById(R.id.pagocontento);
        ProgressBar = findViewById(R.id.ProgressBar);

        // Force 0 removes the forward button and leaves only the back arrow; the else branch below
        // then skips every ad load as well.
        if(DokvAdsManager.Force == 0){
            btnnext.setVisibility(View.GONE);
            goback.setVisibility(View.VISIBLE);
        }


        // AdsNotNull guards the int5, nat5, ban5 and int1 dereferences below; if any unit object
        // is missing, none of them run.
        if(DokvAdsManager.Force != 0 && DokvAdsManager.AdsNotNull){
            DokvAdsManager.fbInt =  DokvAdsManager.int5.fan;
            DokvAdsManager.Admobint =  DokvAdsManager.int5.admob;
            DokvAdsManager.UnityInt =  DokvAdsManager.int5.unity;
            // The CPO interstitial image is taken from int1 here too, while the native image comes
            // from int5.
            DokvAdsManager.CpoIntImg =  DokvAdsManager.int1.mytarget;
            DokvAdsManager.CpoNativeImg =  DokvAdsManager.int5.yandex;
            DokvAdsManager.mopubint =  DokvAdsManager.int5.admopub;
            DokvAdsManager.tapdaqint =  DokvAdsManager.int5.adtapdaq;
            DokvAdsManager.ironsourceint =  DokvAdsManager.int5.adironsource;


            DokvAdsManager.fbNative =  DokvAdsManager.nat5.fan;
            DokvAdsManager.AdmobNative =  DokvAdsManager.nat5.admob;
            DokvAdsManager.mopubNative =  DokvAdsManager.nat5.admopub;
            DokvAdsManager.ironsourceNative =  DokvAdsManager.nat5.adironsource;

            DokvAdsManager.FbBanner =  DokvAdsManager.ban5.fan;
            DokvAdsManager.AdmobBanner =  DokvAdsManager.ban5.admob;
            DokvAdsManager.UnityBanner =  DokvAdsManager.ban5.unity;
            DokvAdsManager.mopubbanner =  DokvAdsManager.ban5.admopub;
            DokvAdsManager.tapdaqbanner =  DokvAdsManager.ban5.adtapdaq;
            DokvAdsManager.ironsourcebanner =  DokvAdsManager.ban5.adironsource;

            // Each walk reads the static unit fields as each step starts, so all the copying above
            // has to come first. The three walks report back independently and in any order.
            adsManager.loadadmobInt();
            adsManager.loadadmobNative();
            adsManager.loadAdmobBanner();

        }else{
            // With no walk running, no callback would hide the progress overlay, so it is hidden
            // here.
            ProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void goback(View v){
        startActivity(new Intent(Dokvpage5.this, DokvMenu.class));
        finish();
    }

    public void clicknext(View v){
        // Leads to Dokvpage6 in one of three ways: onIntInterstitialFailed when nothing loaded,
        // onIntInterstitialDismissed after a network ad closes, or the CPO overlay, whose close
        // button calls CpoIntclose.
        adsManager.showAdmobInterstitial();
    }


    public void CpoIntclose(View v){
        startActivity(new Intent(Dokvpage5.this, Dokvpage6.class));
    }

    public void ClickCpoInt(View v){
        // Tries a Chrome custom tab first. If the launch throws, such as when Chrome is missing, a
        // plain ACTION_VIEW intent opens the link instead.
        try{
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(DokvAdsManager.nat1.mytarget));
        }catch (Exception e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(DokvAdsManager.nat1.mytarget)));
        }
    }

    public void ClickCpoNative(View v){
        // Same two-step opening as ClickCpoInt, here for this page's native link.
        try{
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(DokvAdsManager.nat5.yandex));
        }catch (Exception e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(DokvAdsManager.nat5.yandex)));
        }
    }



    /**
     * Does nothing, so the progress overlay is left to the interstitial and native-load callbacks.
     */
    @Override
    public void onNatAdFailed(String type) {
    }

    @Override
    public void onBanAdFailed(String type) {
        // "Unity" is the final banner step, so this failure means the whole banner walk failed,
        // and the area is hidden.
        if(type.toUpperCase().equals("UNITY")){
            LinearLayout banner = findViewById(R.id.ScreenBanners);
            TextView AdtvLoading = findViewById(R.id.tv_view_loading);

            AdtvLoading.setVisibility(View.INVISIBLE);
            banner.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onNatAdLoaded(String type) {
        ProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onBanAdLoaded(String type) {
        LinearLayout banner = findViewById(R.id.ScreenBanners);
        TextView AdtvLoading = findViewById(R.id.tv_view_loading);

        AdtvLoading.setVisibility(View.INVISIBLE);
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIntAdFailed(String type) {
        // Only the CPO failure ends the interstitial walk, since CPO is its last step. Earlier
        // failures leave the progress overlay up while the next network is tried.
        if (type.toUpperCase().equals("CPO")){
            ProgressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onIntAdLoaded(String type) {
        ProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onIntInterstitialFailed(String Type) {
        startActivity(new Intent(Dokvpage5.this, Dokvpage6.class));
    }


    @Override
    public void onIntInterstitialDismissed(String Type) {
        startActivity(new Intent(Dokvpage5.this, Dokvpage6.class));
    }

    @Override
    protected void onPause() {
        // Passes lifecycle changes on to the IronSource and MoPub SDKs; only MoPub also gets
        // onStop.
        super.onPause();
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
}
