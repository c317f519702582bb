/*
 * Root of the create tab: a lazily made shared instance whose layout holds a child container,
 * filled in onCreateView with the list fragment under tag FR_LIST_CREATE.
 */
package com.ixnevik.barcode.ui.create.root;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.ui.create.list.ListCreateFragment;
import com.ixnevik.barcode.util.FragmentHelper;

public class CreateRootFragment extends BaseFragment {
    public static CreateRootFragment instance;

    /**
     * Made on first call and returned afterwards. Being public, the field can also be set
     * directly.
     */
    public static CreateRootFragment getInstance() {
        if (instance == null) {
            instance = new CreateRootFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.laha_fragment_root_create, container, false);
        // Runs each time the view is created, replacing whatever the container held.
        FragmentHelper.replaceFragment(ListCreateFragment.getInstance(), false, "FR_LIST_CREATE", getChildFragmentManager(), R.id.container_create);
        return view;
    }

    /**
     * Exposes the child manager whose stack the create screens push onto and pop.
     */
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }
}
