/*
 * Looks up the title, subtitle and container views once, when the row is created, so that each
 * bind reuses them instead of searching the view tree again.
 */
package app.quarato.in.myapplication.autobooking.adapter.stop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;

public class StopSlotViewHolder extends RecyclerView.ViewHolder{

    private TextView titleView;
    private TextView subtitleView;
    private View container;

    public StopSlotViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.stop_slot_title);
        subtitleView = itemView.findViewById(R.id.stop_slot_subtitle);
        // Each id must exist in the inflated layout; otherwise findViewById returns null and the
        // binder's calls on that view fail.
        container = itemView.findViewById(R.id.container);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public View getContainer() {
        return container;
    }
}
