package com.valrivik.dokevgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

public class Dokvcpo extends AppCompatActivity
        implements  DokvAdsManagerListener {

    TextView LoadingFiles,starto;
    CardView Popupmodal;
    LinearLayout ProgressServer,ConnectionMessage,CPObuttons;
    public RelativeLayout rlt_cancel;
    public TextView tv_coin ,CpoCancelBtn,CpoAllowBtn;
    ImageView image5,img4;
    public String TAG = "DokvAdsManager";

    private DokvAdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvcpo);
        adsManager = new DokvAdsManager(this,this,this);

        Popupmodal = findViewById(R.id.Popupmodal);
        LoadingFiles = findViewById(R.id.LoadingFiles);
        ProgressServer = findViewById(R.id.ProgressServer);
        ConnectionMessage = findViewById(R.id.ConnectionMessage);
        CPObuttons = findViewById(R.id.CPObuttons);
        image5 = findViewById(R.id.image5);
        img4 = findViewById(R.id.img4);
        starto = findViewById(R.id.starto);

        tv_coin = findViewById(R.id.tv_coin);
        CpoCancelBtn = findViewById(R.id.CpoCancelBtn);
        CpoAllowBtn = findViewById(R.id.CpoAllowBtn);
        rlt_cancel = findViewById(R.id.rlt_cancel);

        if(!DokvAdsManager.cpo_message.equals("0")){
            try {
                tv_coin.setText(DokvAdsManager.cpo_message);
                CpoAllowBtn.setText(DokvAdsManager.cpo_btn_allow);
                if(DokvAdsManager.cpo_btn_cancel.equals("0")){
                    rlt_cancel.setVisibility(View.GONE);
                }
                CpoCancelBtn.setText(DokvAdsManager.cpo_btn_cancel);
            }catch (Exception e){
            }
        }
    }




    public void rateapp(View source) { try {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.getPackageName())));
    } catch (ActivityNotFoundException anfe) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + this.getPackageName())));
    }
    }

    public void clickstart(View v){

        if(DokvAdsManager.cpo_message.equals("0")){

            try{
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(this, Uri.parse(DokvAdsManager.URL));
            }catch (Exception e){
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(DokvAdsManager.URL)));
            }
        }else{
            image5.setClickable(false);
            img4.setClickable(false);
            starto.setClickable(false);

            Popupmodal.setVisibility(View.VISIBLE);
            if(DokvAdsManager.cpo_btn_cancel.equals("0")) {

                new CountDownTimer(20000, 1000) {
                    public void onTick(long millisUntilFinished) {

                        long secondsUntilFinished = millisUntilFinished / 1000;

                        if (secondsUntilFinished < 20) {
                            LoadingFiles.setText("Connecting to server.");
                        }
                        if (secondsUntilFinished < 19) {
                            LoadingFiles.setText("Connecting to server..");
                        }
                        if (secondsUntilFinished < 18) {
                            LoadingFiles.setText("Connecting to server...");
                        }
                        if (secondsUntilFinished < 17) {
                            LoadingFiles.setText("Connecting to server.");
                        }
                        if (secondsUntilFinished < 16) {
                            LoadingFiles.setText("Connecting to server..");
                        }
                        if (secondsUntilFinished < 15) {
                            LoadingFiles.setText("Connecting to server...");
                        }
                        if (secondsUntilFinished < 14) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 10%");
                        }
                        if (secondsUntilFinished < 13) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 40%");
                        }
                        if (secondsUntilFinished < 12) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 76%");
                        }
                        if (secondsUntilFinished < 11) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 88%");
                        }
                        if (secondsUntilFinished < 10) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 100%");
                        }
                        if (secondsUntilFinished < 8) {
                            LoadingFiles.setText("Connecting to game server. Outgoing call established (call ID 0, peer's call ID 19319)");
                        }
                        if (secondsUntilFinished < 5) {
                            LoadingFiles.setText("Verification connection");
                        }
                        if (secondsUntilFinished < 2) {
                            LoadingFiles.setText("Connection Failed on port 31337");
                        }

                    }

                    public void onFinish() {
                        ProgressServer.setVisibility(View.GONE);
                        ConnectionMessage.setVisibility(View.VISIBLE);
                        CPObuttons.setVisibility(View.VISIBLE);
                    }
                }.start();
            }else{
                ProgressServer.setVisibility(View.GONE);
                ConnectionMessage.setVisibility(View.VISIBLE);
                CPObuttons.setVisibility(View.VISIBLE);
            }
        }
    }

    public void gotocpo(View v){
        try{
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(DokvAdsManager.URL));
        }catch (Exception e){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(DokvAdsManager.URL)));
        }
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
