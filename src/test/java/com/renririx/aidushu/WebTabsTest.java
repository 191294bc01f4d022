/*
 * Checks the three web tabs through one shared routine. It covers the start URL load, the ad
 * filter and tab scripts run when a page finishes, the loading overlay, opening other links in
 * WebviewOneActivity, and the error page with its reload. A WebView shadow records every loadUrl
 * call, because the injected javascript: URLs also go through loadUrl.
 */
package com.renririx.aidushu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.just.agentweb.AgentWeb;
import com.renririx.aidushu.untils.ADFilterTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Listing the shadow in Config makes Robolectric use it for every WebView built in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebTabsTest.ShadowRecordingWebView.class)
public class WebTabsTest {
    /** Keeps every URL a web view is asked to load, in order. */
    @Implements(WebView.class)
    public static class ShadowRecordingWebView extends ShadowWebView {
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            // Calling super keeps ShadowWebView's own last-loaded URL up to date, which
            // checkWebTab reads as well.
            super.loadUrl(url);
        }
    }

    @Test
    public void homePageTab() {
        HomePageFragment fragment = (HomePageFragment) NewMainActivityTest.openTab(NewMainActivityTest.start(), R.id.tab_home);
        // The two numbers are how many javascript: URLs the tab loads after the ad filter, and how
        // many milliseconds the overlay stays visible after the page finishes. A delay of 0 means
        // the overlay hides at once.
        checkWebTab(fragment.mAgentWeb, fragment.START_URL, fragment.getView().findViewById(R.id.rl_loadding), 20, 300);
    }

    @Test
    public void homeSevenTab() {
        HomeSevenFragment fragment = (HomeSevenFragment) NewMainActivityTest.openTab(NewMainActivityTest.start(), R.id.tab_seven);
        checkWebTab(fragment.mAgentWeb, fragment.START_URL, fragment.getView().findViewById(R.id.rl_loaddings), 16, 0);
    }

    @Test
    public void homeNightTab() {
        HomeNightFragment fragment = (HomeNightFragment) NewMainActivityTest.openTab(NewMainActivityTest.start(), R.id.tab_night);
        checkWebTab(fragment.mAgentWeb, fragment.START_URL, fragment.getView().findViewById(R.id.rl_loadding), 17, 0);
    }

    private void checkWebTab(AgentWeb agentWeb, String startUrl, View overlay, int ownScripts, long hideDelay) {
        WebView webView = agentWeb.getWebCreator().getWebView();
        ShadowRecordingWebView shadow = Shadow.extract(webView);
        assertEquals(startUrl, shadow.getLastLoadedUrl());
        assertTrue(webView.isAttachedToWindow());
        WebViewClient client = shadow.getWebViewClient();

        // A finished page: the ad filter first, then the tab's own removals; the overlay hides.
        client.onPageStarted(webView, startUrl, null);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The list is cleared after the page start, so only the loads from onPageFinished are
        // counted. Example: HomeSevenFragment must load the filter plus 16 scripts, 17 in all.
        shadow.loaded.clear();
        client.onPageFinished(webView, startUrl);
        assertEquals(ADFilterTool.getClearAdDivJs(webView.getContext()), shadow.loaded.get(0));
        assertEquals(1 + ownScripts, shadow.loaded.size());
        for (String script : shadow.loaded) {
            assertTrue(script.startsWith("javascript:"));
        }
        // With a delay, the overlay must still be visible after the ready tasks run, and hidden
        // only once the clock has moved on by the delay.
        if (hideDelay > 0) {
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, overlay.getVisibility());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(hideDelay));
        }
        assertEquals(View.GONE, overlay.getVisibility());

        // Another URL opens in WebviewOneActivity, which shows it; START_URL stays here.
        assertFalse(client.shouldOverrideUrlLoading(webView, startUrl));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/book"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewOneActivity.class.getName(), intent.getComponent().getClassName());
        WebviewOneActivity page = Robolectric.buildActivity(WebviewOneActivity.class, intent).setup().get();
        // WebviewOneActivity sets its WebView as the content view, so the WebView is the first
        // child of android.R.id.content.
        WebView pageView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.com/book", shadowOf(pageView).getLastLoadedUrl());

        // A main-frame error shows the error page over the web view; a tap on it reloads.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", startUrl);
        ArrayList<View> errorPages = new ArrayList<>();
        overlay.getRootView().findViewsWithText(errorPages, "页面加载失败，点击刷新", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, errorPages.size());
        errorPages.get(0).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        assertNull(errorPages.get(0).getParent());
    }
}
