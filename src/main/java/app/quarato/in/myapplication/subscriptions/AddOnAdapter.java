/*
 * Binds benefit cards into a RecyclerView, and each card lists its add-ons as rows inflated into a
 * container. Two flags set at construction shape every card. explore shows the bottom bar and
 * divider and suppresses the tick fallback icon. expiredAddonsFlow swaps the fallback for a red
 * cross. Each card's selected and enabled flags choose its background, overlay and button icon.
 * The button posts an EventAddOnSelected on the default EventBus for enabled cards. A per-card
 * More/Less toggle flips the expanded flag stored on each add-on and resizes that add-on's
 * subtitle.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.events.EventAddOnSelected;
import app.quarato.in.v2.models.subscriptions.AddOnDTO;
import app.quarato.in.v2.models.subscriptions.BenefitCardDTO;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.tooltip.TooltipManager;

import java.util.List;

public class AddOnAdapter extends RecyclerView.Adapter<AddOnAdapter.ViewHolder> {

    private List<BenefitCardDTO> benefitCardDTOList;
    private Context context;
    private boolean explore;
    /**
     * Only the four-argument constructor sets this field; the three-argument one leaves it at
     * false.
     */
    private boolean expiredAddonsFlow;

    public AddOnAdapter(Context context, List<BenefitCardDTO> benefitCardDTOS, boolean explore, boolean expiredAddonsFlow) {
        benefitCardDTOList = benefitCardDTOS;
        this.context = context;
        this.explore = explore;
        this.expiredAddonsFlow = expiredAddonsFlow;
    }

    public AddOnAdapter(Context context, List<BenefitCardDTO> benefitCardDTOS, boolean explore) {
        benefitCardDTOList = benefitCardDTOS;
        this.context = context;
        this.explore = explore;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row.
     */
    public void updateData(List<BenefitCardDTO> addOnDtoList) {
        benefitCardDTOList = addOnDtoList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_add_on, parent, false);
        final AddOnAdapter.ViewHolder holder = new AddOnAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder still contains the previous card's add-on rows, so they are cleared
        // before new ones are inflated.
        holder.addOnContainer.removeAllViews();
        BenefitCardDTO addOnDTO = benefitCardDTOList.get(position);

        // The price is written first; the already-included branch further down overwrites this
        // text.
        holder.button.setText(Utils.formatCurrency(addOnDTO.price));

        // Hidden info text uses INVISIBLE, so it keeps its space, while the icon uses GONE. The
        // icon appears only when both info text and a description are present.
        if (!TextUtils.isEmpty(addOnDTO.infoText)) {
            holder.infoText.setText(addOnDTO.infoText);
            holder.infoText.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(addOnDTO.infoDescription)) {
                holder.infoIcon.setVisibility(View.VISIBLE);

                // Builds a tooltip keyed by cardId and anchored to the right of the icon. It shows
                // after 300 ms, becomes active after 500 ms and closes on a touch outside, with
                // 3000 ms passed as its timeout.
                holder.infoIcon.setOnClickListener(v -> {
                    TooltipManager.getInstance()
                            .create(addOnDTO.cardId)
                            .anchor(holder.infoIcon, TooltipManager.Gravity.RIGHT)
                            .text(addOnDTO.infoDescription)
                            .textResColor(R.color.white)
                            .backgroundRes(R.color.tooltip_color)
                            .closePolicy(TooltipManager.ClosePolicy.TouchOutside, 3000)
                            .showDelay(300)
                            .activateDelay(500)
                            .build();
                });
            } else {
                holder.infoIcon.setVisibility(View.GONE);
            }
        } else {
            holder.infoText.setVisibility(View.INVISIBLE);
            holder.infoIcon.setVisibility(View.GONE);
        }

        if (explore) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.bottomContainer.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
            holder.bottomContainer.setVisibility(View.GONE);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Inflates one add_on_item row per add-on, in list order. The More toggle later relies on
        // child i of the container matching add-on i.
        for (AddOnDTO addOnDetail : addOnDTO.addOnDTOList) {
            View itemLayout = layoutInflater.inflate(R.layout.add_on_item, holder.addOnContainer, false);

            if (!TextUtils.isEmpty(addOnDetail.title)) {
                TextView aoiTitle = itemLayout.findViewById(R.id.aoi_title);
                aoiTitle.setText(addOnDetail.title);
            }

            // The hyphen is shown only together with a status, so a row without a status shows
            // neither.
            if (!TextUtils.isEmpty(addOnDetail.status)) {
                TextView aoiStatus = itemLayout.findViewById(R.id.aoi_status);
                aoiStatus.setText(addOnDetail.status);
                aoiStatus.setVisibility(View.VISIBLE);

                View aoiHyphen = itemLayout.findViewById(R.id.aoi_hyphen);
                aoiHyphen.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(addOnDetail.desc)) {
                TextView aoiSubtitle = itemLayout.findViewById(R.id.aoi_subtitle);
                aoiSubtitle.setText(addOnDetail.desc);
            }

            ImageView aoiIcon = itemLayout.findViewById(R.id.aoi_icon);
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.add_on_icon);

            // Icons are chosen in priority order. A remote URL is loaded at the add_on_icon size.
            // Without a URL, the expired flow gets a red cross and the non-explore case gets a
            // tick. In explore mode with no URL, the freshly inflated row's own image remains.
            if (null != addOnDetail.iconUrl) {
                RequestOptions requestOptions = new RequestOptions()
                        .override(iconSize, iconSize);

                Glide.with(context)
                        .load(addOnDetail.iconUrl)
                        .apply(requestOptions)
                        .into(aoiIcon);
            } else if(expiredAddonsFlow) {
                aoiIcon.setImageResource(R.drawable.ic_cross_red);
            } else if(!explore) {
                aoiIcon.setImageResource(R.drawable.ic_tick_primary);
            }

            // Each bind resets every add-on to collapsed, so the flags agree with the More label
            // set below.
            addOnDetail.expanded = false;
            itemLayout.setTag(addOnDetail.id);
            holder.addOnContainer.addView(itemLayout);
        }

        // An unselected, enabled card gets a white background, no overlay and the add icon. An
        // unselected, disabled card gets the overlay, an "already included" label and the added
        // icon. A selected, enabled card gets a white background and the added icon.
        if (!addOnDTO.selected && addOnDTO.enabled) {
            holder.cardContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.overlay.setVisibility(View.GONE);
            holder.button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_benefit_add), null);
        } else if(!addOnDTO.selected){
            holder.overlay.setVisibility(View.VISIBLE);
            holder.button.setText(context.getString(R.string.already_included));
            holder.button.setAllCaps(false);
            holder.button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_benefit_added), null);
        } else if(addOnDTO.enabled) {
            holder.cardContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.overlay.setVisibility(View.GONE);
            holder.button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_benefit_added), null);
        }

        holder.moreDetailsText.setText(context.getString(R.string.more));

        // Each tap flips every add-on's expanded flag and sets its subtitle to 20 or 2 lines. The
        // label ends up matching the last add-on processed. Example: two collapsed add-ons both
        // become expanded with 20 lines, and the label reads Less.
        holder.moreDetailsText.setOnClickListener(v -> {
            for(int i = 0 ; i < addOnDTO.addOnDTOList.size(); i ++) {
                View childView = holder.addOnContainer.getChildAt(i);
                AddOnDTO addOnDetail = addOnDTO.addOnDTOList.get(i);

                TextView aoiSubtitle = childView.findViewById(R.id.aoi_subtitle);

                if(addOnDetail.expanded) {
                    aoiSubtitle.setMaxLines(2);
                    holder.moreDetailsText.setText(context.getString(R.string.more));
                    addOnDetail.expanded = false;
                } else {
                    aoiSubtitle.setMaxLines(20);
                    holder.moreDetailsText.setText(context.getString(R.string.less));
                    addOnDetail.expanded = true;
                }
            }
        });

        // Taps on disabled cards post nothing; taps on enabled cards send the whole card to
        // subscribers of EventAddOnSelected.
        holder.button.setOnClickListener(e -> {
            if(addOnDTO.enabled) {
                EventBus.getDefault().post(new EventAddOnSelected(addOnDTO));
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives and be filled
        // later through updateData.
        return benefitCardDTOList!=null ? benefitCardDTOList.size() : 0;
    }


    /**
     * Looks up each card's views once per inflated item so that every bind can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardContainer;
        LinearLayout addOnContainer;
        TextView moreDetailsText;
        TextView infoText;
        ImageView infoIcon;
        LinearLayout bottomContainer;
        Button button;
        LinearLayout overlay;
        View bottomDivider;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setClickable(true);
            cardContainer = itemView.findViewById(R.id.ao_card_container);
            addOnContainer = itemView.findViewById(R.id.ao_add_on_container);
            moreDetailsText = itemView.findViewById(R.id.ao_more_details_text);
            infoText = itemView.findViewById(R.id.ao_info_text);
            infoIcon = itemView.findViewById(R.id.ao_info_icon);
            bottomContainer = itemView.findViewById(R.id.ao_bottom_container);
            button = itemView.findViewById(R.id.aoi_button);
            overlay = itemView.findViewById(R.id.ao_overlay);
            bottomDivider = itemView.findViewById(R.id.ao_bottom_divider);

            // Consumes card taps so they do nothing
            cardContainer.setOnClickListener(v -> {

            });
        }
    }
}
