package org.obmeria.al_salat.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.delegates.OnDateSelectedListener;
import org.obmeria.al_salat.delegates.OnDayViewClickListener;
import org.obmeria.al_salat.objects.CalendarDate;
import org.obmeria.al_salat.objects.CalendarMonth;
import org.obmeria.al_salat.views.CalendarDayView;

/**
 * One page per month, in order: weekday names over six weeks of day cells, Sunday first.
 */
public class CalendarViewPagerAdapter extends PagerAdapter implements OnDayViewClickListener {

    private List<CalendarMonth> mMonthList;
    private ViewPager mViewPager;
    private OnDateSelectedListener mListener;

    public CalendarViewPagerAdapter(List<CalendarMonth> monthList, ViewPager viewPager) {
        mMonthList = monthList;
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return mMonthList.size();
    }

    public CalendarMonth getItem(int i) {
        return mMonthList.get(i);
    }

    /**
     * The month's name and year, e.g. "March 2026".
     */
    public String getItemPageHeader(int i) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(getItem(i).getFirstDay().getTime());
    }

    /**
     * The last day of the month before page i, counted from page 0, so i may equal getCount().
     * Page p + 1 thus gives the last day of page p's month.
     */
    public Calendar getItemPageHeaderByArbic(int i) {
        // The month i steps after page 0's month; its first day is moved back one day below.
        Calendar day = new CalendarMonth(getItem(0), i).getFirstDay();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return day;
    }

    public void addNext(CalendarMonth month) {
        mMonthList.add(month);
        // Appending leaves the existing indices unchanged, so the pager stays on its page.
        notifyDataSetChanged();
    }

    /**
     * Every index moves up by one, so the pager is moved with it to stay on the month it showed.
     */
    public void addPrev(CalendarMonth month) {
        int current = mViewPager.getCurrentItem();
        mMonthList.add(0, month);
        notifyDataSetChanged();
        // false keeps the jump invisible instead of scrolling one page.
        mViewPager.setCurrentItem(current + 1, false);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onDayViewClick(CalendarDayView dayView) {
        if (mListener != null) {
            mListener.onDateSelected(dayView.getDate());
        }
    }

    /**
     * Pages are rebuilt after every change, since addPrev gives each month a new index.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's view is itself the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);

        LinearLayout row = addRow(page);
        // The array is indexed by the Calendar weekday constants 1 to 7, so index 0 is never used.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            TextView name = new TextView(context);
            name.setText(weekdays[d]);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
            row.addView(name, cellParams());
        }

        Calendar day = getItem(position).getFirstDay();
        int month = day.get(Calendar.MONTH);
        // Steps back to the Sunday on or before the first day, e.g. a Wednesday (4) goes back 1 -
        // 4 = -3 days.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        // Always six weeks; cells of other months stay invisible but keep their room, so every
        // page has the height WrapContentViewPager takes from one of them.
        for (int i = 0; i < 42; i++) {
            // Every seventh cell starts a new week row, six rows in all.
            if (i % 7 == 0) {
                row = addRow(page);
            }
            CalendarDayView dayView = new CalendarDayView(context, new CalendarDate(day));
            // Forty-two days span at most three months, so the month number alone tells them
            // apart.
            if (day.get(Calendar.MONTH) == month) {
                // Only days of the page's own month can be clicked.
                dayView.setOnDayViewClickListener(this);
            } else {
                dayView.setVisibility(View.INVISIBLE);
            }
            row.addView(dayView, cellParams());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private static LinearLayout addRow(LinearLayout page) {
        LinearLayout row = new LinearLayout(page.getContext());
        page.addView(row);
        return row;
    }

    private static LinearLayout.LayoutParams cellParams() {
        // Zero width with weight 1 lets the seven cells share the row's width equally.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }
}
