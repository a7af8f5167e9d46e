package app.quarato.in.myapplication.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.Screens;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestConfirmRegistration;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import backend.StandInBackend;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String PHONE = "9876543210";
    private Screens s;
    private StandInBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        s = Screens.loggedOut();
        backend = s.backend;
        app = s.app;
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    public void aTypedNumberWithConsentGoesOnToVerification() {
        Activity login = s.start(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_phone_input)).setText(PHONE);
        Screens.tap(login.findViewById(R.id.login_personal_data_consent_checkbox));
        assertTrue(login.findViewById(R.id.login_verify_button).isEnabled());
        Screens.tap(login.findViewById(R.id.login_verify_button));
        Intent next = settle();
        assertEquals(VerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra(LoginActivity.PHONE_NUMBER));
        assertNotNull(backend.otpFor(PHONE));
    }

    @Test
    public void theIssuedOtpSignsANewUserInAndOpensRegistration() {
        AuthService auth = HttpServiceGenerator.generateReactive(app, AuthService.class);
        auth.initiateLogin(new RequestInitiateSignup(PHONE, true, true)).toBlocking().first();
        Intent intent = new Intent(app, VerificationActivity.class).putExtra(LoginActivity.PHONE_NUMBER, PHONE)
                .putExtra(LoginActivity.NEW_USER, true).putExtra(LoginActivity.NEW_DEVICE, true);
        Activity verification = s.start(intent);
        ((EditText) verification.findViewById(R.id.auth_otp_input)).setText(backend.otpFor(PHONE));
        Intent next = settle();
        assertEquals(UserRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("Key_Phone_Number"));
        assertNotNull(User.getInstance(app).getSessionId());
        assertNotNull(User.getInstance(app).getUserId());
    }

    @Test
    public void theOtpSmsIsReadIntoTheVerificationScreen() {
        HttpServiceGenerator.generateReactive(app, AuthService.class).initiateLogin(new RequestInitiateSignup(PHONE, false, true)).toBlocking().first();
        String otp = backend.otpFor(PHONE);
        Activity verification = s.start(new Intent(app, VerificationActivity.class).putExtra(LoginActivity.PHONE_NUMBER, PHONE));
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + otp + " is your OTP to sign in. Ab12Cd34Ef5"));
        Screens.waitFor(() -> backend.log.toString().contains("POST /v1/auth/verify"));
        assertEquals(otp, ((EditText) verification.findViewById(R.id.auth_otp_input)).getText().toString());
    }


    @Test
    public void aReturningUserWhoCameFromARouteGoesOnToThatRoutesSlots() {
        // A registered rider, signed out, who opened login from a route's slots (LoginActivity passes Route_Id on).
        CreatedUser rider = s.logIn(PHONE);
        User.getInstance(app).setSessionId(rider.sessionId);
        RequestConfirmRegistration registration = new RequestConfirmRegistration();
        registration.name = "Asha";
        HttpServiceGenerator.generateReactive(app, AuthService.class).confirmRegistration(registration).toBlocking().first();
        User.reset(app);
        HttpServiceGenerator.generateReactive(app, AuthService.class).initiateLogin(new RequestInitiateSignup(PHONE, false, true)).toBlocking().first();
        Activity verification = s.start(new Intent(app, VerificationActivity.class).putExtra(LoginActivity.PHONE_NUMBER, PHONE)
                .putExtra(LoginActivity.NEW_USER, false).putExtra("Route_Id", "1"));
        ((EditText) verification.findViewById(R.id.auth_otp_input)).setText(backend.otpFor(PHONE));
        Screens.waitFor(() -> backend.log.toString().contains("GET /v1/user/metadata"));
        Screens.settle(300);
        Intent slots = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (SlotsActivity.class.getName().equals(i.getComponent().getClassName())) slots = i;
        }
        assertNotNull("the route's slots were not opened", slots);
        assertEquals(1, slots.getIntExtra("Route_Id", 0));
        assertTrue(verification.isFinishing());
    }

    private Intent settle() {
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
