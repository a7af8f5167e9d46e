/*
 * Supplies a bottom-sheet dialog built with the app's BottomSheetDialogTheme, so sheets opened
 * from subclasses take that style.
 */
package app.quarato.in.ui;

import android.app.Dialog;
import android.os.Bundle;

import app.quarato.in.myapplication.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RoundedBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passing getTheme() here makes the created dialog use the same theme the fragment
        // reports.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), getTheme());
        return bottomSheetDialog;
    }
}
