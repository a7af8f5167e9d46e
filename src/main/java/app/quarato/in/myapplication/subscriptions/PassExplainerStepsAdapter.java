/*
 * Lists pass explainer steps, each with a title, a description and an icon. The icon is picked in
 * a fixed order: a remote URL loaded as a bitmap through the caller's Glide RequestManager, then
 * the step's own default resource if it asks for one, and otherwise a shared fallback drawable. A
 * failed URL load also falls back to that same drawable.
 */
package app.quarato.in.myapplication.subscriptions;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.subscriptions.PassExplainerStepsDto;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PassExplainerStepsAdapter extends RecyclerView.Adapter<PassExplainerStepsAdapter.StepViewHolder> {

    private List<PassExplainerStepsDto> stepsDtoList;
    /**
     * Supplied by the caller, so image loads follow the lifecycle of whatever this RequestManager
     * was obtained for.
     */
    private RequestManager glide;

    public PassExplainerStepsAdapter(List<PassExplainerStepsDto> stepsDtoList, RequestManager glide) {
        this.stepsDtoList = stepsDtoList;
        this.glide = glide;
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_pass_explainer_steps, parent, false);
        return new StepViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        // All binding is delegated to the holder, which resets every view for the new step.
        holder.bind(stepsDtoList.get(position));
    }

    @Override
    public int getItemCount() {
        return stepsDtoList.size();
    }

    class StepViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descriptionView;
        ImageView iconView;

        StepViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.pass_explainer_steps_title);
            this.descriptionView = view.findViewById(R.id.pass_explainer_steps_text);
            this.iconView = view.findViewById(R.id.pass_explainer_steps_icon);
        }

        /**
         * Sets the title, description and icon on every call, so no text or image survives from a
         * recycled step.
         */
        public void bind(PassExplainerStepsDto stepsDto) {
            this.titleView.setText(stepsDto.title);
            this.descriptionView.setText(stepsDto.description);
            // A non-empty URL wins over the default-icon flag. TextUtils.isEmpty treats null and
            // "" the same, so either one skips the remote load.
            if(!TextUtils.isEmpty(stepsDto.iconUrl)) {
                // The error drawable is shown if the load fails, so a bad URL ends with the same
                // image as the last branch below.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.ic_image_fallback_circle_46);
                // Loading into iconView through Glide replaces any earlier Glide request still
                // aimed at that view.
                glide.asBitmap()
                        .load(stepsDto.iconUrl)
                        .apply(options)
                        .into(iconView);
            } else if(stepsDto.isUseDefaultIcon()) {
                // Used only when there is no URL and the step sets its default-icon flag. The
                // resource comes from the step itself.
                iconView.setImageResource(stepsDto.getDefaultIconResource());
            } else {
                // The case with no URL and no default icon, which matches the error image above.
                iconView.setImageResource(R.drawable.ic_image_fallback_circle_46);
            }
        }
    }
}
