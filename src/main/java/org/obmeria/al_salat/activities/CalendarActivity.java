/*
 * Binds the views with ButterKnife, attaches an event-list adapter to the recycler, then has the
 * custom calendar view set up its data. Both delegate methods, onSwipe and unSwipe, hand the list
 * they receive straight to the adapter, which replaces what it showed. A tapped day comes back
 * through OnDateSelectedListener and is shown as a short toast holding its Gregorian date in the
 * device locale and its Hijri date side by side. The toolbar's up arrow finishes the activity.
 */
package org.obmeria.al_salat.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.adapter.IslamicEventListAdapter;
import org.obmeria.al_salat.data.model.IslamicEventDate;
import org.obmeria.al_salat.delegates.OnCalendarSwipeDelegate;
import org.obmeria.al_salat.delegates.OnDateSelectedListener;
import org.obmeria.al_salat.objects.CalendarDate;
import org.obmeria.al_salat.util.HijriCalendar;
import org.obmeria.al_salat.views.CustomCalendarView;

/**
 * Month pages with Gregorian and Hijri headers over the list of the shown month's Islamic events.
 */
public class CalendarActivity extends AppCompatActivity implements OnCalendarSwipeDelegate {

    @BindView(R.id.calendar_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.custom_calendar_view)
    CustomCalendarView customCalendarView;
    @BindView(R.id.rv_islamic_events)
    RecyclerView rvIslamicEvents;

    private IslamicEventListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Must come before setSupportActionBar and any use of the fields, since the bound views
        // are null until this call.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before initCalendarData, so a delegate call arriving during that setup never
        // finds a null adapter.
        adapter = new IslamicEventListAdapter(this);
        rvIslamicEvents.setLayoutManager(new LinearLayoutManager(this));
        rvIslamicEvents.setAdapter(adapter);

        customCalendarView.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarDate date) {
                Calendar day = date.getCalendar();
                // The pattern gives an unpadded day, the full month name and a four-digit year, in
                // the device's default locale.
                String gregorian = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(day.getTime());
                Toast.makeText(CalendarActivity.this, gregorian + " / " + HijriCalendar.getSimpleDate(day), Toast.LENGTH_SHORT).show();
            }
        });
        customCalendarView.initCalendarData();
    }

    /**
     * Both swipe directions are handled alike: the given list simply replaces the old one.
     */
    @Override
    public void onSwipe(List<IslamicEventDate> dateEventList) {
        adapter.setNewData(dateEventList);
    }

    @Override
    public void unSwipe(List<IslamicEventDate> dateEventList) {
        adapter.setNewData(dateEventList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
