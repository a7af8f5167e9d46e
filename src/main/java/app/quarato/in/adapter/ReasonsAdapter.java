/*
 * Lists cancellation reasons as one clickable text row per CancelReason, showing its message. A
 * null list gives zero rows in getItemCount, so nothing is created or bound in that case.
 */
package app.quarato.in.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.booking.CancelReason;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReasonsAdapter extends RecyclerView.Adapter<ReasonsAdapter.ViewHolder> {

    private final List<CancelReason> cancelReasons;

    public ReasonsAdapter(final List<CancelReason> cancelReasons) {
        this.cancelReasons = cancelReasons;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CancelReason reason = cancelReasons.get(position);
        holder.reasonText.setText(reason.getMessage());

    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_reason, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cancelReasons != null ? cancelReasons.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView reasonText;

        ViewHolder(View itemView) {
            super(itemView);
            // Rows are made clickable here, but no click listener is attached in this adapter.
            itemView.setClickable(true);
            reasonText = itemView.findViewById(R.id.reason_text);

        }

    }
}
