/*
 * Sets a press highlight built from two plain colour drawables, with no animation.
 */
package com.melnedor.stanjenaputevimabih.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class RippleDrawable {

    /**
     * Gives the view a background that shows the colour while the view is pressed and nothing
     * otherwise.
     */
    public static void createRipple(View view, int color) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        // The empty state set matches every state, so it must come after the pressed entry.
        // StateListDrawable uses the first entry that matches, so in the reverse order the colour
        // would never show.
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        view.setBackgroundDrawable(background);
    }
}
