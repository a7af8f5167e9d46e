/*
 * Shows a full-screen dialog describing a feature: a banner image, a title, a list of info points
 * and one call-to-action button. getInstance serializes the FeatureInfoDto to JSON in the
 * arguments bundle, and onCreateView parses it back and binds each view. A missing or partial
 * action is completed as a dismiss action before the button is styled. Tapping the button runs the
 * action through ActionUtility and then closes the dialog. offerId travels only as a field and is
 * used solely to tag that click.
 */
package app.quarato.in.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.InfoPointsAdapter;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.models.FeatureInfoDto;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class FeatureInfoDialogFragment extends DialogFragment {

    public static final String KEY_FEATURE_INFO_DATA = "feature_info_data";
    /**
     * Set only by getInstance and not stored in the arguments; it becomes the suffix of the click
     * tag.
     */
    private String offerId;

    /**
     * Fallback used when the data carries no action: an outline button that only dismisses,
     * labelled with the default offer-info string.
     */
    private ActionDTO getDefaultAction() {
        ActionDTO defaultAction = new ActionDTO();
        defaultAction.buttonType = "outline";
        defaultAction.type = "DISMISS";
        defaultAction.label = getString(R.string.action_default_offer_info);
        return defaultAction;
    }

    //create a static factory pattern new instance
    public static FeatureInfoDialogFragment getInstance(FeatureInfoDto data, String offerId) {
        final FeatureInfoDialogFragment fragment = new FeatureInfoDialogFragment();
        fragment.offerId = offerId;
        Gson gson = new Gson();
        // The DTO is stored as a JSON string so it can sit in the Bundle as plain text;
        // onCreateView parses it back into the same class.
        String inputData = gson.toJson(data);
        final Bundle arguments = new Bundle();
        arguments.putString(KEY_FEATURE_INFO_DATA, inputData);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the dialog is created, so the full-screen white-background theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Fullscreen_WhiteBackground);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_feature_info, container);

        String data = getArguments().getString(KEY_FEATURE_INFO_DATA);

        // With no stored data, the inflated layout is returned unbound and its buttons get no
        // listeners.
        if (data != null) {
            Gson gson = new Gson();
            FeatureInfoDto info = gson.fromJson(data, FeatureInfoDto.class);

            ImageView coverImk = (ImageView) view.findViewById(R.id.feature_info_illustration);
            Button cta = (Button) view.findViewById(R.id.feature_info_cta);

            // A blank banner URL hides the image instead of leaving an empty slot.
            if (!TextUtils.isEmpty(info.bannerUrl)) {
                Glide.with(getActivity()).asBitmap().load(info.bannerUrl).into(coverImk);
                coverImk.setVisibility(View.VISIBLE);
            } else {
                coverImk.setVisibility(View.GONE);
            }

            TextView textView = (TextView) view.findViewById(R.id.feature_info_title);
            textView.setText(info.title);

            // The list gets a layout manager and adapter only when there are points; otherwise it
            // stays empty.
            if (!Utils.isListEmpty(info.infoPoints)) {
                InfoPointsAdapter adapter = new InfoPointsAdapter(info.infoPoints);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.feature_info_points_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
            }

            // A missing action is replaced whole. A present action only has a blank type set to
            // DISMISS and a blank label set to the default string. buttonType is never filled, so
            // a null value takes the outline style below.
            if (info.action == null) {
                info.action = getDefaultAction();
            } else {
                if (TextUtils.isEmpty(info.action.type)) {
                    info.action.type = "DISMISS";
                }

                if (TextUtils.isEmpty(info.action.label)) {
                    info.action.label = getString(R.string.action_default_offer_info);
                }
            }

            if ("filled".equals(info.action.buttonType)) {
                cta.setBackgroundResource(R.drawable.bg_btn_primary_gradient_rounded_corner_max);
                cta.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_dark_bg_base));
            } else {
                cta.setBackgroundResource(R.drawable.bg_btn_rounded_primary_action);
                cta.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            }

            cta.setText(info.action.label);
            cta.setVisibility(View.VISIBLE);
            // The action runs only while the activity exists and is not finishing, but the dialog
            // is dismissed either way.
            cta.setOnClickListener(v -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ActionUtility.actionClicked(getActivity(), info.action, "OfferInfo_" + offerId);
                }
                dismiss();
            });

            view.findViewById(R.id.feature_info_close_button).setOnClickListener(v -> dismiss());
        }

        return view;
    }
}
