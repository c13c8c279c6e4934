/*
 * Shows the fragment_about layout and turns on the action bar's up arrow, using the actionBar
 * field that ActivityBase provides.
 */
package com.melnedor.stanjenaputevimabih;

import android.os.Bundle;

/**
 * About screen, started from ActivityMain's about item. Its up button goes back through
 * ActivityBase.
 */
public class ActivityAbout extends ActivityBase {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
