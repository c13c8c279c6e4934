package com.calvifen.flipcheckbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the FlipCheckBox library (not served): a box whose front face is the view the
 * layout puts in it. It does not flip; checked it is yellow, unchecked grey.
 */
public class FlipCheckBox extends FrameLayout {

    public FlipCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setBackgroundColor(checked ? 0xFFFFEE58 : 0xFFE0E0E0);
    }

    public View getFrontView() {
        return getChildAt(0);
    }
}
