/*
 * Shows a rounded bottom sheet whose banner plays an animated GIF loaded by Glide, with a close
 * button and an action button. Both buttons dismiss the sheet, and the action button then calls
 * the optional callback with null. When the sheet is shown, its peek height is set to its measured
 * height so that it opens fully expanded.
 */
package app.quarato.in.myapplication.autobooking.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quarato.in.myapplication.R;
import app.quarato.in.ui.RoundedBottomSheetDialogFragment;
import app.quarato.in.utility.ActionClickCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class NotInterestedBottomSheetFragment extends RoundedBottomSheetDialogFragment {

    /**
     * Set only by getInstance and may be null, so the action handler checks it before calling.
     */
    private ActionClickCallback<Object> actionClickCallback;


    public static NotInterestedBottomSheetFragment getInstance(ActionClickCallback<Object> actionClickCallback) {
        NotInterestedBottomSheetFragment notInterestedBottomSheetFragment = new NotInterestedBottomSheetFragment();
        notInterestedBottomSheetFragment.actionClickCallback = actionClickCallback;
        return notInterestedBottomSheetFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.autobooking_not_interested_bottom_sheet, container, false);
        ImageView imageView = view.findViewById(R.id.ab_not_interested_banner);
        imageView.setVisibility(View.VISIBLE);
        // The same drawable is used as the placeholder and the error image, so a failed load looks
        // like a load still in progress.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_ab_easy_access_placeholder).error(R.drawable.ic_ab_easy_access_placeholder);

        // asGif decodes the raw resource as an animated GIF, so the banner plays instead of
        // showing a single frame.
        Glide.with(getActivity())
                .asGif()
                .load(R.raw.anim_ab_not_interested)
                .apply(requestOptions).into(imageView);

        View close_button = view.findViewById(R.id.ab_not_interested_close_button);
        close_button.setOnClickListener(view1 -> {
            this.dismiss();
        });

        View actionButton = view.findViewById(R.id.ab_not_interested_action);
        actionButton.setOnClickListener(view1 -> {
            // Dismissal comes first and the callback second; the callback always receives null.
            this.dismiss();
            if (actionClickCallback != null) {
                actionClickCallback.onActionClick(null);
            }
        });

        // The listener runs once the sheet is laid out, so getHeight returns its real size; a
        // 480px sheet gets a 480px peek and shows in full.
        this.getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {

                int height = bottomSheet.getHeight();

                BottomSheetBehavior.from(bottomSheet).setPeekHeight(height);

            }

        });
        return view;
    }
}
