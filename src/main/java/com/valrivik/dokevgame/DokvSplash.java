package com.valrivik.dokevgame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class DokvSplash extends AppCompatActivity implements DokvAdsManagerListener {

    private DokvAdsManager adsManager;

    public String TAG = "DokvAdsManager";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvsplash);

        adsManager = new DokvAdsManager(this,this,this);

        adsManager.Connect();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "run: " + adsManager.NoInternet);
                if (isFinishing()) {
                    return;
                }
                if (!adsManager.NoInternet){
                    startActivity(new Intent(DokvSplash.this, DokvHome.class));
                }else{
                    startActivity(new Intent(DokvSplash.this, DokvNoNet.class));
                }
                finish();
            }
        }, 4000);
    }
    @Override
    public void onNatAdLoaded(String type) {

    }

    @Override
    public void onNatAdFailed(String type) {

    }

    @Override
    public void onBanAdLoaded(String type) {

    }

    @Override
    public void onBanAdFailed(String type) {

    }

    @Override
    public void onIntAdFailed(String type) {

    }

    @Override
    public void onIntAdLoaded(String type) {

    }

    @Override
    public void onIntInterstitialFailed(String Type) {

    }

    @Override
    public void onIntInterstitialDismissed(String Type) {

    }

}
