/*
 * Sizes a view pager to the height of its first page instead of filling the space it is offered.
 */
package org.obmeria.al_salat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {
    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the pager add its pages first, so the first pass has a child to measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = 0;
        if (getChildCount() > 0) {
            final View child = getChildAt(0);
            // The page is measured with an unspecified height so it reports its natural height;
            // with no pages h stays 0.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = child.getMeasuredHeight();
        }
        // Measures again with that height fixed; a page that wants 300px makes the pager exactly
        // 300px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

}
