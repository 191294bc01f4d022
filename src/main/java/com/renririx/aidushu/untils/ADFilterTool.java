package com.renririx.aidushu.untils;

import android.content.Context;

import com.renririx.aidushu.R;

/**
 * The ad filter that every web tab runs first when a page finishes.
 */
public class ADFilterTool {
    /**
     * A javascript: URL that removes every element matching one of the selectors in adBlockDiv; a
     * selector that matches nothing removes nothing.
     */
    public static String getClearAdDivJs(Context context) {
        // With an empty adBlockDiv array, the result is just "javascript:".
        StringBuilder js = new StringBuilder("javascript:");
        for (String selector : context.getResources().getStringArray(R.array.adBlockDiv)) {
            // Each selector is put between double quotes as it stands, so a selector must not
            // contain a double quote.
            js.append("document.querySelectorAll(\"").append(selector)
                    .append("\").forEach(function(adDiv){adDiv.parentNode.removeChild(adDiv)});");
        }
        return js.toString();
    }
}
