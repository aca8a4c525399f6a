/*
 * Receives package broadcasts. When a package is added whose ad unit was written to the log
 * directory at download end, the install end is reported for that ad unit and the file removed.
 */
package com.sigmob.sdk.base.common.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.BaseAdUnit;

import java.io.File;

public class InstallReceiver extends BroadcastReceiver {

    private final DeviceInfo deviceInfo;

    public InstallReceiver(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        File logFile = new File(FileHelper.getLogDir(), packageName + ".log");
        if (!logFile.exists()) {
            return;
        }
        try {
            BaseAdUnit adUnit = FileHelper.readAdUnit(logFile);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            deviceInfo.reportEvent(adUnit, "app_install_end");
            deviceInfo.reportInstallEvent(adUnit, "app_install_end", packageInfo, null);
        } catch (Throwable e) {
            Logger.error("install report failed: " + e.getMessage());
        }
        logFile.delete();
    }
}
