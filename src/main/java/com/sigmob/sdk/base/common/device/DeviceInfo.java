/*
 * Collects device, app, network, telephony, battery and screen facts from platform services and
 * answers them on demand through one process-wide instance. That instance also registers two
 * broadcast receivers, one for download completion and one for package install and remove events,
 * and drives the flow from a finished download through to an install. Along that path it fires
 * ad-unit tracking URLs and buried-point events. The instance is created once by getInstance, and
 * helpers such as setUid reach it again through peekInstance. Shared state is the instance itself,
 * its application context, the persisted user id, the last known location and the advertising id.
 */
package com.sigmob.sdk.base.common.device;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.sigmob.sdk.base.common.DebugConfig;
import com.sigmob.sdk.base.common.DownloadHelper;
import com.sigmob.sdk.base.common.ErrorCode;
import com.sigmob.sdk.base.common.TrackingUrlBuilder;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.common.task.TaskExecutor;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.sigdsp.pb.Tracking;
import com.sigmob.sdk.base.tracking.TrackingSender;
import com.squareup.leakcanary.RefWatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceInfo implements IdChangeListener {

    private static final int SLOT_LIMIT = 9;

    private static final String CODE_P = "p";
    private static final String CODE_L = "l";
    private static final String CODE_S = "s";
    private static final String CODE_U = "u";

    private static final int NO_VALUE = -1;
    /**
     * getMemoryClassMb caps its result at this value, while MAX_CACHE_BYTES is the upper bound in
     * calculateDiskCacheSize.
     */
    private static final int MIN_CACHE_BYTES = 30 * 1024 * 1024;
    private static final int MAX_CACHE_BYTES = 100 * 1024 * 1024;
    /**
     * The lower bound for calculateDiskCacheSize, applied after the upper bound, so every result
     * lands between 30 MiB and 100 MiB.
     */
    private static final int MIN_DISK_BYTES = 30 * 1024 * 1024;

    /**
     * Built in the constructor with this instance passed in; getStorageKey reads its device id.
     */
    private final DeviceCache cacheHelper;

    private String sdkCode = null;
    private String imei = null;
    private String oaid = null;
    private String serialCode = null;
    private String carrierCode = null;
    private String cpuAbi = null;
    private String buildTag = null;
    private String deviceTag = null;

    /**
     * Starts as "-1", and the getter also maps a null or empty value back to "-1", so callers
     * never see an empty id.
     */
    private String advertisingId = "-1";

    private String appLabel;
    private Location lastLocation;

    /**
     * Always the application context, set in the constructor, so holding it in the singleton does
     * not pin an activity.
     */
    final Context context;
    private final String packageName;

    private String appId;
    /**
     * Loaded from preferences key "uid" in the constructor and written back by setUid, so it
     * survives restarts.
     */
    private String userId;

    /**
     * 广告ID
     */
    public String getAdvertisingId() {
        return TextUtils.isEmpty(advertisingId) ? "-1" : advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    @Override
    public void onIdChanged(DeviceId oldDeviceId, DeviceId newDeviceId) {
        Logger.debug("onIdChanged() called with: oldId = [" + oldDeviceId + "], newId = [" + newDeviceId + "]");
    }

    /**
     * Turns the default display's rotation constant into degrees as text: "0", "90", "180" or
     * "270". It returns null if there is no window manager or the constant is not one of the four.
     */
    public String getScreenRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        int r = windowManager.getDefaultDisplay().getRotation();
        switch (r) {
            case Surface.ROTATION_0:
                return "0";  /* Activity starting position */
            case Surface.ROTATION_90:
                return "90";
            case Surface.ROTATION_180:
                return "180";  /* upside down  */
            case Surface.ROTATION_270:
                return "270";
            default:
                break;
        }
        return null;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Empty ids are ignored, and so is an id equal to the current one ignoring case, which avoids
     * a needless preference write. Any other id replaces the field and is saved asynchronously
     * with apply(). Any throw, such as peekInstance still being null, is logged and swallowed.
     */
    public void setUid(String userId) {

        try {
            if (TextUtils.isEmpty(userId)) {
                return;
            }

            if (!TextUtils.isEmpty(this.userId) && userId.equalsIgnoreCase(this.userId)) {
                return;
            }

            this.userId = userId;

            // Reads the context through peekInstance rather than this.context, so the instance
            // must already exist when this runs.
            SharedPreferences sp = PrefsHelper.getPreferences(DeviceInfo.peekInstance().getContext());

            SharedPreferences.Editor sharedPreferencesEditor = sp.edit();

            sharedPreferencesEditor.putString("uid", this.userId);
            sharedPreferencesEditor.apply();
        } catch (Throwable e) {
            Logger.error(e.getMessage());
        }
    }

    public String getUid() {
        return userId;
    }


    /**
     * Sends the tracking's URL, built through TrackingUrlBuilder, tagged with its event type; the
     * 0 is passed through to TrackingSender unchanged.
     */
    private void reportTracking(BaseAdUnit seedAdUnit, Tracking tracking) {

        TrackingSender.send(
                TrackingUrlBuilder.build(tracking.tracking_url),
                seedAdUnit,
                0,
                tracking.tracking_event_type
        );

    }

    /**
     * Maps an internal event name to the ad unit's tracking type: "download_start" to
     * "download_start", "download_end" to "download_finish", "app_install_start" to
     * "install_start" and "app_install_end" to "install_finish". Only the first matching tracking
     * entry is sent, then the method returns. Unknown events or no match send nothing.
     */
    public void reportEvent(BaseAdUnit mAdUnit, String event) {
        for (Tracking vt : mAdUnit.getAd_tracking()) {
            switch (vt.tracking_event_type) {

                case "download_start":
                    if (event.equals("download_start")) {
                        reportTracking(mAdUnit, vt);
                        return;
                    }
                    break;
                case "download_finish":

                    if (event.equals("download_end")) {
                        reportTracking(mAdUnit, vt);
                        return;
                    }
                    break;

                case "install_start":

                    if (event.equals("app_install_start")) {
                        reportTracking(mAdUnit, vt);
                        return;
                    }
                    break;

                case "install_finish":

                    if (event.equals("app_install_end")) {
                        reportTracking(mAdUnit, vt);
                        return;
                    }
                    break;


                default:
                    break;
            }
        }
    }

    /**
     * Builds the event map on a background task so package-manager lookups stay off the caller's
     * thread. sub_category is "0" with error_message on failure and "1" on success.
     */
    final void reportInstallEvent(final BaseAdUnit mBaseAdUnit,
                                  final String category, final PackageInfo targetPackageInfo,
                                  final String error_message) {

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BuriedPointTracker instance = BuriedPointTracker.getInstance();
                Map ext = new HashMap();
                if (error_message != null) {
                    ext.put("sub_category", "0");
                    ext.put("error_message", error_message);
                } else {
                    ext.put("sub_category", "1");
                }
                ext.put("category", category);

                // canRequestPackageInstalls exists only from API 26, so allow_install is simply
                // absent on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        ext.put("allow_install", context.getPackageManager().canRequestPackageInstalls() ? "1" : "0");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // A null package info, as in every failure path, leaves out the app_name,
                // package_name, update and app_version keys.
                if (targetPackageInfo != null) {
                    ApplicationInfo applicationInfo = targetPackageInfo.applicationInfo;

                    try {
                        ext.put("app_name", context.getPackageManager().getApplicationLabel(applicationInfo).toString());
                    } catch (Throwable th) {
                        Logger.error(th.getMessage());
                    }
                    ext.put("package_name", targetPackageInfo.packageName);
                    ext.put("update", String.valueOf(targetPackageInfo.lastUpdateTime));
                    ext.put("app_version", targetPackageInfo.versionName);
                }
                instance.addPoint(mBaseAdUnit, TrackType.SIGMOB_TRACKING, ext);
            }
        });
    }


    /**
     * Parses an APK file on disk without installing it; flags 0 asks for no extra sections.
     */
    private PackageInfo getArchivePackageInfo(String targetFile) {
        PackageManager pm = context.getPackageManager();
        return pm.getPackageArchiveInfo(targetFile, 0);
    }

    /**
     * Does nothing without an ad unit. Otherwise it always reports download_end first, then checks
     * the DownloadManager row. A successful download with a file name goes on to start the
     * install. Any other outcome shows a short toast and reports a download_end failure.
     */
    void handleDownloadComplete(final Context context, long downloadId, final BaseAdUnit mBaseAdUnit) {

        if (mBaseAdUnit != null) {

            Map downloadInfo = DownloadHelper.queryDownload(getDownloadManager(), downloadId);

            reportEvent(mBaseAdUnit, "download_end");

            if (downloadInfo != null) {

                String targetFile = (String) downloadInfo.get("fileName");
                // This unboxing assumes the queried map always carries a status whenever it is
                // non-null.
                int status = (Integer) downloadInfo.get("status");
                final Uri localUri = (Uri) downloadInfo.get("uri");
                if (targetFile != null && status == DownloadManager.STATUS_SUCCESSFUL) {

                    try {
                        // The archive is read through the resolved path of the content URI, not
                        // the stored file name.
                        String zipFile = FileHelper.getFilePath(context, localUri);
                        PackageInfo packageInfo = getArchivePackageInfo(zipFile);

                        reportInstallEvent(mBaseAdUnit, "download_end", packageInfo, null);

                        reportEvent(mBaseAdUnit, "app_install_start");
                        DownloadHelper.installApk(mBaseAdUnit, zipFile, localUri, context);

                        // A log file named after the package is written in the log directory, so a
                        // later install broadcast can match the package back to this ad unit.
                        targetFile = new File(FileHelper.getLogDir(), packageInfo.packageName + ".log").getAbsolutePath();
                        FileHelper.writeAdUnit(mBaseAdUnit, targetFile);

                        reportInstallEvent(mBaseAdUnit, "app_install_start", packageInfo, null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        reportInstallEvent(mBaseAdUnit, "app_install_start", null, ErrorCode.ERROR_INSTALL_FAIL.toString() + "," + e.getMessage());
                    }
                    return;
                }
            }

            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            reportInstallEvent(mBaseAdUnit, "download_end", null, ErrorCode.ERROR_INSTALL_FAIL.toString() + ",downloadInfo is null");


        }


    }

    /**
     * Returns null unless debug config is enabled. Otherwise it reads a field named "refWatcher"
     * by reflection from the given context's own class, which is usually an Application subclass,
     * and returns null if the field is absent or unreadable.
     */
    public RefWatcher getMyRefWatcher(Context context) {
        if (!DebugConfig.enabled) {
            return null;
        }
        try {
            Field field = context.getClass().getDeclaredField("refWatcher");
            field.setAccessible(true);
            return (RefWatcher) field.get(context);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Starts at 1; nextId hands out values from 1 up to MAX_ID_VALUE.
     */
    private static final AtomicInteger sequence = new AtomicInteger(1);
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    static volatile DeviceInfo instance;

    private final ConnectivityManager connectivityManager;

    /**
     * 16,777,215, the largest 24-bit value.
     */
    private static final int MAX_ID_VALUE = 0x00FFFFFF;

    @NonNull
    public static DeviceInfo getInstance(Context context, String appId, String baseUrl) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                    instance.appId = appId;
                }
            }
        }
        return instance;
    }

    @Nullable
    public static DeviceInfo peekInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                return instance;
            }
        }
        return instance;
    }

    public LocationManager getLocationManager() {
        try {
            return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        } catch (Throwable e) {
            Logger.error(e.getMessage());
        }
        return null;
    }


    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        if (hasPermission(context, permission.ACCESS_FINE_LOCATION)) {
            try {
                lastLocation = getLocationManager().getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            } catch (Throwable e) {
                return null;
            }
        }
        return lastLocation;
    }

    public void setLastLocation(Location location) {
        this.lastLocation = location;
    }

    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Counts the device as rooted only when an su file exists in one of the two system paths and
     * its listing shows it executable.
     */
    public static boolean isRooted() {
        String sPath = "/system/bin/su";
        String xPath = "/system/xbin/su";
        if ((new File(sPath).exists() && hasSuBinary(sPath))
                || (new File(xPath).exists() && hasSuBinary(xPath))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs "ls -l" and checks character index 3 of the first output line, the owner execute slot.
     * For example, "-rwsr-xr-x" has 's' there and returns true. A short or empty line, or an IO
     * error, gives false, and the process is always destroyed.
     */
    private static boolean hasSuBinary(String path) {
        boolean hasRoot = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String log = in.readLine();
            if (log != null && log.length() >= 4) {
                char flag = log.charAt(3);
                if (flag == 's' || flag == 'x') {
                    hasRoot = true;
                }
            }
        } catch (IOException e) {
            hasRoot = false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return hasRoot;
    }

    private static final String GET_SIM_STATE = "getSimState";

    /**
     * Asks getSimState(int) by reflection for the given slot. The result is parsed from its text,
     * and absent or unknown states count as no SIM. If the method is unavailable, the answer is
     * false.
     */
    public boolean isSimPresent(int simSlotIndex) {

        Object result = invokeTelephonyMethod(GET_SIM_STATE, simSlotIndex);
        if (result == null) { //不支持
            return false;
        }

        int simState = Integer.parseInt(result.toString());

        return simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN;
    }


    private static final String GET_IMEI = "getImei";

    /**
     * Looks up a public method with a single int parameter on the telephony manager's runtime
     * class and calls it with the given id. A missing method, a null return or any throw all come
     * back as null.
     */
    public Object invokeTelephonyMethod(String strMethodName, int slotID) {

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        Object returnValue;
        try {
            Class c = Class.forName(manager.getClass().getName());
            Method m = c.getMethod(strMethodName, int.class);
            returnValue = m.invoke(manager, slotID);
            if (returnValue == null)  //不支持
            {
                return null;
            }

            return returnValue;

        } catch (Throwable e) {
            return null;
        }


    }

    @SuppressLint("NewApi")
    public int getSubId(int slotId) {

        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            Class c = Class.forName(manager.getClass().getName());
            Method m = c.getMethod("getSubId", int.class);

            Object subIdResult = m.invoke(manager, slotId);
            if (subIdResult == null)  //不支持
            {
                return -1;
            }

            Logger.debug("slotId:" + slotId + ";" + ((int[]) subIdResult)[0]);
            return ((int[]) subIdResult)[0];
        } catch (Throwable e) {
            Logger.warn("getSubidBySlotId: ", e);
            return -1;
        }
    }


    private static final String GET_LINE1_NUMBER = "getLine1Number";

    /**
     * Needs either phone-state permission. For a present SIM it converts the slot to a
     * subscription id and calls getLine1Number(int) with it, so a -1 from getSubId is passed
     * through as is.
     */
    public String getSimPhoneNumber(int slotId) {
        if (!hasPermission(context, permission.READ_PHONE_STATE) && !hasPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")) {
            Logger.debug("READ_PHONE_STATE permission has NOT been granted to getSimPhonenumber().");
            return null;
        }

        if (isSimPresent(slotId)) {
            int subId = getSubId(slotId);
            return (String) invokeTelephonyMethod(GET_LINE1_NUMBER, subId);
        } else {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public boolean isNetworkAvailable() {
        if (context != null) {
            // get Connectivity Manager object to check connection
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return true;
            }

            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

                if (activeNetInfo != null) {

                    return activeNetInfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * Takes 2% (one fiftieth) of the total disk size, or the given limit if StatFs rejects the
     * path, and clamps it to 30–100 MiB. For example, a 64 GiB volume gives about 1.3 GiB and
     * clamps to 100 MiB, and a 1 GiB volume gives about 20 MiB and is raised to 30 MiB.
     */
    public static long calculateDiskCacheSize(File dir, long limit) {
        long size;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            size = (statFs.getBlockCount() * (long) statFs.getBlockSize()) / 50;
        } catch (IllegalArgumentException e) {
            size = limit;
            Logger.debug("Unable to calculate 2% of available disk space, defaulting to minimum");
        }

        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_CACHE_BYTES), MIN_DISK_BYTES);
    }

    /**
     * Private so the only way to build one is getInstance. It uses the application context
     * throughout, and the receivers are created before registerReceivers runs, so they are
     * non-null when registered.
     */
    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.userId = PrefsHelper.getPreferences(this.context).getString("uid", null);
        PackageManager pm = this.context.getPackageManager();
        ApplicationInfo appInfo = null;
        // Taken from the passed context, which reports the same package as the application
        // context.
        packageName = context.getPackageName();
        try {
            appInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (appInfo != null) {
            try {
                appLabel = (String) pm.getApplicationLabel(appInfo);
            } catch (Throwable th) {
                Logger.error(th.getMessage());
            }
        }

        this.cacheHelper = new DeviceCache(this.context, this);
        downloadReceiver = new DownloadReceiver(this);

        installReceiver = new InstallReceiver(this);
        registerReceivers();
    }

    DownloadManager getDownloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private DownloadReceiver downloadReceiver;
    private InstallReceiver installReceiver;

    /**
     * Reports whether any activity can handle the usage-access settings intent, not whether access
     * was granted. It is true below API 21.
     */
    private boolean hasUsageAccess() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return true;

        PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");

        List<?> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        return list.size() > 0;
    }

    /**
     * Uses two filters because package broadcasts carry a "package:" data URI and only match a
     * filter with that scheme. The download-complete broadcast has no data URI and would not match
     * such a filter.
     */
    private void registerReceivers() {

        IntentFilter installIntentFilter = new IntentFilter();

        installIntentFilter.addAction(Intent.ACTION_INSTALL_PACKAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            installIntentFilter.addAction("android.intent.action.INSTALL_FAILURE");
        }
        installIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        installIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        installIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        installIntentFilter.addDataScheme("package");


        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        context.registerReceiver(installReceiver, installIntentFilter);

    }

    /**
     * Wall-clock now minus time since boot. For example, now at 1,000,000 ms with 400,000 ms
     * elapsed gives a boot time of 600,000 ms. It shifts if the user changes the clock.
     */
    public static long getBootTimeMillis() {
        long bootTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        return bootTimeMillis;
    }

    /**
     * Returns null rather than throwing if the package manager fails, for example on a very large
     * package list.
     */
    public List<PackageInfo> getInstalledPackages() {
        try {
            PackageManager pm = this.context.getPackageManager();
            List<PackageInfo> pkgList_PackageInfos = pm.getInstalledPackages(0);

            return pkgList_PackageInfos;
        } catch (Throwable th) {
            return null;
        }
    }

    public final String getAndroidId() {
        try {
            @SuppressLint("HardwareIds")
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId;
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return null;
    }

    /**
     * Null context or permission fails fast in checkNotNull. If the permission check itself
     * throws, the permission is treated as granted.
     */
    private static boolean hasPermission(@NonNull Context context, @NonNull String permission) {

        VersionHelper.checkNotNull(context);
        VersionHelper.checkNotNull(permission);

        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Scans interfaces for "wlan0" only and formats its hardware address as upper-case hex pairs
     * joined by colons; for example, bytes 0x0A, 0x1B give "0A:1B". It returns null if the
     * interface is missing, has no address, or the scan throws.
     */
    public String getWlanMacAddress() {
        try {
            String INTERFACE_NAME = "wlan0";
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase(INTERFACE_NAME)) {
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return null;
                }
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Null when the WiFi service, the connection info or the lookup is unavailable. Otherwise it
     * returns whatever BSSID the platform reports.
     */
    public String getBssid() {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return null;
            }
            WifiInfo inf = wifi.getConnectionInfo();
            return inf != null ? inf.getBSSID() : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Same null rules as getBssid; the platform SSID is usually wrapped in double quotes.
     */
    @SuppressLint("HardwareIds")
    public String getSsid() {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return null;
            }
            WifiInfo inf = wifi.getConnectionInfo();
            return inf != null ? inf.getSSID() : null;
        } catch (Throwable ignored) {
            return null;
        }
    }


    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Reads the global device name from API 17 onward, and the secure "bluetooth_name" setting
     * before that. A throw on the newer path gives null.
     */
    public String getDeviceName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
            } catch (Throwable th) {
                Logger.error(th.getMessage());
            }
        } else {
            return getBluetoothName();
        }
        return null;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Unlike getScreenHeight, this has no null-context guard.
     */
    public int getScreenWidth() {
        return ScreenUtils.getWidth(context);
    }

    public int getScreenHeight() {

        if (context != null) {
            return ScreenUtils.getHeight(context);
        }

        return 0;
    }

    public DisplayMetrics getDisplayMetrics() {
        try {
            return context.getResources().getDisplayMetrics();
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return null;
    }

    private static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Compare-and-set loop that returns the current value and advances the counter, wrapping from
     * MAX_ID_VALUE back to 1 so ids stay positive and within 24 bits. For example, at 16,777,215
     * it returns that value and stores 1. A lost race simply retries.
     */
    public static int nextId() {
        int current;
        int next;
        do {
            current = sequence.get();
            next = current + 1;
            if (next > MAX_ID_VALUE) {
                next = 1;
            }
        } while (!sequence.compareAndSet(current, next));

        return current;
    }

    /**
     * Returns a byte count, not megabytes: one eighth of the app's memory class in MiB, capped at
     * MIN_CACHE_BYTES. If the app declares a large heap, found by reading FLAG_LARGE_HEAP
     * reflectively, it uses the large memory class instead. For example, 128 gives 16 MiB, and 512
     * gives 64 MiB capped to 30 MiB. It returns 0 without an activity manager.
     */
    public static int getMemoryClassMb(Context context) {
        int memoryClass;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 0;
        }

        memoryClass = activityManager.getMemoryClass();
        try {
            int FLAG_LARGE_HEAP = ApplicationInfo.class.getDeclaredField("FLAG_LARGE_HEAP").getInt(null);
            if (hasFlag(context.getApplicationInfo().flags, FLAG_LARGE_HEAP)) {
                ReflectHelper rh = new ReflectHelper(activityManager, "getLargeMemoryClass");
                memoryClass = (Integer) rh.invoke();
            }
        } catch (Throwable e) {
            Logger.debug("Unable to reflectively determine large heap size.");
        }

        return (int) Math.min(MIN_CACHE_BYTES, (memoryClass / 8L) * 1024 * 1024);
    }


    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    /**
     * From API 21 it takes the first, most preferred entry of the supported ABI list; earlier
     * releases use the single legacy field.
     */
    public static String getCpuAbi() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return null;
    }

    /**
     * totalMem needs API 16, so older devices and a missing activity manager both give 0.
     */
    public long getTotalMemory() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return 0;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (activityManager == null) {
                return 0;
            }
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return 0;
    }

    /**
     * A CDMA phone with a ready SIM reports the SIM's operator code; anything else reports the
     * registered network's operator code.
     */
    public String getOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            int phoneType = telephonyManager.getPhoneType();
            if ((phoneType == TelephonyManager.PHONE_TYPE_CDMA)
                    && (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)) {
                return telephonyManager.getSimOperator();
            } else {
                return telephonyManager.getNetworkOperator();
            }
        }
        return null;
    }

    public String getSimOperator() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }
            return telephonyManager.getSimOperator();
        } catch (Throwable ignored) {

        }
        return null;
    }

    public String getSimCountryIso() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }
            return telephonyManager.getSimCountryIso();
        } catch (Throwable th) {

        }
        return null;
    }

    public String getNetworkCountryIso() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }
            return telephonyManager.getNetworkCountryIso();
        } catch (Throwable th) {

        }
        return null;
    }

    public String getNetworkOperatorName() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }
            return telephonyManager.getNetworkOperatorName();
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return null;
    }


    public String getVersionName() {
        return getPackageVersionName();
    }

    public String getPackageName() {
        return (context == null) ? null : context.getPackageName();
    }

    private String getPackageVersionName() {
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Throwable e) {
            Logger.debug("Failed to retrieve PackageInfo#versionName.");
        }
        return null;
    }

    /**
     * Masks the size bits of screenLayout, so both large and xlarge layouts count as tablets.
     */
    public boolean isTablet() {
        int screenLayoutSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public String getDeviceType() {
        return isTablet() ? "pad" : "phone";
    }

    public String getBluetoothName() {
        try {
            return Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return null;
    }

    /**
     * Groups the radio's data technology into 2G, 3G or 4G. IWLAN, newer codes and unknown values
     * all fall to generic MOBILE, and a missing telephony service gives UNKNOWN.
     */
    public NetworkType getNetworkType() {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            return NetworkType.UNKNOWN;
        }

        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {

            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;

            case TelephonyManager.NETWORK_TYPE_IWLAN:
            default:
                return NetworkType.MOBILE;
        }
    }

    public int getOrientation() {
        return this.context.getResources().getConfiguration().orientation;
    }

    public int getBatteryCapacity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
            if (bm == null) {
                return 0;
            }
            int batteryCapacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

            return batteryCapacity;
        }
        return 0;
    }

    /**
     * Low means below 16 percent capacity. Devices below API 21, or with no battery service, are
     * never reported low.
     */
    public boolean isBatteryLow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
            if (bm == null) {
                return false;
            }
            int batteryCapacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

            return batteryCapacity < 16;
        }
        return false;
    }

    /**
     * Codes: 2 charging, 1 discharging or not charging, 3 full, 0 unknown. The status property is
     * read only on API 26+, so older devices always get 0.
     */
    public int getChargeType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
            if (bm == null) {
                return 0;
            }
            int chargeStatus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS) : 0;


            switch (chargeStatus) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    return 2;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    return 1;
                case BatteryManager.BATTERY_STATUS_FULL:
                    return 3;
                default:
                    return 0;
            }
        }
        return 0;
    }


    /**
     * NO_VALUE (-1) is passed to NetworkType.fromType when network-state permission is missing or
     * there is no active network.
     */
    @SuppressLint("MissingPermission")
    public NetworkType getConnectionType() {
        int type = NO_VALUE;
        if (hasPermission(context, permission.ACCESS_NETWORK_STATE)) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            type = (networkInfo != null) ? networkInfo.getType() : NO_VALUE;
        }
        return NetworkType.fromType(type);
    }

    /**
     * On API 26+ it tries getImei, then getDeviceId if that is empty, then getMeid if getDeviceId
     * throws. Any throw from the outer calls gives null. Without phone-state permission it returns
     * null.
     */
    @SuppressLint("MissingPermission")
    public String getImei() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            return null;
        }
        if (hasPermission(context, permission.READ_PHONE_STATE)) {
            String deviceId;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 10 these calls throw for an app without the privileged permission.
                try {
                    deviceId = telephonyManager.getImei();

                    if (TextUtils.isEmpty(deviceId)) {
                        try {
                            deviceId = telephonyManager.getDeviceId();
                        } catch (Throwable t) {
                            deviceId = telephonyManager.getMeid();
                        }
                    }
                } catch (Throwable th) {
                    Logger.error(th.getMessage());
                    deviceId = null;
                }

            } else {
                deviceId = telephonyManager.getDeviceId();
            }


            if (deviceId != null) {
                return deviceId;
            }
        }
        return null;
    }


    /**
     * Returns the integer dpi as a float, for example 480 for an xxhdpi screen; it is 0 if
     * resources throw.
     */
    public float getDensityDpi() {
        DisplayMetrics metrics;
        try {
            metrics = context.getResources().getDisplayMetrics();
            return metrics.densityDpi;
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return 0;
    }

    public String getCarrierName() {
        return getOperator();
    }

    public Locale getLocale() {

        try {
            return context.getResources().getConfiguration().locale;
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return null;
    }

    /**
     * Null without phone-state permission, without a telephony service, or if the call throws.
     */
    @SuppressLint("MissingPermission")
    public String getSimSerialNumber() {
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }

            if (hasPermission(context, permission.READ_PHONE_STATE))
                return telephonyManager.getSimSerialNumber();
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return null;
    }

    /**
     * Returns the SIM operator name only when the SIM state is READY; any other state gives null.
     */
    @SuppressLint("MissingPermission")
    public String getSimOperatorName() {
        try {
            TelephonyManager m = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (m == null) {
                return null;
            }
            if (m.getSimState() == TelephonyManager.SIM_STATE_READY)
                return m.getSimOperatorName();
        } catch (Throwable th) {
            Logger.error(th.getMessage());
        }
        return null;
    }

    /**
     * Replaces the shared instance under the class lock, so later getInstance calls return the
     * given object, even null.
     */
    @Deprecated
    public static void setInstance(DeviceInfo instance2) {
        synchronized (DeviceInfo.class) {
            DeviceInfo.instance = instance2;
        }
    }

    /**
     * After this, peekInstance returns null, and the next getInstance builds a new instance that
     * registers its own receivers again.
     */
    @Deprecated
    public static void clearInstance() {
        DeviceInfo.instance = null;
    }

    /**
     * Delegates to DeviceCache, and assumes it always returns a non-null device id.
     */
    public String getStorageKey() {
        return cacheHelper.getDeviceId().id;
    }

    public Context getContext() {
        return context;
    }


    public String getAppLabel() {
        return appLabel;
    }
}
