/*
 * Runs a three-page onboarding pager whose pages crossfade in place and animate their own pictures
 * while the user swipes. onCreate builds the pager and hides the skip button on the last page. It
 * also stores a new feature-assistance record on the user and registers for cloud messaging when
 * the mandatory permissions are already granted. The skip button and the third page's button both
 * go to city selection and finish this activity. The transformer tells pages apart by the integer
 * view tags 1 to 3 that each slide fragment sets.
 */
package app.quarato.in.myapplication.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.auth.select_city.view.CitySelectionActivity;
import app.quarato.in.v2.helpers.LoginHelper;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.utils.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

public class OnBoardingActivity extends BaseActivity {

    /**
     * Package-visible so the first slide fragment can move the pager to the next page.
     */
    ViewPager pager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registration happens only when request code 10 comes back with RESULT_OK; any other
        // request or result, such as a cancel, opens the permissions explainer.
        if (10 == requestCode && RESULT_OK == resultCode) {
            registerCloudMessaging();
        } else {
            PermissionUtils.goToPermissionsExplainer(this, "OnBoardingActivity");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        LinearLayout linearLayout = findViewById(R.id.ob_skip_button);

        pager = findViewById(R.id.ob_pager);

        OnBoardingAdapter onBoardingAdapter = new OnBoardingAdapter(getSupportFragmentManager());
        pager.setAdapter(onBoardingAdapter);
        // Passing false keeps the normal drawing order; the transformer then sets each page's
        // offset and alpha itself.
        pager.setPageTransformer(false, new OnBoardingPageTransformer());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 2 is the last of the three pages, so the skip button is hidden there
                // and shown on pages 0 and 1.
                if (position == 2)
                    linearLayout.setVisibility(View.GONE);
                else
                    linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //delete previous feature Assistance
        User.reset(this);


        //enable multiple routes
        User.FeatureAssistance featureAssistance = new User.FeatureAssistance();
        // These flags go on a new object that is attached to the user after User.reset, and
        // User.update is called only after the setter, so it runs with the new flags in place.
        featureAssistance.multipleRoutes = true;
        featureAssistance.bookingBottomSheet = false;

        //store feature assistance on the user
        User.getInstance(this).setFeatureAssistance(featureAssistance);

        User.update(this);

        // If this check fails, the only other registration path here is onActivityResult with
        // request code 10.
        if (PermissionUtils.checkMandatoryPermissionsAreGranted(this, "OnBoardingActivity"))
            registerCloudMessaging();
    }


    public void onSkipClick(View v) {
        Map<String, Object> eventAttributes = new HashMap<>();
        try {
            eventAttributes.put("Button_Name", "Skip_To_Login");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = CitySelectionActivity.Companion.getStartIntent(this, "User_On_Boarding");
        // CLEAR_TOP clears any activities above an existing city selection instance in the task;
        // the finish call afterwards removes onboarding, so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    public class OnBoardingAdapter extends FragmentPagerAdapter {
        public OnBoardingAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 to 2 map to the three slides in order; any other position returns null, and
         * a count of 3 keeps the pager from asking for one.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new OnBoardingSlideFirstFragment();
                case 1:
                    return new OnBoardingSlideSecondFragment();
                case 2:
                    return new OnBoardingSlideThirdFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    public class OnBoardingPageTransformer implements ViewPager.PageTransformer {


        @Override
        public void transformPage(View page, float position) {

            // Tags are unboxed from Integer, so every page passed in must carry the integer tag
            // that its fragment sets.
            if ((int) page.getTag() == 2) {
                View ob_slide_2_bus = page.findViewById(R.id.ob_slide_2_bus);
                View ob_slide_2_phone = page.findViewById(R.id.ob_slide_2_phone);

                // Position is the page's offset from the centre, measured in page widths: positive
                // while the page waits on the right, negative as it leaves to the left. At 0.5 the
                // bus sits half its width to the left. At -0.25 the phone drops a quarter of its
                // height, and the bus grows to scale 2.0 while moving half its width to the right.
                if (position >= 0) {
                    ob_slide_2_bus.setTranslationX(-position * ob_slide_2_bus.getWidth());
                } else if (position < 0) {
                    ob_slide_2_phone.setTranslationY(-position * ob_slide_2_phone.getHeight());
                    ob_slide_2_bus.setPivotY(0.5f * ob_slide_2_bus.getHeight());
                    ob_slide_2_bus.setTranslationX((-position) * ob_slide_2_bus.getWidth() * 2);
                    float scaleFactor = 1 + ((-position) * 4);

                    ob_slide_2_bus.setScaleX(scaleFactor);
                    ob_slide_2_bus.setScaleY(scaleFactor);
                }
            }

            if ((int) page.getTag() == 1) {
                View ob_slide_1_phone = page.findViewById(R.id.ob_slide_1_phone);
                // The pivot is the bottom-right corner, and a scale of 1 + position gives 0.5 at
                // -0.5 and 1.5 at 0.5.
                ob_slide_1_phone.setPivotY(ob_slide_1_phone.getHeight());
                ob_slide_1_phone.setPivotX(ob_slide_1_phone.getWidth());
                float scaleFactor = 1 + position;
                ob_slide_1_phone.setScaleX(scaleFactor);
                ob_slide_1_phone.setScaleY(scaleFactor);
            }

            if ((int) page.getTag() == 3) {
                View ob_slide_3_bus = page.findViewById(R.id.ob_slide_3_bus);
                // position1 equals 1 - 2 * position: at 0 the bus is opaque, at 0.25 its alpha is
                // 0.5, and from 0.5 onward it is hidden.
                float position1 = -(position - 0.5f) * 2;
                if (position1 > 0) ob_slide_3_bus.setAlpha(position1);
                else ob_slide_3_bus.setAlpha(0);
            }


            // Moving each page by its own offset cancels the pager's scroll, so pages stack in
            // place. Pages at or beyond -1 and 1 are invisible, and pages in between fade; for
            // example, 0.3 gives alpha 0.7.
            page.setTranslationX(page.getWidth() * -position);
            if (position <= -1.0f || position >= 1.0f) {
                page.setAlpha(0.0f);
            } else if (position == 0.0f) {
                page.setAlpha(1.0f);
            } else {
                page.setAlpha(1.0f - Math.abs(position));
            }
        }
    }

    /**
     * Called from onCreate when permissions are already granted and from onActivityResult after a
     * successful request.
     */
    void registerCloudMessaging() {
        LoginHelper.registerCloudMessaging(this);
    }

}
