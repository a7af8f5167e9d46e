/*
 * Defines both sides of the auto-booking screen: the view methods the presenter calls to switch
 * fragments and show loaders, retry layouts and dialogs, and the presenter methods the view calls
 * on lifecycle events and user actions.
 */
package app.quarato.in.myapplication.autobooking;

import app.quarato.in.v2.models.RetryDto;
import app.quarato.in.v2.models.autobooking.AutoBookingConfigDto;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.IntroductionData;

public interface AutobookingContract {
    interface IView {
        void finishPage();

        void addIntroductionScreen(IntroductionData introductionData);

        void loadEditFlow(AutoBookingDto autoBookingDto);

        void addSessionFlow(AutoBookingConfigDto config, AutoBookingDto autoBookingDto, String session);

        void showLoader();

        void hideLoader();

        void setUpActionBar(String title, String subtitleText);

        /**
         * Called by the presenter on each back press; the view forwards it to the visible fragment
         * or closes itself, and must not call its own back handling again, which would loop.
         */
        void passBackPressToChild();

        void closePage();

        void refreshScreen();

        void displayRetryLayout(RetryDto data);

        void removeRetryLayout();

        void showErrorDialog(String errorMessage);
    }

    /**
     * init has to run before anything that starts a request, and destroy cancels the requests it
     * tracks.
     */
    interface IPresenter {
        void destroy();

        void onSuccessScreenActionClick();

        void init();

        void onNotInterestedActionClick();

        void onBackButtonClick();

        void onSetUpClick();
    }
}
