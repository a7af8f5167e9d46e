/*
 * Shows a mixed list of section header strings and Wallet items for part payment, picking the row
 * layout by whether each entry is a String. Binding reads each Wallet's active, balance,
 * refreshing, enabled and message fields to set the icon, radio button, balance or spinner,
 * overlay and offer text. A row tap reports the wallet and its position to OnWalletSelectListener
 * and then redraws every row. setSelectedState and setWalletBalanceState change the shared list in
 * place and redraw only the rows they touch. The list is held by reference, so the caller and this
 * adapter see the same entries.
 */
package app.quarato.in.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.wallets.WalletManager;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.models.payments.Wallet;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PartPaymentWalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_WALLET = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    /**
     * Entries must be String headers or Wallet objects, because every non-String entry is cast to
     * Wallet when bound, selected or clicked.
     */
    private final List<Object> walletList;
    private final OnWalletSelectListener walletSelectListener;
    /**
     * Index of the wallet currently marked selected, where 0 means none, so index 0 can never be
     * recorded as the selection.
     */
    private int selected = 0;

    public PartPaymentWalletAdapter(final List<Object> walletList, final OnWalletSelectListener walletSelectListener) {
        this.walletList = walletList;
        this.walletSelectListener = walletSelectListener;

    }

    @Override
    public int getItemViewType(int position) {
        // Headers are detected by runtime type, so the order of strings and wallets in the list
        // sets the section layout directly.
        return (walletList.get(position) instanceof String) ? VIEW_TYPE_HEADER : VIEW_TYPE_WALLET;

    }

    @Override
    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_WALLET) {
            final WalletViewHolder walletViewHolder = (WalletViewHolder) holder;
            Wallet wallet = (Wallet) walletList.get(position);
            walletViewHolder.rootView.setClickable(true);
            walletViewHolder.icon.setImageResource(WalletManager.getWalletIconResource(wallet.getType()));
            // The radio state mirrors the model flag and is forced off again below when the wallet
            // is disabled.
            walletViewHolder.radioButton.setChecked(wallet.selected);

            //SHOW/HIDE wallet balance
            if (wallet.isActive()) {
                // A known non-negative balance wins over the refreshing flag; for example, balance
                // 0 shows a formatted zero even while a refresh is in flight.
                if (wallet.balance != null && wallet.balance >= 0) {
                    walletViewHolder.balanceText.setText(Utils.formatCurrency(wallet.balance));
                    walletViewHolder.progressBar.setVisibility(View.GONE);
                    walletViewHolder.balanceText.setVisibility(View.VISIBLE);
                    walletViewHolder.itemView.setClickable(true);
                } else if (wallet.isRefreshingBalance) {
                    walletViewHolder.balanceText.setVisibility(View.GONE);
                    walletViewHolder.progressBar.setVisibility(View.VISIBLE);
                    // The row cannot be tapped while its balance is loading.
                    walletViewHolder.itemView.setClickable(false);
                } else {
                    walletViewHolder.balanceText.setVisibility(View.GONE);
                    walletViewHolder.progressBar.setVisibility(View.GONE);
                    walletViewHolder.itemView.setClickable(true);
                }
            } else {
                walletViewHolder.balanceText.setVisibility(View.GONE);
            }

            // A disabled wallet also has its model flag cleared, so it does not stay selected when
            // rebound.
            if (!wallet.isEnabled) {
                walletViewHolder.overlay.setVisibility(View.VISIBLE);
                walletViewHolder.itemView.setClickable(false);
                walletViewHolder.radioButton.setChecked(false);
                ((Wallet) walletList.get(position)).selected = false;
            } else {
                walletViewHolder.overlay.setVisibility(View.GONE);
                // Recomputes clickability to match the balance branch above: only an active wallet
                // with no usable balance that is refreshing is blocked. For example, active,
                // balance null and refreshing true gives false, while a balance of 50 gives true.
                walletViewHolder.itemView.setClickable(!(wallet.isActive()
                        && !(wallet.balance != null && wallet.balance >= 0)
                        && wallet.isRefreshingBalance));
            }

            // Offer text shows only when the message is non-null and has at least one
            // non-whitespace character; a message of only spaces hides it.
            if (!(wallet.getMessage() != null && wallet.getMessage().length() > 0 && wallet.getMessage().trim().length() > 0)) {
                walletViewHolder.offerText.setVisibility(View.GONE);
            } else {
                walletViewHolder.offerText.setText(wallet.getMessage());
                walletViewHolder.offerText.setVisibility(View.VISIBLE);

            }
        } else if (VIEW_TYPE_HEADER == viewType) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerText.setText((String) walletList.get(position));
            headerViewHolder.headerText.setClickable(false);

        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Any view type other than wallet gets the header layout.
        if (viewType == VIEW_TYPE_WALLET) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_ppr_wallet, parent, false);

            return new WalletViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_ppr_wallet_header, parent, false);

            return new HeaderViewHolder(view);

        }
    }

    /**
     * Clears the previously recorded wallet, then marks the new one, redrawing each changed row; a
     * value of 0 or less only clears. Both indexes must point at Wallet entries for the casts to
     * succeed.
     */
    public void setSelectedState(final int selected) {

        if (this.selected > 0) {
            ((Wallet) walletList.get(this.selected)).selected = false;
            notifyItemChanged(this.selected);
            this.selected = 0;
        }

        if (selected > 0) {
            ((Wallet) walletList.get(selected)).selected = true;
            notifyItemChanged(selected);
            this.selected = selected;
        }
    }

    /**
     * Replaces the first wallet whose type matches the given one, ignoring case, so the new object
     * with its balance and refresh state takes over that row. Header strings are skipped, and if
     * no type matches nothing changes.
     */
    public void setWalletBalanceState(final Wallet wallet) {
        int itemsCount = walletList.size();
        for (int itemIdx = 0; itemIdx < itemsCount; itemIdx++) {
            if (walletList.get(itemIdx) instanceof Wallet) {
                if (((Wallet) walletList.get(itemIdx)).type.equalsIgnoreCase(wallet.type)) {
                    walletList.set(itemIdx, wallet);
                    notifyItemChanged(itemIdx);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return walletList.size();
    }

    class WalletViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final AppCompatRadioButton radioButton;
        final ImageView icon;
        final TextView balanceText;
        final TextView offerText;
        final ProgressBar progressBar;
        final View overlay;

        WalletViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            radioButton = itemView.findViewById(R.id.ppr_wallet_radio_button);
            icon = itemView.findViewById(R.id.ppr_wallet_icon);
            balanceText = itemView.findViewById(R.id.ppr_wallet_balance);
            offerText = itemView.findViewById(R.id.ppr_wallet_offer_text);
            progressBar = itemView.findViewById(R.id.ppr_wallet_progress_bar);
            overlay = itemView.findViewById(R.id.overlay);
            // Taps at position 0, or at -1 (RecyclerView's NO_POSITION while the row is being
            // removed or laid out), are ignored. The whole list is redrawn after the callback, so
            // every row picks up selection changes the listener made to the models.
            itemView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition > 0) {
                    walletSelectListener.onWalletSelect((Wallet) walletList.get(adapterPosition), adapterPosition);
                    notifyDataSetChanged();
                }
            });


        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.ppr_wallet_header);
        }
    }

    public interface OnWalletSelectListener {
        void onWalletSelect(Wallet wallet, int position);

    }

}
