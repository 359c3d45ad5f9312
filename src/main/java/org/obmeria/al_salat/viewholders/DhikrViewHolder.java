/*
 * Shows one dhikr row, its title and count, and sends taps on its continue and delete icons to the
 * delegate. The constructor binds the views and makes this holder the click listener for both
 * icons. bind must run for a row before any click, since onClick reads the list at the position
 * bind stored.
 */
package org.obmeria.al_salat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.data.model.Dhikr;
import org.obmeria.al_salat.delegates.DhikrItemDelegate;

public class DhikrViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private List<Dhikr> dhikrList;
    private DhikrItemDelegate dhikrItemDelegate;
    /**
     * Set by bind and read by onClick, so a click always refers to the row last bound here.
     */
    private int pos;

    @BindView(R.id.tv_dhikr_title)
    TextView tvDhikrTitle;

    @BindView(R.id.tv_counter)
    TextView tvCounter;

    @BindView(R.id.iv_dhikr_continue)
    ImageView ivDhikrContinue;

    @BindView(R.id.iv_dhikr_delete)
    ImageView ivDhikrDelete;

    public DhikrViewHolder(View itemView, DhikrItemDelegate dhikrItemDelegate, List<Dhikr> dhikrList) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.dhikrItemDelegate = dhikrItemDelegate;
        this.dhikrList = dhikrList;
        ivDhikrContinue.setOnClickListener(this);
        ivDhikrDelete.setOnClickListener(this);
    }

    public void bind(int pos) {
        this.pos = pos;
        tvDhikrTitle.setText(dhikrList.get(pos).getTitle() + "");
        tvCounter.setText(dhikrList.get(pos).getCount() + "");


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivDhikrContinue.getId()) {
            // Title, count and id are read from the list at click time, not kept from when the row
            // was bound.
            dhikrItemDelegate.onTapContinue(dhikrList.get(pos).getId(), dhikrList.get(pos).getCount(), dhikrList.get(pos).getTitle());
        } else if (v.getId() == ivDhikrDelete.getId()) {
            dhikrItemDelegate.onTapDelete(dhikrList.get(pos).getId(), pos);
        }
    }
}
