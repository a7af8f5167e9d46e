/*
 * Binds title slots for a RecyclerView. getViewType gives the id under which this binder is
 * chosen. getViewHolder inflates the row layout into a TitleSlotViewHolder, and bindDefault
 * renders the slot's title into it as HTML.
 */
package app.quarato.in.myapplication.autobooking.adapter.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.adapter.base.IDefaultBinder;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.v2.utils.UiUtil;

public class TitleSlotBinder implements IDefaultBinder {

    @Override
    public void bindDefault(Slot slot, RecyclerView.ViewHolder holder) {
        // Both casts assume the caller pairs this binder only with TitleSlot items and holders it
        // created. Any other pair throws ClassCastException.
        TitleSlot slot1 = (TitleSlot) slot;
        TitleSlotViewHolder viewHolder = (TitleSlotViewHolder) holder;
        viewHolder.getTitleView().setText(UiUtil.fromHtml(slot1.getTitle()));
    }

    @Override
    public int getViewType() {
        // Must equal the type passed to the Slot constructor in TitleSlot, or rows would be routed
        // to the wrong binder.
        return Slot.Type.TITLE_SLOT.getTypeId();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is given so layout params resolve, but the view is not attached; RecyclerView
        // attaches it itself.
        View view = inflater.inflate(R.layout.list_item_select_title_slot, parent, false);
        return new TitleSlotViewHolder(view);
    }
}
