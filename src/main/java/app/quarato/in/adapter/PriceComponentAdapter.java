/*
 * Shows a price breakdown in which each PriceComponent row has a label, a currency-formatted value
 * and an optional sub line. update swaps in a new list and redraws everything, and each holder's
 * bind fills its three text views from one component.
 */
package app.quarato.in.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.models.PriceComponent;

import java.util.List;

public class PriceComponentAdapter extends RecyclerView.Adapter<PriceComponentAdapter.PriceComponentViewHolder> {

    /**
     * Not final because update replaces it; it must be non-null, since getItemCount reads its size
     * directly.
     */
    private List<PriceComponent> priceComponentList;

    public PriceComponentAdapter(List<PriceComponent> priceComponentList) {
        this.priceComponentList = priceComponentList;
    }

    public void update(final List<PriceComponent> priceComponentList) {
        this.priceComponentList = priceComponentList;
        // A full redraw is used because the old and new lists may differ in length and order.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PriceComponentViewHolder holder, int position) {
        holder.bind(priceComponentList.get(position));
    }

    @NonNull
    @Override
    public PriceComponentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_price_component, parent, false);
        return new PriceComponentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return priceComponentList.size();

    }

    static class PriceComponentViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelText;
        private final TextView valueText;
        private final TextView subText;

        PriceComponentViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.price_component_label);
            valueText = itemView.findViewById(R.id.price_component_value);
            subText = itemView.findViewById(R.id.price_component_sub_text);
        }

        void bind(final PriceComponent component) {
            labelText.setText(component.text);
            valueText.setText(Utils.formatCurrency(component.value));
            // Only null hides the sub text; an empty string keeps the view visible with no text.
            if (component.subText != null) {
                subText.setText(component.subText);
                subText.setVisibility(View.VISIBLE);
            } else {
                subText.setVisibility(View.GONE);

            }

        }
    }

}
