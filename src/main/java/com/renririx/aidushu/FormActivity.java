package com.renririx.aidushu;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A page of formlayout: a title, two text fields and a button that hands their text to onSubmit.
 */
public abstract class FormActivity extends Activity {
    EditText et_one;
    EditText et_two;

    /**
     * Must run in onCreate before et_one or et_two is touched; until then both fields are null.
     */
    protected void setUpForm(String title, String button) {
        setContentView(R.layout.formlayout);
        ((TextView) findViewById(R.id.title)).setText(title);
        et_one = (EditText) findViewById(R.id.et_one);
        et_two = (EditText) findViewById(R.id.et_two);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setText(button);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first field is trimmed, so spaces in a password typed into the second
                // field are kept as typed.
                onSubmit(et_one.getText().toString().trim(), et_two.getText().toString());
            }
        });
    }

    /** one is the first field's text, trimmed; two is the second's as typed. */
    protected abstract void onSubmit(String one, String two);

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
