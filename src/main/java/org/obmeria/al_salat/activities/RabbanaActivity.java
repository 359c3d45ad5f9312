/*
 * Shows every Rabbana entry in a vertical list and opens the detail screen for the tapped one.
 * onCreate reads the whole list from the database once, then hands it to RabbanaAdapter. The
 * activity also acts as the adapter's tap delegate.
 */
package org.obmeria.al_salat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.adapter.RabbanaAdapter;
import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.data.model.Rabbana;
import org.obmeria.al_salat.delegates.RabbanaItemDelegate;

public class RabbanaActivity extends AppCompatActivity implements RabbanaItemDelegate {

    @BindView(R.id.rv_rabbana)
    RecyclerView rvRabbana;

    private RabbanaAdapter rabbanaAdapter;
    private DatabaseAccess databaseAccess;
    @BindView(R.id.rabbana_toolbar)
    Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rabbana);
        // Binding must follow setContentView so the annotated views exist; setSupportActionBar on
        // the next line needs mToolbar already filled.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        databaseAccess = DatabaseAccess.getInstance(this);
        // The database is open only for the one read and closed right after, so the list is held
        // in memory for the adapter.
        databaseAccess.open();

        mRabbanaList = databaseAccess.getAllRabbana();
        databaseAccess.close();
        Log.i("Rabbana", mRabbanaList.size() + "");
        // Passing the activity as the delegate routes row taps to onTapRabbana.
        rabbanaAdapter = new RabbanaAdapter(getApplicationContext(), mRabbanaList, RabbanaActivity.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RabbanaActivity.this, LinearLayoutManager.VERTICAL, false);
        rvRabbana.setLayoutManager(linearLayoutManager);
        rvRabbana.setAdapter(rabbanaAdapter);
    }

    private List<Rabbana> mRabbanaList;

    @Override
    public void onTapRabbana(int position) {

        Intent intent = new Intent(RabbanaActivity.this, RabannaDetailActivity.class);
        // The detail screen receives the tapped adapter position under the "POS" key, so both
        // sides must use the same key and list order.
        intent.putExtra("POS", position);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home : {
                // The Up arrow closes this screen rather than starting a parent activity.
                finish();
                break;
            }
        }
        // Returning true marks every menu item as handled, including ones the switch does not
        // match.
        return true;
    }
}
