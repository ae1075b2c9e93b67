/*
 * Robolectric tests that drive MainActivity the way its portal page does. Most tests post JSON to
 * the bridge object registered as "superapi", idle the main looper so the work the bridge posts
 * runs, and read the reply from the last evaluated javascript:CallbackFromAndroid script. The
 * stubbed SuperHelper and GameSDK are reached through static accessors, so the tests read the last
 * order, the last role report and the registered listeners there to see what the activity passed
 * on.
 */
package com.test.supersdkdemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.gallevia.bt.qipa.R;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.presenter.SuperHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String URL = "https://cdn.portal.example/pf/index.html";

    private MainActivity activity;
    private android.webkit.WebView web;
    private MainActivity.QpOpenapi api;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the web view, the bridge
        // and the channel adapter exist before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the paused main looper by 10 ms so that tasks posted during start-up, including
        // short delays, have run before anything is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        // The cast to android.webkit.WebView lets the Robolectric shadow read the registered
        // interfaces, the last loaded URL and the last evaluated script.
        web = (android.webkit.WebView) ((X5WebView) activity.findViewById(R.id.qp_webview)).getView();
        api = (MainActivity.QpOpenapi) shadowOf(web).getJavascriptInterface("superapi");
    }

    /** Sends the page's JSON to the bridge and runs what it posts to the UI thread. */
    private void send(String json) {
        api.callAndroidFunction(json);
        shadowOf(getMainLooper()).idle();
    }

    /** The last message the page got through CallbackFromAndroid, or null. */
    private JSONObject page() throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Null means nothing has been evaluated since start, which is how
        // badJsonOrUnknownActionChangesNothing shows that the page was told nothing.
        if (js == null) {
            return null;
        }
        String prefix = "javascript:CallbackFromAndroid('";
        assertTrue(js, js.startsWith(prefix) && js.endsWith("')"));
        // Drops the 32-character prefix and the closing two characters, then turns each doubled
        // backslash into one; javascript:CallbackFromAndroid('{"action":"logout"}') leaves
        // {"action":"logout"}.
        return new JSONObject(js.substring(prefix.length(), js.length() - 2).replace("\\\\", "\\"));
    }

    private String login() throws Exception {
        send("{\"action\":\"login\"}");
        JSONObject page = page();
        assertEquals("loginNotify", page.getString("action"));
        return page.getJSONObject("data").getString("super_user_id");
    }

    /**
     * The page must hear clientlogout for the same user and then a fresh loginNotify;
     * SuperHelper.logout would throw on a null listener, so this also proves that a listener was
     * registered.
     */
    @Test
    public void startLoadsPortalAndRegistersClientLogout() throws Exception {
        assertNotNull(api);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        String user = login();
        SuperHelper.geApi().clientLogout();
        assertEquals("clientlogout", page().getString("action"));
        assertEquals(user, page().getJSONObject("data").getString("super_user_id"));
        // The second sign-in is queued rather than run inside the logout callback, so it shows
        // only after this idle.
        shadowOf(getMainLooper()).idle();
        assertEquals("loginNotify", page().getString("action"));
    }

    @Test
    public void startStartsChannelAdapter() {
        assertSame(activity, GameSDK.defaultSDK().getActivity());
        // The GameSDK.logout() call below must add exactly one more line under this tag.
        assertEquals(1, ShadowLog.getLogsForTag("SdkActivityStub").size());
        // Only the opening of the logged bracketed number list is compared.
        String warning = ShadowLog.getLogsForTag("sfwaring").get(0).msg;
        assertTrue(warning, warning.startsWith("[99, 111, 109, 46"));

        GameSDK.defaultSDK().logout();
        assertEquals(2, ShadowLog.getLogsForTag("SdkActivityStub").size());
    }

    @Test
    public void loginSendsUserAndToken() throws Exception {
        login();
        JSONObject data = page().getJSONObject("data");
        assertFalse(data.getString("super_user_id").isEmpty());
        assertFalse(data.getString("token").isEmpty());
    }

    @Test
    public void logoutTellsPageSignsInAgainAndRegistersClientLogout() throws Exception {
        String user = login();
        // Clearing the listener means the clientLogout at the end works only if the logout action
        // registered one again.
        SuperHelper.geApi().register_logoutListen(null);
        api.callAndroidFunction("{\"action\":\"logout\"}");
        // A single task runs the logout reply but not the queued sign-in, so the logout message
        // can be read first.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("logout", page().getString("action"));
        assertEquals(user, page().getJSONObject("data").getString("super_user_id"));
        shadowOf(getMainLooper()).idle();
        assertEquals("loginNotify", page().getString("action"));

        SuperHelper.geApi().clientLogout();
        assertEquals("clientlogout", page().getString("action"));
    }

    /**
     * Each answer set on the stub reaches the page as its status: pay_defeat gives 2, pay_success
     * 1 and defeat 3.
     */
    @Test
    public void payStartsOrderAndTellsPageItsStatus() throws Exception {
        String data = "\"data\":{\"good_id\":\"g1\",\"good_name\":\"gems\",\"game_order_sn\":\"cp9\","
                + "\"super_user_id\":\"1\",\"service_id\":\"s1\",\"service_name\":\"one\",\"role_id\":\"r1\","
                + "\"role_name\":\"hero\",\"role_level\":\"3\",\"remark\":\"x\",\"money\":";
        String[][] answers = {{"pay_defeat", "2"}, {"pay_success", "1"}, {"defeat", "3"}};
        try {
            for (String[] answer : answers) {
                SuperHelper.geApi().setPayAnswer(answer[0]);
                send("{\"action\":\"pay\"," + data + "\"600\"}}");
                assertEquals(600.0f, SuperHelper.geApi().getLastPay().getMoney(), 0);
                assertEquals(1, SuperHelper.geApi().getLastPay().getCount());
                JSONObject page = page();
                assertEquals("payNotify", page.getString("action"));
                assertEquals(answer[1], page.getJSONObject("data").getString("status"));
                // The stub's reply carries the order number after "order_id:" outside its JSON,
                // and the page must get digits only.
                assertTrue(page.getJSONObject("data").getString("order_id").matches("\\d+"));
                assertFalse(page.getJSONObject("data").getString("channel_order").isEmpty());
                assertEquals("cp9", page.getJSONObject("data").getString("cp_order"));
            }
        } finally {
            // Restores the stub's default answer so that later payments see pay_defeat again.
            SuperHelper.geApi().setPayAnswer("pay_defeat");
        }
        // Money "6.00" and a request with no remark must both be refused before billing: the last
        // order stays the same object and no new script reaches the page.
        SupersdkPay last = SuperHelper.geApi().getLastPay();
        String shown = shadowOf(web).getLastEvaluatedJavascript();
        send("{\"action\":\"pay\"," + data + "\"6.00\"}}");
        send("{\"action\":\"pay\"," + data.replace("\"remark\":\"x\",", "") + "\"600\"}}");
        assertSame(last, SuperHelper.geApi().getLastPay());
        assertSame(shown, shadowOf(web).getLastEvaluatedJavascript());
    }

    /**
     * The first report is enterserver; after it, level "2" gives levelup and level "1" gives
     * createrole.
     */
    @Test
    public void roleReportsEnterThenUpdateUntilLogout() {
        String role = "{\"action\":\"uploadGameRoleInfo\",\"data\":{\"super_user_id\":\"1\",\"service_id\":\"s1\","
                + "\"service_name\":\"one\",\"role_name\":\"hero\",";
        String[][] reports = {{"2", "enterserver"}, {"2", "levelup"}, {"1", "createrole"}};
        for (String[] report : reports) {
            send(role + "\"role_id\":\"r1\",\"role_level\":\"" + report[0] + "\"}}");
            assertEquals(report[1], SuperHelper.geApi().getLastReport().getRole_type());
        }
        Object last = SuperHelper.geApi().getLastReport();
        // A non-numeric level and, on the next line, a missing role_id are both refused, leaving
        // the last report unchanged.
        send(role + "\"role_id\":\"r1\",\"role_level\":\"two\"}}");
        send(role + "\"role_level\":\"2\"}}");
        assertSame(last, SuperHelper.geApi().getLastReport());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("更新角色异常"));

        // After logout, the next report counts as entering the server again.
        send("{\"action\":\"logout\"}");
        send(role + "\"role_id\":\"r1\",\"role_level\":\"2\"}}");
        assertEquals("enterserver", SuperHelper.geApi().getLastReport().getRole_type());
    }

    @Test
    public void backOpensExitConfirmationAndCancelKeepsRunning() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs anything the cancel handler posted before isFinishing is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void portalLinksStayOthersOpenOutside() {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://cdn.portal.example/pf/game.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Each URL differs from URL in host, scheme or port, so it must return true and start
        // ACTION_VIEW with that URL.
        String[] outside = {"https://other.example/pf/", "http://cdn.portal.example/pf/", "https://cdn.portal.example:8443/"};
        for (String url : outside) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
    }

    @Test
    public void dialogShowsMessage() {
        // No idle is needed, because the dialog is already showing when dialog() returns.
        api.dialog("hello");
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void badJsonOrUnknownActionChangesNothing() throws Exception {
        Object report = SuperHelper.geApi().getLastReport();
        // Malformed JSON and an unknown action must be dropped quietly: no reply to the page, no
        // report and no error dialog.
        send("not json");
        send("{\"action\":\"dance\"}");
        assertNull(page());
        assertSame(report, SuperHelper.geApi().getLastReport());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
