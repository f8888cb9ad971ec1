/*
 * Runs the app's ad waterfall. Connect() downloads a JSON config through one shared Volley queue,
 * Gson maps it onto Config, and bind() copies it into static fields that every page reads. A page
 * then copies one set of unit ids into the static unit fields and calls a load method. load()
 * walks the TAGS row for that kind and builds one Attempt per network: a failure starts the next
 * step, and a success adds the view and tells the listener. The winning interstitial is kept per
 * manager, so showAdmobInterstitial() can show it, or can show the page's own image overlay when
 * the CPO image won.
 */
package com.valrivik.dokevgame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSourceAdView;
import com.mopub.mobileads.MoPubView;
import com.tapdaq.sdk.TapdaqAdView;
import com.unity3d.ads.UnityAdsView;

import java.util.Arrays;

import standin.BlankAd;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * Connect() fetches the remote config into the static fields every screen reads. A page copies its
 * own units into the unit fields, then each load tries its networks in a fixed order: an unset unit
 * counts as that network's failure, every failure is reported with the network's tag, and the first
 * network that loads ends the walk.
 */
public class DokvAdsManager {

    private static final String TAG = "DokvAdsManager";

    /** Where Connect() fetches the config JSON from. */
    public static String ConfigUrl = "https://config.example/dokevgame/config.json";

    /**
     * Only bind() fills these. They keep their previous values until a config parses, and they
     * stay at their defaults (null, 0, false) if none ever does.
     */
    public static String Status, URL, cpo_message, cpo_btn_allow, cpo_btn_cancel;
    public static int Force, CPO;
    /**
     * True only when all 21 unit objects in the last bound config were present; pages check it
     * before they dereference int1 through ban7.
     */
    public static boolean AdsNotNull;
    public static DokvAdsManagerInterstitial int1, int2, int3, int4, int5, int6, int7;
    public static DokvAdsManagerNative nat1, nat2, nat3, nat4, nat5, nat6, nat7;
    public static DokvAdsManagerBanner ban1, ban2, ban3, ban4, ban5, ban6, ban7;

    /**
     * Current unit ids. units() reads them each time a step starts, and every page overwrites them
     * in onCreate, so the last page created decides what any manager loads next.
     */
    public static String fbInt, Admobint, UnityInt, CpoIntImg, CpoNativeImg, mopubint, tapdaqint, ironsourceint;
    public static String fbNative, AdmobNative, mopubNative, ironsourceNative;
    public static String FbBanner, AdmobBanner, UnityBanner, mopubbanner, tapdaqbanner, ironsourcebanner;

    /**
     * Per instance. It turns false only after a config response has parsed and been bound, so it
     * stays true after a network error or bad JSON.
     */
    public boolean NoInternet = true;

    /**
     * Kind codes that index both TAGS and units(). load() takes the tag and the unit from the same
     * step index, so each TAGS row must keep the same order as the matching units() array.
     */
    private static final int INT = 0, BAN = 1, NAT = 2;
    /**
     * Walk order per kind. The last entry is the final step, so a failure tagged "CPO"
     * (interstitials and natives) or "Unity" (banners) means every network failed, and the pages
     * rely on that.
     */
    private static final String[][] TAGS = {
            {"Admob", "Fan", "Mopub", "Tapdaq", "Ironsource", "Unity", "CPO"},
            {"Admob", "Fan", "Mopub", "Tapdaq", "Ironsource", "Unity"},
            {"Admob", "Fan", "Mopub", "Ironsource", "CPO"}};

    private final Context context;
    private final Activity activity;
    private final DokvAdsManagerListener listener;
    /**
     * Set by the interstitial Attempt that loaded; it stays null until one does.
     */
    private Attempt loadedInt;
    private static RequestQueue queue;

    public DokvAdsManager(Context context, Activity activity, DokvAdsManagerListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /** The config JSON: Gson fills each field from the key of the same name. */
    private static class Config {
        String Status, URL, cpo_message, cpo_btn_allow, cpo_btn_cancel;
        int Force, CPO;
        DokvAdsManagerInterstitial int1, int2, int3, int4, int5, int6, int7;
        DokvAdsManagerNative nat1, nat2, nat3, nat4, nat5, nat6, nat7;
        DokvAdsManagerBanner ban1, ban2, ban3, ban4, ban5, ban6, ban7;
    }

    /** The app's one request queue: each new queue starts threads that never stop. */
    static RequestQueue queue(Context context) {
        // Built lazily from the application context, so the static queue never holds on to an
        // Activity.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * Asynchronous: it returns at once, and the static fields change later in the response
     * callback, which Volley delivers on the main thread.
     */
    public void Connect() {
        StringRequest request = new StringRequest(Request.Method.GET, ConfigUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Malformed JSON makes Gson throw before bind() runs, and the catch
                            // leaves both the static fields and NoInternet untouched.
                            bind(new Gson().fromJson(response, Config.class));
                            NoInternet = false;
                        } catch (Exception e) {
                            Log.d(TAG, "Connect: " + e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Connect: " + error);
                    }
                });
        queue(context).add(request);
    }

    private static void bind(Config c) {
        Status = c.Status;
        Force = c.Force;
        CPO = c.CPO;
        URL = c.URL;
        cpo_message = c.cpo_message;
        cpo_btn_allow = c.cpo_btn_allow;
        cpo_btn_cancel = c.cpo_btn_cancel;
        int1 = c.int1; int2 = c.int2; int3 = c.int3; int4 = c.int4; int5 = c.int5; int6 = c.int6; int7 = c.int7;
        nat1 = c.nat1; nat2 = c.nat2; nat3 = c.nat3; nat4 = c.nat4; nat5 = c.nat5; nat6 = c.nat6; nat7 = c.nat7;
        ban1 = c.ban1; ban2 = c.ban2; ban3 = c.ban3; ban4 = c.ban4; ban5 = c.ban5; ban6 = c.ban6; ban7 = c.ban7;
        // Any int, nat or ban object missing from the JSON leaves its field null. For example, a
        // config holding only Status and Force makes this false.
        AdsNotNull = !Arrays.asList(int1, int2, int3, int4, int5, int6, int7, nat1, nat2, nat3, nat4, nat5,
                nat6, nat7, ban1, ban2, ban3, ban4, ban5, ban6, ban7).contains(null);
    }

    public void loadadmobInt() {
        load(INT, 0);
    }

    public void loadAdmobBanner() {
        load(BAN, 0);
    }

    public void loadadmobNative() {
        load(NAT, 0);
    }

    public void loadownNative() {
        // Starts directly at the CPO step and skips every network before it.
        load(NAT, TAGS[NAT].length - 1);
    }

    public void showAdmobInterstitial() {
        // Three outcomes. If nothing loaded, the failure is reported and the page moves on. If CPO
        // won, there is no ad object, so the page's CpoInt overlay holding the downloaded image is
        // made visible. Otherwise the network ad's show() runs, and its close comes back through
        // Attempt.onAdClosed.
        if (loadedInt == null) {
            listener.onIntInterstitialFailed("none loaded");
        } else if (loadedInt.ad == null) {
            activity.findViewById(R.id.CpoInt).setVisibility(View.VISIBLE);
        } else {
            loadedInt.ad.show();
        }
    }

    /**
     * Builds a fresh array on each call, so every step sees the static unit fields as they are at
     * that moment.
     */
    private static String[] units(int kind) {
        if (kind == INT) {
            return new String[]{Admobint, fbInt, mopubint, tapdaqint, ironsourceint, UnityInt, CpoIntImg};
        } else if (kind == BAN) {
            return new String[]{AdmobBanner, FbBanner, mopubbanner, tapdaqbanner, ironsourcebanner, UnityBanner};
        }
        return new String[]{AdmobNative, fbNative, mopubNative, ironsourceNative, CpoNativeImg};
    }

    private void load(int kind, int step) {
        String tag = TAGS[kind][step];
        String unit = units(kind)[step];
        Attempt attempt = new Attempt(kind, step);
        // A null or empty unit fails synchronously, and onAdFailed calls load() for the next step,
        // so a run of unset units unwinds as nested calls in one go. With only tapdaqint set,
        // Admob, Fan and Mopub fail before Tapdaq's view is built.
        if (TextUtils.isEmpty(unit)) {
            attempt.onAdFailed("unit not set");
            return;
        }
        switch (tag) {
            case "Admob": attempt.ad = new AdView(context, unit, attempt); break;
            case "Fan": attempt.ad = new com.facebook.ads.AdView(context, unit, attempt); break;
            case "Mopub": attempt.ad = new MoPubView(context, unit, attempt); break;
            case "Tapdaq": attempt.ad = new TapdaqAdView(context, unit, attempt); break;
            case "Ironsource": attempt.ad = new IronSourceAdView(context, unit, attempt); break;
            case "Unity": attempt.ad = new UnityAdsView(context, unit, attempt); break;
            // Only the "CPO" tag reaches this branch. Its unit is an image URL, and the attempt
            // keeps no ad object.
            default: loadOwn(attempt, unit); return;
        }
        attempt.ad.load();
    }

    /** The own (CPO) ads are images: the interstitial's goes into the page's overlay. */
    private void loadOwn(final Attempt attempt, String imageUrl) {
        // Looked up on the page when the step starts, so the page's layout must contain these ids.
        final ImageView image = activity.findViewById(attempt.kind == INT ? R.id.CpoIntImg : R.id.CpoNativeImg);
        // A max width and height of 0 tell Volley not to scale the decoded image down; RGB_565
        // stores two bytes per pixel.
        ImageRequest request = new ImageRequest(imageUrl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        image.setImageBitmap(bitmap);
                        // Only the native image is made visible here. The interstitial image stays
                        // inside the hidden CpoInt overlay until showAdmobInterstitial() runs.
                        if (attempt.kind == NAT) {
                            image.setVisibility(View.VISIBLE);
                        }
                        attempt.onAdLoaded();
                    }
                }, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        attempt.onAdFailed(String.valueOf(error));
                    }
                });
        queue(context).add(request);
    }

    /** One network's try in a walk: it reports its outcome and, on a failure, starts the next try. */
    private class Attempt implements BlankAd.Listener {
        final int kind, step;
        BlankAd ad;

        Attempt(int kind, int step) {
            this.kind = kind;
            this.step = step;
        }

        @Override
        public void onAdLoaded() {
            String tag = TAGS[kind][step];
            if (kind == INT) {
                // Replaces any earlier winner. This Attempt's ad is null when CPO won.
                loadedInt = this;
                listener.onIntAdLoaded(tag);
            } else if (kind == BAN) {
                ((ViewGroup) activity.findViewById(R.id.ScreenBanners)).addView(ad, MATCH_PARENT, MATCH_PARENT);
                listener.onBanAdLoaded(tag);
            } else {
                // Null only when the CPO image won, since that image already sits in the layout.
                if (ad != null) {
                    ((ViewGroup) activity.findViewById(R.id.ScreenNatives)).addView(ad, MATCH_PARENT, MATCH_PARENT);
                }
                listener.onNatAdLoaded(tag);
            }
        }

        @Override
        public void onAdFailed(String error) {
            String tag = TAGS[kind][step];
            Log.d(TAG, tag + ": " + error);
            if (kind == INT) {
                listener.onIntAdFailed(tag);
            } else if (kind == BAN) {
                listener.onBanAdFailed(tag);
            } else {
                listener.onNatAdFailed(tag);
            }
            // After the last step no further call follows, so when every network fails, that final
            // failure callback is the only signal that the walk has ended.
            if (step + 1 < TAGS[kind].length) {
                load(kind, step + 1);
            }
        }

        @Override
        public void onAdClosed() {
            // Carries this attempt's tag, so the page learns which network's ad closed.
            listener.onIntInterstitialDismissed(TAGS[kind][step]);
        }
    }
}
