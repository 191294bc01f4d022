/* Part of the AgentWeb stand-in (see AgentWeb.java): how links to other apps are opened. */
package com.just.agentweb;

public class DefaultWebClient {
    /**
     * The library's DefaultWebClient is a WebViewClient; this stub holds only this enum.
     */
    public enum OpenOtherPageWays {
        ASK
    }
}
