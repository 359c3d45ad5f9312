package org.obmeria.al_salat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.obmeria.al_salat.AlSalat;
import org.obmeria.al_salat.R;
import org.obmeria.al_salat.adapter.CalendarViewPagerAdapter;
import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.delegates.OnCalendarSwipeDelegate;
import org.obmeria.al_salat.delegates.OnDateSelectedListener;
import org.obmeria.al_salat.objects.CalendarMonth;
import org.obmeria.al_salat.util.HijriCalendar;

/**
 * Month pager with arrow buttons and a Gregorian and Hijri header. The context must implement
 * OnCalendarSwipeDelegate, or the constructors throw ClassCastException.
 */
public class CustomCalendarView extends FrameLayout implements View.OnClickListener {

    private ViewPager mViewPager;

    private CalendarViewPagerAdapter mViewPagerAdapter;

    private TextView mPagerTextMonth,mPagerTextMonthArbic;

    private ImageView mButtonLeftArrow, mButtonRightArrow;

    private OnDateSelectedListener mListener;
    private CalendarMonth calendarMonth;
    private DatabaseAccess databaseAccess;
    private OnCalendarSwipeDelegate onCalendarSwipeDelegate;
    private CalendarMonth calendarMonthforUnswipe;
    private Calendar shownFirstDay, shownLastDay;

    public CustomCalendarView(Context context) {
        super(context);
        onCalendarSwipeDelegate = (OnCalendarSwipeDelegate) context;
        databaseAccess = DatabaseAccess.getInstance(context);
        init();
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCalendarSwipeDelegate = (OnCalendarSwipeDelegate) context;
        databaseAccess = DatabaseAccess.getInstance(context);
        init();
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCalendarSwipeDelegate = (OnCalendarSwipeDelegate) context;
        databaseAccess = DatabaseAccess.getInstance(context);
        init();
    }

    private void init() {
        // The layout is inflated before the lookups below, which would otherwise return null.
        inflate(getContext(), R.layout.view_custom_calendar, this);

        mViewPager = findViewById(R.id.activity_main_view_pager);
        mPagerTextMonth = findViewById(R.id.activity_main_pager_text_month);
        mPagerTextMonthArbic = findViewById(R.id.activity_main_pager_text_month_arbic);
        mButtonLeftArrow = findViewById(R.id.activity_main_pager_button_left_arrow);
        mButtonRightArrow = findViewById(R.id.activity_main_pager_button_right_arrow);

        mButtonLeftArrow.setOnClickListener(this);
        mButtonRightArrow.setOnClickListener(this);

        buildCalendarView();

    }


    /* Passes the date selection listener on to the pager adapter. */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        // Must be called after construction, since the adapter is created in init.
        mViewPagerAdapter.setOnDateSelectedListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_pager_button_left_arrow:
                // ViewPager clamps the index, so tapping past either end stays on the edge page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                break;

            case R.id.activity_main_pager_button_right_arrow:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                break;

            default:

                break;
        }

    }

    private void buildCalendarView() {
        List<CalendarMonth> monthList = new ArrayList<>();
        CalendarMonth today = new CalendarMonth(Calendar.getInstance());
        databaseAccess = DatabaseAccess.getInstance(getContext());
        // Starts with five months, two on each side of the current one, so today sits at index 2.
        monthList.add(new CalendarMonth(today, -2));
        monthList.add(new CalendarMonth(today, -1));
        monthList.add(today);
        monthList.add(new CalendarMonth(today, 1));
        monthList.add(new CalendarMonth(today, 2));

        mViewPagerAdapter = new CalendarViewPagerAdapter(monthList,mViewPager);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Only one page on each side stays built, which keeps the month pages that are built at
        // any time to three.
        mViewPager.setOffscreenPageLimit(1);

        mViewPager.setCurrentItem(2);
        mPagerTextMonth.setText(mViewPagerAdapter.getItemPageHeader(2));
        // The Hijri header spans two months: the one of page 2's first day and the one of its last
        // day, which page 3 gives. A Gregorian month covers parts of both.
        mPagerTextMonthArbic.setText(HijriCalendar.monthAndYear(mViewPagerAdapter.getItem(2).getFirstDay())+" - "+HijriCalendar.monthAndYear(mViewPagerAdapter.getItemPageHeaderByArbic(3)));
        Calendar arbicForHead = mViewPagerAdapter.getItemPageHeaderByArbic(3);
        // The month used by initCalendarData is taken from page 3, the same second Hijri month as
        // in the header.
        calendarMonth = new CalendarMonth(arbicForHead);
        calendarMonthforUnswipe = new CalendarMonth(mViewPagerAdapter.getItemPageHeaderByArbic(2));
    }

    public void initCalendarData() {

        databaseAccess.open();
        // The query runs twice, once to test for results and once to use them. unSwipe is only
        // called when the month has events.
        if (databaseAccess.getDate(calendarMonth.getMonth(), calendarMonth.getYear()).size() != 0) {

            onCalendarSwipeDelegate.unSwipe(databaseAccess.getDate(calendarMonth.getMonth(), calendarMonth.getYear()));
        }
        databaseAccess.close();


    }

    /* Called whenever the scroll state of the pager changes.
        We use it to update the headers, report the events of the shown month
        and add more pages near the ends (we don't want the user to get to the end of what we have). */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Runs on every scroll state change, not only on idle, so the database is read several
            // times per swipe.
            int position = mViewPager.getCurrentItem();

            try {
                shownFirstDay = mViewPagerAdapter.getItem(position).getFirstDay();
                // The last day of the shown month, also on the last page.
                shownLastDay = mViewPagerAdapter.getItemPageHeaderByArbic(position + 1);
                CalendarMonth arbicForHead = new CalendarMonth(shownLastDay);

                Log.d(AlSalat.ALSALAT, "onPageScrollStateChanged: " + arbicForHead.getMonth() + arbicForHead.getYear());
                databaseAccess.open();

                onCalendarSwipeDelegate.onSwipe(databaseAccess.getDate(arbicForHead.getMonth(), arbicForHead.getYear()));
                databaseAccess.close();


            } catch (Exception e) {
                e.printStackTrace();
            }


            mPagerTextMonth.setText(mViewPagerAdapter.getItemPageHeader(position));
            mPagerTextMonthArbic.setText(HijriCalendar.monthAndYear(shownFirstDay)+" - "+HijriCalendar.monthAndYear(shownLastDay));
            // If we are at the second page of the pager, we add a new month before.
            if (state == ViewPager.SCROLL_STATE_IDLE && position == 1) {
                // At this point, user scroll has settled, so it is safe to be updating the length.
                addPrev();
            }

            // If we are at the second to last page of the pager, we add a new month after.
            if (state == ViewPager.SCROLL_STATE_IDLE && position == mViewPagerAdapter.getCount() - 2) {
                // At this point, user scroll has settled, so it is safe to be updating the length.
                addNext();
            }
        }
    };

    /**
     * The new month is one after the current last item, so the months stay in order.
     */
    private void addNext() {
        CalendarMonth lastMonth = mViewPagerAdapter.getItem(mViewPagerAdapter.getCount() - 1);
        mViewPagerAdapter.addNext(new CalendarMonth(lastMonth, 1));
    }

    /**
     * Adding at the front shifts every index up by one; the adapter's addPrev has to keep the
     * pager on the same month.
     */
    private void addPrev() {
        CalendarMonth firstMonth = mViewPagerAdapter.getItem(0);
        mViewPagerAdapter.addPrev(new CalendarMonth(firstMonth, -1));
    }

}
