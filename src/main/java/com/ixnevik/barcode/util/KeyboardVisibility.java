/*
 * Reports to a listener whether the soft keyboard appears open, by measuring how much of the root
 * view the visible window frame leaves uncovered. register makes one watcher per listener and
 * replaces any earlier one for that listener. unregister detaches the watcher from the view tree.
 * The static map keeps each watcher and its activity's views reachable until unregister is called.
 * hideKeyboard is a standalone helper.
 */
package com.ixnevik.barcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public class KeyboardVisibility implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardListener {
        void onVisibilityChanged(boolean visible);
    }

    private static HashMap<KeyboardListener, KeyboardVisibility> instances = new HashMap<>();

    private View contentView;
    private float density = 1;
    private KeyboardListener listener;

    private KeyboardVisibility(Activity act, KeyboardListener listener) {
        this.listener = listener;
        // Watches the first child of the content frame, which is the activity's own root layout.
        contentView = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        density = act.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        int screenHeight = contentView.getRootView().getHeight();

        int keypadHeight = screenHeight - (r.bottom-r.top);
        float dp = keypadHeight/density;

        // The keyboard counts as visible when it covers more than 200dp
        if(listener!=null)
            listener.onVisibilityChanged(dp> 200);
    }

    public static void register(Activity activity, KeyboardListener listener){
        unregister(listener);
        instances.put(listener, new KeyboardVisibility(activity, listener));
    }

    public static void unregister(KeyboardListener listener){
        if(instances.containsKey(listener)){
            instances.get(listener).release();
            instances.remove(listener);
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A new view has no window token, so prefer the focused one
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        assert imm != null;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void release(){
        listener = null;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
