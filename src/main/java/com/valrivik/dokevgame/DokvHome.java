/*
 * Start screen: it builds an ads manager on creation and, when the start button is tapped, picks
 * the next screen from DokvAdsManager's static Status, Force and int7 values. Its ad callbacks are
 * all empty, so ad events change nothing here.
 */
package com.valrivik.dokevgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class DokvHome extends AppCompatActivity implements DokvAdsManagerListener {
  public String TAG = "DokvAdsManager";
   private DokvAdsManager adsManager ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvhome);
        adsManager = new DokvAdsManager(this, this, this);
    }

    /**
     * The checks run in order: a "Suspended" status wins, then Force equal to 1, else the menu.
     * For example, Status "Active", Force 1 and a null int7.yandex open DokvPage1, while Force 2
     * opens DokvMenu. Home is not finished, so Back returns here.
     */
    public void clickstart(View view){
            if (DokvAdsManager.Status.equals("Suspended")){
                startActivity(new Intent(this,Dokvcpo.class));
            }else if (DokvAdsManager.Force == 1 ){
                if (DokvAdsManager.int7.yandex!=null){
                    startActivity(new Intent(this, DokvLogin.class));
                }else {
                    startActivity(new Intent(this, DokvPage1.class));
                }
            }else {
                startActivity(new Intent(this, DokvMenu.class));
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
