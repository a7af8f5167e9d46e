/*
 * Shows an explainer screen for passes, filled from a backend call. onCreate binds the views,
 * makes both buttons close the screen, starts the request and adds a scroll listener. A successful
 * reply sets the title, subtitle, button text, banner and top icon, and fills a vertical list of
 * info points through the inner adapter. A failed call, an empty reply or an empty point list
 * closes the screen. While the title is scrolled under the header box, the box repeats the title's
 * text.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.SubscriptionPassesRulesDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.UiUtil;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class SubscriptionBelnorenPassesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_belnoren_passes);

        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, so both fields may be null.
        landingSource = intent.getStringExtra("Key_Landing_Source");
        source = intent.getStringExtra("Source");

        belnorenPassTitle = (TextView) findViewById(R.id.sspa_title_text);
        belnorenPassSubTitle = (TextView) findViewById(R.id.sspa_sub_title_text);
        headerTextBox = (TextView) findViewById(R.id.sspa_header_text_box);
        okayButton = (TextView) findViewById(R.id.sspa_button);
        crossButton = (ImageView) findViewById(R.id.sspa_cross_button);
        nestedScrollView = (NestedScrollView) findViewById(R.id.sspa_nested_scroll);
        belnorenPassBanner = (ImageView) findViewById(R.id.sspa_image_banner);
        belnorenPassTopIcon = (ImageView) findViewById(R.id.sspa_top_icon);

        infoPoints = new ArrayList<>();

        okayButton.setOnClickListener(v -> {
            finish();
        });

        crossButton.setOnClickListener(v -> {
            finish();
        });

        // Fetch Data from Backend
        setSubscriptionPassRules();

        // Both values are in pixels, converted from dp, so they can be compared with window
        // coordinates in the scroll listener.
        belnorenPassTitleHeight = UiUtil.getPixelsFromDPs(this, 10);
        headerTextBoxHeight = UiUtil.getPixelsFromDPs(this, 52);

        // Scroll Listener for header text box
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // getLocationInWindow writes x into index 0 and y into index 1, so only location[1] is
            // read below.
            int[] location = new int[2];
            belnorenPassTitle.getLocationInWindow(location);

            // Suppose the two values come out as 10 and 52. A title top at y=30 gives 40 < 52, so
            // the header shows the title. At y=60 it gives 70, so the header is cleared. The title
            // must sit at least 10 px higher than the box's bottom edge before it is mirrored.
            if (location[1] + belnorenPassTitleHeight < headerTextBoxHeight)
                headerTextBox.setText(belnorenPassTitle.getText());
            else headerTextBox.setText("");
        });
    }


    private TextView headerTextBox, belnorenPassTitle, belnorenPassSubTitle, okayButton;
    private ImageView crossButton, belnorenPassBanner, belnorenPassTopIcon;
    private int belnorenPassTitleHeight, headerTextBoxHeight;

    private NestedScrollView nestedScrollView;

    private String landingSource, source, bannerUrl, topIconUrl;
    private ArrayList<String> infoPoints;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager infoLayoutManager;
    private SubscriptionBelnorenPassesAdapter recyclerViewAdapter;

    @Override
    protected void onStart() {
        super.onStart();

        try {
            HashMap<String, Object> event_data = new HashMap<>();
            event_data.put("Screen_Title", "Pass_Explainer");
            // source is the "Source" extra from the launching intent and may be null here.
            event_data.put("Previous_Screen", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSubscriptionPassRules() {

        // The loader is shown before the request, and each reply path below hides it before doing
        // anything else.
        displayLoader(true);

        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        // The subscription goes through RxUtils' network schedulers, so the callbacks below touch
        // views directly. It is added to the set held by BaseActivity.
        getCompositeSubscriptions().add(
                service.getSubscriptionPassRules().compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber() {
                            @Override
                            public void onFailure(ErrorData errorData) {
                                displayLoader(false);
                                // Shows the server's error message as a toast, then closes, since
                                // the screen has nothing to show without rules.
                                Notify.with(SubscriptionBelnorenPassesActivity.this).message(errorData.getMessage()).type(Notify.Type.TOAST).show();
                                finish();
                            }

                            @Override
                            public void onSuccess(Object data, String errorMessage) {
                                // The cast assumes the reply body is a SubscriptionPassesRulesDTO.
                                // A body of another type would throw here.
                                handleRules((SubscriptionPassesRulesDTO) data, errorMessage);
                            }

                            private void handleRules(SubscriptionPassesRulesDTO data, String errorMessage) {
                                displayLoader(false);
                                SubscriptionPassesRulesDTO subscriptionPassesRulesDTO = data;
                                // A null body closes the screen instead of leaving empty views.
                                if (subscriptionPassesRulesDTO != null) {

                                    belnorenPassTitle.setText(subscriptionPassesRulesDTO.title);
                                    belnorenPassTitle.setVisibility(View.VISIBLE);

                                    belnorenPassSubTitle.setText(subscriptionPassesRulesDTO.text);
                                    belnorenPassSubTitle.setVisibility(View.VISIBLE);

                                    okayButton.setText(subscriptionPassesRulesDTO.cta);
                                    okayButton.setVisibility(View.VISIBLE);

                                    topIconUrl = subscriptionPassesRulesDTO.topIconUrl;
                                    bannerUrl = subscriptionPassesRulesDTO.bannerUrl;

                                    // In Glide, fallback is used when the URL is null and error
                                    // when the load fails. Either way the banner shows the bundled
                                    // drawable.
                                    RequestOptions options = new RequestOptions()
                                            .fallback(R.drawable.ic_belnoren_passes_banner)
                                            .error(R.drawable.ic_belnoren_passes_banner);

                                    Glide.with(SubscriptionBelnorenPassesActivity.this)
                                            .load(bannerUrl).apply(options).into(belnorenPassBanner);
                                    belnorenPassBanner.setVisibility(View.VISIBLE);

                                    // A fresh options object gives the top icon its own
                                    // placeholder drawable.
                                    options = new RequestOptions()
                                            .fallback(R.drawable.pass_icon_pass_info)
                                            .error(R.drawable.pass_icon_pass_info);

                                    Glide.with(SubscriptionBelnorenPassesActivity.this)
                                            .load(topIconUrl).apply(options).into(belnorenPassTopIcon);
                                    belnorenPassTopIcon.setVisibility(View.VISIBLE);

                                    // Title, subtitle, button and images are already set at this
                                    // point. A null or empty point list still closes the screen,
                                    // so the list is required for the screen to stay open.
                                    if (subscriptionPassesRulesDTO.infoPoints != null && subscriptionPassesRulesDTO.infoPoints.size() > 0) {
                                        infoPoints = subscriptionPassesRulesDTO.infoPoints;

                                        // The RecyclerView is looked up only when there are points
                                        // to show, so recyclerView stays null on the closing
                                        // paths.
                                        recyclerView = (RecyclerView) findViewById(R.id.sspa_recyclerView);

                                        infoLayoutManager = new LinearLayoutManager(SubscriptionBelnorenPassesActivity.this, LinearLayoutManager.VERTICAL, false);
                                        recyclerViewAdapter = new SubscriptionBelnorenPassesAdapter(infoPoints);

                                        // With nested scrolling off, the NestedScrollView scrolls
                                        // the whole page, and the list scrolls as part of it
                                        // rather than on its own.
                                        recyclerView.setNestedScrollingEnabled(false);
                                        recyclerView.setLayoutManager(infoLayoutManager);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                                        recyclerViewAdapter = new SubscriptionBelnorenPassesAdapter(infoPoints);
                                        // The adapter keeps the same list object that infoPoints
                                        // refers to, so changes to that list are seen by the
                                        // adapter only after a notify call.
                                        recyclerView.setAdapter(recyclerViewAdapter);

                                    } else {
                                        finish();
                                    }

                                } else {
                                    finish();
                                }
                            }
                        }));
    }

    /**
     * A raw-typed adapter over the info-point strings. It inflates one info_points row per item
     * and puts the item's text into the row's TextView.
     */
    class SubscriptionBelnorenPassesAdapter extends RecyclerView.Adapter {

        ArrayList infoPoints;

        public SubscriptionBelnorenPassesAdapter(ArrayList infoPoints) {
            this.infoPoints = infoPoints;
        }


        @Override
        public int getItemCount() {
            // Reads the list on every call, so a null list would fail here. The activity only
            // builds the adapter with a non-empty list.
            return infoPoints.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false lets the row's layout parameters come
            // from the parent, while RecyclerView attaches the row itself.
            View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.info_points, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast succeeds because onCreateViewHolder always returns this inner ViewHolder
            // type.
            bindItem((ViewHolder) holder, position);
        }

        public void bindItem(ViewHolder holder, int position) {
            // Elements come from the DTO's string list, so the cast to CharSequence holds for
            // them.
            holder.infoText.setText((CharSequence) infoPoints.get(position));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView infoText;

            public ViewHolder(View itemView) {
                super(itemView);

                // Looks up the row's TextView once per holder, so binding does not search the view
                // tree again.
                infoText = itemView.findViewById(R.id.sspa_info);
            }
        }

    }
}
