package app.quarato.in.myapplication.autobooking.adapter.base.selectable;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.autobooking.adapter.base.IDefaultBinder;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;

/**
 * The interface for all binders used in selectable adapters
 */

public interface ISelectableBinder extends IDefaultBinder {

    /**
     * A binding override used only on select
     */
    void bindSelected(Slot slot, RecyclerView.ViewHolder holder);

}
