package com.renririx.aidushu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renririx.aidushu.untils.LogoutEvent;
import com.renririx.aidushu.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * Settings: log out, which posts LogoutEvent so the profile tab shows the logged-out header.
 */
public class SettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formlayout);
        ((TextView) findViewById(R.id.title)).setText("设置");
        findViewById(R.id.et_one).setVisibility(View.GONE);
        findViewById(R.id.et_two).setVisibility(View.GONE);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setText("退出登录");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MySharedPreferences.setParam(SettingActivity.this, "islogin", "0");
                EventBus.getDefault().post(new LogoutEvent());
                Toast.makeText(SettingActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
