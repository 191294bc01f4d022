/*
 * Shows the app name as the page title and the installed version name as the message, both on the
 * nodatalayout page.
 */
package com.renririx.aidushu;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The app's name and version.
 */
public class AboutOurActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nodatalayout);
        ((TextView) findViewById(R.id.title)).setText(R.string.app_name);
        try {
            // versionName is read from this app's own PackageInfo with no flags. The message view
            // is set only when that lookup succeeds.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.message)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds itself.
        }
    }
}
