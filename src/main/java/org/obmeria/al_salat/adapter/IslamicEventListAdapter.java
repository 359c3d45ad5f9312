/*
 * Shows Islamic event dates in a RecyclerView, with one view_item_islam_date_event row per holder.
 * Each holder receives the adapter's list object and binds by position, so setNewData refills that
 * same list in place rather than swapping in a new one.
 */
package org.obmeria.al_salat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.data.model.IslamicEventDate;
import org.obmeria.al_salat.viewholders.IslamicEventListViewHolder;

public class IslamicEventListAdapter extends RecyclerView.Adapter<IslamicEventListViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<IslamicEventDate> islamicEventDateList;

    /**
     * Starts with an empty list of its own, so the adapter shows no rows until setNewData is
     * called.
     */
    public IslamicEventListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        islamicEventDateList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so a later setNewData clears and refills that same list, and
     * the caller sees the change too.
     */
    public IslamicEventListAdapter(Context context, List<IslamicEventDate> islamicEventDateList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.islamicEventDateList = islamicEventDateList;
    }

    @Override
    public IslamicEventListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_islam_date_event, parent, false);
        return new IslamicEventListViewHolder(view, islamicEventDateList);
    }

    @Override
    public void onBindViewHolder(IslamicEventListViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return islamicEventDateList.size();
    }

    /**
     * A null argument becomes an empty list. The rows are copied into the list the holders
     * share, so holders created earlier show the new rows.
     */
    public void setNewData(List<IslamicEventDate> islRecords) {
        if (islRecords == null)
            islRecords = new ArrayList<>();

        this.islamicEventDateList.clear();
        this.islamicEventDateList.addAll(islRecords);
        // Redraws every row, since copying the whole list gives no per-item change to report.
        notifyDataSetChanged();
    }


}
