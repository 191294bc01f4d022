/*
 * Edits the stored user name on the shared form. The first field starts with the value under
 * "uasename", and the second field is hidden because only the name is edited.
 */
package com.renririx.aidushu;

import android.os.Bundle;
import android.view.View;

import com.renririx.aidushu.untils.LoginEvent;
import com.renririx.aidushu.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * The logged-in user's info: the name is shown, edited and saved back, and LoginEvent refreshes the
 * profile header.
 */
public class ComplateInfoActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpForm("完善信息", "保存");
        et_one.setText((String) MySharedPreferences.getParam(this, "uasename", ""));
        et_two.setVisibility(View.GONE);
    }

    @Override
    protected void onSubmit(String name, String two) {
        // FormActivity trims the name before it arrives here, so a name made only of spaces is
        // refused too and nothing is stored.
        if (name.isEmpty()) {
            toast("用户名不能为空");
            return;
        }
        // The name is written before LoginEvent is posted, so a subscriber that reads "uasename"
        // gets the new value.
        MySharedPreferences.setParam(this, "uasename", name);
        EventBus.getDefault().post(new LoginEvent());
        toast("保存成功");
        finish();
    }
}
