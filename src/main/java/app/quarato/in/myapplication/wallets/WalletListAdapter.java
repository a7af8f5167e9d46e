/*
 * Binds wallets to RecyclerView rows, where each row shows one of three states: balance retry,
 * active (a spinner while the balance is null, then the amount) or not connected. The three
 * constructors choose whether a tap posts EventWalletSelected, which wallet type is highlighted,
 * and whether a BalanceCallback exists to refetch a balance. The callback-only constructor starts
 * with an empty list that setWallets replaces later. Rows are recycled, so updateView sets
 * visibility, clickability and background again on every bind.
 */
package app.quarato.in.myapplication.wallets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.events.EventWalletSelected;
import app.quarato.in.v2.models.payments.Wallet;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.ViewHolder> {

    private List<Wallet> wallets;
    private boolean actionable;
    private Context context;
    private BalanceCallback getBalanceCall;
    /**
     * "INVALID" means nothing is selected, so no row gets the selected background.
     */
    private String selectedWalletType;

    public WalletListAdapter(List<Wallet> wallets) {
        this.wallets = new ArrayList<>();
        this.actionable = false;
        this.wallets = wallets;
        this.selectedWalletType = "INVALID";
    }

    public WalletListAdapter(List<Wallet> wallets, boolean actionable, String selectedWalletType) {
        this.wallets = new ArrayList<>();
        this.wallets = wallets;
        this.actionable = actionable;
        this.selectedWalletType = selectedWalletType;
    }

    /**
     * Only this constructor stores a BalanceCallback; rows from the others ignore taps on retry.
     */
    public WalletListAdapter(BalanceCallback getBalanceCall) {
        this.wallets = new ArrayList<>();
        this.actionable = false;
        this.getBalanceCall = getBalanceCall;
        this.selectedWalletType = "INVALID";
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.updateView(wallets.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.list_item_wallet, viewGroup, false);
        context = viewGroup.getContext();
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    /**
     * Only replaces the list reference; getItemCount and onBindViewHolder read the new list from
     * then on.
     */
    public void setWallets(List<Wallet> wallets) {
        this.wallets = wallets;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Wallet wallet;
        private View item;
        private ImageView walletIcon;
        private TextView connect;
        private TextView name;
        private TextView balance;
        private TextView message;
        private LinearLayout walletBalanceContainer;
        private TextView available;
        private CircularProgressBar walletBalancePb;
        private TextView retryIv;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            walletIcon = (ImageView) itemView.findViewById(R.id.item_wallet_icon);
            connect = (TextView) itemView.findViewById(R.id.item_wallet_connect);
            name = (TextView) itemView.findViewById(R.id.item_wallet_name);
            balance = (TextView) itemView.findViewById(R.id.item_wallet_balance);
            message = (TextView) itemView.findViewById(R.id.item_wallet_message);
            walletBalanceContainer = (LinearLayout) itemView.findViewById(R.id.item_wallet_balance_container);
            available = (TextView) itemView.findViewById(R.id.item_wallet_available);
            walletBalancePb = (CircularProgressBar) itemView.findViewById(R.id.wallet_balance_pb);
            retryIv = (TextView) itemView.findViewById(R.id.retry_iv);
        }

        /**
         * Fills the row for one wallet. The isRetry flag is checked before isActive, so a wallet
         * needing retry shows only the retry label even when it is active.
         */
        public void updateView(final Wallet wallet) {
            this.wallet = wallet;
            walletIcon.setImageResource(wallet.getFallbackIcon());
            name.setText(wallet.getName());
            // The white background is reset first because a recycled row may still carry the
            // selected colour.
            item.setBackgroundResource(R.color.white);

            if (wallet.isRetry) {
                walletBalancePb.setVisibility(View.GONE);
                walletBalanceContainer.setVisibility(View.GONE);
                retryIv.setVisibility(View.VISIBLE);
                item.setClickable(false);
            } else if (wallet.isActive()) {
                // An active wallet with no balance yet can't be tapped and shows the spinner until
                // a balance arrives.
                if (wallet.getBalance() == null) {
                    item.setClickable(false);
                    walletBalanceContainer.setVisibility(View.GONE);
                    if (wallet.isRetry) {
                        walletBalancePb.setVisibility(View.GONE);
                        retryIv.setVisibility(View.VISIBLE);
                    } else {
                        retryIv.setVisibility(View.GONE);
                        walletBalancePb.setVisibility(View.VISIBLE);
                    }
                } else {
                    retryIv.setVisibility(View.GONE);
                    walletBalancePb.setVisibility(View.GONE);
                    balance.setText(Utils.formatCurrency(wallet.getBalance().doubleValue()));
                    balance.setVisibility(View.VISIBLE);
                    walletBalanceContainer.setVisibility(View.VISIBLE);
                    item.setClickable(true);
                }
                available.setVisibility(View.VISIBLE);
                connect.setVisibility(View.INVISIBLE);
                // The highlight needs a real selection and a case-insensitive type match, for
                // example a selected type "paytm" marks a wallet of type "PAYTM".
                // selectedWalletType must not be null here.
                if (!selectedWalletType.equalsIgnoreCase("INVALID")
                        && wallet.getType().equalsIgnoreCase(selectedWalletType)) {
                    item.setBackgroundResource(R.color.selected_background);
                } else {
                    item.setBackgroundResource(R.color.white);
                }
            } else {
                // An inactive wallet shows the connect label in place of its balance and stays
                // tappable, so it can be selected to connect.
                balance.setVisibility(View.INVISIBLE);
                available.setVisibility(View.INVISIBLE);
                retryIv.setVisibility(View.GONE);
                walletBalancePb.setVisibility(View.GONE);
                connect.setVisibility(View.VISIBLE);
                walletBalancePb.setVisibility(View.GONE);
                item.setClickable(true);
            }
            // A message that is only whitespace is treated as missing and hidden.
            if (wallet.getMessage() != null && !wallet.getMessage().trim().isEmpty()) {
                message.setVisibility(View.VISIBLE);
                message.setText(wallet.getMessage());
            } else {
                message.setVisibility(View.GONE);
            }
            if (actionable) {
                // setOnClickListener makes a view clickable, so the state chosen above is saved
                // and restored afterwards; without this, rows meant to be untappable (retry, or an
                // active wallet with no balance) would become tappable.
                final boolean clickable = item.isClickable();
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventWalletSelected(wallet));
                    }
                });
                item.setClickable(clickable);
            }
            retryIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback a tap on retry does nothing. With one, the spinner
                    // replaces the retry label before the fetch starts.
                    if (getBalanceCall != null) {
                        retryIv.setVisibility(View.GONE);
                        walletBalancePb.setVisibility(View.VISIBLE);
                        getBalanceCall.getBalance(wallet);
                    }

                }
            });
        }
    }

    /**
     * Implemented by whoever owns the adapter to refetch one wallet's balance after a tap on
     * retry.
     */
    interface BalanceCallback {
        void getBalance(Wallet wallet);
    }


}
