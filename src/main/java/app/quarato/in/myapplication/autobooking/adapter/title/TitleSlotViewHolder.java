/*
 * Holds a title row's view and looks up its TextView once, so each rebind skips findViewById.
 */
package app.quarato.in.myapplication.autobooking.adapter.title;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;

public class TitleSlotViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;

    public TitleSlotViewHolder(View itemView) {
        super(itemView);
        // Null if the inflated layout lacks this id, and setText in the binder would then fail.
        titleView = itemView.findViewById(R.id.title_slot_text);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
