/*
 * Collects one text of feedback on the shared form, with the second field hidden, and keeps it in
 * the app's preferences.
 */
package com.renririx.aidushu;

import android.os.Bundle;
import android.view.View;

import com.renririx.aidushu.untils.MySharedPreferences;

/**
 * Feedback: the text is kept under "feedback".
 */
public class FeedBackActivity extends FormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpForm("意见反馈", "提交");
        et_one.setHint("请输入您的意见");
        et_two.setVisibility(View.GONE);
    }

    @Override
    protected void onSubmit(String content, String two) {
        // The text arrives trimmed, so blank input keeps the page open with a toast. A new
        // submission overwrites the previous one under the same key.
        if (content.isEmpty()) {
            toast("反馈内容不能为空");
            return;
        }
        MySharedPreferences.setParam(this, "feedback", content);
        toast("提交成功，感谢您的反馈");
        finish();
    }
}
