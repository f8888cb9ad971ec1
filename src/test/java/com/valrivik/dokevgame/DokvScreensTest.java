/*
 * Drives the app's screens under Robolectric from the sample config that DokvTestBase binds before
 * each test. Each test steers the screens by setting DokvAdsManager's static fields, then checks
 * the Intent each screen starts through next and assertOpens. Timed steps, such as the splash's
 * wait and the offer's countdown, are reached by moving the main looper's clock with idleFor.
 * Answers from local HTTP servers arrive in real time and are awaited with waitFor or settle. The
 * page tests reuse PAGES, whose order is the order the Next button walks.
 */
package com.valrivik.dokevgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class DokvScreensTest extends DokvTestBase {

    /**
     * Ordered from page 1 to page 7; index n - 1 here pairs with DokvAdsManager's field "nat" + n
     * in the page walk, so reordering breaks that test.
     */
    private static final Class<?>[] PAGES = {DokvPage1.class, DokvPage2.class, Dokvpage3.class, Dokvpage4.class,
            Dokvpage5.class, Dokvpage6.class, Dokvpage7.class};

    /**
     * Moves the looper's clock forward without real waiting, running every posted task that falls
     * due within millis, so delayed steps are reached at once.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Settles first so the config answer can arrive in real time. It then shows that nothing
     * starts within 3900 ms of looper time but a screen does by 4000 ms, and returns that screen's
     * short class name, such as ".DokvHome".
     */
    private String afterSplash() throws Exception {
        DokvSplash splash = open(DokvSplash.class);
        settle();
        idleFor(3900);
        // Null here means the splash waits more than 3.9 s; the check after the next 100 ms bounds
        // the wait at 4 s.
        assertNull(next(splash));
        idleFor(100);
        return next(splash).getComponent().getShortClassName();
    }

    @Test
    public void splashOpensHomeOnceTheConfigIsFetchedElseNoNet() throws Exception {
        assertEquals(".DokvHome", afterSplash());
        // With no config.json served, the fetch gets a 404 and the splash routes to DokvNoNet
        // instead of DokvHome.
        serve(null);
        assertEquals(".DokvNoNet", afterSplash());
    }

    @Test
    public void tryAgainReopensTheSplash() {
        DokvNoNet noNet = open(DokvNoNet.class);
        // Calls the click handler directly with a null View in place of a tap.
        noNet.tryagainbtn(null);
        assertOpens(DokvSplash.class, noNet);
        assertTrue(noNet.isFinishing());
    }

    @Test
    public void startRoutesByTheConfig() {
        // Each change below stays in place for the later steps, so every check shows which route
        // wins over the earlier ones: the sample config leads to the login, a null int7.yandex to
        // page one, Force 2 to the menu, and a "Suspended" Status to the offer.
        DokvHome home = open(DokvHome.class);
        home.clickstart(null);
        assertOpens(DokvLogin.class, home);
        DokvAdsManager.int7.yandex = null;
        home.clickstart(null);
        assertOpens(DokvPage1.class, home);
        DokvAdsManager.Force = 2;
        home.clickstart(null);
        assertOpens(DokvMenu.class, home);
        DokvAdsManager.Status = "Suspended";
        home.clickstart(null);
        assertOpens(Dokvcpo.class, home);
    }

    @Test
    public void signUpPostsTheFormThenOpensPageOneOnSuccessAndOnError() throws Exception {
        // Runs the same flow for a 200 and a 500 answer, since sign-up must open page one either
        // way and must still have posted the same fields.
        for (int status : new int[]{200, 500}) {
            // Port 0 lets the system pick a free port, which is read back below to build the form
            // address.
            HttpServer form = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StringBuilder posted = new StringBuilder();
            form.createContext("/", exchange -> {
                posted.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            });
            form.start();
            DokvLogin login = open(DokvLogin.class);
            // The handler is bound at "/", so the "/form" path reaches it too.
            login.BASE_URL = "http://127.0.0.1:" + form.getAddress().getPort() + "/form";
            ((EditText) login.findViewById(R.id.user)).setText("Ann");
            ((EditText) login.findViewById(R.id.emol)).setText("ann@mail.example");
            // Read before the click, so the expected LOCATION is whatever the screen itself will
            // post.
            String location = login.COUNTRY;
            login.findViewById(R.id.button_submit).performClick();
            // The post is answered on the server's thread in real time, so the main looper runs
            // until the screen starts its next activity.
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            form.stop(0);
            assertOpens(DokvPage1.class, login);
            // Values are expected form-encoded, so "@" in the email arrives as "%40".
            for (String field : new String[]{"FIRSTNAME=Ann", "EMAIL=ann%40mail.example",
                    "LOCATION=" + URLEncoder.encode(location, "UTF-8")}) {
                // Wrapping both sides in "&" matches whole fields only: a field "A=1" does not
                // match inside "A=12" or "BA=1".
                assertTrue(posted + " has " + field, ("&" + posted + "&").contains("&" + field + "&"));
            }
        }
    }

    @Test
    public void anEmptyOrInvalidEmailWarnsOnceThenSkipsTheForm() {
        DokvLogin login = open(DokvLogin.class);
        // With both fields empty, the first submit only shows the toast and starts nothing.
        login.findViewById(R.id.button_submit).performClick();
        assertEquals("Double Click to skip", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        ((EditText) login.findViewById(R.id.emol)).setText("ann@");
        // With the name still empty and the email still invalid, this second submit skips the form
        // and opens page one.
        login.findViewById(R.id.button_submit).performClick();
        assertOpens(DokvPage1.class, login);
    }

    @Test
    public void signUpFormShowsItsNativeAd() {
        DokvLogin login = open(DokvLogin.class);
        // The AdMob banner is expected as the second child of ScreenNatives.
        assertTrue(((ViewGroup) login.findViewById(R.id.ScreenNatives)).getChildAt(1) instanceof AdView);
        login.findViewById(R.id.CpoNativeImg).performClick();
        // Clicking the own native opens nat1's yandex value as its data URI.
        assertEquals(DokvAdsManager.nat1.yandex, next(login).getDataString());
    }

    @Test
    public void menuOpensEachScreenAndRatesTheApp() throws Exception {
        // Indexed by i - 1: openpage1 to openpage7 lead to the pages, and the eighth method,
        // openprivacy, leads to DokvPrivacy.
        Class<?>[] targets = {DokvPage1.class, DokvPage2.class, Dokvpage3.class, Dokvpage4.class, Dokvpage5.class,
                Dokvpage6.class, Dokvpage7.class, DokvPrivacy.class};
        for (int i = 1; i <= 8; i++) {
            DokvMenu menu = open(DokvMenu.class);
            // The cast to View makes invoke pass one null argument; a bare null would be taken as
            // a null argument array and fail the one-parameter call.
            DokvMenu.class.getMethod(i == 8 ? "openprivacy" : "openpage" + i, View.class).invoke(menu, (View) null);
            assertOpens(targets[i - 1], menu);
            // Every menu action also finishes the menu, so each round opens a fresh one.
            assertTrue(menu.isFinishing());
        }
        DokvMenu menu = open(DokvMenu.class);
        // Robolectric starts even an Intent that nothing handles, so this shows the market link is
        // what rateapp tries first.
        menu.rateapp(null);
        assertEquals("market://details?id=com.valrivik.dokevgame", next(menu).getDataString());
        menu = open(DokvMenu.class);
        // From here on, an Intent that nothing resolves throws ActivityNotFoundException. Only the
        // web store link is registered below, so rateapp's market attempt fails and the web link
        // must be what it opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.valrivik.dokevgame"));
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        menu.rateapp(null);
        assertEquals(store.getDataString(), next(menu).getDataString());
        // next consumed the earlier Intents, so this check sees only the Intent that goback
        // starts.
        menu.goback(null);
        assertOpens(DokvHome.class, menu);
    }

    @Test
    public void menuShowsItsOwnNativeAd() throws Exception {
        DokvMenu menu = open(DokvMenu.class);
        View own = menu.findViewById(R.id.CpoNativeImg);
        // The own native turns visible asynchronously, so the looper runs until it does before the
        // tap.
        waitFor(() -> own.getVisibility() == View.VISIBLE);
        own.performClick();
        Intent tab = next(menu);
        assertEquals(DokvAdsManager.nat1.yandex, tab.getDataString());
        // The link must be addressed to Chrome's package, not to just any browser.
        assertEquals("com.android.chrome", tab.getPackage());
    }

    @Test
    public void nextLeadsThroughEveryPageThenToTheMenuOrTheOffer() throws Exception {
        DokvAdsManager.AdsNotNull = false;
        // Walks all pages twice: with CPO 0 the last Next leads to the menu, and with CPO 1 it
        // leads to the offer.
        for (int cpo = 0; cpo <= 1; cpo++) {
            DokvAdsManager.CPO = cpo;
            // Each page is built from the Intent that the previous page's Next started, so any
            // extras it carries pass along the chain as they would on a phone.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DokvPage1.class);
            for (int n = 1; n <= PAGES.length; n++) {
                // Checks that the chain visits PAGES in order before the page is built.
                assertEquals(PAGES[n - 1].getName(), intent.getComponent().getClassName());
                Activity page = Robolectric.buildActivity(PAGES[n - 1].asSubclass(Activity.class), intent).setup().get();
                page.findViewById(R.id.CpoNativeImg).performClick();
                // Reads the static field nat1 to nat7 by reflection, matching page n.
                DokvAdsManagerNative own = (DokvAdsManagerNative) DokvAdsManager.class.getField("nat" + n).get(null);
                assertEquals(own.yandex, next(page).getDataString());
                // pages 1 and 2 show their own CPO interstitial; the later ones show page 1's
                page.findViewById(R.id.CpoIntImg).performClick();
                assertEquals((n <= 2 ? own : DokvAdsManager.nat1).mytarget, next(page).getDataString());
                page.findViewById(R.id.btnnext).performClick();
                intent = next(page);
            }
            // After the seventh page, intent holds whatever that page's Next started.
            assertEquals((cpo == 0 ? DokvMenu.class : Dokvcpo.class).getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void forceZeroHidesNextAndShowsBackToTheMenu() {
        // Force 0 must turn every page into a dead end that leads back to the menu: Next gone, the
        // ProgressBar invisible and the back control shown.
        DokvAdsManager.Force = 0;
        for (Class<?> screen : PAGES) {
            Activity page = open(screen.asSubclass(Activity.class));
            assertEquals(View.GONE, page.findViewById(R.id.btnnext).getVisibility());
            assertEquals(View.INVISIBLE, page.findViewById(R.id.ProgressBar).getVisibility());
            View back = page.findViewById(R.id.back_click);
            assertEquals(View.VISIBLE, back.getVisibility());
            back.performClick();
            assertOpens(DokvMenu.class, page);
        }
    }

    @Test
    public void privacyShowsThePolicyAndGoesBackToTheMenu() {
        DokvPrivacy privacy = open(DokvPrivacy.class);
        // The content view's first child is the screen's root layout; its child 0 is clicked as
        // the back control and child 1 is read as the policy text.
        ViewGroup layout = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_text), ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(0).performClick();
        assertOpens(DokvMenu.class, privacy);
    }

    @Test
    public void offerShowsItsMessageAndButtons() {
        // Set before open, so the screen built in setup shows it on its cancel button.
        DokvAdsManager.cpo_btn_cancel = "Later";
        Dokvcpo offer = open(Dokvcpo.class);
        assertEquals(DokvAdsManager.cpo_message, offer.tv_coin.getText().toString());
        assertEquals("Get it", offer.CpoAllowBtn.getText().toString());
        assertEquals("Later", offer.CpoCancelBtn.getText().toString());
        // With a cancel text set, opening the popup shows the buttons at once and hides the server
        // progress.
        offer.findViewById(R.id.img4).performClick();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.Popupmodal).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.ProgressServer).getVisibility());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.CPObuttons).getVisibility());
        // Allow opens the offer URL; cancel then opens the app's market page.
        offer.findViewById(R.id.rlt_ok).performClick();
        assertEquals(DokvAdsManager.URL, next(offer).getDataString());
        offer.rlt_cancel.performClick();
        assertEquals("market://details?id=com.valrivik.dokevgame", next(offer).getDataString());
    }

    @Test
    public void offerWithoutCancelCountsDownBeforeItsButtons() {
        Dokvcpo offer = open(Dokvcpo.class);
        // With no cancel text set by the test, the cancel control is hidden and the buttons wait
        // for a countdown.
        assertEquals(View.GONE, offer.rlt_cancel.getVisibility());
        offer.findViewById(R.id.starto).performClick();
        // At 10.5 s of looper time the hash message is showing and the buttons are still gone; by
        // 20.5 s the connection message and the buttons are both shown.
        idleFor(10500);
        assertTrue(offer.LoadingFiles.getText().toString().startsWith("Generating SHA-256"));
        assertEquals(View.GONE, offer.findViewById(R.id.CPObuttons).getVisibility());
        idleFor(10000);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.ConnectionMessage).getVisibility());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.CPObuttons).getVisibility());
    }

    @Test
    public void offerWithoutMessageOpensItsUrl() {
        // A message of "0" makes image5 open the URL directly, with no popup.
        DokvAdsManager.cpo_message = "0";
        Dokvcpo offer = open(Dokvcpo.class);
        offer.findViewById(R.id.image5).performClick();
        assertEquals(DokvAdsManager.URL, next(offer).getDataString());
        assertEquals(View.GONE, offer.findViewById(R.id.Popupmodal).getVisibility());
    }
}
