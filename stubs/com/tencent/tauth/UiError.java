/* Part of the QQ sign-in stand-in (see Tencent.java): why a sign-in failed. */
package com.tencent.tauth;

/**
 * The SDK's UiError also carries an error code and detail; this stub keeps only the message.
 */
public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
