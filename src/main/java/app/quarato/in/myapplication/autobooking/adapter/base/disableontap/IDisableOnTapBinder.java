/*
 * Binder that can draw a slot in all three looks: default, selected through ISelectableBinder, and
 * disabled through bindDisabled.
 */
package app.quarato.in.myapplication.autobooking.adapter.base.disableontap;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.base.selectable.ISelectableBinder;

public interface IDisableOnTapBinder extends ISelectableBinder {

    void bindDisabled(Slot slot, RecyclerView.ViewHolder holder);
}
