/*
 * Builds the second onboarding slide and tags its root 2. The pager's transformer checks for that
 * tag before moving the bus and phone views, which it looks up by id on this page.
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

public class OnBoardingSlideSecondFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_onboarding_slide_second, container, false);
        // Must stay 2, because the transformer picks the slide-two animation by this value and
        // unboxes it as an Integer.
        fragmentLayout.setTag(2);

        TextView contentText = fragmentLayout.findViewById(R.id.ob_slide_content_text);
        contentText.setText("Reserve a seat and track your Ridebox in real time for seamless boarding");
        contentText.setVisibility(View.VISIBLE);
        ((ImageView)fragmentLayout.findViewById(R.id.ob_slide_pager_dot)).setImageResource(R.drawable.ob_pager_dots_2);

        return fragmentLayout;
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("Screen_Title", "Onboarding_2");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
