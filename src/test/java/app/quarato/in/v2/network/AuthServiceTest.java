package app.quarato.in.v2.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.network.services.AuthService;
import backend.StandInBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthServiceTest {
    private static final String PHONE = "9876543210";
    private StandInBackend backend;
    private AuthService auth;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        System.setProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY, backend.url());
        auth = HttpServiceGenerator.generateReactive(RuntimeEnvironment.getApplication(), AuthService.class);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY);
    }

    private Response<BaseApiResponse<CreatedUser>> verify(String otp) {
        RequestVerifyLogin request = new RequestVerifyLogin();
        request.phoneNumber = PHONE;
        request.otp = otp;
        return auth.verifyLogin(request).toBlocking().first();
    }

    @Test
    public void loginByPhoneAndIssuedOtpGivesASession() {
        assertTrue(auth.initiateLogin(new RequestInitiateSignup(PHONE, false, true)).toBlocking().first().body().isSuccess());
        BaseApiResponse<CreatedUser> reply = verify(backend.otpFor(PHONE)).body();
        assertTrue(reply.isSuccess());
        assertNotNull(reply.getData().sessionId);
        assertFalse(reply.getData().userId.isEmpty());
    }

    @Test
    public void anOtpOtherThanTheIssuedOneIsRefused() {
        auth.initiateLogin(new RequestInitiateSignup(PHONE, false, true)).toBlocking().first();
        String wrong = "0000".equals(backend.otpFor(PHONE)) ? "1111" : "0000";
        Response<BaseApiResponse<CreatedUser>> reply = verify(wrong);
        assertFalse(reply.isSuccessful() && reply.body().isSuccess());
    }
}
