/*
 * File helpers for downloaded creatives: the SDK's cache directory and reading a file whole.
 */
package com.sigmob.sdk.base.common.device;

import com.sigmob.sdk.base.app.ContextHolder;
import com.sigmob.sdk.base.common.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ApkUtils {

    public static String getCacheDir() {
        return ContextHolder.getContext().getCacheDir().getAbsolutePath();
    }

    /* An unreadable file gives an empty array. */
    public static byte[] readFileBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            Logger.error("read file failed: " + e.getMessage());
            return new byte[0];
        }
    }
}
