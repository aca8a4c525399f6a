/*
 * Receives the fetched ad strategies or an error, each tagged with the caller's key.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.models.ADStrategy;

import java.util.List;

public interface StrategyCallback {
    void onSuccess(List<ADStrategy> strategies, String key);
    void onErrorResponse(String key, Error error);
}
