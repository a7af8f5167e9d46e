/*
 * Shows the user's subscription plans as cards in a RecyclerView. Each card has a price, a name,
 * an optional price addition, one inflated detail row per metadata entry, and a renew button that
 * appears only for renewable plans. The adapter keeps the list and the click listener. Each view
 * holder looks up its plan by adapter position when tapped and passes it to the item or renew
 * callback. updateList swaps in a new list and rebinds every row.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.subscriptions.MySubscriptionPlanDTO;
import app.quarato.in.v2.models.subscriptions.MySubscriptionPlanMetadataDTO;

import java.util.List;

public class MySubscriptionsAdapter extends RecyclerView.Adapter<MySubscriptionsAdapter.ViewHolder> {

    private List<MySubscriptionPlanDTO> userSubs;
    private Context context;
    private onClickListener listener;

    /**
     * Codes compared with each metadata row's template. TEMPLATE_NORMAL, or any value that matches
     * neither branch, keeps the row layout's default text colour.
     */
    public static final int TEMPLATE_NORMAL = 0;
    public static final int TEMPLATE_WARNING = 1;
    public static final int TEMPLATE_HIGHLIGHT = 2;

    public MySubscriptionsAdapter(Context context, List<MySubscriptionPlanDTO> userSubs, onClickListener listener) {
        this.context = context;
        this.userSubs = userSubs;
        this.listener = listener;
    }

    /**
     * Stores the given list reference as is. notifyDataSetChanged then rebinds every visible card,
     * because no per-item diff is worked out.
     */
    public void updateList(List<MySubscriptionPlanDTO> updatedList) {
        this.userSubs = updatedList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_my_subscription_plan, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind sets every piece of per-plan state on the holder, because a recycled holder
        // still shows whatever plan it was last bound to.
        MySubscriptionPlanDTO userSub = userSubs.get(position);

        holder.priceView.setText(userSub.price);
        holder.nameView.setText(userSub.name);

        //can be null
        if(!TextUtils.isEmpty(userSub.priceAdditions)) {
            // TextUtils.isEmpty is true for both null and "", so either one takes the GONE branch.
            holder.priceAddition.setVisibility(View.VISIBLE);
            holder.priceAddition.setText(userSub.priceAdditions);
        }
        else {
            // Hiding has to be explicit: a recycled holder may still have the view VISIBLE from an
            // earlier plan.
            holder.priceAddition.setVisibility(View.GONE);
        }

        //populate details
        // Clears rows left from an earlier bind of this recycled holder, so detail rows do not
        // pile up on each rebind.
        holder.detailsLayout.removeAllViews();
        // A null or empty metadata list leaves the details layout empty after the clear above.
        if(userSub.metadataDTOList != null && userSub.metadataDTOList.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for(MySubscriptionPlanMetadataDTO metadata : userSub.metadataDTOList) {
                // Inflated against detailsLayout with attachToRoot false, so the row gets that
                // parent's layout params, and is then added by hand. Each bind creates new row
                // views instead of reusing old ones.
                View card = inflater.inflate(R.layout.item_subscription_plan_detail, holder.detailsLayout, false);
                holder.detailsLayout.addView(card);

                ((TextView)card.findViewById(R.id.ispd_key)).setText(metadata.key);
                TextView valueView = card.findViewById(R.id.ispd_value);
                valueView.setText(metadata.value);

                // A fresh row starts with the layout colour, so only the highlight and warning
                // templates need a colour set.
                if(TEMPLATE_HIGHLIGHT == metadata.template) {
                    valueView.setTextColor(ContextCompat.getColor(context, R.color.text_highlight));
                }
                else if(TEMPLATE_WARNING == metadata.template) {
                    valueView.setTextColor(ContextCompat.getColor(context, R.color.text_error));
                }
            }
        }

        // The divider and button are toggled together on every bind, so a non-renewable plan never
        // keeps a button from a recycled renewable one.
        holder.renewDivider.setVisibility(userSub.renewable ? View.VISIBLE : View.GONE);
        holder.renewBtn.setVisibility(userSub.renewable ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return userSubs.size();
    }

    /**
     * A non-static inner class, so the click lambdas can read the adapter's current userSubs and
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView priceView;
        private TextView nameView;
        private TextView renewBtn;
        private LinearLayout detailsLayout;
        private View renewDivider;
        private TextView priceAddition;

        public ViewHolder(View itemView) {
            super(itemView);

            priceView = itemView.findViewById(R.id.cmsp_price);
            nameView = itemView.findViewById(R.id.cmsp_name);
            renewBtn = itemView.findViewById(R.id.cmsp_action);
            detailsLayout = itemView.findViewById(R.id.cmsp_details_parent);
            renewDivider = itemView.findViewById(R.id.cmsp_renew_divider);
            priceAddition = itemView.findViewById(R.id.cmsp_price_addition);

            // The position is read at click time rather than at bind time, so the plan passed on
            // matches the current list. NO_POSITION, which is returned while the item is being
            // removed or a layout is pending, makes the tap do nothing.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION)
                    listener.onItemClick(userSubs.get(position), position);
            });

            // Same position lookup as the card tap, but it goes to the renew callback. Both
            // handlers are set once per holder, not on each bind.
            renewBtn.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION)
                    listener.onRenewClick(userSubs.get(position), position);
            });
        }
    }

    /**
     * Callbacks for a tap on the whole card and a tap on its renew button. Each receives the plan
     * and its adapter position at the time of the tap.
     */
    public interface onClickListener {
        void onItemClick(MySubscriptionPlanDTO itemDet, int position);
        void onRenewClick(MySubscriptionPlanDTO itemDet, int position);
    }
}
