package app.quarato.in.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.quarato.in.myapplication.booking.PostBookingActivity;
import app.quarato.in.myapplication.databinding.LayoutEtaBubbleBinding;
import app.quarato.in.myapplication.databinding.LayoutEtaBubbleRemoveBinding;
import app.quarato.in.utility.tracking.TrackingConfig;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventEtaBubbleAdded;
import app.quarato.in.v2.events.EventEtaBubbleError;
import app.quarato.in.v2.events.EventEtaBubbleRemoved;
import app.quarato.in.v2.events.EventEtaFetched;
import app.quarato.in.v2.events.EventRemoveEtaBubble;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.utils.EtaTracker;

import de.greenrobot.event.EventBus;

/**
 * Floating bubble over other apps showing the live ETA of one booking (extra "booking_id").
 * Dragging it onto the remove target at the bottom closes it; a tap opens the ride tracking
 * screen.
 */
public class EtaBubbleService extends Service {

    public static final String EXTRA_BOOKING_ID = "booking_id";

    private WindowManager windowManager;
    private LayoutEtaBubbleBinding bubble;
    private LayoutEtaBubbleRemoveBinding removeTarget;
    private WindowManager.LayoutParams bubbleParams;
    private String bookingId;

    public static void stop(Context context) {
        context.stopService(new Intent(context, EtaBubbleService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String id = intent != null ? intent.getStringExtra(EXTRA_BOOKING_ID) : null;
        if (id == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this))) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (bubble == null) {
            bookingId = id;
            showBubble();
            TrackingConfig.Companion.getInstance(getApplicationContext()).setIsEtaBubbleActiveState(true);
            EventBus.getDefault().registerSticky(this);
            EtaTracker.getInstance(this).startExecution(bookingId);
            EventBus.getDefault().post(new EventEtaBubbleAdded(bookingId));
        }
        return START_NOT_STICKY;
    }

    private WindowManager.LayoutParams overlayParams(int gravity) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showBubble() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(this);
        removeTarget = LayoutEtaBubbleRemoveBinding.inflate(inflater);
        removeTarget.getRoot().setVisibility(View.GONE);
        windowManager.addView(removeTarget.getRoot(), overlayParams(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        bubble = LayoutEtaBubbleBinding.inflate(inflater);
        bubbleParams = overlayParams(Gravity.TOP | Gravity.START);
        bubbleParams.y = 200;
        windowManager.addView(bubble.getRoot(), bubbleParams);

        int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        bubble.getRoot().setOnTouchListener(new View.OnTouchListener() {
            private int startX, startY;
            private float downX, downY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = bubbleParams.x;
                        startY = bubbleParams.y;
                        downX = event.getRawX();
                        downY = event.getRawY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                            removeTarget.getRoot().setVisibility(View.VISIBLE);
                        }
                        if (dragging) {
                            bubbleParams.x = startX + (int) dx;
                            bubbleParams.y = startY + (int) dy;
                            windowManager.updateViewLayout(bubble.getRoot(), bubbleParams);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        removeTarget.getRoot().setVisibility(View.GONE);
                        if (!dragging) {
                            openTracking();
                        } else if (isOverRemoveTarget(event)) {
                            BookingsTable.init(EtaBubbleService.this)
                                    .updateEtaBubbleStatusForBooking(bookingId, false).subscribe();
                            stopSelf();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private boolean isOverRemoveTarget(MotionEvent event) {
        int[] location = new int[2];
        View target = removeTarget.getRoot();
        target.getLocationOnScreen(location);
        int slack = target.getWidth();
        return event.getRawX() >= location[0] - slack && event.getRawX() <= location[0] + 2 * slack
                && event.getRawY() >= location[1] - target.getHeight();
    }

    private void openTracking() {
        BookingsTable.init(this).getBookingDetails(bookingId)
                .subscribe(booking -> {
                    if (booking != null) {
                        Intent intent = PostBookingActivity.getStartIntent(this, true, booking, "Eta_Bubble");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, Throwable::printStackTrace);
    }

    private void setText(String title, String text) {
        if (bubble != null) {
            bubble.getRoot().post(() -> {
                if (bubble != null) {
                    bubble.etaBubbleTitle.setText(title);
                    bubble.etaBubbleText.setText(text);
                }
            });
        }
    }

    public void onEvent(EventEtaFetched event) {
        BelnorenTracking tracking = event.belnorenTracking;
        if (tracking == null || !TextUtils.equals(event.bookingId, bookingId)) {
            return;
        }
        if (tracking.isShowDistance() && !TextUtils.isEmpty(tracking.getDistanceText())) {
            String[] parts = tracking.getDistanceText().split(" ", 2);
            setText(parts.length > 1 ? parts[1] : "", parts[0]);
        } else {
            setText(tracking.getEtaText(), tracking.getTimeText());
        }
    }

    public void onEvent(EventEtaBubbleError event) {
        if (TextUtils.equals(event.bookingId, bookingId) && event.errorData != null) {
            setText(event.errorData.getMessage(), "--");
        }
    }

    public void onEvent(EventRemoveEtaBubble event) {
        if (TextUtils.equals(event.bookingId, bookingId)) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (bubble != null) {
            EventBus.getDefault().unregister(this);
            windowManager.removeView(bubble.getRoot());
            windowManager.removeView(removeTarget.getRoot());
            bubble = null;
            TrackingConfig config = TrackingConfig.Companion.getInstance(getApplicationContext());
            config.setIsEtaBubbleActiveState(false);
            if (config.shouldStopTracking()) {
                EtaTracker.getInstance(this).cancelTracking(bookingId);
            }
            EventBus.getDefault().post(new EventEtaBubbleRemoved(bookingId));
        }
        super.onDestroy();
    }
}
