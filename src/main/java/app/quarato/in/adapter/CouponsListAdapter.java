/*
 * Renders coupons as RecyclerView rows. Coupons that cannot be applied are dimmed, and the coupon
 * whose active id matches the id given at construction is highlighted. Tapping an applicable row
 * posts an EventCouponSelected, carrying the coupon and its position, on the default EventBus. The
 * highlighted id is final, so the adapter never changes which row is highlighted; it only reports
 * taps to whoever listens on the bus.
 */
package app.quarato.in.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.events.EventCouponSelected;
import app.quarato.in.v2.models.promotions.Coupon;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.ViewHolder> {

    private final Context context;
    private final List<Coupon> couponsList;
    /**
     * Active id of the coupon to highlight. It is compared with equals against each coupon's
     * getActiveId, so it must be non-null.
     */
    private final String selectedCouponActiveId;

    public CouponsListAdapter(Context context, List<Coupon> couponsList, String selectedCouponActiveId) {
        this.context = context;
        this.couponsList = couponsList;
        this.selectedCouponActiveId  = selectedCouponActiveId;
    }

    /**
     * Variant for when no selected coupon id is supplied.
     */
    public CouponsListAdapter(Context context, List<Coupon> couponsList) {
        this.context = context;
        this.couponsList = couponsList;
        this.selectedCouponActiveId = "";
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Coupon coupon = couponsList.get(position);
        holder.couponTitle.setText(coupon.getCode());
        holder.couponMessage.setText(coupon.getDescription());
        // The title colour is reset first because a recycled holder may still carry the highlight
        // colour from a previously selected row.
        holder.couponTitle.setTextColor(context.getResources().getColor(R.color.text_base));
        // A coupon that cannot be applied is drawn at 30% opacity on a plain white background. Its
        // error text is shown, its expiry is hidden, and its description is replaced by the
        // not-applicable message.
        if(!coupon.isApplicable()){
            holder.couponParent.setAlpha(0.3f);
            holder.couponParent.setBackgroundResource(R.color.white);
            holder.couponParent.setOnClickListener(null);
            holder.couponApplicableError.setVisibility(View.VISIBLE);
            holder.couponExpiryDate.setVisibility(View.GONE);
            holder.couponMessage.setText(coupon.getNotApplicableMessage());
        }else{
            holder.couponExpiryDate.setVisibility(View.VISIBLE);
            holder.couponApplicableError.setVisibility(View.GONE);
            holder.couponExpiryDate.setText(String.format("Expires: %s", coupon.getExpiryDate()));
            holder.couponParent.setAlpha(1f);
            // The background is reset to the selectable drawable before the selection check, so a
            // recycled holder does not keep an old highlight.
            holder.couponParent.setBackgroundResource(R.drawable.bg_selectable_white);
            if(selectedCouponActiveId.equals(coupon.getActiveId())){
                holder.couponParent.setBackgroundResource(R.color.selected_background);
                holder.couponTitle.setTextColor(context.getResources().getColor(R.color.selector_text_highlight));
            }
        }
        // The listener is installed on every row, but the applicability check inside it means taps
        // on dimmed coupons post nothing. The position sent is the one captured at bind time.
        holder.couponParent.setOnClickListener((v) -> {
            if(coupon.isApplicable())
                EventBus.getDefault().post(new EventCouponSelected(coupon, position));
        });

    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_coupon, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout couponParent;
        private final TextView couponTitle;
        private final TextView couponMessage;
        private final TextView couponExpiryDate;
        private final TextView couponApplicableError;

        ViewHolder(View view) {
            super(view);
            couponParent = view.findViewById(R.id.item_coupon_parent);
            couponTitle = view.findViewById(R.id.item_coupon_title);
            couponMessage = view.findViewById(R.id.item_coupon_message);
            couponExpiryDate = view.findViewById(R.id.item_coupon_expiry);
            couponApplicableError = view.findViewById(R.id.item_coupon_applicable_error_text);
        }
    }


    /**
     * The list is read directly, so it must be non-null.
     */
    @Override
    public int getItemCount() {
        return couponsList.size();
    }
}
