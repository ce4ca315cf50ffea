/*
 * Measures and empties the app's cache directories. getTotalCacheSize adds up file lengths
 * recursively over the internal cache and, when external storage is mounted, the external cache,
 * then formats the byte count. clearAllCache deletes the contents of the same directories but
 * keeps the directories.
 */
package com.xy.jdd.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理: the app's internal cache dir plus its external one when the storage is mounted.
 */
public class DataCleanUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFolderSize counts a null folder as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDirContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirContents(context.getExternalCacheDir());
        }
    }

    // Deletes everything below dir, leaving dir itself.
    private static void deleteDirContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // A subdirectory is emptied before file.delete runs on it, since only an empty directory
        // can be deleted.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteDirContents(file);
            }
            file.delete();
        }
    }

    /**
     * Directories add no length of their own, so an empty directory tree totals 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * One decimal: 0 gives "0.0Byte", 12288 gives "12.0KB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1 KB the unrounded double is printed, e.g. 512 gives "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // HALF_UP to one place: 1280 bytes is 1.25 KB and gives "1.3KB".
            return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Every size of 1 GB or more ends here, so 2 TB prints as "2048.0GB".
        return new BigDecimal(gigaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
