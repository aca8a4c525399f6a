/*
 * Callbacks a host implements to learn when a splash ad is shown, fails with an AdError, is
 * clicked or is closed.
 */
package com.sigmob.sdk.splash;

import com.sigmob.sdk.base.common.AdError;

public interface SplashAdListener {

    /**
     * 开屏广告展示广告
     */

    void onSplashAdSuccessPresentScreen();

    /**
     * 开屏广告加载失败
     *
     * @param code 错误码
     */

    void onSplashAdFailToPresent(AdError code);

    /**
     * 开屏广告点击
     */
    void onSplashAdClicked();

    /**
     * 开屏广告结束
     */
    void onSplashClosed();
}
