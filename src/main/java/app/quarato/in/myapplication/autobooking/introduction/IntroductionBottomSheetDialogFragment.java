/*
 * Shows a rounded bottom sheet with a title, body text and booking info, plus an action button and
 * a close button. The three strings reach onCreateView through the arguments Bundle, and the
 * action callback is a plain field set by getInstance. An intro-popup analytics event is logged in
 * onActivityCreated. When the sheet is dismissed, an exit event is logged unless the action button
 * caused the dismissal, which the actionClicked flag records.
 */
package app.quarato.in.myapplication.autobooking.introduction;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.ui.RoundedBottomSheetDialogFragment;
import app.quarato.in.utility.ActionClickCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class IntroductionBottomSheetDialogFragment extends RoundedBottomSheetDialogFragment {

    /**
     * Bundle keys written by getInstance and read back in onCreateView, so both sides must use the
     * same constant.
     */
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_TEXT = "arg_text";
    private static final String ARG_BOOKING_INFO = "arg_booking_info";

    /**
     * Set only by getInstance; it is a field, not a Bundle argument.
     */
    private ActionClickCallback<Object> actionClickCallback;
    /**
     * Raised by onActionClick so that onDismiss can tell an action-button dismissal from any
     * other.
     */
    private boolean actionClicked = false;
    private AnalyticsHelper analyticsHelper;

    public IntroductionBottomSheetDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the strings into the arguments Bundle and attaches the callback directly to the new
     * instance.
     */
    public static IntroductionBottomSheetDialogFragment getInstance(@NonNull String title, @NonNull String text,
                                                                    @NonNull String bookingInfo,
                                                                    @NonNull ActionClickCallback<Object> actionClickCallback) {
        IntroductionBottomSheetDialogFragment fragment = new IntroductionBottomSheetDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_BOOKING_INFO, bookingInfo);
        fragment.setArguments(args);
        fragment.actionClickCallback = actionClickCallback;
        return fragment;
    }

    /**
     * The flag is set before dismiss() so that onDismiss reads true and skips the exit log; the
     * callback runs after the sheet is told to close.
     */
    private void onActionClick() {
        actionClicked = true;
        this.dismiss();
        actionClickCallback.onActionClick(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here and kept in a field because onDismiss uses the same helper for the exit
        // event.
        analyticsHelper = new AnalyticsHelper(getActivity());
        analyticsHelper.logIntroPopup();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_sheet_autobooking_introduction, container, false);
        String title = getArguments().getString(ARG_TITLE);
        String text = getArguments().getString(ARG_TEXT);
        String bookingInfo = getArguments().getString(ARG_BOOKING_INFO);

        TextView titleTV = view.findViewById(R.id.bs_ab_intro_title);
        titleTV.setText(title);

        TextView textTV = view.findViewById(R.id.bs_ab_intro_text);
        textTV.setText(text);

        TextView bookingInfoTV = view.findViewById(R.id.bs_ab_intro_booking_info);
        bookingInfoTV.setText(bookingInfo);

        View actionButton = view.findViewById(R.id.bs_ab_intro_action);
        actionButton.setOnClickListener(view1 -> onActionClick());

        View close_button = view.findViewById(R.id.bs_ab_intro_close_button);
        close_button.setOnClickListener(view1 -> {
            this.dismiss();
        });

        // The show listener runs after the sheet has been laid out, so getHeight returns its real
        // size instead of zero.
        this.getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {

                int height = bottomSheet.getHeight();

                // Setting the peek to the full height makes the collapsed state show the whole
                // sheet; for example, a 640px sheet gets a 640px peek and opens fully.
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(height);

            }

        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal other than the action button, such as the close button, is logged as an
        // exit.
        if (!actionClicked) {
            analyticsHelper.logIntroPopupExit();
        }
    }
}
