/*
 * One ad taken from a bid response: its ids, material, trackings and source, the macros for its
 * URLs, and the files its splash image and video are downloaded to.
 */
package com.sigmob.sdk.base.models;

import com.sigmob.sdk.base.common.device.ApkUtils;
import com.sigmob.sdk.base.models.sigdsp.pb.Ad;
import com.sigmob.sdk.base.models.sigdsp.pb.BidResponse;
import com.sigmob.sdk.base.models.sigdsp.pb.MaterialMeta;
import com.sigmob.sdk.base.models.sigdsp.pb.Tracking;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class BaseAdUnit implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String requestId;
    /** Kept through serialization as its wire bytes (see writeObject), with the macros. */
    private transient Ad ad;
    private final RewardVideoMacroCommon macroCommon = new RewardVideoMacroCommon();

    private BaseAdUnit(String requestId, Ad ad) {
        this.requestId = requestId;
        this.ad = ad;
    }

    /** The first ad of the response. */
    public static BaseAdUnit adUnit(BidResponse response) {
        return new BaseAdUnit(response.request_id, response.ads.get(0));
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdslot_id() {
        return ad.adslot_id;
    }

    public String getCrid() {
        return ad.crid;
    }

    public MaterialMeta getMaterial() {
        return ad.material;
    }

    public List<Tracking> getAd_tracking() {
        return ad.ad_tracking;
    }

    public String getAd_source_logo() {
        return ad.ad_source_logo;
    }

    public String getAd_source_channel() {
        return ad.ad_source_channel;
    }

    public RewardVideoMacroCommon getMacroCommon() {
        return macroCommon;
    }

    public String getSplashFilePath() {
        return new File(ApkUtils.getCacheDir(), "sigmob_splash_" + ad.crid).getPath();
    }

    public String getVideoPath() {
        return new File(ApkUtils.getCacheDir(), "sigmob_video_" + ad.crid).getPath();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(Ad.ADAPTER.encode(ad));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        ad = Ad.ADAPTER.decode((byte[]) in.readObject());
    }
}
