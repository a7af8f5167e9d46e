package app.quarato.in.v2.utils;

import static org.junit.Assert.assertEquals;

import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.ErrorData;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void aFailedCallIsToldApartAsTimeoutNoInternetOrHttpCode() {
        ErrorData timeout = NetworkUtils.processFailure(new SocketTimeoutException());
        assertEquals("REQUEST_TIMED_OUT", timeout.getCode());
        assertEquals(ErrorMessages.REQUEST_TIMED_OUT, timeout.getMessage());
        ErrorData offline = NetworkUtils.processFailure(new UnknownHostException("api"));
        assertEquals("NO_INTERNET", offline.getCode());
        assertEquals(ErrorMessages.NETWORK_ISSUE, offline.getMessage());
        Response<Object> unavailable = Response.error(503, ResponseBody.create(null, ""));
        assertEquals("HTTP_503", NetworkUtils.processFailure(new HttpException(unavailable)).getCode());
    }
}
