/*
 * Offline screen: its retry button restarts DokvSplash and finishes itself, so the flow starts
 * over from the splash and Back does not lead here.
 */
package com.valrivik.dokevgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class DokvNoNet  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvnonet);
    }

    public void tryagainbtn(View view){
        startActivity(new Intent(this,DokvSplash.class));
        finish();
    }
}
