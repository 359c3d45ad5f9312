/*
 * Feeds a list of Dhikr rows into a RecyclerView, inflating one view_item_dhikr row per holder.
 * Each holder is built with the item delegate and the adapter's own list reference, and binding
 * passes only the position. So the adapter's list is the single source of row data, and removeAt
 * must change that list before it notifies.
 */
package org.obmeria.al_salat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.data.model.Dhikr;
import org.obmeria.al_salat.delegates.DhikrItemDelegate;
import org.obmeria.al_salat.viewholders.DhikrViewHolder;

public class DhikrAdapter extends RecyclerView.Adapter<DhikrViewHolder> {

    private LayoutInflater mLayoutInflater;
    private DhikrItemDelegate dhikrItemDelegate;
    private List<Dhikr> dhikrList;

    public DhikrAdapter(Context context, DhikrItemDelegate dhikrItemDelegate, List<Dhikr> dhikrList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.dhikrItemDelegate = dhikrItemDelegate;
        this.dhikrList = dhikrList;
    }

    @Override
    public DhikrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_dhikr, parent, false);
        return new DhikrViewHolder(view, dhikrItemDelegate, dhikrList);
    }

    @Override
    public void onBindViewHolder(DhikrViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return dhikrList.size();
    }

    /**
     * Removes the row from the shared list first, then rebinds from that position on, because
     * holders bind by index and every later row moves down one.
     */
    public void removeAt(int position) {
        dhikrList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dhikrList.size());
    }

}
