package app.quarato.in.myapplication.booking;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.events.EventUpdateButler;
import app.quarato.in.v2.models.booking.TrackBelnorenActionDTO;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;
import java.util.List;

public class PostBookingActivity extends BaseActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final int REQUEST_LOCATION = 0x07;

    private RelativeLayout missedBelnorenContainer;
    private FrameLayout protipContainer;
    private ProgressBar protipProgressBar;

    /**
     * Lists the track actions. The toggle and landmark states live here so that rebinds keep them.
     */
    class MenuActionsAdapter extends RecyclerView.Adapter<MenuActionsAdapter.ActionViewHolder> {

        private List<TrackBelnorenActionDTO> items;
        private boolean etaBubbleChecked, useLandmarkText, trafficChecked;
        private ActionListener listener;
        private RequestManager requestManager;

        /**
         * Note the order: trafficChecked comes before useLandmarkText, unlike the field
         * declaration, so callers must pass the arguments in this order.
         */
        private MenuActionsAdapter(List<TrackBelnorenActionDTO> items, boolean etaBubbleChecked,
                                  boolean trafficChecked, boolean useLandmarkText,
                                  RequestManager requestManager, ActionListener listener) {
            this.items = items;
            this.etaBubbleChecked = etaBubbleChecked;
            this.useLandmarkText = useLandmarkText;
            this.listener = listener;
            this.trafficChecked = trafficChecked;
            this.requestManager = requestManager;
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActionViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_track_belnoren_actions, parent, false));
        }

        @Override
        public void onBindViewHolder(ActionViewHolder holder, int position) {
            bindAction(holder, position);
        }

        public void bindAction(ActionViewHolder holder, final int position) {
            final TrackBelnorenActionDTO actionDTO = items.get(position);
            // Holders are recycled, so the switch is hidden on every bind and only TRAFFIC and
            // ETA_BUBBLE rows show it again.
            holder.toggle.setVisibility(View.GONE);
            // The click reports the position captured at bind time, together with that row's DTO.
            holder.rowView.setOnClickListener(v -> onActionClick(position, actionDTO, v));

            switch (actionDTO.type) {
                case "LOCATE": {
                    if (useLandmarkText) {
                        holder.text.setText(actionDTO.landmarkText);
                    } else {
                        holder.text.setText(actionDTO.text);
                    }
                    holder.icon.setImageResource(R.drawable.ic_track_actions_locate_pickup);
                }
                break;
                case "SHARE": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_share);
                }
                break;
                case "CALL": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_actions_call);
                }
                break;
                case "TRAFFIC": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_traffic);
                    holder.toggle.setVisibility(View.VISIBLE);
                    // Detach the old listener before setChecked; otherwise a recycled holder's
                    // previous listener would fire on the rebind and report a toggle the user
                    // never made.
                    holder.toggle.setOnCheckedChangeListener(null);
                    holder.toggle.setChecked(trafficChecked);
                    holder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        onTrafficCheckedChanged(buttonView, isChecked);
                    });
                    // Toggle rows react only through the switch, so the row click set above is
                    // removed here.
                    holder.rowView.setOnClickListener(null);
                }
                break;
                case "ETA_BUBBLE": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_actions_bubble);
                    holder.toggle.setVisibility(View.VISIBLE);
                    // Same guard as the traffic row: clear the listener first so setChecked on a
                    // reused holder does not call onBubbleToggled.
                    holder.toggle.setOnCheckedChangeListener(null);
                    holder.toggle.setChecked(etaBubbleChecked);
                    holder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        onBubbleCheckedChanged(buttonView, isChecked);
                    });
                    holder.rowView.setOnClickListener(null);
                }
                break;
                case "CANCEL/RESCHEDULE":
                case "MISSED_BELNOREN":
                case "CANCEL":
                case "RESCHEDULE": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_actions_cancel);
                }
                break;
                case "HELP": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_actions_help);
                }
                break;
                default: {
                    holder.text.setText(actionDTO.text);
                    // Unknown types use the DTO's icon URL through Glide, and the generic drawable
                    // when it is null or empty.
                    if (!TextUtils.isEmpty(actionDTO.icon)) {
                        requestManager.asBitmap().load(actionDTO.icon).into(holder.icon);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_track_actions_generic);
                    }
                }
            }
        }

        private void onBubbleCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Keep the new state so a later rebind of this row shows what the user chose, not the
            // constructor value.
            etaBubbleChecked = isChecked;
            listener.onBubbleToggled(isChecked);
        }

        private void onTrafficCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            trafficChecked = isChecked;
            listener.onTrafficToggled(isChecked);
        }

        private void onActionClick(int position, TrackBelnorenActionDTO actionDTO, View v) {
            listener.onActionClicked(position, actionDTO);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Rebinds only the first ETA_BUBBLE row, and only when the state actually changes. Errors
         * are logged and sent to Crashlytics, not rethrown.
         */
        void updateEtaBubble(boolean enabled) {
            try {

                if (etaBubbleChecked != enabled) {
                    etaBubbleChecked = enabled;
                    Log.d("EtaBubble", "update call : " + etaBubbleChecked);
                    int index = 0;
                    for (TrackBelnorenActionDTO item : items) {
                        if (item.type.equalsIgnoreCase("ETA_BUBBLE")) {
                            notifyItemChanged(index);
                            break;
                        }
                        ++index;
                    }
                } else {
                    Log.v("ETABubble", "update call with same value " + enabled);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Rebinds only the first matching row, and only when the flag changes. Errors are
         * recorded, not rethrown.
         */
        void setUseLandmarkText(boolean useLandmarkText) {
            if (this.useLandmarkText != useLandmarkText) {
                this.useLandmarkText = useLandmarkText;
                try {
                    for (int i = 0, size = getItemCount(); i < size; ++i) {
                        if ("LOCATE".equals(items.get(i).actionData.type)) {
                            notifyItemChanged(i);
                            break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        class ActionViewHolder extends RecyclerView.ViewHolder {

            View rowView;
            ImageView icon;
            TextView text;
            SwitchCompat toggle;

            ActionViewHolder(View view) {
                super(view);
                rowView = view;
                this.icon = (ImageView) rowView.findViewById(R.id.itso_icon);
                this.text = (TextView) rowView.findViewById(R.id.itso_text);
                this.toggle = (SwitchCompat) rowView.findViewById(R.id.itso_switch);
            }
        }
    }

    private interface ActionListener {
        void onActionClicked(int position, TrackBelnorenActionDTO action);

        void onBubbleToggled(boolean enabled);

        void onTrafficToggled(boolean enabled);
    }

    private void notifyMissedBelnorenHeight() {
        // Posts the container's current height, which a view reports as 0 until it has been laid
        // out.
        EventBus.getDefault().post(new EventUpdateButler(missedBelnorenContainer.getHeight(), 100));
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            AnimationUtils.collapse(protipContainer,500, true);
            // Reset progress so the next countdown starts its bar from zero.
            protipProgressBar.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Progress is elapsed time: configured duration minus time left. For example, a 5000
            // duration with 3000 left gives 2000.
            protipProgressBar.setProgress(AppConfig.getInstance().getProTip().duration - (int) millisUntilFinished);        }
    }

    /**
     * Matches DialogInterface.OnClickListener, so it can be passed as a method reference for a
     * button that only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        return;
    }

    public void onCustomBackClick(View view) {
        onBackPressed();
    }

    public void requestLocationPermission(String[] permissions)
    {
        // Results come back to onRequestPermissionsResult tagged with REQUEST_LOCATION.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_LOCATION);
    }

}
