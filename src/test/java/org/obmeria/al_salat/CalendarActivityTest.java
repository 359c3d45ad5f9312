/*
 * Drives the calendar screen as a user would: opened from the home tile, paged with the arrow
 * buttons and tapped on a day cell, with each step checked against the month headers, the event
 * list and the database. assertShows ties together the Gregorian header, a Hijri header spanning
 * the month's first and last days, and the list rows that assertRows reads, whose expected events
 * come straight from DatabaseAccess.getDate. Because nothing draws under the test runner, tap
 * replays frames by hand so the pager's smooth scroll finishes before the next check.
 */
package org.obmeria.al_salat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmeria.al_salat.activities.CalendarActivity;
import org.obmeria.al_salat.activities.MainActivity;
import org.obmeria.al_salat.adapter.CalendarViewPagerAdapter;
import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.data.model.IslamicEventDate;
import org.obmeria.al_salat.util.HijriCalendar;
import org.obmeria.al_salat.views.CalendarDayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen leaves room to lay out the grid and each event row; assertRows takes itemView from
 * findViewHolderForAdapterPosition, which returns null for a row that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class CalendarActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** The user taps the home screen's calendar tile. */
    private static CalendarActivity openFromHome() {
        // Goes through the real click and started-intent path, then builds CalendarActivity with
        // that same intent so whatever it carries reaches the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rv_calendar).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CalendarActivity.class, next).setup().get();
    }

    private static Calendar firstDayOf(int monthsFromNow) {
        Calendar c = Calendar.getInstance();
        // The day is set to 1 before moving months, so the result is the month's first day, which
        // assertShows treats as the start of the shown month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsFromNow);
        return c;
    }

    /**
     * month is the zero-based Calendar month, so eventsOf(2, 2026) reads March 2026; the database
     * is opened and closed around each query.
     */
    private static List<IslamicEventDate> eventsOf(int month, int year) {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        List<IslamicEventDate> events = db.getDate(month, year);
        db.close();
        return events;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Both headers and the event list name the month that starts on first. */
    private static void assertShows(CalendarActivity a, Calendar first) {
        Calendar last = (Calendar) first.clone();
        // getActualMaximum gives the month's real length, for example 28 for February 2026, so the
        // Hijri header is checked through the last day.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(first.getTime()), text(a.getWindow().getDecorView(), R.id.activity_main_pager_text_month));
        // The second header names the Hijri month and year of the first day and of the last day,
        // joined by " - ".
        assertEquals(HijriCalendar.monthAndYear(first) + " - " + HijriCalendar.monthAndYear(last),
                text(a.getWindow().getDecorView(), R.id.activity_main_pager_text_month_arbic));
        assertRows(a, eventsOf(first.get(Calendar.MONTH), first.get(Calendar.YEAR)), first.get(Calendar.MONTH));
    }

    /** The list shows these events, each in the given Gregorian month. */
    private static void assertRows(CalendarActivity a, List<IslamicEventDate> expected, int month) {
        RecyclerView rv = a.findViewById(R.id.rv_islamic_events);
        // Runs tasks posted to the main looper so the adapter and the list layout are current
        // before rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected.size(), rv.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Every expected event must itself fall in the Gregorian month the screen shows.
            assertEquals(month, expected.get(i).getEventMonth());
            assertEquals(expected.get(i).getEventName(), text(row, R.id.tv_day_name));
            // The day of month is shown as a bare number, so an int 16 must read "16".
            assertEquals(expected.get(i).getEventDate() + "", text(row, R.id.tv_date_item_day));
        }
    }

    /** Taps an arrow, then plays the frames a screen would draw (nothing draws here) until the scroll settles. */
    private static void tap(CalendarActivity a, int arrowId) {
        a.findViewById(arrowId).performClick();
        View pager = a.findViewById(R.id.activity_main_view_pager);
        // 60 frames of 17 ms come to 1020 ms of clock time; computeScroll advances the pager's
        // scroller each frame as a draw pass would.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            pager.computeScroll();
        }
    }

    @Test
    public void tileOpensCalendarOnCurrentMonthWithItsEvents() {
        CalendarActivity a = openFromHome();
        assertShows(a, firstDayOf(0));
        // The month's grid takes room at once, not only after a later layout.
        assertTrue(a.findViewById(R.id.activity_main_view_pager).getHeight() > 0);
    }

    @Test
    public void arrowsMoveOneMonthAndPagerGrowsAtEnds() {
        CalendarActivity a = openFromHome();
        ViewPager pager = a.findViewById(R.id.activity_main_view_pager);
        CalendarViewPagerAdapter adapter = (CalendarViewPagerAdapter) pager.getAdapter();
        // Five pages at the start, the current month among them.
        assertEquals(5, adapter.getCount());

        tap(a, R.id.activity_main_pager_button_left_arrow);
        assertShows(a, firstDayOf(-1));
        // Page 1 was reached: a month was added in front and the pager stayed on the shown month.
        assertEquals(6, adapter.getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(firstDayOf(-1).get(Calendar.MONTH), adapter.getItem(2).getMonth());
        assertEquals(firstDayOf(-3).get(Calendar.MONTH), adapter.getItem(0).getMonth());

        // From index 2 of the six pages, months -3 to +2, two right taps reach index 4, which is
        // count - 2, so month +3 is appended to make seven pages.
        tap(a, R.id.activity_main_pager_button_right_arrow);
        assertShows(a, firstDayOf(0));
        tap(a, R.id.activity_main_pager_button_right_arrow);
        assertShows(a, firstDayOf(1));
        // Page count - 2 was reached: a month was added at the end.
        assertEquals(7, adapter.getCount());
        assertEquals(firstDayOf(3).get(Calendar.MONTH), adapter.getItem(6).getMonth());
    }

    @Test
    public void tappedDayReachesListenerWithItsDate() {
        CalendarActivity a = openFromHome();
        Calendar day = firstDayOf(0);
        day.set(Calendar.DAY_OF_MONTH, 15);
        List<CalendarDayView> cells = new ArrayList<>();
        // Collects every day cell in the pager, including those on neighbouring pages and hidden
        // ones, so the loop below keeps only a visible cell dated the 15th of the current month,
        // the last one found if several match.
        findCells(a.findViewById(R.id.activity_main_view_pager), cells);
        CalendarDayView cell = null;
        for (CalendarDayView c : cells) {
            Calendar d = c.getDate().getCalendar();
            if (c.getVisibility() == View.VISIBLE && d.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && d.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                cell = c;
            }
        }
        assertNotNull(cell);
        assertEquals("15", text(cell, R.id.calendar_day_number));
        // The cell's second label carries the Hijri day of month for the same date.
        assertEquals(HijriCalendar.getDayOfMonth(day) + "", text(cell, R.id.calendar_day_hijri));

        cell.performClick();
        // The click shows a toast joining the Gregorian date, such as "15 March 2026", with the
        // Hijri date after " / ".
        assertEquals(new SimpleDateFormat("d MMMM yyyy").format(day.getTime()) + " / " + HijriCalendar.getSimpleDate(day),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first walk that adds each CalendarDayView it meets and does not look inside a
     * CalendarDayView's own children.
     */
    private static void findCells(View v, List<CalendarDayView> out) {
        if (v instanceof CalendarDayView) {
            out.add((CalendarDayView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findCells(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void getDateReturnsKnownMonthsEventsAndListFollowsIt() {
        // March 2026 (month 2): 27 Ramadan and 1 Shawwal 1447 in the Umm al-Qura calendar.
        List<IslamicEventDate> march = eventsOf(2, 2026);
        // Events come back in date order: the 16th before the 20th.
        assertEquals(2, march.size());
        assertEquals("Laylat al-Qadr", march.get(0).getEventName());
        assertEquals(16, march.get(0).getEventDate());
        assertEquals(27, march.get(0).getEventIslamDay());
        assertEquals("Ramadan", march.get(0).getEventIslamMonth());
        assertEquals(1447, march.get(0).getEventIslamYear());
        assertEquals("Eid al-Fitr", march.get(1).getEventName());
        assertEquals(20, march.get(1).getEventDate());
        assertEquals(1, march.get(1).getEventIslamDay());
        assertEquals("Shawwal", march.get(1).getEventIslamMonth());
        // A month without events gives an empty list, not null, since size() is called on it.
        assertEquals(0, eventsOf(3, 2026).size());

        // A new month's list replaces the rows already shown.
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        a.onSwipe(march);
        assertRows(a, march, 2);
        RecyclerView rv = a.findViewById(R.id.rv_islamic_events);
        assertEquals("27 Ramadan, 1447", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_date_day));
        List<IslamicEventDate> may = eventsOf(4, 2026);
        // May 2026 is month 4; its rows must replace March's two, so the count checked equals the
        // size of may.
        a.onSwipe(may);
        assertRows(a, may, 4);
        assertEquals("Day of Arafah", may.get(0).getEventName());
    }
}
