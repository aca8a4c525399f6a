/*
 * Checks network helpers. A bid request's body and a config response must survive a protobuf wire
 * round trip. Template tags in tracking URLs must be filled from the advertising id. Host names
 * must resolve, or throw when unknown.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.base.models.sigdsp.pb.BidRequest;
import com.sigmob.sdk.base.models.ssp.pb.CommonEndpointsConfig;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfig;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigResponse;
import com.sigmob.sdk.base.models.ssp.pb.SplashConfig;
import com.sigmob.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelpersTest {

    /**
     * Building a bid request needs a load listener, but no load runs here, so its callbacks do
     * nothing.
     */
    private final AdLoadListener ignored = new AdLoadListener() {
        @Override
        public void onAdLoaded(BaseAdUnit adUnit, String cacheFile) {
        }

        @Override
        public void onAdError(AdError error, String cacheFile) {
        }
    };

    @Before
    public void start() throws Exception {
        TestHost.start();
    }

    @Test
    public void bidRequestAndConfigResponseRoundTripThroughWireBytes() throws Exception {
        Map<String, Object> options = new HashMap<>();
        // The option value is an Integer; the decoded request below holds it as the string "5".
        options.put("FETCH_TIMEOUT", 5);
        BidAdRequest bid = new BidAdRequest("http://localhost/ads", AdInfo.REWARDED_VIDEO, null,
                new LoadAdRequest("user-1", "reward-1", options), ignored);
        byte[] body = bid.getBody();
        BidRequest request = BidRequest.ADAPTER.decode(body);
        assertEquals("reward-1", request.slots.get(0).adslot_id);
        assertEquals(TestHost.APP_ID, request.app.app_id);
        // The load request's first argument arrives as the device's user_id and its second as the
        // first slot's adslot_id; the app id comes from the SDK started in start().
        assertEquals("user-1", request.device.did.user_id);
        assertEquals(Collections.singletonMap("FETCH_TIMEOUT", "5"), request.options);
        // Re-encoding the decoded message gives the same bytes, so the body is exactly the
        // encoding of what it decodes to.
        assertArrayEquals(body, BidRequest.ADAPTER.encode(request));
        assertEquals(request, BidRequest.ADAPTER.decode(BidRequest.ADAPTER.encode(request)));

        // Built by hand with one endpoint and one splash value, which is enough to check that
        // nested messages decode as equal.
        SdkConfigResponse response = new SdkConfigResponse.Builder().code(0).config(new SdkConfig.Builder()
                .endpoints(new CommonEndpointsConfig.Builder().ads("http://localhost/ads").build())
                .splash(new SplashConfig.Builder().showDuration(4).build()).build()).build();
        assertEquals(response, SdkConfigResponse.ADAPTER.decode(SdkConfigResponse.ADAPTER.encode(response)));
    }

    @Test
    public void templateTagsAreFilledFromTheAdvertisingId() {
        TemplateTagFilter filter = new TemplateTagFilter();
        String plain = "http://localhost/track?x=1";
        // A URL with no template tags is returned unchanged.
        assertEquals(plain, filter.rewriteUrl(plain));
        String url = "http://localhost/track?id=mp_tmpl_advertising_id&dnt=mp_tmpl_do_not_track";
        DeviceInfo device = DeviceInfo.peekInstance();
        String before = device.getAdvertisingId();
        try {
            // With no advertising id, the id tag becomes -1 and do-not-track becomes 1; with an
            // id, they become the id itself and 0.
            device.setAdvertisingId(null);
            assertEquals("http://localhost/track?id=-1&dnt=1", filter.rewriteUrl(url));
            device.setAdvertisingId("ad-1");
            assertEquals("http://localhost/track?id=ad-1&dnt=0", filter.rewriteUrl(url));
        } finally {
            // Restores the shared DeviceInfo for later tests, putting back a prior read of "-1" as
            // null, since the test treats that value as no id.
            device.setAdvertisingId("-1".equals(before) ? null : before);
        }
    }

    @Test
    public void hostsResolveAndUnknownHostsThrow() throws Exception {
        assertTrue(DnsResolver.resolveHost("127.0.0.1").isLoopbackAddress());
        try {
            // The .invalid top-level name is reserved and never resolves, so reaching fail() means
            // no exception was thrown.
            DnsResolver.resolveHost("no-such-host.invalid");
            fail();
        } catch (UnknownHostException expected) {
        }
    }
}
