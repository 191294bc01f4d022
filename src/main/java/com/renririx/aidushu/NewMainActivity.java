/*
 * Hosts the four bottom tabs. A check in the RadioGroup is turned into the checked button's
 * position, and showTab uses that index to add, show or hide fragments tagged "tab" plus the
 * index, so each tab keeps a single fragment. The activity also runs the QQ login for the profile
 * tab: it stores the returned user and posts LoginEvent.
 */
package com.renririx.aidushu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.renririx.aidushu.untils.LoginEvent;
import com.renririx.aidushu.untils.MySharedPreferences;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * The app's start: four tabs under a bottom bar. Each tab's fragment is added the first time it is
 * chosen and only shown or hidden after that, so no fragment's view is made twice.
 */
public class NewMainActivity extends FragmentActivity {
    /**
     * The order must match the order of the buttons inside tab_group, because indexOfChild on the
     * checked button picks both the class here and the tag.
     */
    private static final Class<?>[] TABS = {HomePageFragment.class, HomeSevenFragment.class,
            HomeNightFragment.class, HomeFiveFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newmainlayout);
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // After a recreation the fragment manager restores the tagged fragments itself, so adding
        // tab 0 again would make a second fragment for it.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // Fragments are looked up by tag, not held in fields, so the lookup also finds
            // fragments that were restored after a recreation.
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i != index) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                // Example: choosing index 3 for the first time hides tabs 0 to 2 where they exist
                // and adds a new HomeFiveFragment tagged "tab3". Choosing it later only shows that
                // fragment.
                transaction.add(R.id.main_container, Fragment.instantiate(this, TABS[i].getName()), "tab" + i);
            } else {
                transaction.show(fragment);
            }
        }
        // The hides, the show or the add all sit in one transaction, so they take effect together.
        transaction.commit();
    }

    /**
     * QQ login, from the login popup: stores the QQ nickname and avatar as the logged-in user and
     * posts LoginEvent.
     */
    public void gainUserQQData() {
        new Tencent().login(this, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // optString returns an empty string for a missing field, so a missing nickname or
                // avatar URL is stored as empty.
                JSONObject user = (JSONObject) response;
                // The login flags are written before LoginEvent is posted, so subscribers read a
                // logged-in QQ user.
                MySharedPreferences.setParam(NewMainActivity.this, "islogin", "1");
                MySharedPreferences.setParam(NewMainActivity.this, "logintype", "1");
                MySharedPreferences.setParam(NewMainActivity.this, "uasename", user.optString("nickname"));
                MySharedPreferences.setParam(NewMainActivity.this, "avtarurl", user.optString("figureurl"));
                EventBus.getDefault().post(new LoginEvent());
            }

            @Override
            public void onError(UiError error) {
                Toast.makeText(NewMainActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
