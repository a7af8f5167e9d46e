/*
 * Shows the returning-user bottom sheet layout, whose call-to-action button just closes the sheet.
 */
package app.quarato.in.myapplication.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.quarato.in.myapplication.R;
import app.quarato.in.ui.RoundedBottomSheetDialogFragment;

public class ReturningUserBottomSheetFragment extends RoundedBottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_returning_user_bottom_sheet, container, false);

        view.findViewById(R.id.lrubs_cta)
                .setOnClickListener(v -> {
                    // Closes the dialog hosting this fragment; no other action follows the tap.
                    getDialog().dismiss();
                });

        return view;
    }
}
