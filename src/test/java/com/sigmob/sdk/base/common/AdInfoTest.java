package com.sigmob.sdk.base.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.net.URL;
import java.net.URLClassLoader;
import org.junit.Test;

public class AdInfoTest {

    /** A class loader of its own initialises AdInfo before AdFormat, as a rewarded load before a splash does. */
    @Test
    public void splashIsOneInstanceWhenAdInfoStartsFirst() throws Exception {
        URL classes = AdInfo.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes}, ClassLoader.getPlatformClassLoader())) {
            Object infoSplash = Class.forName(AdInfo.class.getName(), true, loader).getField("SPLASH").get(null);
            Object formatSplash = Class.forName(AdFormat.class.getName(), true, loader).getField("SPLASH").get(null);
            assertNotNull(infoSplash);
            assertSame(infoSplash, formatSplash);
        }
    }
}
