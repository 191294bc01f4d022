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
 * The logged-in user's info: the name is shown, edited and saved back, and LoginEvent refreshes the
 * profile header.
 */
public class ComplateInfoActivity extends Activity {
    EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formlayout);
        ((TextView) findViewById(R.id.title)).setText("完善信息");
        et_name = (EditText) findViewById(R.id.et_one);
        et_name.setText((String) MySharedPreferences.getParam(this, "uasename", ""));
        findViewById(R.id.et_two).setVisibility(View.GONE);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setText("保存");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(ComplateInfoActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                MySharedPreferences.setParam(ComplateInfoActivity.this, "uasename", name);
                EventBus.getDefault().post(new LoginEvent());
                Toast.makeText(ComplateInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
