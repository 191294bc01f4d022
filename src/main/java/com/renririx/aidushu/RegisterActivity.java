package com.renririx.aidushu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renririx.aidushu.untils.MySharedPreferences;

/**
 * Registers an account: its password is kept under "account_" and the name.
 */
public class RegisterActivity extends Activity {
    EditText et_name;
    EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formlayout);
        ((TextView) findViewById(R.id.title)).setText("注册");
        et_name = (EditText) findViewById(R.id.et_one);
        et_password = (EditText) findViewById(R.id.et_two);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setText("注册");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                String password = et_password.getText().toString();
                if (name.isEmpty() || password.isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                MySharedPreferences.setParam(RegisterActivity.this, "account_" + name, password);
                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
