/*
 * Shows nine images, loading drawables longa to longi into the ImageViews bound to ids a to i.
 * ButterKnife.bind runs after setContentView, so the views exist before any load starts.
 * Glide.with(this) ties each request to this activity's lifecycle, so loads pause or clear as it
 * stops or is destroyed.
 */
package org.obmeria.al_salat.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.obmeria.al_salat.R;

public class NamazActivity extends AppCompatActivity{

    @BindView(R.id.iv_long_image_a) ImageView ivLongImage1;
    @BindView(R.id.iv_long_image_b) ImageView ivLongImage2;
    @BindView(R.id.iv_long_image_c) ImageView ivLongImage3;
    @BindView(R.id.iv_long_image_d) ImageView ivLongImage4;
    @BindView(R.id.iv_long_image_e) ImageView ivLongImage5;
    @BindView(R.id.iv_long_image_f) ImageView ivLongImage6;
    @BindView(R.id.iv_long_image_g) ImageView ivLongImage7;
    @BindView(R.id.iv_long_image_h) ImageView ivLongImage8;
    @BindView(R.id.iv_long_image_i) ImageView ivLongImage9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namaz);
        ButterKnife.bind(this);

        // Glide handles decoding and scaling to the view's size, which matters for the tall
        // images.
        Glide.with(this).load(R.drawable.longa).into(ivLongImage1);
        Glide.with(this).load(R.drawable.longb).into(ivLongImage2);
        Glide.with(this).load(R.drawable.longc).into(ivLongImage3);
        Glide.with(this).load(R.drawable.longd).into(ivLongImage4);
        Glide.with(this).load(R.drawable.longe).into(ivLongImage5);
        Glide.with(this).load(R.drawable.longf).into(ivLongImage6);
        Glide.with(this).load(R.drawable.longg).into(ivLongImage7);
        Glide.with(this).load(R.drawable.longh).into(ivLongImage8);
        Glide.with(this).load(R.drawable.longi).into(ivLongImage9);
    }
}
