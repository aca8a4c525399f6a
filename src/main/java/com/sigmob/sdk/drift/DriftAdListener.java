/*
 * Callbacks that DriftAd posts on the main thread, each carrying the placement id, for receipt,
 * display, error and close.
 */
package com.sigmob.sdk.drift;

import com.sigmob.sdk.base.common.AdError;

public abstract interface DriftAdListener
{
  public abstract void onDriftAdReceive(String placementId);
  
  public abstract void onDriftAdPresent(String placementId);
  
  public abstract void onDriftAdError(AdError error, String placementId);
  
  public abstract void onDriftAdClose(String placementId);
}
