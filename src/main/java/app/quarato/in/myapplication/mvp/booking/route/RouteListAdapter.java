/*
 * Binds slot-with-direction results into rebook-style cards, and after a click leaves exactly one
 * of them marked selected. The list is kept by reference, so selection flags and direction data
 * written here change the same objects its owner holds. Direction responses arrive later through
 * setDirectionData, which fills in the first matching result that still lacks them and refreshes
 * the list.
 */
package app.quarato.in.myapplication.mvp.booking.route;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.databinding.LayoutRebookCardBinding;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;

import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteViewHolder> {

    private List<SlotsWithDirectionResult> mSlotsWithDirectionResultList;
    private RouteViewHolder.ItemClickListener mItemClickListener;

    public RouteListAdapter(List<SlotsWithDirectionResult> slotsResultList,
                     boolean isRebook,
                     RouteViewHolder.ItemClickListener listener) {
        this.mSlotsWithDirectionResultList = slotsResultList;
        this.mItemClickListener = listener;
    }

    /**
     * Sets selected on the chosen index, clears it on every other one, then redraws the whole
     * list. For example, three routes and position 1 give flags false, true, false.
     */
    private void toggleOthersSlotsSelection(int selectedPosition) {
        for (int i = 0; i < mSlotsWithDirectionResultList.size(); i++) {
            if (i != selectedPosition) {
                mSlotsWithDirectionResultList.get(i).setSelected(false);
            } else {
                mSlotsWithDirectionResultList.get(i).setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A result matches when its slot's from and to location ids equal fromLocationId and
     * toLocationId. A null id matches nothing.
     */
    public void setDirectionData(GoogleDirectionResponse sourceData, GoogleDirectionResponse destinationData,
                         String routeId, String fromLocationId, String toLocationId) {
        if (mSlotsWithDirectionResultList != null && mSlotsWithDirectionResultList.size() > 0) {
            // fill only the first matching result that has no direction data yet
            for (SlotsWithDirectionResult directionResult : mSlotsWithDirectionResultList) {
                if (fromLocationId != null && fromLocationId.equals(directionResult.getSlots().getFromLocation().id)) {
                    if (toLocationId != null && toLocationId.equals(directionResult.getSlots().getToLocation().id)) {
                        // Results that already hold either response are skipped. A repeated event
                        // for the same pair therefore fills the next matching result rather than
                        // overwriting one.
                        if (directionResult.getSourceGoogleDirectionResponse() == null && directionResult.getDestinationGoogleDirectionResponse() == null)
                        {
                            // A null response leaves that side empty while the other side is still
                            // set.
                            if (sourceData != null)
                                directionResult.setSourceGoogleDirectionResponse(sourceData);
                            if (destinationData != null)
                            directionResult.setDestinationGoogleDirectionResponse(destinationData);

                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RouteViewHolder holder, int position) {
        holder.updateView(mSlotsWithDirectionResultList.get(position));
    }

    @Override
    public RouteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutRebookCardBinding routeCardBinding = LayoutRebookCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        // Each holder reports its adapter position, and NO_POSITION is ignored. Selection is
        // updated and redrawn before the outer listener hears of the click.
        return new RouteViewHolder(routeCardBinding, RouteViewHolder.EntrySource.ROUTE_OVERLAY, clickedPosition -> {
            if (clickedPosition != RecyclerView.NO_POSITION) {
                mSlotsWithDirectionResultList.get(clickedPosition).setSelected(true);
                toggleOthersSlotsSelection(clickedPosition);
                mItemClickListener.onItemClicked(clickedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSlotsWithDirectionResultList.size();
    }
}
