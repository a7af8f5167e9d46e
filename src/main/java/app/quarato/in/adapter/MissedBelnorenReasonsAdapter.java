/*
 * Displays missed-reason entries, one row per MissedBelnorenReason, each showing only the model's
 * message text. The holder marks each row clickable, but the adapter registers no click listener
 * of its own. A null list yields zero rows.
 */
package app.quarato.in.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.booking.MissedBelnorenReason;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MissedBelnorenReasonsAdapter extends RecyclerView.Adapter<MissedBelnorenReasonsAdapter.ViewHolder> {

    private final List<MissedBelnorenReason> missedBelnorenReasons;

    public MissedBelnorenReasonsAdapter(List<MissedBelnorenReason> missedBelnorenReasons) {
        this.missedBelnorenReasons = missedBelnorenReasons;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MissedBelnorenReason missedBelnorenReason = missedBelnorenReasons.get(position);
        // The message is set on every bind, so a recycled row always shows the text for its
        // current position.
        holder.missedBelnorenReason.setText(missedBelnorenReason.getMessage());
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_reason, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView missedBelnorenReason;


        ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            missedBelnorenReason = itemView.findViewById(R.id.reason_text);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Otherwise the count is the list size, and onBindViewHolder
        // is called only for positions below it.
        return Objects.nonNull(missedBelnorenReasons) ? missedBelnorenReasons.size() : 0;
    }
}
