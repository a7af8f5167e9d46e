/*
 * Shows the wallet balance passed in through the fragment arguments, then loads credit details
 * from the payment service into a header, a summary, a footer and a list of key/value rows.
 * onCreateView binds every view and reads the "wallet" argument before it calls getData, so the
 * callbacks can rely on those fields being set. getData shows a loader and subscribes an
 * ApiSubscriber to the reactive request. The success or failure callback then dismisses the loader
 * and switches between the content container and the empty-feed layout. The retry button on the
 * empty layout just calls getData again.
 */
package app.quarato.in.myapplication.wallets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.Loader;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.KeyValueData;
import app.quarato.in.v2.models.payments.ResponseBelnorenWallet;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import java.util.List;

public class WalletBelnorenFragment extends Fragment {

    /**
     * Set to the hosting activity in onCreateView; getData uses it for the connectivity check and
     * the notice.
     */
    private Context context;
    TextView topHeaderText;
    TextView creditSummary;
    TextView creditFooter;
    TextView balanceText;
    ImageView iconView;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    LinearLayout emptyFeedLayout;
    TextView emptyFeedTitle;
    TextView emptyFeedMessage;
    HoverButton retryButton;
    CardView creditContainer;
    RelativeLayout contentContainer;

    /**
     * Replaced by a new adapter on every successful load that carries rows.
     */
    BelnorenWalletAdapter adapter;
    /**
     * Holds the most recent Loader created by displayLoader(true); a dismiss call acts only on
     * this one.
     */
    private Loader loader;
    private View rootView;
    /**
     * Read from the arguments and may be null; its balance decides whether the credit section is
     * shown at all.
     */
    private Wallet wallet;

    /**
     * Passing true builds and shows a new Loader each time. Passing false dismisses the latest
     * one, and does nothing if none has been created yet.
     */
    private void displayLoader(boolean showLoader) {
        if (showLoader) {
            loader = Utils.getLoaderOfType(getActivity(), 2, null, null);
            loader.showLoader();
        } else if (loader != null) {
            loader.dismissLoader(null);
        }
    }

    void getData() {
        // Offline, only a notice is shown and no loader or request starts, so whatever is on
        // screen, including an error page, stays as it is.
        if (!NetworkUtils.isInternetConnected(context)) {
            Notify.with(context).message(ErrorMessages.NETWORK_ISSUE).show();
            return;
        }
        displayLoader(true);

        ApiSubscriber api = new ApiSubscriber() {
            @Override
            public void onSuccess(Object responseBelnorenWallet, String message) {
                // The result is cast to ResponseBelnorenWallet; a null result is handled by the
                // else branch of displayResponse.
                displayResponse((ResponseBelnorenWallet) responseBelnorenWallet, message);
            }


            @Override
            public void onFailure(ErrorData error) {
                displayLoader(false);
                contentContainer.setVisibility(View.GONE);
                emptyFeedLayout.setVisibility(View.VISIBLE);
                // A message or title from the server is preferred; a null or empty one falls back
                // to a fixed text from ErrorMessages.
                emptyFeedMessage.setText(TextUtils.isEmpty(error.getMessage()) ? ErrorMessages.EMPTY_SCREEN_BELNOREN_WALLET : error.getMessage());
                emptyFeedTitle.setText(TextUtils.isEmpty(error.getTitle()) ? ErrorMessages.EMPTY_FEED_GENERIC_TITLE : error.getTitle());
                retryButton.setVisibility(View.VISIBLE);
                //Display error page
            }

            public void displayResponse(ResponseBelnorenWallet responseBelnorenWallet, String message) {
                displayLoader(false);
                if (responseBelnorenWallet != null) {
                    contentContainer.setVisibility(View.VISIBLE);
                    emptyFeedLayout.setVisibility(View.GONE);
                    // Each text is overwritten only when the response has a non-empty value;
                    // otherwise the text from the layout stays.
                    if (!TextUtils.isEmpty(responseBelnorenWallet.info)) {
                        topHeaderText.setText(responseBelnorenWallet.info);
                    }
                    if (!TextUtils.isEmpty(responseBelnorenWallet.title)) {
                        creditSummary.setText(responseBelnorenWallet.title);
                    }
                    if (!TextUtils.isEmpty(responseBelnorenWallet.footer)) {
                        creditFooter.setText(responseBelnorenWallet.footer);
                    }
                    // A supplied wallet whose balance equals 0.0 hides the whole credit section,
                    // footer included, even if rows came back. A null wallet skips this check and
                    // goes on to the rows check. For example, a balance of 0.0 gives no card,
                    // while a balance of 12.5 with two rows shows a two-row list.
                    if (null != wallet && wallet.balance.equals(0.0)) {
                        creditContainer.setVisibility(View.GONE);
                        creditSummary.setVisibility(View.GONE);
                        creditFooter.setVisibility(View.GONE);
                    } else if (null != responseBelnorenWallet.keyValueDataArrayList && responseBelnorenWallet.keyValueDataArrayList.size() > 0) {
                        // The adapter and layout manager are attached on each load with rows; the
                        // footer's visibility is not changed in this branch.
                        adapter = new BelnorenWalletAdapter(responseBelnorenWallet.keyValueDataArrayList);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter.notifyDataSetChanged();
                        creditContainer.setVisibility(View.VISIBLE);
                        creditSummary.setVisibility(View.VISIBLE);
                    } else {
                        // With no rows, the card and summary are hidden but the footer is left as
                        // it was.
                        creditContainer.setVisibility(View.GONE);
                        creditSummary.setVisibility(View.GONE);
                    }
                } else {
                    // A null response is shown like a failure: generic title, the callback's
                    // message or the fallback text, and the retry button.
                    contentContainer.setVisibility(View.GONE);
                    emptyFeedLayout.setVisibility(View.VISIBLE);
                    emptyFeedTitle.setText(ErrorMessages.EMPTY_FEED_GENERIC_TITLE);
                    emptyFeedMessage.setText(TextUtils.isEmpty(message) ? ErrorMessages.EMPTY_SCREEN_BELNOREN_WALLET : message);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        };
        // The request is built from PaymentService, and its outcome reaches the callbacks of api
        // above.
        HttpServiceGenerator.generateReactive(MyApplication.getInstance(), PaymentService.class)
                .getBelnorenDetails()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(api);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_belnoren_wallet, container, false);
        context = getActivity();
        topHeaderText = (TextView) rootView.findViewById(R.id.wallet_belnoren_top_header_text);
        creditSummary = (TextView) rootView.findViewById(R.id.wallet_belnoren_credit_summary);
        creditFooter = (TextView) rootView.findViewById(R.id.wallet_belnoren_credit_footer);
        balanceText = (TextView) rootView.findViewById(R.id.wallet_belnoren_balance);
        iconView = (ImageView) rootView.findViewById(R.id.wallet_belnoren_icon);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.wallet_belnoren_recycler);
        layoutManager = new LinearLayoutManager(context);

        emptyFeedLayout = (LinearLayout) rootView.findViewById(R.id.empty_feed_layout);
        emptyFeedTitle = (TextView) emptyFeedLayout.findViewById(R.id.empty_feed_title);
        emptyFeedMessage = (TextView) emptyFeedLayout.findViewById(R.id.empty_feed_message);
        retryButton = (HoverButton) emptyFeedLayout.findViewById(R.id.empty_feed_retry);

        // getArguments() must not be null, so the fragment has to be created with a bundle; if the
        // "wallet" key is missing, wallet becomes null.
        wallet = (Wallet) getArguments().getSerializable("wallet");
        creditContainer = (CardView) rootView.findViewById(R.id.wallet_belnoren_credit_container);
        contentContainer = (RelativeLayout) rootView.findViewById(R.id.wallet_belnoren_container);
        // Retry reruns the whole load, including the connectivity check and a new loader.
        retryButton.setOnClickListener(v -> getData());
        // The balance is formatted before the request, so it shows at once; the icon is made
        // visible only when a wallet was supplied.
        if (null != wallet) {
            balanceText.setText(Utils.formatCurrency(wallet.balance.doubleValue()));
            iconView.setVisibility(View.VISIBLE);
        }


        getData();


        return rootView;
    }


    /**
     * Binds each KeyValueData to a row as a label and a currency-formatted amount; the list passed
     * in is stored by reference.
     */
    public static class BelnorenWalletAdapter extends RecyclerView.Adapter<BelnorenWalletAdapter.ViewHolder> {
        private List<KeyValueData> belnorenWalletItemList;


        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView text;
            private TextView amount;


            public ViewHolder(View view) {
                super(view);
                // Marks each row clickable, though no click listener is attached in this adapter.
                view.setClickable(true);
                text = (TextView) view.findViewById(R.id.text);
                amount = (TextView) view.findViewById(R.id.amount);
            }
        }

        public BelnorenWalletAdapter(List<KeyValueData> belnorenWalletItemList) {
            this.belnorenWalletItemList = belnorenWalletItemList;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public BelnorenWalletAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Create a new view, which defines the UI of the list item
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_wallet_belnoren, viewGroup, false);
            return new BelnorenWalletAdapter.ViewHolder(view);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // A row with a null key or value is skipped, leaving the holder's views as they were.
            final KeyValueData belnorenWallet = belnorenWalletItemList.get(position);
            try {
                if (belnorenWallet.key != null && belnorenWallet.value != null) {
                    viewHolder.text.setText(belnorenWallet.key);
                    // The value is parsed as a double; "150.5" becomes formatCurrency(150.5). A
                    // non-numeric value throws, which is caught below after the label has already
                    // been set.
                    viewHolder.amount.setText(Utils.formatCurrency(Double.parseDouble(belnorenWallet.value)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return belnorenWalletItemList != null ? belnorenWalletItemList.size() : 0;
        }
    }


}
