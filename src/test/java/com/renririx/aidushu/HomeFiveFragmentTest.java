/*
 * Tests the profile tab and holds helpers that AccountsTest also uses: opening the profile, taking
 * the next started activity, tapping for a popup, reading the header, opening an expected page and
 * submitting a form. The tests cover the popup that logged-out entries show, each popup choice,
 * the pages the entries open when logged in, restoring after recreation, and the round default
 * avatar.
 */
package com.renririx.aidushu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renririx.aidushu.untils.MySharedPreferences;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFiveFragmentTest {
    /**
     * Starts NewMainActivity and switches to the fourth tab, whose fragment holds the profile
     * header and its entries.
     */
    static NewMainActivity openProfile() {
        NewMainActivity activity = NewMainActivityTest.start();
        NewMainActivityTest.openTab(activity, R.id.tab_five);
        return activity;
    }

    static Intent nextStarted() {
        // Takes and removes the oldest activity start recorded by the application. It returns null
        // when none is left, which the tests use to check that a tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a view and returns the popup that shows after it. */
    static PopupWindow tapForPopup(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // The latest popup recorded by Robolectric is taken to be the one this tap opened, and it
        // must still be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    static String header(Activity activity) {
        // The uasename view holds either the stored name or the logged-out prompt.
        return ((TextView) activity.findViewById(R.id.uasename)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent's target is checked before the activity is built, so a wrong start fails here
        // with a clear message. setup runs the activity through to resumed.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types into the form's fields and taps its button. */
    static void submit(Activity form, String one, String two) {
        ((EditText) form.findViewById(R.id.et_one)).setText(one);
        ((EditText) form.findViewById(R.id.et_two)).setText(two);
        // Hidden fields are filled too, and the form decides which ones it reads. Idling the main
        // looper then runs the work the click posted before the caller checks anything.
        form.findViewById(R.id.btn_submit).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loggedOutTheGatedEntriesOpenTheLoginPopup() {
        NewMainActivity activity = openProfile();
        assertEquals("点击登录!", header(activity));
        // Each logged-out entry must open the popup and start no activity. The popup is dismissed
        // so that the next tap opens a fresh one.
        for (int entry : new int[]{R.id.jlll, R.id.rl_message, R.id.rl_wdfx, R.id.rl_tx, R.id.loginrl}) {
            tapForPopup(activity, entry).dismiss();
            assertNull(nextStarted());
        }
    }

    @Test
    public void eachPopupChoiceDoesItsPartAndClosesThePopup() {
        NewMainActivity activity = openProfile();
        PopupWindow popup = tapForPopup(activity, R.id.jlll);
        // Every choice closes the popup: registertv and logintv start their pages, wxdlll only
        // shows a toast, and outsideview starts nothing.
        popup.getContentView().findViewById(R.id.registertv).performClick();
        assertFalse(popup.isShowing());
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        popup = tapForPopup(activity, R.id.jlll);
        popup.getContentView().findViewById(R.id.logintv).performClick();
        assertFalse(popup.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        popup = tapForPopup(activity, R.id.jlll);
        popup.getContentView().findViewById(R.id.wxdlll).performClick();
        assertFalse(popup.isShowing());
        assertEquals("功能还在开发中敬请期待!!", ShadowToast.getTextOfLatestToast());
        popup = tapForPopup(activity, R.id.jlll);
        popup.getContentView().findViewById(R.id.outsideview).performClick();
        assertFalse(popup.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void loggedInTheEntriesOpenTheirPages() {
        // The preferences are written before the activity starts, so the profile tab reads a
        // logged-in user when its view is made.
        MySharedPreferences.setParam(RuntimeEnvironment.getApplication(), "islogin", "1");
        MySharedPreferences.setParam(RuntimeEnvironment.getApplication(), "uasename", "小明");
        NewMainActivity activity = openProfile();
        assertEquals("小明", header(activity));
        activity.findViewById(R.id.rl_message).performClick();
        MoreNodataActivity nodata = open(MoreNodataActivity.class, nextStarted());
        assertEquals("我的消息", ((TextView) nodata.findViewById(R.id.title)).getText().toString());
        assertEquals("暂无数据", ((TextView) nodata.findViewById(R.id.message)).getText().toString());
        activity.findViewById(R.id.lslsll).performClick();
        // Both list entries pass a fixed URL in the "url" extra. The second intent is read
        // directly, without building the page.
        assertEquals("http://db.m.auto.sohu.com/photo", open(WebviewOneActivity.class, nextStarted()).getIntent().getStringExtra("url"));
        activity.findViewById(R.id.gzscll).performClick();
        assertEquals("http://db.m.auto.sohu.com/rank/newcar.shtml", nextStarted().getStringExtra("url"));
        activity.findViewById(R.id.rl_gywom).performClick();
        AboutOurActivity about = open(AboutOurActivity.class, nextStarted());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.message)).getText().toString());
        activity.findViewById(R.id.rl_setup).performClick();
        open(SettingActivity.class, nextStarted());

        // Feedback: empty text is refused; a text is kept.
        activity.findViewById(R.id.rl_yjfk).performClick();
        FeedBackActivity feedBack = open(FeedBackActivity.class, nextStarted());
        // FormActivity trims a single space to empty, so it counts as empty feedback.
        submit(feedBack, " ", "");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedBack.isFinishing());
        submit(feedBack, "字太小", "");
        assertEquals("字太小", MySharedPreferences.getParam(feedBack, "feedback", ""));
        assertTrue(feedBack.isFinishing());

        // The header opens the user's info: an empty name is refused, a new one shows in the header.
        activity.findViewById(R.id.loginrl).performClick();
        ComplateInfoActivity info = open(ComplateInfoActivity.class, nextStarted());
        assertEquals("小明", ((EditText) info.findViewById(R.id.et_one)).getText().toString());
        submit(info, "", "");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        submit(info, "小红", "");
        assertTrue(info.isFinishing());
        // The header changes while the main activity stays open, through the LoginEvent that
        // ComplateInfoActivity posts.
        assertEquals("小红", header(activity));
    }

    @Test
    public void aRecreatedProfileTabShowsTheStoredAvatarAndOnlyItListens() {
        String avatar = "res:///" + android.R.drawable.ic_menu_myplaces;
        MySharedPreferences.setParam(RuntimeEnvironment.getApplication(), "islogin", "1");
        MySharedPreferences.setParam(RuntimeEnvironment.getApplication(), "logintype", "1");
        MySharedPreferences.setParam(RuntimeEnvironment.getApplication(), "avtarurl", avatar);
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        Fragment old = NewMainActivityTest.openTab(controller.get(), R.id.tab_five);
        // recreate destroys the first fragment and restores tab3 from saved state. The old
        // instance must be unregistered from EventBus and the new one registered, or events would
        // reach a fragment that is gone.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        Fragment profile = controller.get().getSupportFragmentManager().findFragmentByTag("tab3");
        assertFalse(EventBus.getDefault().isRegistered(old));
        assertTrue(EventBus.getDefault().isRegistered(profile));
        // The controller's string form contains its image URI, which is how the stored avatar is
        // matched on the head view.
        assertTrue(((SimpleDraweeView) profile.getView().findViewById(R.id.head)).getController().toString().contains(avatar));
    }

    @Test
    public void theDefaultAvatarShowsRound() throws InterruptedException {
        SimpleDraweeView head = (SimpleDraweeView) openProfile().findViewById(R.id.head);
        // The default image loads asynchronously, so the loop polls up to 100 times at 20 ms each,
        // about two seconds in all, idling the main looper every time.
        for (int i = 0; i < 100 && !head.getHierarchy().hasImage(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(head.getHierarchy().hasImage());
        assertTrue(head.getHierarchy().getRoundingParams().getRoundAsCircle());
    }
}
