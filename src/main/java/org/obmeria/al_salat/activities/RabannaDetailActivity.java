/*
 * Loads every rabbana from the database once in onCreate, hands the list to a view pager and opens
 * on the position passed in, hiding the toolbar's own title in favour of a text view that follows
 * the current page. One MediaPlayer at most exists: it is made lazily on the first play for the
 * page in view, paused and resumed by the same button, and released when the page changes or the
 * activity is destroyed. A newly shown page therefore always plays its own sound from the start.
 */
package org.obmeria.al_salat.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.adapter.RabbanaDetailViewPagerAdapter;
import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.data.model.Rabbana;

/**
 * Pages through every rabbana, opening at the list position "POS", and plays the shown one's sound
 * (raw rabbana_N, N being its rabbana_audio).
 */
public class RabannaDetailActivity extends AppCompatActivity {

    @BindView(R.id.view_pager_rabbana)
    ViewPager vpRabbana;
    @BindView(R.id.iv_dua_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.tv_rabbana_detail_title)
    TextView tvRabbanaDetailTitle;
    @BindView(R.id.rabbana_detail_toolbar)
    Toolbar mToolbar;

    private List<Rabbana> mRabbanaList;
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rabbana_detail);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // The database is open only around the read; the list then stays in memory for the
        // activity's life.
        databaseAccess.open();
        // Read in the same order as RabbanaActivity, so "POS" points at the tapped row.
        mRabbanaList = databaseAccess.getAllRabbana();
        databaseAccess.close();

        vpRabbana.setAdapter(new RabbanaDetailViewPagerAdapter(this, mRabbanaList));
        // Falls back to the first entry when no position is passed; the value must lie within the
        // list, since showTitle indexes it directly.
        int position = getIntent().getIntExtra("POS", 0);
        // false skips the scroll animation; because the page listener is added afterwards, this
        // first jump triggers no stopSound, so the title is set by hand.
        vpRabbana.setCurrentItem(position, false);
        showTitle(position);
        vpRabbana.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The player holds the previous page's sound, so it is released; the next tap
                // builds a player for the new page.
                stopSound();
                showTitle(position);
            }
        });

        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPause();
            }
        });
    }

    private void showTitle(int position) {
        tvRabbanaDetailTitle.setText(mRabbanaList.get(position).getRabbanaCount());
    }

    private void playOrPause() {
        // Three cases: playing means pause; a paused player resumes where it stopped; no player
        // means one is created for the current page and started.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            ivPlayPause.setImageResource(R.drawable.dua_play);
            return;
        }
        if (mMediaPlayer == null) {
            // getIdentifier returns 0 when no raw resource bears that name.
            int audio = mRabbanaList.get(vpRabbana.getCurrentItem()).getRabbanaAudio();
            // null when the sound cannot be opened.
            mMediaPlayer = MediaPlayer.create(this,
                    getResources().getIdentifier("rabbana_" + audio, "raw", getPackageName()));
            if (mMediaPlayer == null) {
                // Nothing plays and the icon stays on play; a later tap tries again.
                return;
            }
            // On natural end the player is kept, not released, so the next tap finds it not
            // playing and start() begins the sound again from the start.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlayPause.setImageResource(R.drawable.dua_play);
                }
            });
        }
        mMediaPlayer.start();
        ivPlayPause.setImageResource(R.drawable.dua_pause);
    }

    private void stopSound() {
        if (mMediaPlayer != null) {
            // Released rather than stopped, because a player is rebuilt for whichever page is
            // shown next.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        ivPlayPause.setImageResource(R.drawable.dua_play);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the activity goes, so sound cannot keep playing after the screen
        // has closed.
        stopSound();
        super.onDestroy();
    }
}
