/*
 * Contract for each row binder: build a holder for its view type and bind a slot in its default
 * look.
 */
package app.quarato.in.myapplication.autobooking.adapter.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IDefaultBinder {

    RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup);
    void bindDefault(Slot structure, RecyclerView.ViewHolder holder);
    int getViewType();

}
