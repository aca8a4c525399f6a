/*
 * Stands in for the SDK's ad server, which can't be had here: a loopback HTTP server on a port
 * chosen at start that answers config (at /config and at its root), strategy, bid, creative,
 * tracking and log requests from what they carry, and records and prints every hit (a log hit
 * with the points it carries).
 * Served placements: splash-1, reward-1, drift-1, reward-2 as a download ad (click mode 2, ad
 * source channel "2000": its landing page is /convert, whose JSON answer gives the download link
 * of the app package at /app/ and a click id), and reward-3, whose strategy list names another ad
 * network before sigmob; any other placement is unserved.
 */
package com.sigmob.stub;

import com.sigmob.sdk.base.models.sigdsp.pb.Ad;
import com.sigmob.sdk.base.models.sigdsp.pb.AdSlot;
import com.sigmob.sdk.base.models.sigdsp.pb.BidRequest;
import com.sigmob.sdk.base.models.sigdsp.pb.BidResponse;
import com.sigmob.sdk.base.models.sigdsp.pb.MaterialMeta;
import com.sigmob.sdk.base.models.sigdsp.pb.Tracking;
import com.sigmob.sdk.base.models.ssp.pb.CommonEndpointsConfig;
import com.sigmob.sdk.base.models.ssp.pb.RvConfig;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfig;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigRequest;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigResponse;
import com.sigmob.sdk.base.models.ssp.pb.SplashConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class StandInAdServer {

    public static final List<String> SERVED = Arrays.asList("splash-1", "reward-1", "drift-1", "reward-2", "reward-3");

    public static final String DOWNLOAD_AD = "reward-2";

    /** One "METHOD path ..." line per hit, in arrival order. */
    public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

    private final Path files;
    /** The app package the download ad offers, made by the build. */
    private final Path apk = Paths.get(System.getProperty("stub.apk", "target/stub-app.apk"));
    private HttpServer server;
    private String base;

    public StandInAdServer(Path files) {
        this.files = files;
    }

    public StandInAdServer() {
        this(Paths.get(System.getProperty("stub.files", "stubs/server")));
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/config", this::config);
        // AdLoader.requestConfig posts to the base URL itself
        server.createContext("/", ex -> {
            if ("/".equals(ex.getRequestURI().getPath()) && "POST".equals(ex.getRequestMethod())) {
                config(ex);
            } else {
                record(ex, "");
                send(ex, 404, "text/plain", new byte[0]);
            }
        });
        server.createContext("/ads", this::ads);
        server.createContext("/creative/", this::creative);
        server.createContext("/convert", this::convert);
        server.createContext("/app/", ex -> {
            record(ex, "");
            send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk));
        });
        server.createContext("/track", ex -> { record(ex, ""); send(ex, 200, "text/plain", new byte[0]); });
        server.createContext("/log", ex -> { record(ex, new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)); send(ex, 200, "text/plain", new byte[0]); });
        server.start();
        return base;
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void record(HttpExchange ex, String what) {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI() + (what.isEmpty() ? "" : " " + what);
        hits.add(line);
        System.out.println("[server] " + line);
    }

    private void config(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            // The SDK sends the placement as key and the user id as placement_id.
            String placement = query(ex, "key");
            record(ex, "strategy for " + placement);
            String body = SERVED.contains(placement)
                    ? "[" + ("reward-3".equals(placement) ? "{\"adapter\":\"\",\"name\":\"other-network\",\"options\":{}}," : "") + "{\"adapter\":\"\",\"name\":\"sigmob\",\"options\":{\"placement_id\":\"" + placement + "\"}}]"
                    : "[]";
            send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
            return;
        }
        SdkConfigRequest request = SdkConfigRequest.ADAPTER.decode(readAll(ex.getRequestBody()));
        String session = ex.getRequestHeaders().getFirst("session");
        record(ex, "config " + request + (session == null ? "" : " session=" + session));
        SdkConfig config = new SdkConfig.Builder()
                .endpoints(new CommonEndpointsConfig.Builder().config(base + "/config").ads(base + "/ads").log(base + "/log").build())
                .rv(new RvConfig.Builder().loadTimeout(10000).readyDuration(600000).build())
                .splash(new SplashConfig.Builder().showDuration(3).build())
                .build();
        SdkConfigResponse response = new SdkConfigResponse.Builder().code(0).config(config).build();
        send(ex, 200, "application/octet-stream", SdkConfigResponse.ADAPTER.encode(response));
    }

    private void ads(HttpExchange ex) throws IOException {
        BidRequest request = BidRequest.ADAPTER.decode(readAll(ex.getRequestBody()));
        AdSlot slot = request.slots.get(0);
        int adType = slot.adslot_type.isEmpty() ? 0 : slot.adslot_type.get(0);
        record(ex, "bid placement=" + slot.adslot_id + " ad_type=" + adType);
        BidResponse.Builder response = new BidResponse.Builder().uid(UUID.randomUUID().toString()).request_id(UUID.randomUUID().toString());
        if (!SERVED.contains(slot.adslot_id)) {
            response.error_code(200000);
        } else {
            String crid = slot.adslot_id + "-" + UUID.randomUUID();
            boolean video = slot.adslot_id.startsWith("reward");
            boolean download = DOWNLOAD_AD.equals(slot.adslot_id);
            MaterialMeta.Builder material = new MaterialMeta.Builder()
                    .image_src(base + "/creative/image.png")
                    .image_type(2)
                    .landing_page(download ? base + "/convert?placement=" + slot.adslot_id : base + "/track?event=landing&crid=" + crid)
                    .interaction_type(download ? 2 : 1);
            if (video) material.video_url(base + "/creative/video.mp4");
            List<String> events = new ArrayList<String>(Arrays.asList("start", "click"));
            if (download) events.addAll(Arrays.asList("download_start", "download_finish", "install_start", "install_finish"));
            List<Tracking> tracking = new ArrayList<Tracking>();
            for (String event : events) {
                String url = base + "/track?event=" + event + "&placement=" + slot.adslot_id + ("download_finish".equals(event) ? "&click=_CLICKID_" : "");
                tracking.add(new Tracking.Builder().tracking_event_type(event)
                        .tracking_url(Collections.singletonList(url)).build());
            }
            response.ads.add(new Ad.Builder().adslot_id(slot.adslot_id).crid(crid).ad_source_channel(download ? "2000" : null)
                    .material(material.build()).ad_tracking(tracking).build());
        }
        send(ex, 200, "application/octet-stream", BidResponse.ADAPTER.encode(response.build()));
    }

    /** A click conversion: the download link of the app package and a click id of its own making. */
    private void convert(HttpExchange ex) throws IOException {
        String clickid = "click-" + UUID.randomUUID();
        record(ex, "clickid=" + clickid);
        String body = "{\"ret\":0,\"data\":{\"dstlink\":\"" + base + "/app/" + apk.getFileName() + "\",\"clickid\":\"" + clickid + "\"}}";
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private void creative(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/creative/".length());
        Path file = files.resolve(name);
        String range = ex.getRequestHeaders().getFirst("Range");
        record(ex, range == null ? "" : range);
        if (name.contains("/") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] data = Files.readAllBytes(file);
        String type = name.endsWith(".png") ? "image/png" : "video/mp4";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", 2);
            int from = Integer.parseInt(parts[0].trim());
            int to = parts.length > 1 && !parts[1].trim().isEmpty() ? Math.min(Integer.parseInt(parts[1].trim()), data.length - 1) : data.length - 1;
            if (from >= data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1));
            return;
        }
        send(ex, 200, type, data);
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return "";
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
