/*
 * Binds a list of PaymentMethod entries to rows that show the name, a type icon and an optional
 * offer line, and passes row taps to PaymentMethodOnClickListener. The list is stored by reference
 * and read on each bind, so callers that change it have to notify the adapter themselves.
 */
package app.quarato.in.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.payments.PaymentMethod;
import app.quarato.in.v2.utils.PaymentUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    private final List<PaymentMethod> paymentMethodList;
    private final PaymentMethodOnClickListener paymentMethodClickListener;

    public PaymentMethodAdapter(final List<PaymentMethod> paymentMethodList, final PaymentMethodOnClickListener paymentMethodClickListener) {
        this.paymentMethodList = paymentMethodList;
        this.paymentMethodClickListener = paymentMethodClickListener;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PaymentMethod paymentMethod = paymentMethodList.get(position);
        holder.paymentMethodText.setText(paymentMethod.getName());
        holder.icon.setImageResource(PaymentUtils.getIconForPaymentMethod(paymentMethod.type));
        // TextUtils.isEmpty treats both null and an empty string as no offer and hides the line;
        // an offer of only whitespace is still shown.
        if (!TextUtils.isEmpty(paymentMethod.offer)) {
            holder.offerText.setText(paymentMethod.offer);
            holder.offerText.setVisibility(View.VISIBLE);
        } else {
            holder.offerText.setVisibility(View.GONE);

        }
        // The listener is set again on every bind, so a recycled row reports the entry it now
        // shows; the position passed is the one captured at bind time.
        holder.parent.setOnClickListener(view -> paymentMethodClickListener.onPaymentMethodClick(paymentMethod, position));
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_payment_method, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return paymentMethodList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View parent;
        private final TextView paymentMethodText;
        private final TextView offerText;
        private final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            // Clicks are attached to this inner parent view rather than to the row root.
            parent = itemView.findViewById(R.id.li_payment_method_parent);
            paymentMethodText = itemView.findViewById(R.id.li_payment_method_name);
            offerText = itemView.findViewById(R.id.li_payment_method_offer);
            icon = itemView.findViewById(R.id.li_payment_method_icon);

        }

    }

    public interface PaymentMethodOnClickListener {
        void onPaymentMethodClick(PaymentMethod method, int position);

    }

}
