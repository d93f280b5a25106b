/*
 * Pages switch only from code: the pager consumes no touch and never intercepts one, so drags
 * reach the page's own views.
 */
package com.velnelor.winworksshared.custom_shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false; // tabs change through requestTab, not by swiping
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting leaves every gesture with the child views.
        return false;
    }
}
