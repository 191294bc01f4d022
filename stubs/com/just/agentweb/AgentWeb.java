/*
 * Stand-in for the AgentWeb library, which no package registry here serves. It holds only the
 * members that the app's web tabs call, and does their work: it takes the web view of the given
 * IWebLayout, sets the two clients, adds the layout to the given parent with the given params and
 * loads the URL. After a main-frame load error it shows the given error layout over the web view;
 * a tap on it (on the given view id, or anywhere for -1) reloads. The indicator, security,
 * other-app and scheme options are accepted and not acted on.
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final int mErrorLayout;
    private final int mReloadId;
    private View mErrorView;

    private AgentWeb(Builder builder) {
        mWebView = builder.mWebLayout.getWebView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(builder.mWebChromeClient);
        mWebView.setWebViewClient(new ErrorPageClient(builder.mWebViewClient));
        mFrame = new FrameLayout(builder.mActivity);
        mFrame.addView(builder.mWebLayout.getLayout());
        builder.mParent.addView(mFrame, builder.mLayoutParams);
        mErrorLayout = builder.mErrorLayout;
        mReloadId = builder.mReloadId;
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    /**
     * The library returns a separate WebCreator here; this stub returns the AgentWeb itself,
     * offering only getWebView.
     */
    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return mWebView;
    }

    private void showErrorPage() {
        if (mErrorView != null) {
            return;
        }
        mErrorView = LayoutInflater.from(mFrame.getContext()).inflate(mErrorLayout, mFrame, false);
        View reload = mReloadId == -1 ? mErrorView : mErrorView.findViewById(mReloadId);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFrame.removeView(mErrorView);
                mErrorView = null;
                mWebView.reload();
            }
        });
        mFrame.addView(mErrorView);
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    /** Hands every call on to the app's client, and shows the error page on a main-frame error. */
    private class ErrorPageClient extends WebViewClient {
        private final WebViewClient mClient;

        ErrorPageClient(WebViewClient client) {
            mClient = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return mClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mClient.onPageFinished(view, url);
        }

        // The platform calls this form only for main-frame errors.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mClient.onReceivedError(view, errorCode, description, failingUrl);
            showErrorPage();
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebViewClient mWebViewClient = new WebViewClient();
        private WebChromeClient mWebChromeClient = new WebChromeClient();
        private IWebLayout mWebLayout;
        private int mErrorLayout;
        private int mReloadId = -1;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public Builder setMainFrameErrorView(int errorLayout, int reloadId) {
            mErrorLayout = errorLayout;
            mReloadId = reloadId;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            return this;
        }

        public Builder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            AgentWeb agentWeb = new AgentWeb(this);
            agentWeb.mWebView.loadUrl(url);
            return agentWeb;
        }
    }
}
