/*
 * A ViewPager whose swiping can be switched off and which absorbs exceptions from page changes and
 * touch handling. After setPagingEnabled(false), both touch callbacks return false, so swipes
 * reach other views while setCurrentItem can still change pages from code. Touches are also
 * refused when the pager has no children or its adapter reports zero pages. Exceptions from
 * setCurrentItem are logged through DebugLog, and exceptions from touch handling just return
 * false.
 */
package com.ixnevik.barcode.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.utility.DebugLog;

public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so a newly built pager swipes normally.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item){
        try {
            super.setCurrentItem(item);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll){
        try {
            super.setCurrentItem(item,smoothScroll);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (this.pagingEnabled) {
                // With a null adapter and at least one child, the event still reaches ViewPager;
                // only a non-null adapter with count 0 blocks it.
                return ( (this.getChildCount() == 0 || (this.getAdapter() != null && this.getAdapter().getCount() == 0)) ? false : super.onTouchEvent(event));
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (this.pagingEnabled) {
                return ( (this.getChildCount() == 0 || (this.getAdapter() != null && this.getAdapter().getCount() == 0)) ? false : super.onInterceptTouchEvent(event));
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
