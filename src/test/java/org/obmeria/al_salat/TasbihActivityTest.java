/*
 * Robolectric tests for the tasbih counter: counting and reset, saving a count under a title, the
 * saved list shown in a dialog, continuing a saved row, and deleting one. The helpers rows and
 * insert open and close DatabaseAccess around each call, so the tests read and write the same
 * store the activity uses. sheet taps the list button and idles so the list inside the dialog has
 * laid-out rows to read.
 */
package org.obmeria.al_salat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmeria.al_salat.activities.MainActivity;
import org.obmeria.al_salat.activities.TasbihActivity;
import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.data.model.Dhikr;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TasbihActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Idles after the tap so work the click posts has run before any assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Rows come back in database order; the tests rely on this matching insertion order.
     */
    private static List<Dhikr> rows() {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        List<Dhikr> list = db.getDhikr();
        db.close();
        return list;
    }

    private static void insert(int count, String title) {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        db.setDhikr(count, title);
        db.close();
    }

    private static TasbihActivity tasbih() {
        return Robolectric.buildActivity(TasbihActivity.class).setup().get();
    }

    /** Opens the saved list with the activity's control; returns its RecyclerView, laid out. */
    private static RecyclerView sheet(Activity a) {
        click(a, R.id.btn_tasbih_list);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dhikr_list);
        // One second of looper time lets the dialog's RecyclerView lay out its child views.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return rv;
    }

    /**
     * Reads from attached child views, so index i only works for rows already laid out.
     */
    private static String row(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void tileOpensCounterThatCountsTapsAndResets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rv_tasbih).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TasbihActivity.class.getName(), intent.getComponent().getClassName());
        TasbihActivity a = Robolectric.buildActivity(TasbihActivity.class, intent).setup().get();

        // The counter starts at "0" and each tap adds one.
        assertEquals("0", text(a, R.id.tv_tasbih_count));
        for (int i = 0; i < 3; i++) click(a, R.id.btn_tasbih_count);
        assertEquals("3", text(a, R.id.tv_tasbih_count));
        click(a, R.id.btn_tasbih_reset);
        assertEquals("0", text(a, R.id.tv_tasbih_count));
    }

    @Test
    public void savingStoresRowsThatTheSheetLists() {
        TasbihActivity a = tasbih();
        click(a, R.id.btn_tasbih_count);
        click(a, R.id.btn_tasbih_count);
        // With no dhikr continued, saving asks for a title in a dialog whose field is
        // android.R.id.edit.
        click(a, R.id.btn_tasbih_save);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(android.R.id.edit)).setText("Subhan Allah");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        List<Dhikr> list = rows();
        assertEquals(1, list.size());
        assertEquals("Subhan Allah", list.get(0).getTitle());
        // The stored count is the two taps made before saving.
        assertEquals(2, list.get(0).getCount());

        insert(7, "Alhamdulillah");
        RecyclerView rv = sheet(a);
        // The sheet lists both rows in insertion order, with counts as text.
        assertEquals(2, rv.getChildCount());
        assertEquals("Subhan Allah", row(rv, 0, R.id.tv_dhikr_title));
        assertEquals("2", row(rv, 0, R.id.tv_counter));
        assertEquals("Alhamdulillah", row(rv, 1, R.id.tv_dhikr_title));
        assertEquals("7", row(rv, 1, R.id.tv_counter));
    }

    @Test
    public void continuedDhikrCountsOnAndSavingUpdatesItsRow() {
        insert(5, "Subhan Allah");
        insert(7, "Alhamdulillah");
        TasbihActivity a = tasbih();
        RecyclerView rv = sheet(a);
        // Continuing the second row closes the sheet and loads its title and count into the
        // counter.
        rv.getChildAt(1).findViewById(R.id.iv_dhikr_continue).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("Alhamdulillah", text(a, R.id.tv_tasbih_dhikr_title));
        assertEquals("7", text(a, R.id.tv_tasbih_count));
        click(a, R.id.btn_tasbih_count);
        assertEquals("8", text(a, R.id.tv_tasbih_count));
        // Saving a continued dhikr updates its row without a dialog: still two rows, the first
        // keeps 5 and the second becomes 8.
        click(a, R.id.btn_tasbih_save);

        List<Dhikr> list = rows();
        assertEquals(2, list.size());
        assertEquals(5, list.get(0).getCount());
        assertEquals("Alhamdulillah", list.get(1).getTitle());
        assertEquals(8, list.get(1).getCount());
    }

    @Test
    public void deleteRemovesTheRowFromSheetAndDatabase() {
        insert(5, "Subhan Allah");
        insert(7, "Alhamdulillah");
        TasbihActivity a = tasbih();
        // Continuing the first row makes it the current dhikr, so deleting it below also clears
        // the counter's title.
        sheet(a).getChildAt(0).findViewById(R.id.iv_dhikr_continue).performClick();
        RecyclerView rv = sheet(a);
        rv.getChildAt(0).findViewById(R.id.iv_dhikr_delete).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The sheet drops the deleted row at once and the database loses it too.
        assertEquals(1, rv.getChildCount());
        assertEquals("Alhamdulillah", row(rv, 0, R.id.tv_dhikr_title));
        List<Dhikr> list = rows();
        assertEquals(1, list.size());
        assertEquals("Alhamdulillah", list.get(0).getTitle());

        // the continued row is gone, so saving asks a title for a new one
        assertEquals("", text(a, R.id.tv_tasbih_dhikr_title));
        click(a, R.id.btn_tasbih_save);
        // With the continued row gone, saving shows a new AlertDialog for a title.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
