/*
 * Renders subscription plan cards in a RecyclerView, one card per SubscriptionPlanDTO in the given
 * list. onCreateViewHolder inflates the card layout and CustomViewHolder caches its text views and
 * container. onBindViewHolder then copies each plan's display strings into those views, parsing
 * some of them as HTML.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.subscriptions.SubscriptionPlanDTO;

import java.util.List;

public class SubscriptionCardsAdapter extends RecyclerView.Adapter<SubscriptionCardsAdapter.CustomViewHolder> {
    /**
     * Held by reference; binding and getItemCount read it directly, so it must be non-null before
     * the RecyclerView queries the adapter.
     */
    private List<SubscriptionPlanDTO> subscriptionPlanList;
    private Context context;

    public SubscriptionCardsAdapter(Context context, List<SubscriptionPlanDTO> subscriptionPlanList) {
        this.context = context;
        this.subscriptionPlanList = subscriptionPlanList;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        final SubscriptionPlanDTO subscriptionPlanDTO = subscriptionPlanList.get(position);

        // Each text is set only when non-empty; an empty value leaves the view's current text, so
        // a recycled holder keeps what it showed for an earlier plan or the layout default.
        if (!TextUtils.isEmpty(subscriptionPlanDTO.ridesText)) {
            holder.rideText.setText(subscriptionPlanDTO.ridesText);
        }
        if (!TextUtils.isEmpty(subscriptionPlanDTO.validityText)) {
            // Validity, per-ride price and availability go through Html.fromHtml, so their strings
            // may carry markup; rides, price and saving are shown as plain text.
            holder.rideValidity.setText(Html.fromHtml(subscriptionPlanDTO.validityText));
        }
        if (!TextUtils.isEmpty(subscriptionPlanDTO.priceText)) {
            holder.priceText.setText(subscriptionPlanDTO.priceText);
        }
        if (!TextUtils.isEmpty(subscriptionPlanDTO.perRidePriceText)) {
            holder.priceRideText.setText(Html.fromHtml(subscriptionPlanDTO.perRidePriceText));
        }
        if (!TextUtils.isEmpty(subscriptionPlanDTO.savingText)) {
            holder.savingText.setText(subscriptionPlanDTO.savingText);
        }
        if (!TextUtils.isEmpty(subscriptionPlanDTO.availabilityText)) {
            holder.availabilityText.setText(Html.fromHtml(subscriptionPlanDTO.availabilityText));
        }
        holder.cardView.setOnClickListener(view -> {
            if (subscriptionPlanDTO.showDetails) {
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_card, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is the plan list size, and every position below it is bound from that same
        // list.
        return (subscriptionPlanList.size());
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView rideText, rideValidity, priceText, priceRideText, savingText, availabilityText;
        private View renewDivider;
        private LinearLayout detailsLayout;

        CardView cardView;

        /**
         * Views are found once per holder here, so each bind only sets text and listeners without
         * repeated findViewById calls.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.rideText = (TextView) view.findViewById(R.id.referral_card_ride_text);
            this.rideValidity = (TextView) view.findViewById(R.id.referral_card_ride_validity);
            this.priceText = (TextView) view.findViewById(R.id.referral_card_price_text);
            this.priceRideText = (TextView) view.findViewById(R.id.referral_card_ride_price_text);
            this.savingText = (TextView) view.findViewById(R.id.referral_card_saving_text);
            this.availabilityText = (TextView) view.findViewById(R.id.referral_card_availability_text);
            this.cardView = (CardView) view.findViewById(R.id.referral_card_container);
        }
    }
}
