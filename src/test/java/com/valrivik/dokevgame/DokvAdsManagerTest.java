/*
 * Exercises the manager and the page flow under Robolectric, using helpers from DokvTestBase. The
 * tests check that Connect() binds a config and clears NoInternet only on success, that each load
 * walks its networks in TAGS order until one fills, and that a page wires up the banner, the own
 * interstitial overlay and the next page. A dynamic proxy records listener calls as strings, so
 * each walk's order can be compared as a plain list.
 */
package com.valrivik.dokevgame;

import static com.valrivik.dokevgame.DokvAdsManager.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSourceAdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class DokvAdsManagerTest extends DokvTestBase {

    @Test
    public void connectBindsTheConfig() throws Exception {
        // Expects the sample config to be bound before the test body starts.
        assertEquals("Active", Status);
        assertEquals(1, Force);
        assertEquals(1, CPO);
        assertEquals("https://offer.example/dokevgame", URL);
        assertEquals("Get it", cpo_btn_allow);
        assertEquals("0", cpo_btn_cancel);
        assertEquals("admob-banner-7", ban7.admob);
        assertEquals("https://offer.example/native/4", nat4.yandex);
        assertEquals(DokvAdsManager.ConfigUrl.replace("config.json", "cpoint.png"), int1.mytarget);
        assertTrue(AdsNotNull);

        // This config names no units, so every int, nat and ban object is null and AdsNotNull
        // turns false. Waiting for NoInternet to flip is how the test knows the response was
        // bound.
        DokvAdsManager manager = serve("{\"Status\": \"Active\", \"Force\": 2}");
        waitFor(() -> !manager.NoInternet);
        assertEquals(2, Force);
        assertFalse(AdsNotNull);
    }

    @Test
    public void noInternetWhenTheFetchIsRefusedOrTheJsonIsBad() throws Exception {
        DokvAdsManager bad = serve("not json {");
        // Binding to port 0 picks a free loopback port, and closing the socket when the block ends
        // leaves a port that refuses connections.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            DokvAdsManager.ConfigUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/config.json";
        }
        DokvAdsManager refused = new DokvAdsManager(RuntimeEnvironment.getApplication(), null, null);
        refused.Connect();
        settle();
        // One request fails on parsing and the other on connecting, so neither manager's flag ever
        // turns false.
        assertTrue(bad.NoInternet);
        assertTrue(refused.NoInternet);
    }

    private static DokvAdsManagerListener recorder(List<String> calls) {
        return (DokvAdsManagerListener) Proxy.newProxyInstance(DokvAdsManagerListener.class.getClassLoader(),
                new Class<?>[]{DokvAdsManagerListener.class}, (proxy, method, args) -> {
                    // Every listener method takes a single String, so args[0] is the network tag,
                    // and null is a valid return for the void methods.
                    calls.add(method.getName() + " " + args[0]);
                    return null;
                });
    }

    @Test
    public void eachLoadTriesItsNetworksInOrderUntilOneFills() {
        // Force 0 keeps the page from starting its own walks, so only the calls below are
        // recorded.
        Force = 0;
        Activity page = open(DokvPage1.class);
        List<String> calls = new ArrayList<>();
        DokvAdsManager manager = new DokvAdsManager(page, page, recorder(calls));

        // Tapdaq is step 3 of the interstitial walk, so three failures are recorded before it
        // loads.
        Admobint = fbInt = mopubint = ironsourceint = UnityInt = CpoIntImg = null;
        tapdaqint = "tapdaq-int";
        manager.loadadmobInt();
        manager.showAdmobInterstitial();
        assertEquals(asList("onIntAdFailed Admob", "onIntAdFailed Fan", "onIntAdFailed Mopub", "onIntAdLoaded Tapdaq",
                "onIntInterstitialDismissed Tapdaq"), calls);

        calls.clear();
        AdmobBanner = FbBanner = mopubbanner = tapdaqbanner = ironsourcebanner = UnityBanner = null;
        // With all six units unset, the walk fails six times and stops after Unity without any
        // load.
        manager.loadAdmobBanner();
        assertEquals(asList("onBanAdFailed Admob", "onBanAdFailed Fan", "onBanAdFailed Mopub", "onBanAdFailed Tapdaq",
                "onBanAdFailed Ironsource", "onBanAdFailed Unity"), calls);

        calls.clear();
        AdmobNative = fbNative = mopubNative = null;
        ironsourceNative = "ironsource-native";
        manager.loadadmobNative();
        assertEquals(asList("onNatAdFailed Admob", "onNatAdFailed Fan", "onNatAdFailed Mopub",
                "onNatAdLoaded Ironsource"), calls);
        assertTrue(((ViewGroup) page.findViewById(R.id.ScreenNatives)).getChildAt(1) instanceof IronSourceAdView);
    }

    @Test
    public void pageShowsTheStandInBannerAndTheOwnInterstitial() throws Exception {
        // The sample config sets AdMob banner and native units, no interstitial unit, and CPO images.
        DokvPage1 page = open(DokvPage1.class);
        ViewGroup banners = page.findViewById(R.id.ScreenBanners);
        assertEquals(View.VISIBLE, banners.getVisibility());
        assertTrue(banners.getChildAt(0) instanceof AdView);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_view_loading).getVisibility());

        // No interstitial unit is set, so the walk reaches the CPO image. Its drawable appearing
        // means the image loaded, and loadedInt holds an Attempt with no ad.
        ImageView own = page.findViewById(R.id.CpoIntImg);
        waitFor(() -> own.getDrawable() != null);
        page.findViewById(R.id.btnnext).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.CpoInt).getVisibility());
        // A null next(page) shows that the overlay appeared instead of a new page starting.
        assertNull(next(page));
        own.performClick();
        assertEquals(nat1.mytarget, next(page).getDataString());
        page.CpoIntclose(null);
        assertOpens(DokvPage2.class, page);
    }

    @Test
    public void overlayAndBannerAreaHideWhenEveryNetworkFails() {
        // Only unit strings are cleared, so AdsNotNull stays true and the page still starts every
        // walk, which then fails at each step.
        int1.mytarget = int1.yandex = nat1.admob = ban1.admob = null;
        DokvPage1 page = open(DokvPage1.class);
        // GONE comes from the CPO interstitial failure, and INVISIBLE comes from the Unity banner
        // failure.
        assertEquals(View.GONE, page.findViewById(R.id.ProgressBar).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ScreenBanners).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_view_loading).getVisibility());
        // No interstitial loaded, so the next button goes through onIntInterstitialFailed to the
        // following page.
        page.findViewById(R.id.btnnext).performClick();
        assertOpens(DokvPage2.class, page);
    }
}
