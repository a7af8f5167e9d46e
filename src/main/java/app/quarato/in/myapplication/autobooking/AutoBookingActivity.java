/*
 * Hosts the auto-booking screens as fragments in one container and acts as the passive view for a
 * presenter built in onCreate. The presenter decides which fragment to show (introduction, edit or
 * a session step) and calls back through the view methods. Most of those callbacks first return
 * early once the activity is finishing, so late network results do not touch a closing screen.
 * Back presses go to the presenter, which sends them back here to the top fragment in the
 * container. Only when no fragment is present does the activity fall through to the superclass
 * back handling. Session steps alone go on the back stack, and a listener hides the toolbar once
 * none is left.
 */
package app.quarato.in.myapplication.autobooking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.configuration.AutoBookingSessionFragment;
import app.quarato.in.myapplication.autobooking.editslots.EditAutobookingSlotsFragment;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.myapplication.autobooking.introduction.IntroductionFragment;
import app.quarato.in.myapplication.autobooking.introduction.NotInterestedBottomSheetFragment;
import app.quarato.in.myapplication.databinding.ActivityAutoBookingBinding;
import app.quarato.in.v2.models.RetryDto;
import app.quarato.in.v2.models.autobooking.AutoBookingConfigDto;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.IntroductionData;
import app.quarato.in.v2.utils.appConfig.Notify;

public class AutoBookingActivity extends BaseActivity implements IntroductionFragment.OnFragmentInteractionListener,
        AutoBookingSessionFragment.OnFragmentInteractionListener, AutobookingContract.IView {

    /**
     * The tags double as type markers: passBackPressToChild casts the top fragment by matching
     * them, so a new fragment type needs its own tag and a branch there.
     */
    private static final String TAG_EDIT_FRAGMENT = "tag_edit_fragment";
    private static final String TAG_INTRO_FRAGMENT = "tag_intro_fragment";
    private static final String TAG_SESSION_FRAGMENT = "tag_session_fragment";

    private AutobookingContract.IPresenter mPresenter;
    private ActivityAutoBookingBinding activityAutoBookingBinding;

    /**
     * The "Source" key must match the one read in onCreate, which hands the value to the presenter
     * for analytics and the introduction data.
     */
    public static Intent getInstance(@NonNull Context context, @NonNull String source) {
        Intent intent = new Intent(context, AutoBookingActivity.class);
        intent.putExtra("Source", source);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAutoBookingBinding = ActivityAutoBookingBinding.inflate(getLayoutInflater());
        setContentView(activityAutoBookingBinding.getRoot());
        String source = getIntent().getStringExtra("Source");
        initToolbar(getString(R.string.title_autobooking));
        // The presenter must exist before any back press, since onBackPressed calls it without a
        // guard; init starts the pass request, so the first fragment appears only after the server
        // answers.
        mPresenter = AutoBookingPresenterFactory.createPresenter(this, source,
                new AnalyticsHelper(this));
        mPresenter.init();

        // Only session fragments are on the back stack, so once the last one is popped,
        // findFragmentByTag returns null and the step toolbar is hidden again, leaving the intro
        // or edit screen without it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment showingFragment = getSupportFragmentManager().findFragmentByTag(TAG_SESSION_FRAGMENT);
            if (showingFragment == null) {
                resetToolbar();
            }
        });
    }

    private void showNotInterestedBottomSheet() {
        // Confirming in the sheet goes to the presenter, which records the choice, logs it and
        // finishes the page.
        NotInterestedBottomSheetFragment.getInstance((v) -> mPresenter.onNotInterestedActionClick()).show(getSupportFragmentManager(),
                "ab_not_interested");
    }

    private void addEditFragment(AutoBookingDto autoBookingDto) {
        resetToolbar();
        EditAutobookingSlotsFragment sessionFragment = EditAutobookingSlotsFragment.getInstance(autoBookingDto);
        // commitAllowingStateLoss lets the add run even when the presenter's answer arrives after
        // the state was saved; such a transaction may then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.auto_booking_fragment_container, sessionFragment, TAG_EDIT_FRAGMENT)
                .commitAllowingStateLoss();
    }

    private void addIntroFragment(IntroductionData introductionData) {
        resetToolbar();
        IntroductionFragment introductionFragment = IntroductionFragment.newInstance(introductionData);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.auto_booking_fragment_container, introductionFragment, TAG_INTRO_FRAGMENT)
                .commitAllowingStateLoss();
    }

    private void addSessionFragment(AutoBookingConfigDto config, AutoBookingDto autoBookingDto, String session) {
        AutoBookingSessionFragment sessionFragment = AutoBookingSessionFragment.newInstance(session, config, autoBookingDto);
        // The zero pop animations mean leaving a step has no animation, while pushing one uses the
        // two given. Adding to the back stack is what lets a pop remove the step and fire the
        // listener set in onCreate.
        getSupportFragmentManager().beginTransaction()

                .setCustomAnimations(R.anim.open_next, R.anim.close_current, 0,0)
                .add(R.id.auto_booking_fragment_container, sessionFragment, TAG_SESSION_FRAGMENT)
                .addToBackStack(TAG_SESSION_FRAGMENT)
                .commitAllowingStateLoss();
    }

    @Override
    public void passBackPressToChild() {
        if (!isActivityValid()) {
            return;
        }
        // findFragmentById gives the most recently added fragment in the container, so a session
        // step pushed over the intro gets the press first. With no fragment the page closes, and a
        // fragment whose tag matches none of the three gets nothing, so the press is dropped.
        Fragment showingFragment = getSupportFragmentManager().findFragmentById(R.id.auto_booking_fragment_container);
        if (showingFragment == null || !showingFragment.isAdded()) {
            closePage();
            return;
        }
        String fragmentTag = showingFragment.getTag();
        if (TAG_SESSION_FRAGMENT.equals(fragmentTag)) {
            ((AutoBookingSessionFragment) showingFragment).onBackPressed();
        } else if (TAG_INTRO_FRAGMENT.equals(fragmentTag)) {
            ((IntroductionFragment) showingFragment).onBackPressed();
        } else if (TAG_EDIT_FRAGMENT.equals(fragmentTag)) {
            ((EditAutobookingSlotsFragment) showingFragment).onBackPressed();
        }
    }

    @Override
    public void finishPage() {
        if (!isActivityValid()) {
            return;
        }
        finish();
    }

    @Override
    public void addIntroductionScreen(IntroductionData introductionData) {
        if (!isActivityValid()) {
            return;
        }
        addIntroFragment(introductionData);
    }

    @Override
    public void loadEditFlow(AutoBookingDto autoBookingDto) {
        if (!isActivityValid()) {
            return;
        }
        addEditFragment(autoBookingDto);
    }

    @Override
    public void closeCurrentPage() {
        if (!isActivityValid()) {
            return;
        }
        // Calls the superclass back handling directly; calling this class's onBackPressed would
        // route to the presenter and come back here in a loop.
        super.onBackPressed();
    }

    @Override
    public void goToNextSession(AutoBookingConfigDto config, AutoBookingDto autoBookingDto,
                                String session) {
        if (!isActivityValid()) {
            return;
        }
        addSessionFragment(config, autoBookingDto, session);
    }

    @Override
    public void addSessionFlow(AutoBookingConfigDto config, AutoBookingDto autoBookingDto,
                               String session) {
        if (!isActivityValid()) {
            return;
        }
        addSessionFragment(config, autoBookingDto, session);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's tracked requests before teardown so their callbacks do not reach
        // this view after it is gone.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoader() {
        if (!isActivityValid()) {
            return;
        }
        displayLoader(true);
    }

    @Override
    public void hideLoader() {
        if (!isActivityValid()) {
            return;
        }
        displayLoader(false);
    }

    @Override
    public void enableLoader(boolean isVisible) {
        if (!isActivityValid()) {
            return;
        }
        displayLoader(isVisible);
    }

    @Override
    public void removeRetryLayout() {
        if (!isActivityValid()) {
            return;
        }
        hideRetryLayout();
    }

    @Override
    public void displayRetryLayout(RetryDto data) {
        if (!isActivityValid()) {
            return;
        }
        // The retry listener in RetryDto may be null, in which case tapping retry does nothing.
        showRetryLayout(data.message, v -> {
            if (data.retryListener != null) {
                data.retryListener.onRetry();
            }
        });
    }

    @Override
    public void refreshScreen() {
        if (!isActivityValid()) {
            return;
        }
        refresh();
    }

    @Override
    public void showErrorDialog(String message) {
        if (!isActivityValid()) {
            return;
        }
        // The presenter shows this when the config request fails with code AB_NOT_ENABLED, over
        // the retry layout; the dialog action closes the page.
        Notify.with(this)
                .type(Notify.Type.DIALOG)
                .message(message)
                .setActionClickListener((v) -> closePage())
                .show();
    }

    @Override
    public void showSuccessScreen(String title, String message) {
        if (!isActivityValid()) {
            return;
        }
        // Tapping the action makes the presenter call refreshScreen, which recreates the activity
        // so a new presenter asks for the pass again and can land on the edit screen.
        Notify.with(this)
                .type(Notify.Type.DIALOG_FULLSCREEN_LIGHT_THEME)
                .title(title)
                .message(message)
                .action(getString(R.string.cta_okay))
                .setActionClickListener((v) -> mPresenter.onSuccessScreenActionClick())
                .show();
    }

    @Override
    public void showEasyAccessView() {
        if (!isActivityValid()) {
            return;
        }
        showNotInterestedBottomSheet();
    }

    @Override
    public void onNotInterestedClick() {
        if (!isActivityValid()) {
            return;
        }
        showNotInterestedBottomSheet();
    }

    @Override
    public void setActionBar(String title, String subtitle) {
        if (!isActivityValid()) {
            return;
        }
        setToolbar(title, subtitle);
    }

    private void refresh() {
        if (!isActivityValid()) {
            return;
        }
        // recreate() runs onDestroy, so the old presenter is destroyed, and the new onCreate
        // builds a fresh presenter and calls init.
        recreate();
    }

    private boolean isActivityValid() {
        // Only the finishing flag is checked; it guards the callbacks that can land after finish()
        // or a back press has started closing the page.
        return !isFinishing();
    }

    private void resetToolbar() {
        if (getToolbar() != null) {
            // Intro and edit screens run without the toolbar, so its title is cleared and it is
            // hidden before they are added.
            getToolbar().setTitle("");
            getToolbar().setVisibility(View.GONE);
        }
    }

    private void setToolbar(String title, String subTitle) {
        if (getToolbar() != null) {
            getToolbar().setTitle(title);
            // The step text view lives inside the toolbar layout; the presenter fills it with
            // "Step 1 of 2" for the morning session.
            TextView tvStep = getToolbar().findViewById(R.id.ab_toolbar_step_text);
            tvStep.setText(subTitle);
            tvStep.setVisibility(View.VISIBLE);
            getToolbar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closePage() {
        if (!isActivityValid()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Every back press goes to the presenter first; it forwards to passBackPressToChild, and
        // the page itself closes only through closePage or closeCurrentPage.
        mPresenter.onBackButtonClick();
    }

    @Override
    public void onSetUpClick() {
        if (!isActivityValid()) {
            return;
        }
        mPresenter.onSetUpClick();
    }

    @Override
    public void onCloseClick() {
        if (!isActivityValid()) {
            return;
        }
        // Closing from the intro finishes at once, unlike the not-interested path, which also
        // tells the server and logs the choice.
        finishPage();
    }

    @Override
    public void setUpActionBar(String title, String session) {
        if (!isActivityValid()) {
            return;
        }
        setToolbar(title, session);
    }

    @Override
    public void refreshView() {
        if (!isActivityValid()) {
            return;
        }
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
