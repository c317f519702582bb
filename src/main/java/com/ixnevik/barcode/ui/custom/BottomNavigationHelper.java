/*
 * Turns off the shifting animation of a support-library BottomNavigationView by writing the
 * private "mShiftingMode" flag of its menu view through reflection, then updates each item view to
 * match. The caller must pass a view whose first child is the menu view and whose children are all
 * item views, or the casts throw ClassCastException. If the field cannot be found or written, the
 * error is only logged, and no item is updated because both failures happen before the loop.
 */
package com.ixnevik.barcode.ui.custom;

import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;

import com.ixnevik.barcode.pro.R;

import java.lang.reflect.Field;

public class BottomNavigationHelper {

    public static void disableShiftMode(Context context, BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // getDeclaredField searches only the runtime class of the menu view, not its
            // superclasses, so a subclass of the menu view raises NoSuchFieldException here.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);

                item.setShiftingMode(false);

                //set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());

                //the scan item shows no title
                if(item.getId() == R.id.navigation_scan){
                    item.setTitle("");

                }
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }
}
