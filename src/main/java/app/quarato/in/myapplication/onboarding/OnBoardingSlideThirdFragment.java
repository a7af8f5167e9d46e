/*
 * Builds the last onboarding slide and tags its root 3, so the transformer fades its bus picture.
 * Its button leaves onboarding for city selection in the same way as the activity's skip button.
 */
package app.quarato.in.myapplication.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.auth.select_city.view.CitySelectionActivity;

public class OnBoardingSlideThirdFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_onboarding_slide_third, container, false);
        fragmentLayout.setTag(3);

        ImageView pagerDots = fragmentLayout.findViewById(R.id.ob_slide_pager_dot);

        TextView contentText = fragmentLayout.findViewById(R.id.ob_slide_content_text);
        contentText.setText(R.string.onboarding_third_fragment_content_text);
        contentText.setVisibility(View.VISIBLE);

        Button contentButton = fragmentLayout.findViewById(R.id.ob_slide_content_button);
        contentButton.setVisibility(View.VISIBLE);
        // Finishing the host after starting city selection removes onboarding from the task, so
        // Back does not return to it; CLEAR_TOP acts as it does on the skip path.
        contentButton.setOnClickListener((view) -> {

            Intent intent = CitySelectionActivity.Companion.getStartIntent(getActivity(), "User_On_Boarding");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            getActivity().finish();
        });

        // The dot indicator is hidden on this last slide, where the activity also hides the skip
        // button.
        pagerDots.setVisibility(View.GONE);

        return fragmentLayout;
    }
}
