/*
 * Shows an SOS countdown screen built from JSON in the launching intent, and sends an SOS alert
 * for the booking when the countdown ends unless the user backs out first. onCreate reads the
 * extras, fills the views, then starts a linear progress animation and a MyCountDownTimer whose
 * onFinish calls sendSosAlert. The shouldSend flag is checked at send time and is cleared by a
 * back press or a tap on the cta button. A successful response shows a full-screen dialog whose
 * action closes the screen, and a failure shows a toast.
 */
package app.quarato.in.myapplication;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.RequestSosAlert;
import app.quarato.in.v2.models.booking.SosAlertDTO;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SosService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.gson.Gson;

import java.util.HashMap;

public class SosActivity extends BaseActivity {

    /**
     * Starts true and is cleared on back press or cta tap, so a timer that still fires afterwards
     * sends nothing.
     */
    boolean shouldSend = true;

    /**
     Views
     */

    private TextView title, subtitle, cta, time, timeUnit;

    /**
     Data
     */
    SosAlertDTO sosData;
    Gson gson;
    String bookingId;
    /**
     * Boxed types stay null when the intent has no coordinates, and the request then carries null
     * lat and lng.
     */
    Double userLat, userLng;
    ProgressBar progressBar;
    ProgressBar progressBarBackground;
    MyCountDownTimer timer;



    void sendSosAlert(){

        // A send needs both a booking id and the flag; otherwise no loader appears and no request
        // is made.
        if(bookingId != null && shouldSend){

            displayLoader(true);

            RequestSosAlert req = new RequestSosAlert();
            req.bookingId = bookingId;
            req.lat = userLat;
            req.lng = userLng;

            SosService sosService = HttpServiceGenerator.generateReactive(SosActivity.this, SosService.class);

            // Registered with the activity's subscription set from BaseActivity so the request is
            // tracked with the activity's other subscriptions.
            getCompositeSubscriptions().add(
                    sosService.sendAlert(req)
                            .compose(RxUtils.getNetworkSchedulers())
                            .subscribe(new ApiSubscriberGeneric() {

                                @Override
                                public void onSuccess(final Object response, String title, String msg) {

                                    SosActivity.this.displayLoader(false);

                                    Notify.with(SosActivity.this)
                                            .type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                                            .title(title)
                                            .message(msg)
                                            .action(SosActivity.this.getString(com.github.amlcurran.showcaseview.R.string.ok))
                                            .setActionClickListener(view -> onActionClick())
                                            .show();

                                }

                                @Override
                                public void onFailure(ErrorData errorData) {

                                    SosActivity.this.displayLoader(false);

                                    Notify.with(SosActivity.this)
                                            .type(Notify.Type.TOAST)
                                            .message(errorData.getMessage())
                                            .show();

                                }

                                // Reached only from the success dialog's button, so the screen
                                // closes once the user acknowledges the sent alert.
                                private void onActionClick() {
                                    SosActivity.this.finish();
                                }
                            })
            );

        }

    }

    public void logButtonPressedEvent(final String buttonName) {

        try {
            final HashMap<String,String> eventData = new HashMap<>();
            eventData.put("Button_Name",buttonName);
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Clearing the flag before finishing stops a pending onFinish from sending the alert.
        shouldSend = false;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // timer is null when onCreate returned early without sosData; cancelling stops onFinish
        // from sending after the screen is gone.
        if(timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos);

        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        cta = findViewById(R.id.cta);
        time = findViewById(R.id.time);
        timeUnit = findViewById(R.id.time_unit);
        gson = GsonFactory.getInstance();

        Intent intent = getIntent();
        if(intent != null){

            if(intent.hasExtra("key_sos_data") && intent.getStringExtra("key_sos_data") != null){
                sosData = gson.fromJson(intent.getStringExtra("key_sos_data"), SosAlertDTO.class);
            }

            if(intent.hasExtra("booking_id") && intent.getStringExtra("booking_id") != null){
                bookingId = intent.getStringExtra("booking_id");
            }

            if(intent.hasExtra("Key_User_Lat")){
                // The 0 default is never used because hasExtra was checked first.
                userLat = intent.getDoubleExtra("Key_User_Lat", 0);
            }
            if(intent.hasExtra("Key_User_Lng")){
                userLng = intent.getDoubleExtra("Key_User_Lng", 0);
            }

        }

        // Without sosData there is no text or duration, so the screen closes before any view setup
        // or timer start.
        if(sosData == null){
            finish();
            return;
        }

        // An empty field keeps the layout's own text.
        if(!TextUtils.isEmpty(sosData.title))
            title.setText(sosData.title);

        if(!TextUtils.isEmpty(sosData.message))
            subtitle.setText(sosData.message);

        if(!TextUtils.isEmpty(sosData.cta))
            cta.setText(sosData.cta);

        progressBar=(ProgressBar)findViewById(R.id.circular_progress_bar);
        progressBarBackground=(ProgressBar)findViewById(R.id.circular_progress_bar_background);



        // The ring fills linearly over timeInSeconds; with 10 seconds it runs 10000 ms, rising 10
        // points per second.
        ObjectAnimator animation = ObjectAnimator.ofInt
                (progressBar, "progress", 0, 100);
        animation.setDuration(sosData.timeInSeconds*1000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();

        // The timer runs one second longer than the ring: for 10 seconds it lasts 11000 ms, so the
        // first tick shows 10 and the alert is sent a second after the ring fills. The 1 ms
        // interval makes ticks as frequent as the framework allows.
        timer = new MyCountDownTimer((sosData.timeInSeconds+1L)*1000L, 1);
        timer.start();

        // The background ring stays full as a fixed track behind the animated one.
        progressBarBackground.setMax(100);
        progressBarBackground.setProgress(100);
        time.setText(String.valueOf(sosData.timeInSeconds));

        // Goes through onBackPressed, so the flag is cleared and the screen finishes before the
        // button event is logged.
        cta.setOnClickListener(view -> {
            onBackPressed();
            shouldSend = false;
            logButtonPressedEvent("Don't_Send_it");
        });

    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            sendSosAlert();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The int cast applies before the division, and integer division truncates, so 4500 ms
            // shows 4.
            time.setText("" + (int) (millisUntilFinished) / 1000);
        }
    }


}
