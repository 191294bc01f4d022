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
 * Feedback: the text is kept under "feedback".
 */
public class FeedBackActivity extends Activity {
    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formlayout);
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        et_content = (EditText) findViewById(R.id.et_one);
        et_content.setHint("请输入您的意见");
        findViewById(R.id.et_two).setVisibility(View.GONE);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_content.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(FeedBackActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                MySharedPreferences.setParam(FeedBackActivity.this, "feedback", content);
                Toast.makeText(FeedBackActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
