/*
 * Checks AdLoader against the test server: strategy requests for a served key, an unserved key, a
 * bad endpoint and a failed reply, plus a config request. The shared callback records the strategy
 * list or the error message, along with the answered key. request() waits on answeredKey, so any
 * case that asks twice must reset it, and error, in between.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigResponse;
import com.sigmob.testing.TestHost;
import com.sigmob.volley.VolleyError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private List<ADStrategy> strategies;
    private String error;
    private String answeredKey;

    /**
     * Both branches set answeredKey, which is what request() waits on; an error is kept only as
     * its message.
     */
    private final StrategyCallback callback = new StrategyCallback() {
        @Override
        public void onSuccess(List<ADStrategy> list, String key) {
            strategies = list;
            answeredKey = key;
        }

        @Override
        public void onErrorResponse(String key, Error e) {
            error = e.getMessage();
            answeredKey = key;
        }
    };

    @Before
    public void start() throws Exception {
        TestHost.start();
    }

    private void request(String endpoint, String key) {
        AdLoader.requestStrategies(endpoint, AdInfo.SPLASH, key, "user-1", callback);
        // The result of waitFor is ignored, so a timeout shows up as a failed assertion on the
        // still-null fields.
        TestHost.waitFor(() -> answeredKey != null, 10000);
    }

    @Test
    public void servedPlacementGetsItsStrategies() {
        request(ConfigManager.getInstance().getConfigUrl(), "splash-1");
        assertNull(error);
        assertEquals("splash-1", answeredKey);
        assertEquals(1, strategies.size());
        assertEquals("sigmob", strategies.get(0).getName());
        // The query below sends the key as key and the user id user-1 as placement_id, while the
        // returned strategy's options hold the key under placement_id.
        assertEquals("splash-1", strategies.get(0).getOptions().get("placement_id"));
        assertFalse(TestHost.hits("GET /config?ad_type=" + AdInfo.SPLASH.getValue() + "&key=splash-1&placement_id=user-1").isEmpty());
    }

    @Test
    public void unservedPlacementIsError2010() {
        request(ConfigManager.getInstance().getConfigUrl(), "unknown-1");
        assertEquals("2010", error);
        // The key is passed back even on error, so the caller can tell which request failed.
        assertEquals("unknown-1", answeredKey);
    }

    @Test
    public void badEndpointOrFailedReplyIsError2007() throws Exception {
        request("not a url", "splash-1");
        assertEquals("2007", error);
        // Resets the fields between the two requests; without this, request() would return at once
        // on the previous answer.
        error = null;
        answeredKey = null;
        request(TestHost.server().getBaseUrl() + "/creative/missing.json", "splash-1");
        assertEquals("2007", error);
    }

    @Test
    public void requestConfigDeliversTheServersConfigAndSendsTheSession() throws Exception {
        // Holds either the response or the VolleyError, so the cast below throws
        // ClassCastException if an error arrived.
        AtomicReference<Object> answer = new AtomicReference<>();
        AdLoader.requestConfig("test-session", new AppConfigListener() {
            @Override
            public void onResponse(SdkConfigResponse response) {
                answer.set(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                answer.set(error);
            }
        });
        TestHost.waitFor(() -> answer.get() != null, 10000);
        SdkConfigResponse response = (SdkConfigResponse) answer.get();
        assertEquals(0, (int) response.code);
        assertEquals(TestHost.server().getBaseUrl() + "/ads", response.config.endpoints.ads);
        // Exactly one server hit may contain the session text, so the session must be sent once,
        // with the config post.
        List<String> sent = TestHost.hits("session=test-session");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).startsWith("POST / config"));
    }
}
