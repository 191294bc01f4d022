/*
 * Hosts a web page with the same flow as HomePageFragment, but with its own layout IDs, start page
 * and removal snippets. onCreateView builds an AgentWeb WebView and loads START_URL, and the
 * WebViewClient field sends any other URL to WebviewOneActivity. onPageFinished runs
 * ADFilterTool's script and then javascript: snippets that delete page elements. It hides the
 * loading overlay at once, with no delay. onDestroyView destroys the WebView that onCreateView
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

public class HomeSevenFragment extends Fragment {
    /**
     * The first page and the only URL allowed to load in this WebView, compared by exact equality
     * in shouldOverrideUrlLoading.
     */
    public String START_URL = "http://m.shicimingju.com/book/";
    private LinearLayout mLinearLayout;
    protected AgentWeb mAgentWeb;
    private String mTitle = "http://db.m.auto.sohu.com/photo";
    AVLoadingIndicatorView loadingIndicator;
    RelativeLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homesevenlayout, container, false);
        Log.e("shoudddd", "HomeSevenFragmentHomeSevenFragmentHomeSevenFragmentHomeSevenFragment");
        mLinearLayout = (LinearLayout) view.findViewById(R.id.containers);
        // These views are found before go(), because onPageStarted and onPageFinished use
        // loadingLayout as soon as loading starts.
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loaddings);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loaddings);
        loadingIndicator.show();
        // loadingLayout and loadingIndicator are found before go() because onPageStarted and
        // onPageFinished use loadingLayout.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件，如果父控件为RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //校验过滤链
                .setWebLayout(new WebLayout(getActivity()))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用

                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(START_URL);

        return view;
    }

    /**
     * Releases the WebView created in onCreateView, which is the only place mAgentWeb is assigned.
     */
    @Override
    public void onDestroyView() {
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    /**
     * Created at construction, so it already exists when onCreateView hands it to the AgentWeb
     * builder.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        // Any URL other than START_URL opens in WebviewOneActivity via the "url" extra, and true
        // keeps this WebView on its page. Only an exact match returns false and loads here, so the
        // same address without its trailing slash counts as other.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (!s.equals(START_URL)) {
                Intent intent = new Intent(getActivity(), WebviewOneActivity.class);
                intent.putExtra("url", s);
                startActivity(intent);
                return true;
            }
            return false;

        }

        // Logs and returns super. The platform default passes request.getUrl() to the String
        // overload, so the START_URL rule above applies here too.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("shoudddd", "dasdasdasdas");
            return super.shouldOverrideUrlLoading(view, request);

        }


        // Shows the overlay at the start of every load; onPageFinished hides it again.
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);


            Log.e("sevevnnnn", "dasdasdasdadsadad");
            // Runs the ADFilterTool script first, after logging it under "adJs".
            String adJs = ADFilterTool.getClearAdDivJs(getActivity());
            Log.v("adJs", adJs);
            mAgentWeb.getWebCreator().getWebView().loadUrl(adJs);

            // Each pass removes the element right after #main, and the next sibling then moves
            // into that spot, so up to nine following siblings are deleted. If fewer exist,
            // nextElementSibling is null and the TypeError ends the loop after removing those
            // present.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:for (var i=0;i<9;i++) { var adDiv1 = document.getElementById(\"main\").nextElementSibling;adDiv1.parentNode.removeChild(adDiv1); }");

            // Each snippet is a separate loadUrl call, so one that throws because its selector
            // matched nothing does not stop the ones after it.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"footer\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            // The length is read before removing, and index 0 is removed each time because the
            // live collection shrinks. Two iframes give len 2 and two removals.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"iframe\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"h6\").nextNodeChild; var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"top_bar_show\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"foot\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"TQ2q4BgP2B1hiKpoO8\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"top\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"bottom\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"nav\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"path\")[0];adDiv.parentNode.removeChild(adDiv)");
            // Removes every h6 by the same live-collection pattern. The two snippets after it
            // apply that pattern to other tag names.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"h6\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"_mjjs\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"tj\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");


            // Hides the overlay as soon as the snippets have been issued, with no delay.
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


}
