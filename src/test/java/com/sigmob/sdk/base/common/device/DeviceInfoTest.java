/*
 * Checks two DeviceInfo behaviours. Reporting a download's end must send the ad's download_finish
 * URL exactly once, with its click macro filled. getImei must give null when the telephony service
 * refuses the read.
 */
package com.sigmob.sdk.base.common.device;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.RewardVideoMacroCommon;
import com.sigmob.sdk.base.models.sigdsp.pb.Ad;
import com.sigmob.sdk.base.models.sigdsp.pb.BidResponse;
import com.sigmob.sdk.base.models.sigdsp.pb.Tracking;
import com.sigmob.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void downloadEndSendsTheDownloadFinishUrlWithItsMacrosFilled() throws Exception {
        TestHost.start();
        // The _CLICKID_ placeholder is filled from the unit's macro table, so the hit that is sent
        // should end in click=c-1.
        String url = TestHost.server().getBaseUrl() + "/track?event=download_finish&click=_CLICKID_";
        Tracking tracking = new Tracking.Builder().tracking_event_type("download_finish")
                .tracking_url(Collections.singletonList(url)).build();
        // A bid response with a single ad is enough to build the unit, and that ad carries the
        // only tracking entry.
        BaseAdUnit unit = BaseAdUnit.adUnit(new BidResponse.Builder().request_id("r-1")
                .ads(Collections.singletonList(new Ad.Builder().adslot_id("p-1").ad_tracking(Collections.singletonList(tracking)).build()))
                .build());
        unit.getMacroCommon().addMarcoKey(RewardVideoMacroCommon.RewardVideoMarco._CLICKID_, "c-1");

        // Both events are reported, but the assertion below allows exactly one download_finish
        // hit, so the start event must not send it.
        DeviceInfo.peekInstance().reportEvent(unit, "download_start");
        DeviceInfo.peekInstance().reportEvent(unit, "download_end");
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=download_finish").isEmpty(), 5000));
        // The extra 300 ms lets any duplicate hit arrive before the list is compared.
        TestHost.waitFor(() -> false, 300);
        assertEquals(Collections.singletonList("GET /track?event=download_finish&click=c-1"), TestHost.hits("/track?event=download_finish"));
    }

    @Test
    public void imeiIsNullWhenThePlatformRefusesItToAnAppWithPhoneState() throws Exception {
        TestHost.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei("123456789012345");
        // The app holds READ_PHONE_STATE and an IMEI is set, so a null result can come only from
        // the telephony service refusing the read.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertNull(DeviceInfo.peekInstance().getImei());
    }
}
