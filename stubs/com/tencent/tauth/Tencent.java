/*
 * Stand-in for the QQ sign-in SDK, a sign-in service that is not rebuilt here. It holds only what
 * NewMainActivity.gainUserQQData calls: login answers at once as a signed-in QQ user, with the
 * nickname and avatar URL that the app stores. The avatar is a platform image, so nothing is
 * fetched.
 */
package com.tencent.tauth;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public void login(Activity activity, IUiListener listener) {
        try {
            JSONObject user = new JSONObject();
            user.put("nickname", "QQ用户");
            user.put("figureurl", "res:///" + android.R.drawable.ic_menu_myplaces);
            listener.onComplete(user);
        } catch (JSONException e) {
            listener.onError(new UiError(e.getMessage()));
        }
    }
}
