package app.quarato.in.myapplication.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.databinding.ActivityPostPayRideBinding;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.BookingPaymentOptionsDTO;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.RxUtils;

/** Pending payment of a ride already taken: pay the ride, or buy a pass for it. */
public class PostPayRideActivity extends BaseActivity {

    private static final String KEY_BOOKING_ID = "booking_id";
    private static final String KEY_FROM_NAME = "key_from_name";
    private static final String KEY_TO_NAME = "key_to_name";

    private ActivityPostPayRideBinding binding;
    private String bookingId, fromName, toName, fromId, toId, routeId, source;
    private BookingPaymentOptionsDTO options;

    public static Intent getStartIntent(Context context, String bookingId, String fromName, String toName, String source) {
        Intent intent = new Intent(context, PostPayRideActivity.class);
        intent.putExtra(KEY_BOOKING_ID, bookingId);
        intent.putExtra(KEY_FROM_NAME, fromName);
        intent.putExtra(KEY_TO_NAME, toName);
        intent.putExtra("Source", source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostPayRideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initHelper(this, "Post_Pay_Ride");
        Intent intent = getIntent();
        bookingId = intent.getStringExtra(KEY_BOOKING_ID);
        fromName = intent.getStringExtra(KEY_FROM_NAME);
        toName = intent.getStringExtra(KEY_TO_NAME);
        fromId = intent.getStringExtra("Key_From_Id");
        toId = intent.getStringExtra("Key_To_Id");
        routeId = intent.getStringExtra("key_route_id");
        source = intent.getStringExtra("Source");
        if (TextUtils.isEmpty(bookingId)) {
            finish();
            return;
        }
        binding.pprPickUpDropContainer.pdcPickUpLocation.setText(fromName);
        binding.pprPickUpDropContainer.pdcDropLocation.setText(toName);
        binding.pprClose.setOnClickListener(v -> finish());
        binding.pprPrimaryAction.setOnClickListener(v -> onPayRideClick());
        binding.pprSecondaryAction.setOnClickListener(v -> onBuyPassClick());
        loadPaymentOptions();
    }

    private void loadPaymentOptions() {
        BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
        displayLoader(true);
        getCompositeSubscriptions().add(bookingService.getBookingPaymentOptions(bookingId, fromId, toId, routeId)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<BookingPaymentOptionsDTO>() {
                    @Override
                    public void onSuccess(BookingPaymentOptionsDTO dto, String responseCode) {
                        displayLoader(false);
                        showOptions(dto);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                        Notify.with(PostPayRideActivity.this).message(errorData.getMessage()).show();
                    }
                }));
    }

    private void showOptions(BookingPaymentOptionsDTO dto) {
        options = dto;
        if (dto == null) return;
        binding.pprText.setText(dto.advertisementLabel);
        binding.pprPrimaryActionText.setText(dto.pprLabel);
        binding.pprPrimaryActionSubtext.setText(dto.fare != null ? app.quarato.in.utility.Utils.formatCurrency(dto.fare) : null);
        boolean hasPass = !TextUtils.isEmpty(dto.passLabel);
        binding.pprSecondaryActionText.setText(dto.passLabel);
        binding.pprSecondaryActionSubtext.setText(dto.passSubLabel);
        int passVisibility = hasPass ? View.VISIBLE : View.GONE;
        binding.pprSecondaryAction.setVisibility(passVisibility);
        binding.pprSecondaryActionText.setVisibility(passVisibility);
        binding.pprSecondaryActionSubtext.setVisibility(passVisibility);
    }

    private void onPayRideClick() {
        Intent intent = BookingPaymentActivity.getBookingPaymentIntent(this, 3, source);
        intent.putExtra(BookingPaymentActivity.KEY_Ticket_Id, bookingId);
        intent.putExtra(BookingPaymentActivity.KEY_From_Id, fromId);
        intent.putExtra(BookingPaymentActivity.KEY_To_Id, toId);
        if (options != null) {
            if (options.fare != null) intent.putExtra(BookingPaymentActivity.KEY_Fare, (double) options.fare);
            intent.putExtra(BookingPaymentActivity.KEY_Trip_Timestamp, options.boardingTime);
        }
        startActivity(intent);
        finish();
    }

    private void onBuyPassClick() {
        PendingActionsDTO pending = new PendingActionsDTO();
        pending.bookingId = bookingId;
        pending.pendingPaymentBookingId = bookingId;
        pending.fromName = fromName;
        pending.toName = toName;
        pending.pendingActions = Collections.singletonList("BOOKING_PAYMENT_SUBS");
        Intent intent = PostPaymentActivity.getPostPaymentIntent(this,
                GsonFactory.getInstance().toJson(pending), source, source);
        intent.putExtra("Key_From_Id", fromId);
        intent.putExtra("Key_To_Id", toId);
        intent.putExtra("key_route_id", routeId);
        startActivity(intent);
        finish();
    }
}
