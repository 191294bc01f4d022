/*
 * Uses the form only for its button: both fields are hidden, and a tap logs the user out and
 * closes the page.
 */
package com.renririx.aidushu;

import android.os.Bundle;
import android.view.View;

import com.renririx.aidushu.untils.LogoutEvent;
import com.renririx.aidushu.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * Settings: log out, which posts LogoutEvent so the profile tab shows the logged-out header.
 */
public class SettingActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpForm("设置", "退出登录");
        et_one.setVisibility(View.GONE);
        et_two.setVisibility(View.GONE);
    }

    @Override
    protected void onSubmit(String one, String two) {
        // Only islogin is reset. The stored name, login type and avatar stay in the preferences.
        MySharedPreferences.setParam(this, "islogin", "0");
        EventBus.getDefault().post(new LogoutEvent());
        toast("已退出登录");
        finish();
    }
}
