/*
 * Static helpers that attach a SlotAdapter to a RecyclerView with a vertical list layout and a
 * thin coloured divider, and later push a new slot list through the adapter's diffing update.
 */
package app.quarato.in.myapplication.autobooking.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.ui.DividerItemDecoration;

import java.util.List;

/**
 * Sets up the RecyclerView to display our time slots.
 */
public class SlotRecyclerViewHelper {

    public static void customiseRecyclerView(Context context, RecyclerView recyclerView, SlotAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        // Each call adds another decoration, so calling this twice on one RecyclerView draws
        // doubled dividers.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, R.color.slot_divider_color, 1f);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public static void refreshRecyclerView(SlotAdapter adapter, List<Slot> structures) {
        adapter.updateList(structures);
    }

    private SlotRecyclerViewHelper() {}
}
