/*
 * Pages through Rabbana entries in a ViewPager, inflating one view_item_rabbana_detail page per
 * position. Each time a page is made, ButterKnife points the adapter's three TextView fields at
 * that page's views, which are filled at once before the page is added. The page view itself is
 * the key the pager keeps, and isViewFromObject and destroyItem rely on that.
 */
package org.obmeria.al_salat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.obmeria.al_salat.AlSalat;
import org.obmeria.al_salat.R;
import org.obmeria.al_salat.data.model.Rabbana;

public class RabbanaDetailViewPagerAdapter extends PagerAdapter {

    /**
     * These fields refer only to the page made most recently, because every instantiateItem call
     * rebinds them, so they are valid to use only within that call.
     */
    @BindView(R.id.tv_rabbana_arbic_detail) TextView tvRabbanaArbicDetail;
    @BindView(R.id.tv_rabbana_extend_detail) TextView tvRabbanaExtendDetail;
    @BindView(R.id.tv_myanmar_translation) TextView tvMyanmarTranslation;

    private LayoutInflater mLayoutInflater;
    private List<Rabbana> mRabbanaList;

    public RabbanaDetailViewPagerAdapter(Context context, List<Rabbana> rabbanaList) {
        mLayoutInflater = LayoutInflater.from(context);
        mRabbanaList = rabbanaList;
    }

    @Override
    public int getCount() {
        return mRabbanaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rabbanaPageHolderView = mLayoutInflater.inflate(R.layout.view_item_rabbana_detail, container, false);
        // Must come before the setTypeface and setText calls, which go through these fields.
        ButterKnife.bind(this, rabbanaPageHolderView);
        tvRabbanaExtendDetail.setTypeface(AlSalat.zawgyiText);
        tvMyanmarTranslation.setTypeface(AlSalat.zawgyiText);
        tvRabbanaArbicDetail.setTypeface(AlSalat.arbicText);

        //binding UI
        tvMyanmarTranslation.setText(mRabbanaList.get(position).getRabbanaTranslation());
        tvRabbanaArbicDetail.setText(mRabbanaList.get(position).getRabbanaArbic());
        tvRabbanaExtendDetail.setText(mRabbanaList.get(position).getRabbanaExtend());

        container.addView(rabbanaPageHolderView);
        return rabbanaPageHolderView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }
}
