/*
 * A single Robolectric test walks from the dua tile to the list and into the detail screen,
 * checking list rows against the database and then playback through ShadowMediaPlayer states.
 * setUp registers a listener that collects the shadow of every MediaPlayer created, and lastPlayer
 * returns the newest one, since each play may create its own player. sound registers media info
 * for a raw resource so its player can start and finish.
 */
package org.obmeria.al_salat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmeria.al_salat.activities.MainActivity;
import org.obmeria.al_salat.activities.RabannaDetailActivity;
import org.obmeria.al_salat.activities.RabbanaActivity;
import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.data.model.Rabbana;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RabbanaTest {

    /**
     * Filled in creation order by the create listener set in setUp.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The listener is static state in ShadowMediaPlayer, so it is set again each test to point
        // at this instance's list.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
    }

    /** What MediaPlayer.create(context, rawId) plays under Robolectric; only these two are playable. */
    private static DataSource sound(int rawId) {
        // MediaInfo(300, 0) gives a 300 ms track with no preparation delay, so playback starts at
        // once and completes after 300 ms of looper time.
        DataSource source = DataSource.toDataSource("android.resource://org.obmeria.al_salat/" + rawId);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(300, 0));
        return source;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(ImageView view) {
        // Returns the R.drawable id the view's drawable was created from, so the play and pause
        // icons can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private ShadowMediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    @Test
    public void duaTileListsRowsAndDetailPlaysPausesAndTurnsPages() {
        DataSource second = sound(R.raw.rabbana_2);
        DataSource third = sound(R.raw.rabbana_3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rv_dua).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RabbanaActivity.class.getName(), intent.getComponent().getClassName());
        RabbanaActivity list = Robolectric.buildActivity(RabbanaActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();

        DatabaseAccess db = DatabaseAccess.getInstance(list);
        db.open();
        List<Rabbana> rows = db.getAllRabbana();
        db.close();
        // The bundled database holds five rows, and the adapter must list every one.
        assertEquals(5, rows.size());
        RecyclerView rv = list.findViewById(R.id.rv_rabbana);
        assertEquals(rows.size(), rv.getAdapter().getItemCount());
        // Only the first two attached rows are checked field by field against the database.
        for (int i = 0; i < 2; i++) {
            View row = rv.getChildAt(i);
            assertEquals(rows.get(i).getRabbanaCount(), text(row, R.id.tv_rabbana_count));
            assertEquals(rows.get(i).getRabbanaArbic(), text(row, R.id.tv_rabbana_arbic));
            assertEquals(rows.get(i).getRabbanaExtend(), text(row, R.id.tv_rabbana_extend));
        }

        rv.getChildAt(1).performClick();
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RabannaDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row is the second, so position 1 is passed under the extra "POS".
        assertEquals(1, intent.getIntExtra("POS", -1));
        ActivityController<RabannaDetailActivity> controller =
                Robolectric.buildActivity(RabannaDetailActivity.class, intent).setup();
        RabannaDetailActivity detail = controller.get();
        TextView title = detail.findViewById(R.id.tv_rabbana_detail_title);
        ViewPager pager = detail.findViewById(R.id.view_pager_rabbana);
        ImageView playPause = detail.findViewById(R.id.iv_dua_play_pause);
        assertEquals(1, pager.getCurrentItem());
        // Position 1 is titled "Rabbana 2", one more than the page index.
        assertEquals("Rabbana 2", title.getText().toString());
        assertEquals(R.drawable.dua_play, image(playPause));

        playPause.performClick();
        ShadowMediaPlayer player = lastPlayer();
        assertEquals(second, player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        // Playing swaps the icon to pause; the next tap pauses the same player and restores the
        // play icon.
        assertEquals(R.drawable.dua_pause, image(playPause));
        playPause.performClick();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.drawable.dua_play, image(playPause));
        playPause.performClick();
        // A third tap resumes the same player rather than creating another.
        assertEquals(State.STARTED, player.getState());

        // Turning the page stops the sound; play then plays the new page's sound to its end.
        pager.setCurrentItem(2);
        assertEquals("Rabbana 3", title.getText().toString());
        // END means the old player was released by the page change.
        assertEquals(State.END, player.getState());
        assertEquals(R.drawable.dua_play, image(playPause));
        playPause.performClick();
        assertEquals(third, lastPlayer().getDataSource());
        assertEquals(State.STARTED, lastPlayer().getState());
        // One second of looper time exceeds the 300 ms track, so completion fires and the icon
        // returns to play.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.PLAYBACK_COMPLETED, lastPlayer().getState());
        assertEquals(R.drawable.dua_play, image(playPause));

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
        controller.destroy();
        // Destroying the detail screen releases the player still held.
        assertEquals(State.END, lastPlayer().getState());
    }
}
