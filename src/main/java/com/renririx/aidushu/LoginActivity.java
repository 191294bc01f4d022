/*
 * Checks a name and password against the accounts that RegisterActivity stores, one preference key
 * per name. On a match it marks the user as logged in, and the form closes.
 */
package com.renririx.aidushu;

import android.os.Bundle;

import com.renririx.aidushu.untils.LoginEvent;
import com.renririx.aidushu.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * Logs in a registered account and posts LoginEvent, so the profile tab refreshes.
 */
public class LoginActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpForm("登录", "登录");
    }

    @Override
    protected void onSubmit(String name, String password) {
        if (name.isEmpty() || password.isEmpty()) {
            toast("用户名和密码不能为空");
            return;
        }
        // An unregistered name reads back as the empty default, and RegisterActivity refuses empty
        // passwords, so empty here means no account. The password is compared exactly as typed,
        // untrimmed, just as it was stored.
        String stored = (String) MySharedPreferences.getParam(this, "account_" + name, "");
        if (stored.isEmpty()) {
            toast("该用户未注册");
        } else if (!stored.equals(password)) {
            toast("密码错误");
        } else {
            MySharedPreferences.setParam(this, "islogin", "1");
            MySharedPreferences.setParam(this, "uasename", name);
            // logintype "0" marks a login with a registered account; the QQ login in
            // NewMainActivity writes "1".
            MySharedPreferences.setParam(this, "logintype", "0");
            EventBus.getDefault().post(new LoginEvent());
            toast("登录成功");
            finish();
        }
    }
}
