package com.renririx.aidushu.untils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows images through Fresco.
 */
public class FrescoLoadUntil {
    /** Shows uri in view, drawn with options (one hierarchy per view). */
    public static void displayImage(SimpleDraweeView view, String uri, GenericDraweeHierarchy options) {
        // Set before the URI, so the image loads into this hierarchy.
        view.setHierarchy(options);
        view.setImageURI(Uri.parse(uri));
    }

    /** Options that draw the image as a circle. */
    public static GenericDraweeHierarchy getRoundOptions(Context context) {
        // Builds a new hierarchy on each call, so every view gets its own and none is shared.
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setRoundingParams(RoundingParams.asCircle())
                .build();
    }
}
