/*
 * A bottom sheet that lists saved dhikr rows from DatabaseAccess in a RecyclerView through
 * DhikrAdapter. The host must implement DhikrMainDelegate (cast in onAttach). The fragment serves
 * as the adapter's DhikrItemDelegate and passes delete and continue taps on to the host after
 * doing its own part. The layout, the one-time list load and the sheet sizing all happen in
 * setupDialog rather than onCreateView.
 */
package org.obmeria.al_salat.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.adapter.DhikrAdapter;
import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.data.model.Dhikr;
import org.obmeria.al_salat.delegates.DhikrItemDelegate;
import org.obmeria.al_salat.delegates.DhikrMainDelegate;

public class BottomSheetDhikrFragment extends BottomSheetDialogFragment implements DhikrItemDelegate {

    @BindView(R.id.rv_dhikr_list)
    RecyclerView rvDhikr;

    @BindView(R.id.expanded_toolbar)
    Toolbar tool;

    private DhikrAdapter dhikrAdapter;
    private List<Dhikr> dhikrList;
    /**
     * The host callback, set in onAttach.
     */
    private DhikrMainDelegate dhikrMainDelegate;
    /**
     * Kept so onTapDelete can reuse it; each use opens and closes the connection.
     */
    private DatabaseAccess databaseAccess;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement DhikrMainDelegate.
        dhikrMainDelegate = (DhikrMainDelegate) context;
    }

    /**
     * Shows the sheet's app bar when expanded, hides it when collapsed
     * and dismisses the dialog when the sheet is hidden
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Looked up on every state change. The sheet must contain emerged_appbarlayout, or the
            // collapsed and expanded cases throw a NullPointerException.
            final View emergedAppBarLayout = bottomSheet.findViewById(R.id.emerged_appbarlayout);
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    emergedAppBarLayout.setVisibility(View.GONE);
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    getDialog().dismiss();
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    emergedAppBarLayout.setVisibility(View.VISIBLE);
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returns the superclass view unchanged; the visible content comes from setupDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        final View contentView = View.inflate(getContext(), R.layout.fragment_dhikr_bottom_sheet, null);
        // Must run before tool and rvDhikr are used below.
        ButterKnife.bind(this, contentView);

        // The content must be set here, before getParent is called below, because the parent is
        // the sheet container the dialog provides.
        dialog.setContentView(contentView);

        databaseAccess = DatabaseAccess.getInstance(getContext());
        // The list is read once per setup. Rows added while the sheet is open do not show up.
        databaseAccess.open();
        dhikrList = databaseAccess.getDhikr();
        databaseAccess.close();

        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        rvDhikr.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dhikrAdapter = new DhikrAdapter(getContext(), this, dhikrList);
        rvDhikr.setAdapter(dhikrAdapter);

        // The cast requires the container to sit in a CoordinatorLayout, or it throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent())
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        // from throws if the parent's behavior is not a BottomSheetBehavior.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height in pixels. The peek is half of it, so a height of 1920 gives a peek of 960.
        int height = displayMetrics.heightPixels;

        bottomSheetBehavior.setPeekHeight(height / 2);

        if (params.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // The container takes the full display height: expanding fills the screen, while collapsed
        // shows the half-height peek.
        params.height = height;
        parent.setLayoutParams(params);
    }

    @Override
    public void onTapDhikr() {

    }

    @Override
    public void onTapDelete(int id, int position) {
        // Opens, deletes and closes for each tap.
        databaseAccess.open();
        databaseAccess.deleteDhikr(id);
        databaseAccess.close();
        // The row is deleted in the database first, then removed from the adapter at its position.
        dhikrAdapter.removeAt(position);
        // The host is notified only after the row is gone from both the database and the adapter.
        dhikrMainDelegate.onTapDelete(id);
    }

    @Override
    public void onTapContinue(int id, int count, String title) {

        // The sheet is dismissed before control passes to the host.
        getDialog().dismiss();
        dhikrMainDelegate.onTapContinue(id, count, title);
    }
}
