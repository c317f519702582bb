/*
 * Stand-in for AndroidSwipeLayout's item manager (see com.daimajia.swipe.SwipeLayout): it keeps the
 * rows' swipe layouts that are on screen, and closes them.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl {
    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** The mode is not kept; a change of mode closes every open row. */
    public void setMode(Attributes.Mode mode) {
        closeAllItems();
    }

    public void bindView(View view, int position) {
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (swipeLayout != null) {
            shownLayouts.add(swipeLayout);
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }
}
