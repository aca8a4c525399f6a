/*
 * Files of app downloads: the local path behind a DownloadManager uri, and the log directory where
 * the ad unit of a downloaded package is kept until the package is installed.
 */
package com.sigmob.sdk.base.common.device;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sigmob.sdk.base.app.ContextHolder;
import com.sigmob.sdk.base.models.BaseAdUnit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileHelper {

    /* A file uri gives its path, a content uri the _data column of its row (null if there is none). */
    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static File getLogDir() {
        File dir = new File(ContextHolder.getContext().getFilesDir(), "sigmob_log");
        dir.mkdirs();
        return dir;
    }

    public static void writeAdUnit(BaseAdUnit adUnit, String path) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(adUnit);
        }
    }

    public static BaseAdUnit readAdUnit(File file) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (BaseAdUnit) in.readObject();
        }
    }
}
