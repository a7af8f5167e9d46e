/*
 * Shows payment methods mixed with section headers in a RecyclerView. Any String in walletList is
 * a header row, and every other entry is treated as a PaymentMethodPPR row with a radio button.
 * Selection is held in each model's selected flag plus the index in selected, where 0 means
 * nothing is selected. Tapping a row at a position above 0 reports the model and position to the
 * OnWalletSelectListener and redraws the whole list. setSelectedState moves the flag from the old
 * index to the new one and redraws only those two rows.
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
import app.quarato.in.v2.models.payments.PaymentMethodPPR;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class PPRWalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_WALLET = 0; // wallet view type
    private static final int VIEW_TYPE_HEADER = 1; // header view type

    private final List<Object> walletList;
    private final OnWalletSelectListener walletSelectListener;
    /**
     * Index into walletList of the selected method; 0 means no selection.
     */
    private int selected = 0;

    public PPRWalletAdapter(List<Object> walletList, OnWalletSelectListener walletSelectListener) {
        this.walletList = walletList;
        this.walletSelectListener = walletSelectListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are identified only by their runtime type.
        if(walletList.get(position) instanceof String) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_WALLET;
    }

    public void setSelectedState(int position){
        // Clears the previous selection before setting the new one. Example: with selected at 3,
        // calling with 5 sets item 3's flag false and rebinds it, then sets item 5's flag true,
        // rebinds it and stores 5. Calling with 0 or a negative value only clears. The position
        // must point at a PaymentMethodPPR, or the cast throws.
        if(selected > 0){
            PaymentMethodPPR previousSelected =  (PaymentMethodPPR)walletList.get(selected);
            previousSelected.selected = false;
            notifyItemChanged(selected);
            selected = 0;
        }
        if(position >0){
            PaymentMethodPPR selectedNow =  (PaymentMethodPPR)walletList.get(position);
            selectedNow.selected = true;
            notifyItemChanged(position);
            selected = position;
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == VIEW_TYPE_WALLET) {
            WalletViewHolder walletViewHolder = (WalletViewHolder) holder;
            PaymentMethodPPR paymentMethod = (PaymentMethodPPR) walletList.get(position);
            walletViewHolder.container.setClickable(true);
            // A "wallet" method shows an icon chosen by WalletManager from its type and hides its
            // name. Any other method hides the icon and shows its name.
            if(Objects.equals("wallet", paymentMethod.paymentMethodType)){
                walletViewHolder.icon.setImageResource(WalletManager.getWalletIconResource(paymentMethod.type));
                walletViewHolder.icon.setVisibility(View.VISIBLE);
                walletViewHolder.nameText.setVisibility(View.GONE);
            }else{
                walletViewHolder.icon.setVisibility(View.GONE);
                walletViewHolder.nameText.setText(paymentMethod.name);
                walletViewHolder.nameText.setVisibility(View.VISIBLE);
            }
            // The radio state comes from the model's flag, so it reflects setSelectedState once
            // the row is rebound.
            walletViewHolder.radioButton.setChecked(paymentMethod.selected);
            if(paymentMethod.isActive){
                // A balance is shown formatted only when it is known and non-negative; a null or
                // negative balance hides both the balance and the progress bar. For an inactive
                // method, only the balance text is hidden.
                if(Objects.nonNull(paymentMethod.balance) && paymentMethod.balance >= 0.00){
                    walletViewHolder.balanceText.setText(Utils.formatCurrency(paymentMethod.balance));
                    walletViewHolder.progressBar.setVisibility(View.GONE);
                    walletViewHolder.balanceText.setVisibility(View.VISIBLE);
                    walletViewHolder.itemView.setClickable(true);
                }else{
                    walletViewHolder.balanceText.setVisibility(View.GONE);
                    walletViewHolder.progressBar.setVisibility(View.GONE);
                    walletViewHolder.itemView.setClickable(true);
                }
            }else{
                walletViewHolder.balanceText.setVisibility(View.GONE);
            }
            // Whatever the branch, the overlay ends up hidden and the row clickable.
            walletViewHolder.overlay.setVisibility(View.GONE);
            walletViewHolder.itemView.setClickable(true);
        }else if(VIEW_TYPE_HEADER == viewType){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerText.setText((String) walletList.get(position));
            headerViewHolder.headerText.setClickable(false);
        }

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Any view type other than the wallet type gets the header layout.
        if (viewType == VIEW_TYPE_WALLET) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ppr_wallet, parent, false);
            return new WalletViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ppr_wallet_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return walletList.size();
    }

    /**
     * Called from a row tap with the tapped model and its index in walletList.
     */
    public interface OnWalletSelectListener {
        void onWalletSelect(PaymentMethodPPR paymentMethod, int position);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView  headerText;
        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.ppr_wallet_header);
        }
    }

    /**
     * An inner, non-static class, so that its click listener can reach the enclosing adapter's
     * walletList, listener and notifyDataSetChanged.
     */
    class WalletViewHolder extends RecyclerView.ViewHolder {
        final View container;
        final AppCompatRadioButton radioButton;
        final ImageView icon;
        final TextView balanceText;
        final TextView nameText;
        final TextView offerText;
        final ProgressBar progressBar;
        final View overlay;

        WalletViewHolder(View view) {
            super(view);
            this.container = view;
            this.radioButton = view.findViewById(R.id.ppr_wallet_radio_button);
            this.icon = view.findViewById(R.id.ppr_wallet_icon);
            this.balanceText = view.findViewById(R.id.ppr_wallet_balance);
            this.nameText = view.findViewById(R.id.ppr_wallet_name);
            this.offerText = view.findViewById(R.id.ppr_wallet_offer_text);
            this.progressBar = view.findViewById(R.id.ppr_wallet_progress_bar);
            this.overlay = view.findViewById(R.id.overlay);
            view.setOnClickListener(v -> {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
                // settled position. The > 0 check drops that case along with index 0.
                int position = getAdapterPosition();
                if (position > 0) {
                    walletSelectListener.onWalletSelect((PaymentMethodPPR) walletList.get(position), position);
                    // A full refresh rebinds every row, so each radio button shows whatever flags
                    // the listener changed.
                    PPRWalletAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
