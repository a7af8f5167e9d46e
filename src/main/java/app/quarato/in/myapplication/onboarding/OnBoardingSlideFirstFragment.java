/*
 * Builds the first onboarding slide and tags its root 1, so the pager's transformer scales its
 * phone picture from the bottom-right corner. The slide's button moves the pager on to the second
 * slide.
 */
package app.quarato.in.myapplication.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.R;

import java.util.HashMap;
import java.util.Map;

public class OnBoardingSlideFirstFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_onboarding_slide_first, container, false);
        // Stored as an Integer, which the transformer unboxes to choose this slide's animation.
        fragmentLayout.setTag(1);

        TextView contentText = fragmentLayout.findViewById(R.id.ob_slide_content_text);
        View buttonView = fragmentLayout.findViewById(R.id.ob_slide_1_book);

        contentText.setText("Discover routes and buses near you for your daily office commute");
        contentText.setVisibility(View.VISIBLE);
        ((ImageView) fragmentLayout.findViewById(R.id.ob_slide_pager_dot)).setImageResource(R.drawable.ob_pager_dots_1);

        // The cast requires the host to be OnBoardingActivity; index 1 is the second slide, and
        // true makes the pager scroll smoothly instead of jumping.
        buttonView.setOnClickListener(v -> ((OnBoardingActivity) getActivity()).pager.setCurrentItem(1,true));

        return fragmentLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("Screen_Title", "Onboarding_1");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
