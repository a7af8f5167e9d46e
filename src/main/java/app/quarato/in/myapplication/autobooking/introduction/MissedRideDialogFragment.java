/*
 * Shows a full-screen dialog with a white background, a title and text from its arguments, and a
 * fixed info message. The close button and the action button both go through onActionClick. That
 * method dismisses the dialog and then passes the callback a source string: "close_button" or
 * "action_button", depending on which button was pressed.
 */
package app.quarato.in.myapplication.autobooking.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.utility.ActionClickCallback;

public class MissedRideDialogFragment extends DialogFragment {

    private static final String ARGS_KEY_TITLE = "args_key_title";
    private static final String ARGS_KEY_TEXT = "args_key_text";

    /**
     * Set only by getInstance; it can be null, which onActionClick checks.
     */
    private ActionClickCallback<String> actionClickCallback;

    /**
     * The title and text are stored as CharSequence, so they are read back with getCharSequence
     * and not getString.
     */
    public static MissedRideDialogFragment getInstance(@NonNull CharSequence title, @NonNull CharSequence text,
                                                       @NonNull ActionClickCallback<String> actionClickCallback) {
        MissedRideDialogFragment missedRideDialogFragment = new MissedRideDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence(ARGS_KEY_TITLE, title);
        args.putCharSequence(ARGS_KEY_TEXT, text);
        missedRideDialogFragment.setArguments(args);
        missedRideDialogFragment.actionClickCallback = actionClickCallback;
        return missedRideDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_Fullscreen_WhiteBackground);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_auto_booking_missed_ride, container, false);
        CharSequence title = getArguments().getCharSequence(ARGS_KEY_TITLE);
        CharSequence text = getArguments().getCharSequence(ARGS_KEY_TEXT);

        TextView titleTV = view.findViewById(R.id.dialog_ab_missed_ride_title);
        titleTV.setText(title);

        TextView textTV = view.findViewById(R.id.dialog_ab_missed_ride_text);
        textTV.setText(text);

        // The info text view sits inside the info container, so the lookup goes through that
        // container first.
        TextView infoText = view.findViewById(R.id.dialog_ab_missed_ride_info_container).findViewById(R.id.warning_info_rounded_text);
        infoText.setText(R.string.ab_missed_ride_dialog_info_text);

        View closeButton = view.findViewById(R.id.dialog_ab_missed_ride_close_button);
        closeButton.setOnClickListener(v -> this.onActionClick("close_button"));
        View actionButton = view.findViewById(R.id.dialog_ab_missed_ride_action);
        actionButton.setOnClickListener(v -> this.onActionClick("action_button"));
        return view;
    }

    /**
     * The dialog is dismissed before the callback runs; with a null callback, the method only
     * dismisses.
     */
    private void onActionClick(String source) {
        this.dismiss();
        if (actionClickCallback != null) {
            actionClickCallback.onActionClick(source);
        }
    }
}
