/*
 * Hosts an AgentWeb browser that loads START_URL into the layout's container and treats that page
 * as a launcher. Any other link is opened in WebviewOneActivity instead of replacing it. Each time
 * a page finishes, the WebViewClient runs a series of javascript: URLs that strip headers,
 * footers, iframes and other elements from the DOM. A loading overlay is shown when a page starts
 * and hidden once those scripts are queued. onDestroyView destroys the WebView that AgentWeb
 * created.
 */
package com.renririx.aidushu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.renririx.aidushu.untils.ADFilterTool;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeNightFragment extends Fragment {
    protected AgentWeb mAgentWeb;
    private LinearLayout mLinearLayout;
    /**
     * Compared by exact string equality in shouldOverrideUrlLoading, so any change to it also
     * changes which links stay in this view.
     */
    public String START_URL = "http://m.4399dmw.com/qxs/category/index.html";
    private String mTitle = "http://db.m.auto.sohu.com/video";
    AVLoadingIndicatorView loadingIndicator;
    RelativeLayout loadingLayout;
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the exact start address loads here. The same page with an added "#top" or query
            // string differs as a string and is sent to WebviewOneActivity.
            if (url.equals(START_URL)) {
                return false;
            } else {
                Intent intent = new Intent(getActivity(), WebviewOneActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // Returning true stops this web view from navigating, so it keeps showing the
                // start page.
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("shoudddd", "dasdasdasdas");
            // The framework's default for this overload forwards the request's URL to the String
            // overload above, so the routing rule there still applies.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at every page start, including the first load triggered by go(START_URL).
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("adJs", "dasdasdasdadsadad");
            // The filter script from ADFilterTool runs first, then the fixed snippets below in
            // call order.
            String adJs = ADFilterTool.getClearAdDivJs(getActivity());
            Log.v("adJs", adJs);
            mAgentWeb.getWebCreator().getWebView().loadUrl(adJs);
            // Each snippet is a separate script, so when nothing matches, its removeChild on
            // undefined throws only inside that script and the later calls still run.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"footer\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"footer\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            // The collection is live and shrinks as nodes are removed, so the loop removes index 0
            // len times. For example, with 3 iframes, len is 3 and each pass removes the current
            // first one.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"iframe\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            // getElementById returns the element itself, so it takes no [0].
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementById(\"ad\") ;adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"showshare\")[0];adDiv.parentNode.removeChild(adDiv)");

            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"foot\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"TQ2q4BgP2B1hiKpoO8\")[0];adDiv.parentNode.removeChild(adDiv)");
            // Same live-collection loop as the iframe removal, applied to every element with class
            // "top".
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"top\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"bottom\")[0];adDiv.parentNode.removeChild(adDiv)");
            // The first ".footer" was already removed by an earlier snippet, so index 0 here is
            // the next ".footer", and its preceding sibling is what gets removed.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"footer\")[0].previousElementSibling;adDiv.parentNode.removeChild(adDiv)");
            // A space-separated name matches only elements that carry both classes.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"btn-group clearfix\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"mod-box link-box\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"tips\")[0];adDiv.parentNode.removeChild(adDiv)");
            // This repeats the earlier "foot" removal and so removes the next element with that
            // class, if there is one.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"foot\")[0];adDiv.parentNode.removeChild(adDiv)");

            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"sug\")[0];adDiv.parentNode.removeChild(adDiv)");
            // Hidden right after the scripts are queued, not after they have run.
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homenglayout, container, false);
        // The WebView is added into this container, filling it.
        mLinearLayout = (LinearLayout) view.findViewById(R.id.container);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loadding);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loadding);
        loadingIndicator.show();
        // Builds the web view and loads START_URL at once. The page hooks above rely on mAgentWeb
        // and loadingLayout, which are both set by this point.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(getActivity()))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(START_URL);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Destroys the web view that AgentWeb created before the fragment's own view is torn down,
        // releasing it once per view lifetime.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


}
