/*
 * Wraps fragment transactions that add or replace a fragment in a container, optionally clearing
 * the whole back stack.
 */
package com.ixnevik.barcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

    public static void addFragment(FragmentManager fragmentManager, String tag, Fragment fragment, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        // Commits allowing state loss, so adding after the activity saved its state does not
        // throw, but the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragment(Fragment fragment, boolean addToBackStack, String tag, FragmentManager fragmentManager, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        } else {
            // When the replacement is not recorded on the back stack, every existing entry is
            // popped first.
            popBackStack(fragmentManager);
        }
        transaction.commit();
    }

    public static void popBackStack(FragmentManager fragmentManager) {
        //remove all backstack
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Entry 0 is the oldest, so popping inclusively by its id removes every entry above it
            // too.
            FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(0);
            int id = backEntry.getId();
            fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
