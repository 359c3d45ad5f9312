/*
 * Shows one rabbana entry in three text views, the Arabic text, the count and the extended text,
 * each with its own typeface. A tap anywhere on the row goes to the delegate, because the whole
 * item view is the click target, and onClick passes the position that bind last stored.
 */
package org.obmeria.al_salat.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.obmeria.al_salat.AlSalat;
import org.obmeria.al_salat.R;
import org.obmeria.al_salat.data.model.Rabbana;
import org.obmeria.al_salat.delegates.RabbanaItemDelegate;

/**
 * It is rabbana viewholder class . It is used for preview rabbana
 */

public class RabbanaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RabbanaItemDelegate rabbanaItemDelegate;
    private List<Rabbana> mRabbanaList;
    /**
     * Set only in bind; before the first bind it stays 0.
     */
    private int position;

    @BindView(R.id.tv_rabbana_arbic)
    TextView tvRabbanaArbic;

    @BindView(R.id.tv_rabbana_count)
    TextView tvRabbanaCount;

    @BindView(R.id.tv_rabbana_extend)
    TextView tvRabbanaExtend;


    public RabbanaViewHolder(View itemView, RabbanaItemDelegate rabbanaItemDelegate, List<Rabbana> rabbanaList) {
        super(itemView);
        this.rabbanaItemDelegate = rabbanaItemDelegate;
        this.mRabbanaList = rabbanaList;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        rabbanaItemDelegate.onTapRabbana(position);
    }


    public void bind(int position) {
        this.position = position;

        // Typefaces are set on every bind, so each recycled row gets them again; the Arabic line
        // uses arbicText and the other two use zawgyiText.
        tvRabbanaExtend.setTypeface(AlSalat.zawgyiText);
        tvRabbanaCount.setTypeface(AlSalat.zawgyiText);
        tvRabbanaArbic.setTypeface(AlSalat.arbicText);

        tvRabbanaArbic.setText(mRabbanaList.get(position).getRabbanaArbic() + "");
        tvRabbanaCount.setText(mRabbanaList.get(position).getRabbanaCount() + "");
        tvRabbanaExtend.setText(mRabbanaList.get(position).getRabbanaExtend() + "");


    }
}
