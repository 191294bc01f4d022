/* Part of the QQ sign-in stand-in (see Tencent.java): the answer to a sign-in. */
package com.tencent.tauth;

/**
 * The SDK's listener also has onCancel; this stub's has none, so a cancel is never reported.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);
}
