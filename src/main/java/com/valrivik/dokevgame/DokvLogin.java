/*
 * Sign-up screen: it starts a country lookup, lets the user submit a first name and email, and
 * posts both with the country to a form endpoint. Whatever the post's result, the user moves on to
 * DokvPage1, and repeated invalid submits lead there too. When ads are forced and available, it
 * copies one set of ad settings into DokvAdsManager's static slots and asks for a native ad. Its
 * listener callbacks are empty.
 */
package com.valrivik.dokevgame;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DokvLogin extends AppCompatActivity implements DokvAdsManagerListener {

    public String TAG = "DokvAdsManager";
    RelativeLayout button_submit ;
    EditText editText ;
    EditText emol ;
    String COUNTRY = "Unknown";
    private DokvAdsManager adsManager ;
    Context context = this;
    /**
     * Endpoint that onClick hands to senddata as its first argument.
     */
    String BASE_URL = "https://signup-forms.example/serve/FORM_ID?isAjax=1";
    int clickcount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dokvlogin);

        // The country lookup is asynchronous. COUNTRY stays "Unknown" until its response
        // arrives, as Volley posts no null form value.
        getcountry();

        editText = findViewById(R.id.user);
        emol = findViewById(R.id.emol);
        button_submit = findViewById(R.id.button_submit);
        // The activity is passed in all three constructor arguments.
        adsManager = new DokvAdsManager(this, this, this);

        // Only when Force is nonzero and AdsNotNull is set are the native slots filled from nat7
        // and the own-native image slot from int6.yandex. These writes come before
        // loadadmobNative, so the load starts with this screen's values rather than those another
        // screen left in the shared statics.
        if (DokvAdsManager.Force != 0 && DokvAdsManager.AdsNotNull ){
            Log.d(TAG, "onCreate: ");
            DokvAdsManager.CpoNativeImg = DokvAdsManager.int6.yandex;
            DokvAdsManager.fbNative = DokvAdsManager.nat7.fan;
            DokvAdsManager.AdmobNative = DokvAdsManager.nat7.admob;
            DokvAdsManager.mopubNative = DokvAdsManager.nat7.admopub;
            DokvAdsManager.ironsourceNative = DokvAdsManager.nat7.adironsource;
            adsManager.loadadmobNative();
        }




        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first name goes out as typed and may be empty; only the email is validated.
                final String firstname = editText.getText().toString();
                final String email = emol.getText().toString();

                if (isValidEmail(email)) {
                    if (!( email.matches("") )) {
                        try {
                            // COUNTRY carries whatever the lookup has set by the moment of the
                            // tap.
                            senddata(BASE_URL, firstname, email, COUNTRY);

                        }catch (Exception e){

                            // Reached only if senddata throws while building or queuing the
                            // request; the network outcome arrives later, in senddata's listeners.
                            Intent intent = new Intent(DokvLogin.this, DokvPage1.class);
                            startActivity(intent);
                        }

                    }
                }else {
                    // first invalid submit only warns, the second one skips the form
                    if ( clickcount <= 1 ) {

                        // clickcount goes from 1 to 2 here, so the next invalid tap sees 2 and
                        // takes the else branch. It is never reset, so every later invalid tap
                        // also skips straight to DokvPage1.
                        ++clickcount;
                        Log.d(TAG, "onClick: ");
                        Toast.makeText(context, "Double Click to skip", Toast.LENGTH_SHORT).show();
                    }else{

                        Intent intent = new Intent(DokvLogin.this, DokvPage1.class);
                        startActivity(intent);

                    }
                }




            }
        });


    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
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

    /**
     * setPackage limits the Custom Tab to the named browser package, and the URL comes from the
     * shared nat1.yandex setting.
     */
    public void clickyandexnative(View view) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle( true );
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse( DokvAdsManager.nat1.yandex ));
    }

    /**
     * Any JSON parse failure, such as a missing "country" key, sets "Unknown", and so does a
     * network error. It uses the app's one RequestQueue.
     */
    public void getcountry(){
        // Plain GET to a public IP lookup service; the reply is parsed as a JSON object and only
        // its "country" string is kept.
        StringRequest request = new StringRequest(Request.Method.GET, "http://ip-api.com/json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            COUNTRY = obj.getString("country");
                        } catch (Exception e) {
                            COUNTRY = "Unknown";
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        COUNTRY = "Unknown";
                    }
                }
        );




        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread. Because of that, COUNTRY is written on the same thread that onClick reads it
        // from.
        RequestQueue requestQueue = DokvAdsManager.queue(context);

        requestQueue.add(request);
    }

    /**
     * Posts the three values as form fields. Both the success and the error listener start
     * DokvPage1, so the user moves on even when the post fails, and the response body is only
     * logged. The activity is not finished, so Back returns to the form.
     */
    public void  senddata(String BASE_URL,final String FIRSTNAME, final String EMAIL, final String LOCATION){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, BASE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d( TAG, "onResponse: " + response );
                        Intent intent = new Intent(DokvLogin.this, DokvPage1.class);
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Intent intent = new Intent(DokvLogin.this, DokvPage1.class);
                        startActivity(intent);

                    }
                }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String,String>();
                params.put("FIRSTNAME", FIRSTNAME);
                params.put("EMAIL", EMAIL);
                params.put("LOCATION", LOCATION);

                return params;
            }
        };
        // Uses the same shared queue as getcountry, so the lookup and the post go through one
        // RequestQueue.
        RequestQueue queue = DokvAdsManager.queue(context);
        queue.add(stringRequest);
    }

}
