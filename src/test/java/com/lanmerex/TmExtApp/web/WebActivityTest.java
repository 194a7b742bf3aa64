package com.lanmerex.TmExtApp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.LoginActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.dialog.sync.IssueManager;
import appserver.AppServer;

import jsbridge.TranscribeResult;

/**
 * The sign-in screen's help opens the app server's issue page in WebActivity (a banned number's, the
 * unban helper), and the page's JS bridge calls reach the handlers that the registry made; the proxy
 * settings open the proxy help page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void theSignInHelpPageLoadsAndItsBridgeCallsAreAnswered() throws Exception {
        Theme.applyTheme(Theme.getTheme("Day")); // an earlier test in this JVM may have left the night theme on
        LaunchActivity launch = Screens.signedOut();
        LoginActivity login = (LoginActivity) launch.getLastFragment();
        String page = AppServer.get().baseUrl() + "/issue/login";
        // The issue pages' addresses come with the app server's bootstrap, fetched at the start.
        assertTrue(Screens.settleUntil(() -> IssueManager.INSTANCE.getLoginUrl().equals(page)));
        Screens.tap(login.getFragmentView(), "Problems signing in?");
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertEquals(page, intent.getStringExtra("url"));
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Problems signing in</h1>"));

        // A banned number's help is the unban helper.
        MessengerServer.getInstance().banPhone("15550001777");
        ((EditText) ((ViewGroup) login.getFragmentView()).getChildAt(2)).setText("15550001777");
        login.onNextPressed();
        assertTrue(Screens.settleUntil(() -> Screens.find(login.getFragmentView(), "PHONE_NUMBER_BANNED") != null));
        Screens.tap(login.getFragmentView(), "Problems signing in?");
        assertEquals(AppServer.get().baseUrl() + "/common/unban_helper?G_Lang=en", shadowOf(launch).getNextStartedActivity().getStringExtra("url"));

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TranscribeResult web = (TranscribeResult) activity.agentWeb.getWebView();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        web.send("{\"id\":1,\"handlerName\":\"canIUse\",\"data\":\"openUrl\"}");
        Screens.settle(3);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("_answer(1, \"1\")"));

        web.send("{\"id\":4,\"handlerName\":\"isDark\",\"data\":\"\"}");
        Screens.settle(3);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("_answer(4, \"" + Theme.isCurrentThemeDark() + "\")"));

        web.send("{\"id\":2,\"handlerName\":\"openUrl\",\"data\":\"{\\\"url\\\":\\\"http://127.0.0.1/next\\\",\\\"title\\\":\\\"Next\\\"}\"}");
        Screens.settle(3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/next", next.getStringExtra("url"));

        web.send("{\"id\":3,\"handlerName\":\"closeWebAppPage\",\"data\":\"\"}");
        Screens.settle(3);
        assertTrue(activity.isFinishing());

        // Signed in, the settings hub's proxy item opens the proxy settings, whose help row opens the proxy help page.
        LaunchActivity signedIn = Screens.signedIn("15550002703");
        HomeFragment home = (HomeFragment) signedIn.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Me");
        assertTrue(Screens.settleUntil(() -> home.getTabFragment(3).getActionBar().getMenu() != null));
        home.getTabFragment(3).getActionBar().getMenu().getItem(1).performClick();
        Screens.settle(5);
        Screens.tap(signedIn.getLastFragment().getFragmentView(), "Proxy help");
        assertEquals("https://docs.example/proxy-required", shadowOf(signedIn).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aPageOfAnotherOriginGetsNoBridge() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:8080/issue/login");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TranscribeResult web = (TranscribeResult) activity.agentWeb.getWebView();
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("https://other.example/page");
        web.send("{\"id\":5,\"handlerName\":\"isDark\",\"data\":\"\"}");
        Screens.settle(3);
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        web.loadUrl("http://127.0.0.1:8080/issue/unban");
        Screens.settle(1);
        assertEquals(TranscribeResult.Companion.getPAGE_SCRIPT(), shadowOf(web).getLastEvaluatedJavascript());
    }
}
