/*
 * Final step of a returning-user Truecaller login. It handles the user-metadata reply and then
 * sends the user home through the LoginActivity held by the TruecallerLoginSubscriber it keeps. On
 * success the metadata is merged into User before navigating. On failure the merge is skipped but
 * navigation still happens, so a metadata error does not stop the login. The display name comes
 * from the StringBuilder shared with that subscriber.
 */
package app.quarato.in.myapplication.auth;

import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.ResponseUserMetaData;
import app.quarato.in.v2.network.ApiSubscriber;

class UserMetaDataSubscriber extends ApiSubscriber {
    final StringBuilder builder;
    final TruecallerLoginSubscriber subscriber;

    UserMetaDataSubscriber(TruecallerLoginSubscriber subscriber, StringBuilder builder) {
        this.subscriber = subscriber;
        this.builder = builder;
    }

    @Override
    public void onFailure(ErrorData error) {
        subscriber.activity.displayLoader(false);
        subscriber.activity.navigateToHomeScreen(subscriber.phoneNumber, builder.toString());
    }

    @Override
    public void onSuccess(Object response, String message) {
        handleUserMetaData((ResponseUserMetaData) response, message);
    }

    public void handleUserMetaData(final ResponseUserMetaData body, final String message) {
        // The merge happens before navigateToHomeScreen, so the stored user is up to date when the
        // next screen starts.
        User.getInstance(subscriber.activity).updateUserDataWith(body, subscriber.activity);
        subscriber.activity.navigateToHomeScreen(subscriber.phoneNumber, builder.toString());
        subscriber.activity.displayLoader(false);
    }

}
