/*
 * Base for fragments. onCreateView inflates the subclass layout, keeps the inflater for later use,
 * and hands the root view to initView before returning it. onDetach clears the child fragment
 * manager, and getActionBar reads the host's support action bar.
 */
package com.melnedor.stanjenaputevimabih;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public abstract class FragmentBase extends Fragment {

    protected LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // false keeps the view unattached; the framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(getLayoutResId(), container, false);

        initView(rootView, savedInstanceState);

        return rootView;
    }

    /**
     * Clears the child fragment manager through reflection so that it
     * is not kept after the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    protected ActionBar getActionBar(){
        // The host activity must be an ActionBarActivity, or the cast throws ClassCastException.
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }

}
