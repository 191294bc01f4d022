/*
 * Stores a new account as a preference whose key is "account_" plus the trimmed name and whose
 * value is the password as typed.
 */
package com.renririx.aidushu;

import android.os.Bundle;

import com.renririx.aidushu.untils.MySharedPreferences;

/**
 * Registers an account: its password is kept under "account_" and the name.
 */
public class RegisterActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpForm("注册", "注册");
    }

    @Override
    protected void onSubmit(String name, String password) {
        if (name.isEmpty() || password.isEmpty()) {
            toast("用户名和密码不能为空");
            return;
        }
        // Registering a name that already exists overwrites its password without any check.
        MySharedPreferences.setParam(this, "account_" + name, password);
        toast("注册成功");
        finish();
    }
}
