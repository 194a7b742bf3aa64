package com.lanmerex.TmExtApp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.ActionBar.Theme;

import jsbridge.TranscribeResult;

/** A web page opens in WebActivity, and the page's JS bridge calls reach the handlers that the registry made. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void pageLoadsAndItsBridgeCallsAreAnswered() {
        Theme.applyTheme(Theme.getTheme("Day")); // an earlier test in this JVM may have left the night theme on
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/help").putExtra("Title", "Help");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TranscribeResult web = (TranscribeResult) activity.agentWeb.getWebView();
        assertEquals("http://127.0.0.1/help", shadowOf(web).getLastLoadedUrl());
        assertEquals("Help", activity.binding.titleView.getText().toString());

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
    }
}
