/*
 * Shows the referral earnings screen: a header, a horizontal carousel of coloured summary cards,
 * and a vertical list of expandable earnings rows, with separate empty and error layouts. onCreate
 * decodes earnings JSON passed in the intent and binds it directly; if that is absent or decodes
 * to null, it fetches the data from the user service instead. The result is kept in earningsDto,
 * which bindEarnings and both list setup methods read, so binding must only happen once that field
 * is non-null. Tapping a row flips the expanded flag stored on the row object. Rows with buzz data
 * open a fullscreen dialog whose buttons call sendBuzz.
 */
package app.quarato.in.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventRefreshReferralEarning;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.KeyValueData;
import app.quarato.in.v2.models.user.ReferralEarningDetailsBuzzDTO;
import app.quarato.in.v2.models.user.ReferralEarningDetailsDTO;
import app.quarato.in.v2.models.user.ReferralEarningsCardDTO;
import app.quarato.in.v2.models.user.ReferralEarningsDTO;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferEarningsActivity extends BaseActivity {
    /**
     * Shared screen state. It is set from the intent extra or a successful fetch and cleared to
     * null on a failed fetch. bindEarnings, setupCardsList and setupEarningsList dereference it
     * without a null check, so callers must only bind after a non-null assignment.
     */
    ReferralEarningsDTO earningsDto;

    private NestedScrollView scrollView;
    private TextView headerLabel, headerValue;
    private TextView emptyViewText, emptyViewAction;
    private RecyclerView cardRecyclerView, earningsRecyclerView;
    private LinearLayout headerCardsContainer;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private TextView errorTitle, errorMessageView, errorAction;
    private ImageView errorIcon;
    /**
     * Filled only on a successful network fetch; the intent path never sets it.
     */
    Integer totalEarning;
    DetailsAdapter earningsAdapter;
    CardsAdapter cardsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earnings);
        initToolbar(getString(R.string.title_your_earning));

        scrollView = findViewById(R.id.re_scroll_view);
        headerLabel = findViewById(R.id.re_header_label);
        headerValue = findViewById(R.id.re_header_value);
        emptyViewText = findViewById(R.id.re_empty_text);
        emptyViewAction = findViewById(R.id.re_empty_action);
        cardRecyclerView = findViewById(R.id.re_cards_list);
        earningsRecyclerView = findViewById(R.id.re_earnings_list);
        headerCardsContainer = findViewById(R.id.re_header_cards_container);
        emptyLayout = findViewById(R.id.re_empty_layout);
        errorLayout = findViewById(R.id.error_layout_parent);
        errorIcon = errorLayout.findViewById(R.id.error_layout_icon);
        errorTitle = errorLayout.findViewById(R.id.error_layout_title);
        errorMessageView = errorLayout.findViewById(R.id.error_layout_message);
        errorAction = errorLayout.findViewById(R.id.error_layout_action);

        // A caller that already holds the earnings can pass them as JSON under this key and skip
        // the initial network request.
        String earningsStr = getIntent().getStringExtra("key_refer_earnings_data");
        if (earningsStr != null) {
            earningsDto = GsonFactory.getInstance().fromJson(earningsStr, ReferralEarningsDTO.class);
            // A null decode result is handled like a missing extra, so the screen always either
            // binds or fetches.
            if (earningsDto != null)
                bindEarnings();
            else
                getReferralEarningsData();
        } else {
            getReferralEarningsData();
        }

        // The empty state's action simply leaves the screen, while the error state's action
        // retries the same fetch that first failed.
        emptyViewAction.setOnClickListener(v -> onBackPressed());
        errorAction.setOnClickListener(v -> getReferralEarningsData());
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("Screen_Title", "Refer_Earning");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loader, creates a reactive UserService, runs the request on the network schedulers
     * from RxUtils and adds the subscription to the activity's composite subscriptions. Every
     * callback branch hides the loader again.
     */
    private void getReferralEarningsData() {

        displayLoader(true);
        UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);

        getCompositeSubscriptions().add(
                userService.getReferralEarningsData()
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<ReferralEarningsDTO>() {
                            @Override
                            public void onSuccess(ReferralEarningsDTO data, String message) {
                                // On success the total is saved on the User singleton. A sticky
                                // EventBus event then tells other screens the referral earnings
                                // changed, and subscribers that register later still receive the
                                // last posted event.
                                if (data != null) {
                                    earningsDto = data;
                                    totalEarning = data.totalEarning;
                                    User.getInstance(ReferEarningsActivity.this).setReferralEarnings(totalEarning);
                                    emptyLayout.setVisibility(View.GONE);
                                    hideError();
                                    bindEarnings();
                                    EventBus.getDefault().postSticky(new EventRefreshReferralEarning());
                                } else {
                                    // A success with no body is shown as an error. Its code
                                    // SOMETHING_WENT_WRONG matches no case in showError, so the
                                    // generic title and icon are used.
                                    earningsDto = null;
                                    emptyLayout.setVisibility(View.GONE);
                                    showError(new ErrorData(message, "SOMETHING_WENT_WRONG"));
                                }

                                displayLoader(false);
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                // The empty layout is hidden so that only the error layout
                                // describes the failure; the error's retry action calls this fetch
                                // again.
                                earningsDto = null;
                                emptyLayout.setVisibility(View.GONE);
                                showError(errorData);
                                displayLoader(false);
                            }
                        })
        );
    }

    /**
     * The container is the loading overlay inside the buzz dialog and stays visible while the
     * request runs. On success the dialog closes and a fullscreen success notice shows the server
     * message. On failure only the overlay is hidden, so the dialog stays open for another try or
     * a manual close.
     */
    void sendBuzz(String userId, String actionId, FrameLayout container, Dialog dialog) {
        container.setVisibility(View.VISIBLE);
        UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);

        getCompositeSubscriptions().add(
                userService.sendReferralBuzz(userId, actionId)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object data, String message) {
                                dialog.dismiss();
                                container.setVisibility(View.GONE);
                                Notify.with(ReferEarningsActivity.this)
                                        .type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                                        .title("Sent")
                                        .message(message)
                                        .action(getString(R.string.cta_got_it))
                                        .show();
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                container.setVisibility(View.GONE);
                                Notify.with(ReferEarningsActivity.this)
                                        .message(errorData.getMessage())
                                        .show();
                            }
                        })
        );
    }

    /**
     * Builds the horizontal card carousel. LinearSnapHelper settles the list on the card nearest
     * the centre after a fling, and SpacingDecoration adds the padding_base dimension around each
     * card. Called only when earningsCardsList is non-empty.
     */
    void setupCardsList() {
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(cardRecyclerView);
        LinearLayoutManager cardsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        cardRecyclerView.setLayoutManager(cardsLayoutManager);
        cardRecyclerView.addItemDecoration(
                new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.padding_base))
        );
        // The adapter keeps a reference to the DTO's own list rather than a copy.
        cardsAdapter = new CardsAdapter(this, earningsDto.earningsCardsList);
        cardRecyclerView.setAdapter(cardsAdapter);
    }

    void setupEarningsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        earningsRecyclerView.setLayoutManager(layoutManager);
        earningsRecyclerView.setNestedScrollingEnabled(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_item_divider_8));
        earningsRecyclerView.addItemDecoration(dividerItemDecoration);
        // Every row's buzz tap is routed to showBuzzPopup with that row's buzz data; the position
        // argument is not used here.
        earningsAdapter = new DetailsAdapter(earningsDto.earningsList, (position, buzzActionDto) -> showBuzzPopup(buzzActionDto));
        earningsRecyclerView.setAdapter(earningsAdapter);
    }

    /**
     * Requires a non-null earningsDto. The earnings list alone decides between content and the
     * empty state. For example, a response with an empty earningsList and two cards shows the
     * empty layout, and the carousel is never set up.
     */
    void bindEarnings() {
        if (earningsDto.earningsList != null && earningsDto.earningsList.size() > 0) {
            headerLabel.setText(earningsDto.ridesLabel);
            headerValue.setText(earningsDto.ridesValue);

            if (earningsDto.earningsCardsList != null && earningsDto.earningsCardsList.size() > 0) {
                setupCardsList();
            } else {
                // With no cards, only the carousel is hidden; the header and the earnings list are
                // still shown.
                cardRecyclerView.setVisibility(View.GONE);
            }

            setupEarningsList();

            emptyLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

        } else {
            scrollView.setVisibility(View.GONE);
            // The error layout is hidden here too, so a retry that returns no rows replaces the
            // error screen with the empty one.
            hideError();
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback from DetailsAdapter to the activity, used when the buzz action of a row is tapped.
     */
    interface BuzzActionListener {
        void onBuzzAction(int position, ReferralEarningDetailsBuzzDTO actionDto);
    }

    /**
     * Adds the same spacing to all four sides of every item. Neighbouring cards are therefore
     * separated by twice the value: with a spacing of 16 px, cards are 32 px apart and the ends
     * have 16 px.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The offsets are added to what the base class set rather than overwriting it.
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left += spacing;
            outRect.right += spacing;
            outRect.bottom += spacing;
            outRect.top += spacing;
        }
    }

    /**
     * Binds rows of ReferralEarningDetailsDTO from an untyped list. The expanded state lives in
     * each DTO's isExpanded field, so a recycled holder is restored correctly when it is bound to
     * another row.
     */
    class DetailsAdapter extends RecyclerView.Adapter {
        List items;
        BuzzActionListener listener;

        public DetailsAdapter(List items, BuzzActionListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the root's layout_ attributes are not applied against
            // the RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_refer_earnings_details, null, false);
            return new DetailsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((DetailsViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Only created from setupEarningsList after the list was checked to be non-empty, so
            // items is not null here.
            return items.size();
        }

        /**
         * Fills the header texts and rebuilds the key/value breakup rows. It then sets the
         * expanded section's visibility from the row's saved state and attaches the
         * expand/collapse and buzz click handlers.
         */
        public void bindItem(DetailsViewHolder holder, int position) {
            final ReferralEarningDetailsDTO dto = (ReferralEarningDetailsDTO) items.get(position);

            if (!TextUtils.isEmpty(dto.label)) {
                holder.label.setText(dto.label);
                holder.label.setVisibility(View.VISIBLE);
            } else {
                holder.label.setVisibility(View.GONE);
            }
            holder.headerText.setText(dto.text);
            holder.subText.setText(dto.subText);
            holder.value.setText(dto.value);

            // Holders are recycled, so breakup rows left from the previous row bound to this
            // holder must be removed before new ones are added.
            holder.detailsList.removeAllViews();
            boolean hasDetails = false;
            if ((dto.detailsList != null && dto.detailsList.size() > 0)) {
                hasDetails = true;
                for (KeyValueData kvDto : dto.detailsList) {
                    // One breakup view is inflated and appended for each key/value pair on every
                    // bind.
                    View detailView = getLayoutInflater()
                            .inflate(R.layout.list_item_refer_earnings_details_breakup, null, false);
                    holder.detailsList.addView(detailView);
                    ((TextView) detailView.findViewById(R.id.iredb_key)).setText(kvDto.key);
                    ((TextView) detailView.findViewById(R.id.iredb_value)).setText(kvDto.value);
                }
            }

            boolean hasBuzz = false;
            // When there is no buzz data, the text and listener of a recycled holder are left as
            // they were. The buzz container is hidden in both visibility branches below, so they
            // cannot be reached.
            if (dto.buzzDTO != null) {
                hasBuzz = true;
                holder.buzzText.setText(dto.buzzDTO.text);
                holder.buzzAction.setOnClickListener(v -> {
                    onBuzzClicked(position, dto, v);
                });

            }

            // Visibility rules when expanded: the divider shows only when there are both details
            // and a buzz section. A row with details but no buzz shows the list without the
            // divider.
            if (dto.isExpanded) {
                holder.detailsList.setVisibility(hasDetails ? View.VISIBLE : View.GONE);
                holder.detailsBuzzDivider.setVisibility(hasDetails && hasBuzz ? View.VISIBLE : View.GONE);
                holder.buzzContainer.setVisibility(hasBuzz ? View.VISIBLE : View.GONE);
                holder.expandedContainer.setVisibility(View.VISIBLE);
            } else {
                holder.detailsList.setVisibility(View.GONE);
                holder.detailsBuzzDivider.setVisibility(View.GONE);
                holder.buzzContainer.setVisibility(View.GONE);
                holder.expandedContainer.setVisibility(View.GONE);
            }

            // Effectively final copies are needed because the click lambda captures them.
            boolean finalHasBuzz = hasBuzz;
            boolean finalHasDetails = hasDetails;
            holder.card.setOnClickListener(v -> {
                toggleExpanded(dto, holder, finalHasBuzz, finalHasDetails, v);
            });
        }

        /**
         * Changes the views directly instead of asking the adapter to rebind. Collapsing hides
         * only the outer expanded container and leaves the inner views as they are inside it.
         * Expanding always marks the details list visible; a row without details had its list
         * emptied in bindItem, so it shows nothing. The flag is written back to the DTO so later
         * binds match what is on screen.
         */
        private void toggleExpanded(ReferralEarningDetailsDTO dto, DetailsViewHolder holder, boolean finalHasBuzz, boolean finalHasDetails, View v) {
            if (dto.isExpanded) {
                holder.expandedContainer.setVisibility(View.GONE);
                dto.isExpanded = false;
            } else {
                holder.detailsList.setVisibility(View.VISIBLE);
                if (finalHasBuzz) {
                    holder.detailsBuzzDivider.setVisibility(finalHasDetails ? View.VISIBLE : View.GONE);
                    holder.buzzContainer.setVisibility(View.VISIBLE);
                }
                holder.expandedContainer.setVisibility(View.VISIBLE);
                dto.isExpanded = true;
            }
        }

        /**
         * Passes the row's buzz data to the listener; it is only attached when buzzDTO is
         * non-null.
         */
        private void onBuzzClicked(int position, ReferralEarningDetailsDTO dto, View view) {
            listener.onBuzzAction(position, dto.buzzDTO);
        }


        /**
         * The inflated root is cast to CardView, so the row layout's root element must be a
         * CardView or construction throws ClassCastException.
         */
        class DetailsViewHolder extends RecyclerView.ViewHolder {
            CardView card;
            TextView headerText, subText, value, label, buzzAction, buzzText;
            LinearLayout expandedContainer, buzzContainer, detailsList;
            ImageView detailsBuzzDivider;

            public DetailsViewHolder(View view) {
                super(view);
                card = (CardView) view;
                label = view.findViewById(R.id.ired_header_label);
                headerText = view.findViewById(R.id.ired_header_text);
                subText = view.findViewById(R.id.ired_header_sub_text);
                value = view.findViewById(R.id.ired_header_value);
                expandedContainer = view.findViewById(R.id.ired_expanded_container);
                detailsList = view.findViewById(R.id.ired_details_list);
                buzzContainer = view.findViewById(R.id.ired_buzz_container);
                detailsBuzzDivider = view.findViewById(R.id.ired_details_buzz_divider);
                buzzText = view.findViewById(R.id.ired_buzz_text);
                buzzAction = view.findViewById(R.id.ired_buzz_action);
            }
        }
    }

    /**
     * Binds the summary cards in the carousel, each with a two-colour gradient background,
     * server-supplied text colours and a remote icon.
     */
    class CardsAdapter extends RecyclerView.Adapter {
        List cardsList;
        Context context;

        public CardsAdapter(Context context, List cardsList) {
            this.context = context;
            this.cardsList = cardsList;
        }

        @Override
        public CardsAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_refer_earnings_card, null, false);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCard((CardsAdapter.CardViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return cardsList.size();
        }

        /**
         * Each colour is parsed in its own try block, so one bad or missing colour string does not
         * stop the others from applying. A failure is printed and recorded to Crashlytics, and the
         * view keeps whatever colour it already had, which may come from a recycled card.
         */
        public void bindCard(CardViewHolder holder, int position) {
            ReferralEarningsCardDTO dto = (ReferralEarningsCardDTO) cardsList.get(position);

            try {
                int startColor = Color.parseColor(dto.bgColorStart);
                int endColor = Color.parseColor(dto.bgColorEnd);
                int[] colors = {startColor, endColor};
                // The gradient runs from bgColorStart at the top-left to bgColorEnd at the
                // bottom-right.
                GradientDrawable createBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
                holder.container.setBackground(createBg);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            holder.text.setText(dto.text);
            try {
                holder.text.setTextColor(Color.parseColor(dto.textColor));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            holder.subText.setText(dto.subText);
            try {
                holder.subText.setTextColor(Color.parseColor(dto.subTextColor));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            holder.value.setText(dto.value);
            try {
                holder.value.setTextColor(Color.parseColor(dto.valueColor));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Glide loads the card icon from imageUrl and binds the request to the adapter's
            // context.
            Glide.with(context)
                    .load(dto.imageUrl)
                    .into(holder.icon);

            // A lone card is stretched to the full width with the fixed refer_earnings_card_height
            // instead of its carousel width. Both the card and its inner container get the new
            // size, and requestLayout applies the changed container parameters.
            if (getItemCount() == 1) {
                holder.card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ReferEarningsActivity.this.getResources().getDimensionPixelSize(R.dimen.refer_earnings_card_height)));
                ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ReferEarningsActivity.this.getResources().getDimensionPixelSize(R.dimen.refer_earnings_card_height);
                holder.container.requestLayout();
                holder.container.setGravity(RelativeLayout.CENTER_HORIZONTAL);
                holder.card.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        /**
         * Unlike the details holder, it finds the CardView by id rather than casting the root
         * view.
         */
        class CardViewHolder extends RecyclerView.ViewHolder {
            CardView card;
            RelativeLayout container;
            TextView text, subText, value;
            ImageView icon;

            public CardViewHolder(View view) {
                super(view);
                card = view.findViewById(R.id.irec_card);
                container = view.findViewById(R.id.irec_container);
                text = view.findViewById(R.id.irec_text);
                subText = view.findViewById(R.id.irec_sub_text);
                value = view.findViewById(R.id.irec_value);
                icon = view.findViewById(R.id.irec_icon);
            }
        }
    }

    /**
     * Builds a fullscreen dialog from the row's buzz data. Up to two buttons are created from
     * actionDTOList: with three entries, only the first two get buttons, and with none both
     * buttons are hidden. Each button calls sendBuzz with the row's userId and its own actionId.
     * Any exception while building the dialog is printed, and no dialog is shown.
     */
    void showBuzzPopup(ReferralEarningDetailsBuzzDTO buzzActionDto) {
        try {
            Dialog screen = new Dialog(this, R.style.Theme_Dialog_Success_Fullscreen_price);
            screen.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogContent = getLayoutInflater().inflate(R.layout.dialog_fullscreen_refer_buzz, null);

            TextView title = dialogContent.findViewById(R.id.dfrb_title);
            TextView message = dialogContent.findViewById(R.id.dfrb_message);

            title.setText(buzzActionDto.title);
            message.setText(buzzActionDto.message);

            View close = dialogContent.findViewById(R.id.dfrb_close);
            close.setOnClickListener(v -> {
                // Cancelling only closes the dialog; a buzz request that is already running keeps
                // going.
                screen.cancel();
            });

            // This loading overlay and the dialog itself are passed to sendBuzz, which shows the
            // overlay during the request and dismisses the dialog on success.
            FrameLayout container = dialogContent.findViewById(R.id.loading_container);
            TextView action1 = dialogContent.findViewById(R.id.dfrb_action_1);
            TextView action2 = dialogContent.findViewById(R.id.dfrb_action_2);

            if (buzzActionDto.actionDTOList != null && buzzActionDto.actionDTOList.size() > 0) {
                int actionSize = buzzActionDto.actionDTOList.size();
                action1.setText(buzzActionDto.actionDTOList.get(0).text);
                action1.setOnClickListener(
                        v -> {
                            sendBuzz(buzzActionDto.userId, buzzActionDto.actionDTOList.get(0).actionId, container, screen);
                        }
                );
                action1.setVisibility(View.VISIBLE);
                // The second button is shown only when a second action exists; otherwise it is
                // hidden.
                if (actionSize >= 2) {
                    action2.setText(buzzActionDto.actionDTOList.get(1).text);
                    action2.setOnClickListener(
                            v -> {
                                sendBuzz(buzzActionDto.userId, buzzActionDto.actionDTOList.get(1).actionId, container, screen);
                            }
                    );
                    action2.setVisibility(View.VISIBLE);
                } else {
                    action2.setVisibility(View.GONE);
                }
            } else {
                action1.setVisibility(View.GONE);
                action2.setVisibility(View.GONE);
            }

            screen.setContentView(dialogContent);
            // The window animation is set after the content view and before show, so it applies
            // when the dialog opens.
            screen.getWindow()
                    .getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;

            screen.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the error code to a title and an icon. NO_INTERNET and REQUEST_TIMED_OUT each get their
     * own title and both use the no-internet icon. Any other code keeps the generic title and sad
     * icon. The message always comes from errorData itself.
     */
    void showError(ErrorData errorData) {
        int errorIconRes = R.drawable.ic_belnoren_sad;
        String title = ErrorMessages.EMPTY_FEED_GENERIC_TITLE;
        switch (errorData.getCode()) {
            case "NO_INTERNET":
                title = ErrorMessages.EMPTY_FEED_NETWORK_ISSUE_TITLE;
                errorIconRes = R.drawable.ic_no_internet;
                break;
            case "REQUEST_TIMED_OUT":
                title = ErrorMessages.EMPTY_FEED_REQUEST_TIMED_OUT_TITLE;
                errorIconRes = R.drawable.ic_no_internet;
        }
        errorIcon.setImageResource(errorIconRes);
        errorTitle.setText(title);
        errorMessageView.setText(errorData.getMessage());
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called before showing content or the empty state so that a previous error does not stay on
     * screen.
     */
    void hideError() {
        errorLayout.setVisibility(View.GONE);
    }
}
