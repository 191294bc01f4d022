package com.renririx.aidushu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A page with no data yet: its "title" extra and an empty-data message.
 */
public class MoreNodataActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the caller's "title" extra; without that extra the title view is
        // set to null and shows nothing.
        setContentView(R.layout.nodatalayout);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.message)).setText("暂无数据");
    }
}
