/*
 * Keeps the running count in a field and redraws it after every change; the four buttons share one
 * click handler that tells them apart by id. Saving goes through DatabaseAccess, opened and closed
 * around each write, and either updates the row being continued or inserts a new row under a title
 * asked for in a dialog. The bottom sheet calls back through the DhikrMainDelegate methods to load
 * a saved row into the counter or to report a row it deleted.
 */
package org.obmeria.al_salat.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.delegates.DhikrMainDelegate;
import org.obmeria.al_salat.fragment.BottomSheetDhikrFragment;

/**
 * Tasbih counter: counts taps, saves the count as a dhikr row, and takes a saved one up again
 * from the bottom sheet.
 */
public class TasbihActivity extends AppCompatActivity implements DhikrMainDelegate, View.OnClickListener {

    @BindView(R.id.tasbih_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_tasbih_dhikr_title)
    TextView tvDhikrTitle;

    @BindView(R.id.tv_tasbih_count)
    TextView tvCount;

    @BindView(R.id.btn_tasbih_count)
    Button btnCount;

    @BindView(R.id.btn_tasbih_reset)
    Button btnReset;

    @BindView(R.id.btn_tasbih_save)
    Button btnSave;

    @BindView(R.id.btn_tasbih_list)
    Button btnList;

    /**
     * Starts at 0; nothing here puts it into the saved-instance bundle, so a recreated activity
     * starts counting again from 0.
     */
    private int count;
    /**
     * Row id of the dhikr taken up again, or -1 while counting a new one.
     */
    private int dhikrId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnCount.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnList.setOnClickListener(this);
        showCount();
    }

    @Override
    public void onClick(View v) {
        // Ids are read from the bound buttons themselves, so the comparison holds whatever ids the
        // layout gives them.
        if (v.getId() == btnCount.getId()) {
            count++;
            showCount();
        } else if (v.getId() == btnReset.getId()) {
            // Only the count is cleared; a continued dhikr stays selected, so the next save
            // overwrites its row with the new count.
            count = 0;
            showCount();
        } else if (v.getId() == btnSave.getId()) {
            save();
        } else if (v.getId() == btnList.getId()) {
            // A fresh sheet on every tap, added to the fragment manager under the tag "dhikr".
            new BottomSheetDhikrFragment().show(getSupportFragmentManager(), "dhikr");
        }
    }

    private void showCount() {
        tvCount.setText(count + "");
    }

    /**
     * A continued dhikr is updated at once; a new one is stored under the title the user gives.
     */
    private void save() {
        final DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // A continued row is overwritten with the current count without any prompt; its title is
        // left as it was.
        if (dhikrId != -1) {
            databaseAccess.open();
            databaseAccess.updateDhikr(dhikrId, count);
            databaseAccess.close();
            Toast.makeText(this, R.string.tasbih_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        final EditText etTitle = new EditText(this);
        // A fixed id lets the framework save and restore the typed text along with the dialog's
        // view state.
        etTitle.setId(android.R.id.edit);
        etTitle.setHint(R.string.tasbih_title_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.tasbih_save)
                .setView(etTitle)
                .setPositiveButton(R.string.tasbih_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        databaseAccess.open();
                        // The title is trimmed, so a blank entry is stored as an empty string;
                        // dhikrId stays -1 afterwards, so the next save asks again and adds yet
                        // another row.
                        databaseAccess.setDhikr(count, etTitle.getText().toString().trim());
                        databaseAccess.close();
                        Toast.makeText(TasbihActivity.this, R.string.tasbih_saved, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onTapContinue(int id, int count, String title) {
        // From here on, save updates this row instead of inserting a new one.
        dhikrId = id;
        this.count = count;
        tvDhikrTitle.setText(title);
        showCount();
    }

    /**
     * A deleted row can no longer be updated, so the counter forgets it if it was the continued one.
     */
    @Override
    public void onTapDelete(int id) {
        // Deleting any other row leaves the counter untouched; after forgetting, the shown count
        // stays and the next save creates a new row.
        if (id == dhikrId) {
            dhikrId = -1;
            tvDhikrTitle.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
