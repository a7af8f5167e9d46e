/*
 * Shows a full-screen explainer dialog built from a JSON payload of info points, a title and an
 * action label, and reports back when it is dismissed. newInstance puts the JSON in the arguments
 * and keeps the callback in a field. onCreate fills the callback from the parent fragment or the
 * activity when the field is empty, as after recreation. onCreateView parses the JSON with the
 * shared Gson instance and fills the views, and onDismiss fires the callback; both the action
 * button and the close button dismiss the dialog.
 */
package app.quarato.in.myapplication.booking;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.InfoPointsAdapter;
import app.quarato.in.myapplication.R;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.DeboardingInfoDTO;

import java.util.HashMap;

public class DeboardingInfoDialogFragment extends DialogFragment {

    private static final String KEY_DEBOARDING_INFO_DATA = "Key_Deboarding_Info_Data";

    /**
     * May be null when the dialog was recreated and neither host implements the interface; then
     * dismissal reports nothing.
     */
    private DeboardingInfoSeenCallback deboardingInfoSeenCallback;

    /**
     * The JSON goes into the arguments, which survive recreation. The callback is kept in a field
     * and, after recreation, taken from the host if the host implements it.
     */
    public static DeboardingInfoDialogFragment newInstance(@NonNull String infoDataJSON, @NonNull DeboardingInfoSeenCallback deboardingInfoSeenCallback) {
        DeboardingInfoDialogFragment dialogFragment = new DeboardingInfoDialogFragment();
        dialogFragment.deboardingInfoSeenCallback = deboardingInfoSeenCallback;

        Bundle arguments = new Bundle();
        arguments.putString(KEY_DEBOARDING_INFO_DATA, infoDataJSON);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is tried before the activity, so a parent that implements the
        // interface wins.
        if (deboardingInfoSeenCallback == null) {
            if (getParentFragment() instanceof DeboardingInfoSeenCallback) {
                deboardingInfoSeenCallback = (DeboardingInfoSeenCallback) getParentFragment();
            } else if (getActivity() instanceof DeboardingInfoSeenCallback) {
                deboardingInfoSeenCallback = (DeboardingInfoSeenCallback) getActivity();
            }
        }
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_Fullscreen_WhiteBackground);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are set by newInstance; a null or unparsable JSON string leaves nothing to
        // read the fields from.
        String jsonData = getArguments().getString(KEY_DEBOARDING_INFO_DATA);
        DeboardingInfoDTO dataDTO = GsonFactory.getInstance().fromJson(jsonData, DeboardingInfoDTO.class);

        View view = inflater.inflate(R.layout.layout_feature_info, container);
        ImageView illustrationView = view.findViewById(R.id.feature_info_illustration);
        illustrationView.setImageResource(R.drawable.art_deboarding_illustration);

        InfoPointsAdapter pointsAdapter = new InfoPointsAdapter(dataDTO.infoPointsList);
        RecyclerView pointsList = view.findViewById(R.id.feature_info_points_list);
        pointsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pointsList.setAdapter(pointsAdapter);

        TextView titleView = view.findViewById(R.id.feature_info_title);
        String infoTitle = dataDTO.title;
        // Only a null title falls back; an empty title is shown as empty, while an empty action
        // text falls back to the default label below.
        if (infoTitle == null) {
            infoTitle = getString(R.string.deboarding_info_title);
        }
        titleView.setText(infoTitle);

        Button confirmButton = view.findViewById(R.id.feature_info_cta);
        String buttonTitle = TextUtils.isEmpty(dataDTO.actionText) ? getString(R.string.deboarding_info_cta) : dataDTO.actionText;
        confirmButton.setText(buttonTitle);
        confirmButton.setVisibility(View.VISIBLE);
        // Dismissing leads to onDismiss, which sends the callback.
        confirmButton.setOnClickListener(v -> dismiss());

        View closeButton = view.findViewById(R.id.feature_info_close_button);
        closeButton.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires for every dismissal of the dialog, whichever button closed it.
        super.onDismiss(dialog);
        sendDeboardingInfoSeenCallback();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("Screen_Title", "Deboard_Explainer");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendDeboardingInfoSeenCallback() {
        // The callback is lost on recreation by the system unless the host implements it
        if (deboardingInfoSeenCallback != null) {
            deboardingInfoSeenCallback.onDeboardingInfoSeen();
        }
    }

    /**
     * Implemented by the caller or by the host parent fragment or activity to learn that the
     * explainer was closed.
     */
    public interface DeboardingInfoSeenCallback {
        void onDeboardingInfoSeen();
    }
}
