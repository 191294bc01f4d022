/*
 * Shows a web page inside the app: onCreateView builds an AgentWeb WebView in the layout's
 * LinearLayout and loads START_URL, and the WebViewClient field sends any other URL it is asked to
 * open to WebviewOneActivity. Each load shows the loading overlay in onPageStarted. onPageFinished
 * runs a script from ADFilterTool and then a series of javascript: snippets that delete page
 * elements, and hides the overlay 300 ms later. onDestroyView destroys the WebView that
 * onCreateView created.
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

public class HomePageFragment extends Fragment {
    /**
     * The page loaded first, and the only URL the WebViewClient lets load in place. The match is
     * exact string equality, so changing this changes both the start page and which URL stays in
     * the fragment.
     */
    public String START_URL = "http://m.4399dmw.com/qxs/";
    private LinearLayout mLinearLayout;
    protected AgentWeb mAgentWeb;
    private String mTitle = "http://www.shicimingju.com/";
    RelativeLayout loadingLayout;
    AVLoadingIndicatorView loadingIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The overlay views are found before go() starts the first load, because the client callbacks
     * use loadingLayout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepagelayout, container, false);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.container);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loadding);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loadding);
        loadingIndicator.show();
        // The web callbacks touch loadingLayout and loadingIndicator, so both are looked up before
        // go() starts the first load.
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
     * Destroys the WebView built in onCreateView before the view is torn down. mAgentWeb is only
     * assigned in onCreateView, so this relies on that having run.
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
     * Field initializers run when the fragment is constructed, so this client is non-null by the
     * time onCreateView passes it to setWebViewClient.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        // A URL not equal to START_URL goes to WebviewOneActivity as the "url" extra, and
        // returning true stops this WebView from loading it; START_URL returns false and loads
        // here. START_URL with a query string appended is not equal, so it opens in the new
        // activity.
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

        // Logs, then returns the superclass result. The platform WebViewClient's default forwards
        // the request URL to the String overload above, so the START_URL rule still applies.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("shoudddd", "dasdasdasdas");
            return super.shouldOverrideUrlLoading(view, request);

        }


        // Shows the overlay for every load, reloads included, because onPageFinished hides it.
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            Log.e("adJs", "dasdasdasdadsadad");
            // The script string from ADFilterTool is logged under "adJs" before loadUrl runs it in
            // the page.
            String adJs = ADFilterTool.getClearAdDivJs(getActivity());
            Log.v("adJs", adJs);
            mAgentWeb.getWebCreator().getWebView().loadUrl(adJs);


            // Each snippet is its own loadUrl call. When a selector matches nothing, [0] is
            // undefined and the TypeError on adDiv.parentNode ends only that snippet; later calls
            // still run.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"footer\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"footer\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"header\")[0];adDiv.parentNode.removeChild(adDiv)");
            // The collection is live and shrinks as nodes go, so the length is read once and index
            // 0 is removed len times. With 3 iframes, len is 3 and adDiv[0] is removed three
            // times.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByTagName(\"iframe\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementById(\"ad\") ;adDiv.parentNode.removeChild(adDiv)");

            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"showshare\")[0];adDiv.parentNode.removeChild(adDiv)");
            // The same selector runs again further down. The first match is gone by then, so the
            // two calls together remove the first two elements with class foot.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"foot\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"TQ2q4BgP2B1hiKpoO8\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"top\"); var len = adDiv.length;for (var i = 0;i<len;i++){adDiv[0].parentNode.removeChild(adDiv[0])};");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"bottom\")[0];adDiv.parentNode.removeChild(adDiv)");

            // An earlier snippet already removed the first element with class footer. This one
            // therefore removes the sibling just before whichever footer-class element is first
            // now.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"footer\")[0].previousElementSibling;adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"btn-group clearfix\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"mod-box link-box\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"tips\")[0];adDiv.parentNode.removeChild(adDiv)");

            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"foot\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"sug\")[0];adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementsByClassName(\"lead-btn\")[0];adDiv.parentNode.removeChild(adDiv)");
            // Each of these two identical calls removes the current last child of nav-tab. A tab
            // bar with 5 children is left with 3.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementById(\"nav-tab\").lastElementChild ;adDiv.parentNode.removeChild(adDiv)");
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:var adDiv=document.getElementById(\"nav-tab\").lastElementChild ;adDiv.parentNode.removeChild(adDiv)");


            // Posting through loadingLayout runs the hide on the UI thread, 300 ms after the
            // snippets above have been issued.
            loadingLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                }
            }, 300);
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
