/*
 * Returns a new presenter on every call but shares one data interceptor, which is created lazily.
 * getData is synchronized so that concurrent first calls still create only one, and the shared
 * instance keeps its cached DTO between screens.
 */
package app.quarato.in.myapplication.autobooking.editslots;

public class EditAutobookingFactory {

    private static EditAutobookingInterceptor sData;

    private EditAutobookingFactory() {}

    public static EditAutobookingContract.EditAutobookingPresenterContract getPresenter(
            EditAutobookingContract.EditAutobookingViewContract view,
            EditAutobookingContract.EditAutobookingDataContract data) {
        return new EditAutoBookingPresenter(view, data);
    }

    public synchronized static EditAutobookingContract.EditAutobookingDataContract getData() {
        if (sData == null) {
            sData = new EditAutobookingInterceptor();
        }
        return sData;
    }

}
