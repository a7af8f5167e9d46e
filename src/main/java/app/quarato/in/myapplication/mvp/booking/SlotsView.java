/*
 * Callbacks through which SlotsPresenter drives the slot screen: progress, the route-count view,
 * the slot and route fragments, the retry and no-route layouts, and the results of the
 * pending-action request.
 */
package app.quarato.in.myapplication.mvp.booking;

import androidx.fragment.app.Fragment;

import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.PendingActionsDTO;

import java.util.List;

public interface SlotsView {

    void showProgress();

    void hideProgress();

    void showNumberOfRouteView();

    void hideNumberOfRouteView();

    /**
     * index is the partialDataIndex that SlotsPresenter.onSuccess receives.
     */
    void showSlotsFrag(int index);

    void addSlotsFrag(int index);

    void replaceFragment(Fragment fragment, String fragmentName);

    /**
     * SlotsPresenter passes true when more than one route came back.
     */
    void checkAndReplaceRouteFragment(boolean isListFragmentReq);

    void showRetryLayout(String message);

    void changeMaxHeightRouteList();

    void updateNumberOfRoutesView(int size);

    void showNoRouteFragment(String messge);

    void onPendingActionSuccess(List<PendingActionsDTO> pendingActionsDTOS, String warnMsg);

    void onPendingActionError(ErrorData errorData);
}
