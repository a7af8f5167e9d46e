package app.quarato.in.myapplication.booking;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.databinding.LayoutDialogFragmentWalkingTimeEtaBinding;

/** Warns that the pickup may not be reached on foot before the bus; book anyway or go back. */
public class WalkingTimeEtaDialogFragment extends DialogFragment {

    public interface OnDialogFragmentClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    private static final String KEY_STOP = "key_stop";
    private static final String KEY_DISTANCE = "key_distance";

    private OnDialogFragmentClickListener listener;

    public static WalkingTimeEtaDialogFragment newInstance(String stop, String distance, OnDialogFragmentClickListener listener) {
        WalkingTimeEtaDialogFragment fragment = new WalkingTimeEtaDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_STOP, stop);
        args.putString(KEY_DISTANCE, distance);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String stop = args.getString(KEY_STOP);
        String distance = args.getString(KEY_DISTANCE);
        LayoutDialogFragmentWalkingTimeEtaBinding binding =
                LayoutDialogFragmentWalkingTimeEtaBinding.inflate(requireActivity().getLayoutInflater());
        binding.dfwteDesc.setText(R.string.walking_eta_popup_message);
        binding.dfwtePickupName.setText(stop);
        binding.dfwtePickupDistance.setText(distance);
        binding.dfwteDistanceContainer.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
        binding.dfwtePickupDistance.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.walking_eta_popup_title)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) listener.onPositiveClick();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (listener != null) listener.onNegativeClick();
                })
                .create();
    }
}
