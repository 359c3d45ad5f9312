/*
 * Lists Rabbana entries in a RecyclerView using view_item_rabbana rows. The constructor keeps the
 * list and the delegate as given, and each new holder gets both. Binding hands over only the
 * position, so row content comes from that shared list and the row count from its size.
 */
package org.obmeria.al_salat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.data.model.Rabbana;
import org.obmeria.al_salat.delegates.RabbanaItemDelegate;
import org.obmeria.al_salat.viewholders.RabbanaViewHolder;

public class RabbanaAdapter extends RecyclerView.Adapter<RabbanaViewHolder> {

    private LayoutInflater inflater;
    private List<Rabbana> mRabbanaList;
    private RabbanaItemDelegate mRabbanaItemDelegate;


    public RabbanaAdapter(Context context, List<Rabbana> rabbanaList,
                          RabbanaItemDelegate rabbanaItemDelegate) {
        inflater = LayoutInflater.from(context);
        mRabbanaList = rabbanaList;
        mRabbanaItemDelegate = rabbanaItemDelegate;
    }


    @Override
    public RabbanaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_rabbana, parent, false);
        // Passes the list reference rather than a copy, so changes made to the list elsewhere
        // reach the holders once the adapter is notified.
        return new RabbanaViewHolder(view, mRabbanaItemDelegate, mRabbanaList);
    }

    @Override
    public void onBindViewHolder(RabbanaViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mRabbanaList.size();
    }



}
