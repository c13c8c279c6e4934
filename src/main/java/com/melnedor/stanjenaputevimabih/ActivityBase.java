/*
 * Base for the app's activities. onCreate sets the layout the subclass returns and caches the
 * support action bar and fragment manager. Only then does it call init, so init can use both
 * fields and find views. The up/home button behaves like Back.
 */
package com.melnedor.stanjenaputevimabih;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

public abstract class ActivityBase extends ActionBarActivity {

    protected ActionBar actionBar;
    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        actionBar = getSupportActionBar();
        fragmentManager = getSupportFragmentManager();

        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);
    protected abstract int getLayoutResId();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Home is the action bar's up arrow and is consumed here; any other item goes on to
            // the framework.
            case android.R.id.home:
                onBackPressed();
                result = true;

                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
