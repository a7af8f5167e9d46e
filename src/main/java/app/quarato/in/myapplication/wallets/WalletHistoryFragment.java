/*
 * Loads the user's wallet recharge history from the payment service and shows it in a
 * pull-to-refresh list, an empty-state label, or a retry layout. Each load goes through getData,
 * which is started on first creation, by a swipe, by a tap on retry and by a sticky
 * ReloadTransactionHistory event. The network callback keeps its own error record and a failure
 * flag, and the retry path runs unless a successful response clears that flag. The inner adapter
 * turns each RechargeHistory into a row whose status line is coloured and worded by the
 * transaction's status.
 */
package app.quarato.in.myapplication.wallets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.BaseFragment;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.events.ReloadTransactionHistory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.payments.RechargeHistory;
import app.quarato.in.v2.models.payments.ResponseRechargeHistory;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHistoryFragment extends BaseFragment {
    private ListView historyListView;
    private View rootView;

    private LinearLayout retryLayout;
    private HoverButton retryButton;
    /**
     * Built once in onCreateView and passed to the retry layout every time it is shown, so a tap
     * on retry just runs getData again.
     */
    private View.OnClickListener retryListener;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts as an empty list bound to the first adapter; a successful non-empty load replaces the
     * reference with the server's list rather than filling this one.
     */
    private List<RechargeHistory> historyList;
    private TextView noHistoryView;

    /**
     * Delegates to the base fragment's retry helpers and swallows any exception, so a layout
     * problem while showing or hiding retry can't crash the network callback that called it.
     */
    private void displayRetryLayout(boolean show, String message) {
        try {
            if (show) {
                showRetryLayout(message, retryListener);
            } else {
                hideRetryLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one history request, or shows the network error at once when offline; the result
     * reaches the UI only through the callback below.
     */
    private void getData() {
        // With no connection the swipe spinner must still be stopped, or a pull-to-refresh would
        // leave it spinning forever.
        if (!NetworkUtils.isInternetConnected(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            displayRetryLayout(true, Constants.ERROR_NETWORK_ISSUE);
            return;
        }
        displayLoader(true);
        // The swipe spinner is stopped as soon as the request starts because the fragment's own
        // loader takes over while the call runs.
        swipeRefreshLayout.setRefreshing(false);

        Call<ResponseRechargeHistory> rechargeHistoryCall = HttpServiceGenerator.generate(
                getActivity(),
                PaymentService.class
        ).getRechargeHistory();
        // Each getData call makes a new callback, so every request keeps its own error and failed
        // values.
        rechargeHistoryCall.enqueue(new Callback<ResponseRechargeHistory>() {
            ErrorData error = new ErrorData();
            // Starts as true and only the fully successful branch of onResponse sets it false, so
            // every other path, including exceptions, ends in showFailure.
            boolean failed = true;

            // Hides the loader, shows retry with the current error message and records the error
            // under the wallet history screen name.
            void showFailure() {
                displayLoader(false);
                displayRetryLayout(true, error.getMessage());
                logWalletFlowError(error, "Wallet_History", "BELNOREN_WALLET");
            }

            @Override
            public void onFailure(Call<ResponseRechargeHistory> call, Throwable t) {
                try {
                    // If parsing the throwable fails, the default ErrorData built with the
                    // callback is kept, so showFailure still has an object to read.
                    error = NetworkUtils.processFailure(t);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                showFailure();
            }

            @Override
            public void onResponse(Call<ResponseRechargeHistory> call, Response<ResponseRechargeHistory> response) {
                try {
                    // Three checks must all pass before the list is touched: the call must
                    // succeed, the body must be present and the body's own success flag must be
                    // true.
                    if (NetworkUtils.isCallSuccess(getActivity(), response)) {
                        ResponseRechargeHistory rheres = response.body();
                        if (rheres != null) {
                            if (rheres.isSuccess()) {
                                // A null or empty history list counts as success and shows the
                                // empty-state label instead of the list.
                                if (rheres.getRechargeHistory() == null || rheres.getRechargeHistory().size() <= 0) {
                                    historyListView.setVisibility(View.GONE);
                                    noHistoryView.setVisibility(View.VISIBLE);
                                } else {
                                    historyList = rheres.getRechargeHistory();
                                    historyListView.setVisibility(View.VISIBLE);
                                    noHistoryView.setVisibility(View.GONE);
                                    // A new adapter is set on every successful load, so the list
                                    // always shows the newest server data.
                                    historyListView.setAdapter(new RechargeHistoryListAdapter(getActivity(), R.layout.list_item_recharge_offer, historyList));
                                }
                                // Only this path clears failed, which also hides the loader and
                                // any retry layout left from an earlier attempt.
                                failed = false;
                                displayLoader(false);
                                displayRetryLayout(false, null);
                            } else {
                                // When the server reports failure, the error code ends as
                                // SERVER_ERROR and failed stays true, so showFailure runs below.
                                error.setCode(rheres.getMessage());
                                error.setCode("SERVER_ERROR");
                            }
                        } else {
                            error.setCode("RESPONSE_BODY_NULL");
                        }
                    } else {
                        // For an unsuccessful HTTP call the status code becomes the error code,
                        // for example 500 becomes "500".
                        error.setCode(String.valueOf(response.code()));
                    }
                } catch (Exception e) {
                    error.setCode("EXCEPTION");
                    e.printStackTrace();
                }
                // Runs once at the end, so each failure branch above only has to set the error
                // code.
                if (failed) showFailure();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view reference is looked up here, and getData uses them, so no load may start
        // before this method has run.
        rootView = inflater.inflate(R.layout.fragment_recharge_history, container, false);
        historyListView = (ListView) rootView.findViewById(R.id.recharge_history_list);
        retryLayout = (LinearLayout) rootView.findViewById(R.id.retry_container);
        retryButton = (HoverButton) rootView.findViewById(R.id.retry_action);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.recharge_history_swipe_layout);
        historyList = new ArrayList<>();

        noHistoryView = (TextView) rootView.findViewById(R.id.recharge_history_empty);

        // The list is bound to an empty adapter at once, so it has an adapter before the first
        // load finishes.
        historyListView.setAdapter(new RechargeHistoryListAdapter(getActivity(),
                R.layout.list_item_recharge_offer, historyList));
        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        };
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onCreateView has set up the views getData uses.
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers any ReloadTransactionHistory posted while the fragment was
        // stopped as soon as it starts again; onStop undoes this.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Called on the main thread because the reload changes views; the sticky event is removed
     * afterwards so the next onStart does not reload again.
     */
    public void onEventMainThread(ReloadTransactionHistory event){
        getData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Cached on each recycled row through setTag, so findViewById runs only when a row is first
     * inflated.
     */
    static class RechargeRowHolder {
        TextView idView;
        TextView nameView;
        TextView statusView;
        TextView dateView;
        TextView amountView;
        String status;
    }

    public class RechargeHistoryListAdapter extends ArrayAdapter {
        Context context;
        List<RechargeHistory> histories = new ArrayList<>();
        public RechargeHistoryListAdapter(Context context, int resource, List<RechargeHistory> histories) {
            super(context, resource, histories);
            this.context = context;
            this.histories = histories;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            RechargeRowHolder holder;
            // A new row is inflated and its views are looked up only when no recycled view is
            // offered; a recycled row reuses the holder in its tag.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new RechargeRowHolder();
                row = inflater.inflate(R.layout.list_item_recharge_history, null);
                holder.idView = (TextView) row.findViewById(R.id.rh_id);
                holder.nameView = (TextView) row.findViewById(R.id.rh_name);
                holder.statusView = (TextView) row.findViewById(R.id.rh_status);
                holder.dateView = (TextView) row.findViewById(R.id.rh_date);
                holder.amountView = (TextView) row.findViewById(R.id.rh_credit_amount);

                holder.status = histories.get(position).getStatus();
                row.setTag(holder);
            }

            // Every field is set again on each call because a recycled row still shows the values
            // of the item it held before.
            holder = (RechargeRowHolder) row.getTag();
            RechargeHistory history = histories.get(position);
            holder.status = history.getStatus();
            holder.idView.setText("#" + history.getTransactionId());
            holder.dateView.setText(history.getDate());
            holder.nameView.setText(history.getOfferMessage());
            // The charged amount and the status must be non-null, since both are dereferenced here
            // with no check.
            holder.amountView.setText(Utils.formatCurrency(history.getChargedAmount().doubleValue()));
            // "Success" hides the status line. "Failed" is coloured as an error and any other
            // status as a warning. A non-empty response message is then shown; if there is none,
            // the names Failed, Cancelled and Pending are shown and other statuses hide the line.
            // For example, "Pending" with an empty message gives warning text "Pending".
            if (!history.getStatus().equalsIgnoreCase("Success")) {
                if (history.getStatus().equalsIgnoreCase("Failed")) {
                    holder.statusView.setTextColor(getResources().getColor(R.color.text_error));
                } else {
                    holder.statusView.setTextColor(getResources().getColor(R.color.text_warning));
                }

                if (history.getResponseMessage() != null && history.getResponseMessage().length() > 0) {
                    holder.statusView.setText(history.getResponseMessage());
                    holder.statusView.setVisibility(View.VISIBLE);
                } else if (history.getStatus().equalsIgnoreCase("Failed")
                        || history.getStatus().equalsIgnoreCase("Cancelled")
                        || history.getStatus().equalsIgnoreCase("Pending")) {
                    holder.statusView.setText(history.getStatus());
                    holder.statusView.setVisibility(View.VISIBLE);
                } else {
                    holder.statusView.setText("");
                    holder.statusView.setVisibility(View.GONE);
                }
            } else {
                holder.statusView.setText("");
                holder.statusView.setVisibility(View.GONE);
            }
            return row;
        }
    }

    /**
     * Builds a map with the screen name, error code, error message and, when walletType is not
     * null, the wallet name. Any exception is caught here, so an error while recording can't stop
     * the retry display.
     */
    private void logWalletFlowError(ErrorData error, String screen, String walletType) {
        try {
            Map<String, String> errorEventMap = new HashMap<>();
            errorEventMap.put("Event", screen);
            errorEventMap.put("Error_Type", error.getCode());
            errorEventMap.put("Error_Message", error.getMessage());
            if (walletType != null) {
                errorEventMap.put("Wallet_Name", walletType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
