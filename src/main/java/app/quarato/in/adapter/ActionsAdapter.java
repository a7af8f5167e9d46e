/*
 * Shows a list of ActionButton models as rows, each inflated from one of two layouts. Every
 * position is its own view type, so onCreateViewHolder can read that position's button: a
 * "reschedule" type, compared ignoring case, gets the primary layout, and any other type gets the
 * secondary one. onBindViewHolder then fills in the label, the optional subtext and the enabled
 * state.
 */
package app.quarato.in.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.booking.ActionButton;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ViewHolder> {

    private final List<ActionButton> actionButtons;

    public ActionsAdapter(List<ActionButton> actionButtons) {
        this.actionButtons = actionButtons;
    }


    /**
     * The label is left as it is when the button text is empty. The subtext is shown only when it
     * has text and is hidden with GONE otherwise, so a missing subtext takes no space. Each text
     * view is null-checked because either layout may lack it.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ActionButton actionButton = actionButtons.get(position);
        if(Objects.nonNull(holder.actionText) && !TextUtils.isEmpty(actionButton.getActionText())){
            holder.actionText.setText(actionButton.getActionText());
        }
        if(Objects.nonNull(holder.actionSubText) && !TextUtils.isEmpty(actionButton.getActionSubText())){
            holder.actionSubText.setVisibility(View.VISIBLE);
            holder.actionSubText.setText(actionButton.getActionSubText());
        }else if(Objects.nonNull(holder.actionSubText)){
            holder.actionSubText.setVisibility(View.GONE);
        }
        // The row's action view copies the model's enabled flag in both directions.
        if(actionButton.isEnabled()){
            holder.action.setEnabled(true);
        }else{
            holder.action.setEnabled(false);
        }
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type equals the position, see getItemViewType
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(actionButtons.get(viewType).getType().equalsIgnoreCase("reschedule")? R.layout.list_item_actions : R.layout.list_item_actions_secondary, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View action;
        private final TextView actionText;
        private final TextView actionSubText;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            action = itemView.findViewById(R.id.action);
            actionText = itemView.findViewById(R.id.action_text);
            actionSubText = itemView.findViewById(R.id.action_subtext);
        }
    }

    /**
     * Returning the position makes each row its own view type, which is what lets
     * onCreateViewHolder index actionButtons by viewType. For example, position 2 gives view type
     * 2, which reads actionButtons.get(2).
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        return Objects.nonNull(actionButtons) ? actionButtons.size() : 0;
    }
}
