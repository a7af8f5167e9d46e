/*
 * Shows a single RecyclerView list that mixes pass headers and pass plans. getItemViewType picks
 * the row type by the item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Binding sets the plan card's enabled, activated and clickable states
 * from the plan's type and hides optional fields that are empty. Taps on a plan row go to the
 * supplied PassPlanClickListener with the plan and its position, and setFilteredPlans swaps in a
 * new list and redraws every row.
 */
package app.quarato.in.myapplication.subscriptions;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.helpers.PassPlanClickListener;
import app.quarato.in.v2.models.subscriptions.PassHeaderDTO;
import app.quarato.in.v2.models.subscriptions.PassPlanDTO;
import app.quarato.in.v2.utils.Utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * Adapter to populate Plans in the Recycler View
 */
public class SubscriptionPlansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType; ITEM_TYPE_INVALID marks an item that is neither a
     * header nor a plan.
     */
    private static final int ITEM_TYPE_INVALID = -1;
    private static final int ITEM_TYPE_PLAN = 0;
    private static final int ITEM_TYPE_HEADER = 1;

    /**
     * Click listener of the plan view
     */
    private PassPlanClickListener clickListener;
    /**
     * Holds PassHeaderDTO and PassPlanDTO objects in display order; any other type yields the
     * invalid row type.
     */
    private List<Object> itemsList;

    public SubscriptionPlansAdapter(List<Object> itemsList, PassPlanClickListener clickListener) {
        this.itemsList = itemsList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses the row type by class; for example, a list of one header followed by two plans
        // gives 1, 0, 0.
        int itemType = ITEM_TYPE_INVALID;
        if (itemsList.get(position) instanceof PassHeaderDTO) {
            itemType = ITEM_TYPE_HEADER;
        } else if (itemsList.get(position) instanceof PassPlanDTO) {
            itemType = ITEM_TYPE_PLAN;
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own type, which is the type getItemViewType reported when
        // onCreateViewHolder built it, so the casts below match the layout.
        int viewType = holder.getItemViewType();
        if (viewType == ITEM_TYPE_PLAN) {
            PassPlanViewHolder planHolder = (PassPlanViewHolder) holder;
            PassPlanDTO plan = (PassPlanDTO) itemsList.get(position);

            String viewType2 = plan.type;

            // The lambda captures the position as it was at bind time and hands it to the listener
            // with the plan.
            planHolder.parentView.setOnClickListener(view -> clickListener.onPassPlanClick(plan, position));
            // plan.type must not be null, as switching on a null String throws
            // NullPointerException. The switch runs after setOnClickListener, which makes the view
            // clickable, so that the UNAVAILABLE case can still turn clicking off. A type outside
            // these four leaves a recycled holder's previous states in place.
            switch (viewType2) {
                case "NORMAL":
                    planHolder.gradientView.setEnabled(Boolean.TRUE);
                    planHolder.gradientView.setActivated(Boolean.FALSE);
                    planHolder.parentView.setClickable(Boolean.TRUE);
                    break;
                case "PREMIUM":
                    planHolder.gradientView.setEnabled(Boolean.TRUE);
                    planHolder.gradientView.setActivated(Boolean.TRUE);
                    planHolder.parentView.setClickable(Boolean.TRUE);
                    break;
                // Expired plans look disabled but still respond to taps.
                case "EXPIRED":
                    planHolder.gradientView.setEnabled(Boolean.FALSE);
                    planHolder.parentView.setClickable(Boolean.TRUE);
                    break;
                case "UNAVAILABLE":
                    planHolder.gradientView.setEnabled(Boolean.FALSE);
                    planHolder.parentView.setClickable(Boolean.FALSE);
                    break;
            }

            planHolder.ridesText.setText(plan.ridesText);
            planHolder.validityText.setText(Utils.makeTextBold(plan.validity));

            // Check for the Gradient Label
            if (!TextUtils.isEmpty(plan.label)) {
                planHolder.gradientTopLabel.setText(plan.label);
                planHolder.gradientTopLabel.setVisibility(View.VISIBLE);
            } else {
                planHolder.gradientTopLabel.setVisibility(View.GONE);
            }

            // Set the Price
            planHolder.priceText.setText(Utils.makeTextBold(plan.finalPrice));

            // Check for the Discount
            if (!TextUtils.isEmpty(plan.discount)) {
                planHolder.discountText.setText(plan.discount);
                planHolder.discountText.setVisibility(View.VISIBLE);
            } else {
                planHolder.discountText.setVisibility(View.GONE);
            }

            // Check for the Original Price
            if (!TextUtils.isEmpty(plan.price)) {
                planHolder.oldPriceText.setText(plan.price);
                // OR-ing the strike-through flag keeps the text view's other paint flags, and
                // repeating it on a recycled holder changes nothing.
                planHolder.oldPriceText.setPaintFlags(planHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                planHolder.oldPriceText.setVisibility(View.VISIBLE);
            } else {
                planHolder.oldPriceText.setVisibility(View.GONE);
            }

            // Check for the Info Text
            if (!TextUtils.isEmpty(plan.infoText)) {
                planHolder.infoText.setText(plan.infoText);
                planHolder.infoFooterView.setVisibility(View.VISIBLE);
            } else {
                planHolder.infoFooterView.setVisibility(View.GONE);
            }
        } else if (ITEM_TYPE_HEADER == viewType) {
            PassHeaderViewHolder2 headerHolder = (PassHeaderViewHolder2) holder;
            PassHeaderDTO headerDTO = (PassHeaderDTO) itemsList.get(position);

            // TextUtils.isEmpty also covers a null title, so such a header hides its text view
            // instead of showing a blank line.
            if (!TextUtils.isEmpty(headerDTO.title)) {
                headerHolder.titleText.setText(headerDTO.title);
                headerHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                headerHolder.titleText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than header or plan is reported to Crashlytics as a non-fatal
        // exception, and null is returned.
        RecyclerView.ViewHolder itemViewHolder = null;
        if (ITEM_TYPE_HEADER == viewType) {
            View contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_pass_header, parent, false);
            itemViewHolder = new PassHeaderViewHolder2(contentView);
        } else if (viewType == ITEM_TYPE_PLAN) {
            View contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_pass_ticket, parent, false);
            itemViewHolder = new PassPlanViewHolder(contentView);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Invalid View Type found in the SubscriptionPlansAdapter"));
        }

        return itemViewHolder;
    }

    /**
     * Update the Plans list and Update the Adapter
     *
     * @param filteredItemsList - filtered items
     */
    public void setFilteredPlans(List<Object> filteredItemsList) {
        // Keeps a reference to the given list itself. notifyDataSetChanged rebinds every row
        // rather than animating individual changes.
        this.itemsList = filteredItemsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * View Holder class for the plans
     */
    private static class PassPlanViewHolder extends RecyclerView.ViewHolder {

        private View parentView;
        private View gradientView;
        private View infoFooterView;
        private TextView gradientTopLabel;
        private TextView ridesText;
        private TextView validityText;
        private TextView priceText;
        private TextView discountText;
        private TextView oldPriceText;
        private TextView infoText;

        PassPlanViewHolder(View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.cpt_parent);
            gradientView = itemView.findViewById(R.id.cpt_gradient);
            gradientTopLabel = itemView.findViewById(R.id.cpt_gradient_top_label);
            ridesText = itemView.findViewById(R.id.cpt_rides);
            validityText = itemView.findViewById(R.id.cpt_validity);
            discountText = itemView.findViewById(R.id.cpt_discount);
            priceText = itemView.findViewById(R.id.cpt_price);
            oldPriceText = itemView.findViewById(R.id.cpt_old_price);
            infoFooterView = itemView.findViewById(R.id.cpt_info_footer);
            // infoText is looked up inside the footer view rather than the whole card, so the
            // footer layout must contain lptf_text.
            infoText = infoFooterView.findViewById(R.id.lptf_text);
        }
    }

    /**
     * View Holder class for Header views
     */
    private static class PassHeaderViewHolder2 extends RecyclerView.ViewHolder {
        TextView titleText;

        PassHeaderViewHolder2(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.liph_title);
        }
    }
}
