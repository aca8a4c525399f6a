package com.sigmob.sdk.base.common.device;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.RewardVideoMacroCommon;
import com.sigmob.sdk.base.models.sigdsp.pb.Ad;
import com.sigmob.sdk.base.models.sigdsp.pb.BidResponse;
import com.sigmob.sdk.base.models.sigdsp.pb.Tracking;
import com.sigmob.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void downloadEndSendsTheDownloadFinishUrlWithItsMacrosFilled() throws Exception {
        TestHost.start();
        String url = TestHost.server().getBaseUrl() + "/track?event=download_finish&click=_CLICKID_";
        Tracking tracking = new Tracking.Builder().tracking_event_type("download_finish")
                .tracking_url(Collections.singletonList(url)).build();
        BaseAdUnit unit = BaseAdUnit.adUnit(new BidResponse.Builder().request_id("r-1")
                .ads(Collections.singletonList(new Ad.Builder().adslot_id("p-1").ad_tracking(Collections.singletonList(tracking)).build()))
                .build());
        unit.getMacroCommon().addMarcoKey(RewardVideoMacroCommon.RewardVideoMarco._CLICKID_, "c-1");

        DeviceInfo.peekInstance().reportEvent(unit, "download_start");
        DeviceInfo.peekInstance().reportEvent(unit, "download_end");
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=download_finish").isEmpty(), 5000));
        TestHost.waitFor(() -> false, 300);
        assertEquals(Collections.singletonList("GET /track?event=download_finish&click=c-1"), TestHost.hits("/track?event=download_finish"));
    }
}
