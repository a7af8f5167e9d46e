/*
 * Shows a list of strings as info points in a RecyclerView, one row per string. Each string goes
 * through Utils.makeTextBold before it is displayed. The list is read directly on every call, so
 * it must be non-null, and the caller must notify the adapter of any change to it.
 */
package app.quarato.in.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.utils.Utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InfoPointsAdapter extends RecyclerView.Adapter<InfoPointsAdapter.InfoPointViewHolder> {

    private final List<String> infoPointsList;

    public InfoPointsAdapter(List<String> infoPointsList) {
        this.infoPointsList = infoPointsList;
    }

    @Override
    @NotNull
    public InfoPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_info_points, parent, false);
        return new InfoPointViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InfoPointViewHolder holder, final int position) {
        String item = infoPointsList.get(position);
        holder.pointText.setText(Utils.makeTextBold(item));
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike some sibling adapters; the count is the list size as
        // it stands.
        return infoPointsList.size();
    }

    /**
     * Keeps the single text view, looked up once for each inflated row.
     */
    static class InfoPointViewHolder extends RecyclerView.ViewHolder {
        final TextView pointText;

        InfoPointViewHolder(View itemView) {
            super(itemView);
            pointText = itemView.findViewById(R.id.info_point_text);
        }
    }
}
