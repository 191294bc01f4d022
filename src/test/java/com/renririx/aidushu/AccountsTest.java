/*
 * Drives the account flows through the profile tab's login popup: registering, failed and
 * successful logins, logging out, and QQ login. After each step it checks the toast, the stored
 * preferences and the profile header.
 */
package com.renririx.aidushu;

import com.renririx.aidushu.untils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renririx.aidushu.HomeFiveFragmentTest.header;
import static com.renririx.aidushu.HomeFiveFragmentTest.nextStarted;
import static com.renririx.aidushu.HomeFiveFragmentTest.open;
import static com.renririx.aidushu.HomeFiveFragmentTest.openProfile;
import static com.renririx.aidushu.HomeFiveFragmentTest.submit;
import static com.renririx.aidushu.HomeFiveFragmentTest.tapForPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @Test
    public void registerLogInAndLogOut() {
        NewMainActivity activity = openProfile();
        tapForPopup(activity, R.id.jlll).getContentView().findViewById(R.id.registertv).performClick();
        RegisterActivity register = open(RegisterActivity.class, nextStarted());
        submit(register, "小明", "");
        // An empty password is refused, and the register page stays open.
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        submit(register, "小明", "secret");
        assertTrue(register.isFinishing());

        tapForPopup(activity, R.id.jlll).getContentView().findViewById(R.id.logintv).performClick();
        LoginActivity login = open(LoginActivity.class, nextStarted());
        // A name that was never registered gets the unregistered toast, and a wrong password gets
        // its own toast. The header keeps the logged-out prompt until a login succeeds.
        submit(login, "小红", "secret");
        assertEquals("该用户未注册", ShadowToast.getTextOfLatestToast());
        submit(login, "小明", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("点击登录!", header(activity));
        submit(login, "小明", "secret");
        assertTrue(login.isFinishing());
        // The header shows the new name without a manual refresh, so the profile tab has handled
        // the LoginEvent posted by LoginActivity.
        assertEquals("小明", header(activity));
        assertEquals("0", MySharedPreferences.getParam(activity, "logintype", ""));

        activity.findViewById(R.id.rl_setup).performClick();
        // SettingActivity hides both fields, so the empty texts typed into them make no
        // difference; its button alone logs the user out.
        submit(open(SettingActivity.class, nextStarted()), "", "");
        assertEquals("0", MySharedPreferences.getParam(activity, "islogin", ""));
        assertEquals("点击登录!", header(activity));
    }

    @Test
    public void qqLogin() {
        NewMainActivity activity = openProfile();
        tapForPopup(activity, R.id.jlll).getContentView().findViewById(R.id.qqdlll).performClick();
        // The QQ login has completed by the time the tap returns in this test, so the stored flags
        // and the avatar URI can be checked right away.
        assertEquals("1", MySharedPreferences.getParam(activity, "islogin", ""));
        assertEquals("1", MySharedPreferences.getParam(activity, "logintype", ""));
        assertTrue(((String) MySharedPreferences.getParam(activity, "avtarurl", "")).startsWith("res:///"));
        assertEquals("QQ用户", header(activity));
    }
}
