/*
 * Shows saved coupons in a RecyclerView, one row per coupon with its code, description and expiry
 * text. setCouponsList replaces the whole list and redraws every row. Each holder wires its click
 * handlers once in its constructor, and bind stores the current coupon in the holder, so those
 * handlers act on whichever coupon the row shows at click time. A row tap goes to showInfoDialog.
 * The info button goes to openCouponUrl and is shown only for coupons with a non-empty url.
 */
package app.quarato.in.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.promotions.Coupon;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SavedPromosListAdapter extends
        RecyclerView.Adapter<SavedPromosListAdapter.PromosViewHolder> {

    public interface SavedPromoClickListener {
        void showInfoDialog(Coupon coupon);
        void openCouponUrl(String couponUrl);
    }

    private List<Coupon> couponsList = new ArrayList<>();
    private final SavedPromoClickListener promoClickListener;

    public SavedPromosListAdapter(SavedPromoClickListener promoClickListener) {
        this.promoClickListener = promoClickListener;
    }

    public void setCouponsList(List<Coupon> couponsList) {
        // The caller's list is kept by reference, not copied, so later edits to it appear only
        // after another notify call.
        this.couponsList = couponsList;
        // Every row is rebound because the whole list may differ from the previous one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PromosViewHolder holder, int position) {
        Coupon promo = getCouponsList().get(position);
        holder.bind(promo);
    }

    @NotNull
    @Override
    public SavedPromosListAdapter.PromosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_saved_promo,
                parent, false);
        return new PromosViewHolder(view);
    }

    private List<Coupon> getCouponsList() {
        return couponsList;
    }

    @Override
    public int getItemCount() {
        return getCouponsList().size();
    }

    public class PromosViewHolder extends RecyclerView.ViewHolder {
        private final TextView couponTitle;
        private final TextView couponExcerpt;
        private final TextView couponExpiryDate;
        /**
         * Set only by bind and read by the click lambdas when a click happens, so a recycled
         * holder always reports the coupon it last showed; it is null until the first bind.
         */
        Coupon coupon;
        private final ImageButton infoBtn;

        PromosViewHolder(View viewItem) {
            super(viewItem);
            LinearLayout layoutContainer = viewItem.findViewById(R.id.layout_container);
            couponTitle = viewItem.findViewById(R.id.title_tv);
            couponExcerpt = viewItem.findViewById(R.id.excerpt_tv);
            couponExpiryDate = viewItem.findViewById(R.id.expiry_tv);
            infoBtn = viewItem.findViewById(R.id.more_info_btn);

            // Registered once per holder and not again in bind, which is why the lambdas read the
            // coupon field instead of capturing a coupon.
            layoutContainer.setOnClickListener(v -> promoClickListener.showInfoDialog(coupon));
            infoBtn.setOnClickListener(v -> {
                // TextUtils.isEmpty is true for both null and "", so a tap on a coupon without a
                // url does nothing.
                if (!TextUtils.isEmpty(coupon.url)) {
                    promoClickListener.openCouponUrl(coupon.url);
                }
            });
        }

        void bind(Coupon promo) {
            this.coupon = promo;
            couponTitle.setText(promo.getCode());
            couponExcerpt.setText(promo.getDescription());
            // %s prints whatever getExpiryDate returns, and prints "null" when it is null.
            couponExpiryDate.setText(String.format("Expires: %s", promo.getExpiryDate()));
            // Both branches set the visibility because a recycled holder keeps the visibility set
            // for its previous coupon.
            if (!TextUtils.isEmpty(promo.url)) {
                infoBtn.setVisibility(View.VISIBLE);
            } else {
                infoBtn.setVisibility(View.GONE);
            }
        }
    }
}
