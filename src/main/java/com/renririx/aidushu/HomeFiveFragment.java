/*
 * Shows the signed-in user's name and avatar, and sends taps on its entries to web pages, a
 * placeholder screen, other screens or a bottom login popup. Login state lives in shared
 * preferences under "islogin" ("1" means signed in) and is read again before each gated action,
 * with the result kept in the islogin field. onCreateView registers the fragment with EventBus and
 * onDestroyView unregisters it. LoginEvent and LogoutEvent rerun logintinfo in between. Logged-out
 * taps on gated entries open showPopwindow, whose buttons start register or login screens or the
 * host activity's QQ login.
 */
package com.renririx.aidushu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renririx.aidushu.untils.FrescoLoadUntil;
import com.renririx.aidushu.untils.LoginEvent;
import com.renririx.aidushu.untils.LogoutEvent;
import com.renririx.aidushu.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

public class HomeFiveFragment extends Fragment {
    LinearLayout lslsll;
    LinearLayout gzscll;
    LinearLayout jlll;
    RelativeLayout rl_message;
    RelativeLayout rl_wdfx;
    RelativeLayout rl_tx;
    RelativeLayout rl_gywom;
    RelativeLayout rl_setup;
    RelativeLayout loginrl;
    RelativeLayout rl_yjfk;
    TextView uasename;
    /**
     * Login flag as last read from preferences: only "1" counts as signed in, and the default "0"
     * or any other value is treated as signed out.
     */
    String islogin = "0";
    /**
     * Name last read from preferences by logintinfo, which only sets it when signed in.
     */
    String username = "0";
    SimpleDraweeView head;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefivelayout, container, false);
        // Registers for LoginEvent and LogoutEvent so the header refreshes after login or logout
        // happens elsewhere. Registering is tied to the view: onDestroyView unregisters, so a
        // recreated view registers again.
        EventBus.getDefault().register(this);
        head = (SimpleDraweeView) view.findViewById(R.id.head);
        lslsll = (LinearLayout) view.findViewById(R.id.lslsll);
        gzscll = (LinearLayout) view.findViewById(R.id.gzscll);
        jlll = (LinearLayout) view.findViewById(R.id.jlll);
        rl_message = (RelativeLayout) view.findViewById(R.id.rl_message);
        rl_wdfx = (RelativeLayout) view.findViewById(R.id.rl_wdfx);
        rl_tx = (RelativeLayout) view.findViewById(R.id.rl_tx);
        rl_gywom = (RelativeLayout) view.findViewById(R.id.rl_gywom);
        rl_setup = (RelativeLayout) view.findViewById(R.id.rl_setup);
        uasename = (TextView) view.findViewById(R.id.uasename);
        loginrl = (RelativeLayout) view.findViewById(R.id.loginrl);
        rl_yjfk = (RelativeLayout) view.findViewById(R.id.rl_yjfk);
        // Must run after uasename and head are bound above, since it writes to both.
        logintinfo();

        lslsll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebviewOneActivity.class);
                // The page address goes to WebviewOneActivity in the "url" extra. These two
                // entries open without any login check.
                intent.putExtra("url", "http://db.m.auto.sohu.com/photo");
                startActivity(intent);
            }
        });
        gzscll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebviewOneActivity.class);
                intent.putExtra("url", "http://db.m.auto.sohu.com/rank/newcar.shtml");
                startActivity(intent);
            }
        });

        jlll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gated entry: the label is passed as the title of the placeholder screen, or the
                // login popup opens when signed out.
                jumpNodata("记录");
            }
        });
        rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpNodata("我的消息");
            }
        });
        rl_wdfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpNodata("我的攻略");
            }
        });
        rl_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpNodata("提醒");
            }
        });
        rl_gywom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This entry and the next two open their screens without checking login.
                startActivity(new Intent(getActivity(), AboutOurActivity.class));
            }
        });
        rl_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        rl_yjfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            }
        });
        loginrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag again on each tap, so a login saved after the view was built
                // still counts here even if no event arrived.
                islogin = (String) MySharedPreferences.getParam(getActivity(), "islogin", "0");
                if (islogin.equals("1")) {
                    startActivity(new Intent(getActivity(), ComplateInfoActivity.class));
                } else {
                    showPopwindow();
                }
            }
        });
        // Rebinds the same view as above, then draws the default avatar when logged out, so the
        // one logintinfo drew stays. A later LoginEvent can still replace this image.
        head = (SimpleDraweeView) view.findViewById(R.id.head);
        // islogin holds the value logintinfo just read, so this matches the branch it took.
        if (!islogin.equals("1")) {
            FrescoLoadUntil.displayImage(head, "res://com.fadlemr.hgty/" + R.drawable.ic_default_head, FrescoLoadUntil.getRoundOptions(getActivity()));
        }
        return view;
    }

    /**
     * 刷新登录信息
     */
    private void logintinfo() {
        // Both branches read preferences afresh, so calling this again after a login or logout
        // brings the header up to date.
        islogin = (String) MySharedPreferences.getParam(getActivity(), "islogin", "0");
        if (islogin.equals("1")) {
            username = (String) MySharedPreferences.getParam(getActivity(), "uasename", "0");
            uasename.setText(username);
            String usertype = (String) MySharedPreferences.getParam(getActivity(), "logintype", "0");
            if (usertype.equals("1")) {
                String avtarurl = (String) MySharedPreferences.getParam(getActivity(), "avtarurl", "0");
                FrescoLoadUntil.displayImage(head, avtarurl, FrescoLoadUntil.getRoundOptions(getActivity()));
            } else {
                FrescoLoadUntil.displayImage(head, "res://com.merchant.cn/" + R.drawable.ic_default_head, FrescoLoadUntil.getRoundOptions(getActivity()));
            }
        } else {
            // The signed-out branch changes only the text and leaves the avatar image as it is.
            uasename.setText("点击登录!");
        }
    }

    /**
     * 没数据跳转
     */
    private void jumpNodata(String title) {
        // Same gate as the header tap: preferences are read at click time, not taken from the
        // field's earlier value.
        islogin = (String) MySharedPreferences.getParam(getActivity(), "islogin", "0");
        if (islogin.equals("1")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MoreNodataActivity.class);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            showPopwindow();
        }
    }

    //登录成功之后
    public void onEventMainThread(LoginEvent loginEvent) {
        // EventBus runs methods named onEventMainThread on the main thread, which the view updates
        // in logintinfo require.
        logintinfo();
    }

    //登出之后
    public void onEventMainThread(LogoutEvent logoutEvent) {
        logintinfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each view lifetime registers once.
        // Without it, events would reach a fragment whose views are gone, and the next
        // onCreateView would register it a second time.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 底部弹出框
     */
    private void showPopwindow() {
        // Anchors the popup to the first child of the activity's content view, not to this
        // fragment's view. showAtLocation needs a view only for its window token.
        final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        // 一个自定义的布局，作为显示的内容
        View popwindow = View.inflate(getActivity(), R.layout.loginpopwid, null);
        TextView tv_register = (TextView) popwindow.findViewById(R.id.registertv);
        TextView tv_login = (TextView) popwindow.findViewById(R.id.logintv);
        LinearLayout ll_qqdl = (LinearLayout) popwindow.findViewById(R.id.qqdlll);
        LinearLayout ll_wxdl = (LinearLayout) popwindow.findViewById(R.id.wxdlll);
        View outsideView = popwindow.findViewById(R.id.outsideview);
        // The popup is as wide as the screen in pixels, and its height wraps the inflated layout.
        int width = getResources().getDisplayMetrics().widthPixels;
        // 创建PopupWindow对象
        final PopupWindow popWindow = new PopupWindow(popwindow, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // A focusable popup takes key input, so the back key reaches it instead of the activity.
        popWindow.setFocusable(true);

        // Touches outside the window do not close it. The layout's own outsideview is wired to the
        // shared listener below, and it matches no case in the switch, so a tap there only
        // dismisses.
        popWindow.setOutsideTouchable(false);
        View.OnClickListener popupClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click runs its action and then always reaches the dismiss call after the
                // switch.
                switch (v.getId()) {
                    case R.id.registertv:
                        startActivity(new Intent(getActivity(), RegisterActivity.class));
                        break;
                    case R.id.logintv:
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        break;
                    case R.id.wxdlll:
                        Toast.makeText(getActivity(), "功能还在开发中敬请期待!!", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.qqdlll:
                        ((NewMainActivity) getActivity()).gainUserQQData();
                        break;
                    case R.id.wbdlll:
                        Toast.makeText(getActivity(), "功能还在开发中敬请期待!!", Toast.LENGTH_SHORT).show();
                        break;
                }
                popWindow.dismiss();
            }
        };
        outsideView.setOnClickListener(popupClickListener);
        tv_register.setOnClickListener(popupClickListener);
        tv_login.setOnClickListener(popupClickListener);
        ll_qqdl.setOnClickListener(popupClickListener);
        ll_wxdl.setOnClickListener(popupClickListener);
        // Semi-transparent black background with alpha 0x30, shown behind the popup content.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        // 将窗口显示在屏幕底端:
        popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
