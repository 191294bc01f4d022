package com.renririx.aidushu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renririx.aidushu.untils.LoginEvent;
import com.renririx.aidushu.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * Logs in a registered account and posts LoginEvent, so the profile tab refreshes.
 */
public class LoginActivity extends Activity {
    EditText et_name;
    EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formlayout);
        ((TextView) findViewById(R.id.title)).setText("登录");
        et_name = (EditText) findViewById(R.id.et_one);
        et_password = (EditText) findViewById(R.id.et_two);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setText("登录");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                String password = et_password.getText().toString();
                if (name.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String stored = (String) MySharedPreferences.getParam(LoginActivity.this, "account_" + name, "");
                if (stored.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "该用户未注册", Toast.LENGTH_SHORT).show();
                } else if (!stored.equals(password)) {
                    Toast.makeText(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                } else {
                    MySharedPreferences.setParam(LoginActivity.this, "islogin", "1");
                    MySharedPreferences.setParam(LoginActivity.this, "uasename", name);
                    MySharedPreferences.setParam(LoginActivity.this, "logintype", "0");
                    EventBus.getDefault().post(new LoginEvent());
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
