/*
 * Measures and empties the app's two cache directories. getTotalCacheSize adds up the file sizes
 * of both trees, walking into every subdirectory, and formats the byte count in steps of 1024.
 * clearAllCache deletes everything under both trees, children first. A missing external cache
 * directory counts as zero bytes and is skipped when clearing.
 */
package com.selraren.woyo.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: getCacheDir() plus getExternalCacheDir().
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when shared storage is not available, and
        // getFolderSize turns that into 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Deletes what the cache dirs hold; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children go first because File.delete cannot remove a directory that still has
                // entries, so recursing before f.delete() empties it. A file that cannot be
                // deleted stays, and the loop goes on.
                deleteContents(f);
                f.delete();
            }
        }
    }

    /**
     * For example 0 gives "0.0Byte", 12595 gives "12.3KB", 1258291 gives "1.2MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // size is a double, so a byte count keeps a decimal: 1023 gives "1023.0Byte". For 1048576,
        // kiloByte is 1024 and megaByte is 1.0, which gives "1.0MB".
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
