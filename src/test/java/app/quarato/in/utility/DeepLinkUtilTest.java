package app.quarato.in.utility;

import static org.junit.Assert.assertEquals;

import app.quarato.in.v2.models.AppDeepLink;
import org.junit.Test;

public class DeepLinkUtilTest {

    @Test
    public void readsTheScreenAndItsValuesFromAPassRenewLink() {
        AppDeepLink link = DeepLinkUtil.prepareAppDeepLink("app.example://mId:16?sec=2*rsId=R%201");
        assertEquals(16, link.mId);
        assertEquals(2, link.sec);
        assertEquals("R 1", link.renewSubscriptionId);
    }

    @Test
    public void aLinkWithoutAReadableScreenOpensHome() {
        assertEquals(2, DeepLinkUtil.prepareAppDeepLink("com.belnoren://mId:x").mId);
        assertEquals(2, DeepLinkUtil.prepareAppDeepLink(null).mId);
    }
}
