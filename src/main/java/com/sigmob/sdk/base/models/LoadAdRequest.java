/*
 * Carries the user id, placement id and options map for one ad load, each fixed at construction.
 */
package com.sigmob.sdk.base.models;

import java.util.Map;

public class LoadAdRequest {

    /**
     * These string constants are not read anywhere within this class.
     */
    public static final String SPLASH_APP_TITLE = "APP_TITLE";
    public static final String SPLASH_APP_DESC = "APP_DESC";
    public static final String SPLASH_FETCH_TIMEOUT = "FETCH_TIMEOUT";
    public static final String REWARD_LAST_CRID="reward_last_crid";
    public static final String REWARD_LAST_CAMPID="reward_last_campid";
    private final String mUserId;
    private final String mPlacementId;
    private final Map<String, Object> mOptions;

    /**
     * No argument is checked for null, and the options map is stored by reference, so later
     * changes by the caller show through getOptions.
     */
    public LoadAdRequest(String userId,String placementId, Map<String, Object> options) {
        this.mUserId = userId;
        this.mOptions = options;
        this.mPlacementId = placementId;
    }


    public String getUserId(){
        return this.mUserId;
    }

    public Map<String, Object> getOptions() {
        return mOptions;
    }

    public String getPlacementId() {
        return mPlacementId;
    }
}
