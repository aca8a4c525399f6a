/*
 * What a splash adapter calls back on: its parameters and each event of its ad.
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

import java.util.Map;

public interface WindSplashAdConnector {

    Map<String, Object> getParameters();

    void adapterDidSetupSplashAd(WindSplashAdAdapter adapter);

    void adapterDidFailToSetupSplashAd(WindSplashAdAdapter adapter, WindAdError error);

    void adapterDidAdClickSplashAd(WindSplashAdAdapter adapter);

    void adapterDidReceiveSplashAd(WindSplashAdAdapter adapter);

    void adapterDidSuccessPresentScreenSplashAd(WindSplashAdAdapter adapter);

    void adapterDidCloseSplashAd(WindSplashAdAdapter adapter);

    void adapterDidFailPresentScreenSplashAd(WindSplashAdAdapter adapter, WindAdError error);
}
