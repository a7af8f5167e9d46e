/*
 * Shows a bottom sheet that explains cashback on time slots. It lists three fixed text points in a
 * vertical RecyclerView and has one action button that dismisses the dialog. A show listener makes
 * the sheet open at its full height. The caller passed to getInstance is told
 * "SlotsCashbackExplainer_Dismiss" when the dialog closes, whether through the button or any other
 * dismissal.
 */
package app.quarato.in.myapplication.timeslot;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.InfoPointsAdapter;
import app.quarato.in.ui.RoundedBottomSheetDialogFragment;
import app.quarato.in.utility.ActionClickCallback;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SlotsCashbackExplainerBottomSheet extends RoundedBottomSheetDialogFragment {
    /**
     * Stays null when the fragment is built without getInstance or is recreated. In that case
     * onDismiss notifies nobody.
     */
    private ActionClickCallback<String> actionClickCallback;

    /**
     * The callback is kept only in this field, not in the fragment arguments. After the fragment is
     * recreated the field is null and onDismiss skips the call, so create instances through this method.
     */
    public static SlotsCashbackExplainerBottomSheet getInstance(final ActionClickCallback<String> actionClickCallback) {
        SlotsCashbackExplainerBottomSheet fragment = new SlotsCashbackExplainerBottomSheet();
        fragment.actionClickCallback = actionClickCallback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(app.quarato.in.myapplication.R.layout.layout_slots_cashback_explainer, container, false);

        // The points are literal English strings rather than string resources. They go to
        // InfoPointsAdapter in the order they are added here.
        List<String> slotExplainerPoints = new ArrayList<>();
        slotExplainerPoints.add("Lookout for the 'cashback' icon on your time slots to earn credits.");
        slotExplainerPoints.add("Lucky Ridely users can earn upto 50% Ridely credits.");
        slotExplainerPoints.add("Ridely credits will be added to your wallet as soon as your trip ends.");

        final RecyclerView pointsRecyclerView = view.findViewById(app.quarato.in.myapplication.R.id.slots_cashback_explainer_points);
        InfoPointsAdapter pointsAdapter = new InfoPointsAdapter(slotExplainerPoints);
        final LinearLayoutManager slotExplainerLayoutManager = new LinearLayoutManager(getActivity());
        pointsRecyclerView.setLayoutManager(slotExplainerLayoutManager);
        pointsRecyclerView.setAdapter(pointsAdapter);

        // Dismissing the dialog leads to onDismiss below, so the button fires the callback too.
        view.findViewById(app.quarato.in.myapplication.R.id.slots_cashback_explainer_action).setOnClickListener(v -> getDialog().dismiss());

        // Expand the sheet fully once shown by setting the peek height to its measured height
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

            // design_bottom_sheet is the Material container that BottomSheetDialog wraps around
            // this fragment's view. The null check skips the resize if that container is not
            // found.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                // With the peek height equal to the sheet's full height, the collapsed state
                // already shows the whole content.
                int height = bottomSheet.getHeight();
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(height);
            }
        });
        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // super runs first so the dialog fragment finishes its own dismissal before the caller is
        // notified.
        super.onDismiss(dialog);
        if (actionClickCallback != null) {
            actionClickCallback.onActionClick("SlotsCashbackExplainer_Dismiss");
        }
    }
}
