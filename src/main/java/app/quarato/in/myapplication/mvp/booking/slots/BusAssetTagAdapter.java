/*
 * Lists a slot's tags in a RecyclerView, with each row showing the tag's display text and an icon
 * picked by its type. The constructor keeps the caller's list as given, and getItemCount and
 * onBindViewHolder read it on demand, so later changes to that list show up only after the caller
 * notifies the adapter. onCreateViewHolder inflates each row with the stored context, and
 * onBindViewHolder passes the item's text and type to ViewHolder.updateView, which matches the
 * type against SlotTagsType names.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.routes.SlotTag;

import java.util.ArrayList;

public class BusAssetTagAdapter extends RecyclerView.Adapter<BusAssetTagAdapter.ViewHolder> {

    private ArrayList<SlotTag> slotTags;
    private Context context;

    public BusAssetTagAdapter(Context context, ArrayList<SlotTag> slotTags){
        this.context = context;
        this.slotTags  = slotTags;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Both fields come from the item at position i, so the list must not contain null entries.
        viewHolder.updateView(slotTags.get(i).displayText, slotTags.get(i).type);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slots_bus_tag, viewGroup, false));

    }

    @Override
    public int getItemCount() {
        return slotTags.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        ImageView iconView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_bus_asset_textview);
            iconView = itemView.findViewById(R.id.item_bus_asset_imageview);
        }

        /**
         * The type is compared exactly and case-sensitively with each enum constant's name: "CCTV"
         * gets ic_cctv, while "cctv" or any unknown string falls through to the placeholder. The
         * type must not be null, because equals is called on it.
         */
        public void updateView(String displayText, String type) {
           textView.setText(displayText);
           if(type.equals(SlotTagsType.CCTV.toString())){
               iconView.setImageResource(R.drawable.ic_cctv);
           } else if(type.equals(SlotTagsType.LEG_SPACE.toString())){
                 iconView.setImageResource(R.drawable.ic_extralegspace);
            } else if(type.equals(SlotTagsType.SLEEPER_SEAT.toString())){
                iconView.setImageResource(R.drawable.ic_sleeper);
            } else if(type.equals(SlotTagsType.NON_SLEEPER_SEAT.toString())){
                iconView.setImageResource(R.drawable.ic_non_sleeper);
            } else if(type.equals(SlotTagsType.VEHICLE_TYPE.toString())){
                iconView.setImageResource(R.drawable.ic_vehicletype);
            } else if(type.equals(SlotTagsType.VEHICLE_CLASS_TYPE.toString())){
                iconView.setImageResource(R.drawable.ic_backrest);
            } else if(type.equals(SlotTagsType.CHARGER_ON_SEAT.toString())){
                iconView.setImageResource(R.drawable.ic_charger);
            } else if(type.equals(SlotTagsType.SEATING_CONFIGURATION.toString())){
                iconView.setImageResource(R.drawable.ic_seating_configeration);
            } else if(type.equals(SlotTagsType.AIR_CONDITIONED.toString())){
                iconView.setImageResource(R.drawable.ic_ac);
            } else {
               // The fallback always sets an icon, so a recycled row never keeps the previous
               // tag's icon.
               iconView.setImageResource(R.drawable.ic_placeholder);
           }

        }
    }
}
