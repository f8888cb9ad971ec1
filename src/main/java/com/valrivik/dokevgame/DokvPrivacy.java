package com.valrivik.dokevgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class DokvPrivacy extends AppCompatActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvprivacy);

    }

    public void goback(View v){
        startActivity(new Intent(DokvPrivacy.this, DokvMenu.class));
        finish();
    }




}
