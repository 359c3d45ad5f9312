/*
 * Fills one row of an Islamic event list with the Gregorian day and month name, the event name and
 * a Hijri date line. It keeps the list it is given and reads it again on each bind, so
 * bind(position) needs a position within that list's range. Rows only display data and take no
 * clicks.
 */
package org.obmeria.al_salat.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.data.model.IslamicEventDate;

public class IslamicEventListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Held by reference, so the list must still hold the bound position when bind runs.
     */
    private List<IslamicEventDate> islamicEventDateList;

    @BindView(R.id.tv_date_item_day)
    TextView tvDateItemDay;

    @BindView(R.id.tv_date_item_month)
    TextView tvDateItemMonth;

    @BindView(R.id.tv_day_name)
    TextView tvDayName;

    @BindView(R.id.tv_date_day)
    TextView tvDateDay;

    public IslamicEventListViewHolder(View itemView, List<IslamicEventDate> islamicEventDateList) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.islamicEventDateList = islamicEventDateList;

    }

    public void bind(int position) {


        // The day number and event name are turned into text by joining them with an empty string.
        tvDateItemDay.setText(islamicEventDateList.get(position).getEventDate() + "");
        tvDayName.setText(islamicEventDateList.get(position).getEventName() + "");
        // The month is zero-based: 0 shows January and 11 shows December. Any other value sets no
        // text, so a recycled row keeps the month name it showed before.
        if (islamicEventDateList.get(position).getEventMonth() == 0) {
            tvDateItemMonth.setText("January");
        } else if (islamicEventDateList.get(position).getEventMonth() == 1) {
            tvDateItemMonth.setText("February");
        } else if (islamicEventDateList.get(position).getEventMonth() == 2) {
            tvDateItemMonth.setText("March");
        } else if (islamicEventDateList.get(position).getEventMonth() == 3) {
            tvDateItemMonth.setText("April");
        } else if (islamicEventDateList.get(position).getEventMonth() == 4) {
            tvDateItemMonth.setText("May");
        } else if (islamicEventDateList.get(position).getEventMonth() == 5) {
            tvDateItemMonth.setText("June");
        } else if (islamicEventDateList.get(position).getEventMonth() == 6) {
            tvDateItemMonth.setText("July");
        } else if (islamicEventDateList.get(position).getEventMonth() == 7) {
            tvDateItemMonth.setText("August");
        } else if (islamicEventDateList.get(position).getEventMonth() == 8) {
            tvDateItemMonth.setText("September");
        } else if (islamicEventDateList.get(position).getEventMonth() == 9) {
            tvDateItemMonth.setText("October");
        } else if (islamicEventDateList.get(position).getEventMonth() == 10) {
            tvDateItemMonth.setText("November");
        } else if (islamicEventDateList.get(position).getEventMonth() == 11) {
            tvDateItemMonth.setText("December");
        }


        // Joins the Hijri day, month and year as "day month, year"; for day 9, month Rajab and
        // year 1445 the line reads 9 Rajab, 1445.
        tvDateDay.setText(islamicEventDateList.get(position).getEventIslamDay() + " " + islamicEventDateList.get(position).getEventIslamMonth() + ", " + islamicEventDateList.get(position).getEventIslamYear());

    }
}
