/*
 * Measures and deletes files and directories recursively, reports the app data folder size and
 * free space on the data partition, and formats byte counts for display. getDataSize runs the
 * recursive size walk over the app's data directory. format converts a byte count into the largest
 * fitting unit up to terabytes.
 */
package com.callerix.ccr_organ.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.callerix.ccr_organ.MyApplication;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小与删除
 */
public class FileSizeUtil {

    /** 删除文件或整个目录 */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or a read error, so only directories recurse.
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The children go first because File.delete fails on a directory that is not empty.
        // Failures are ignored.
        file.delete();
    }

    /** 文件或目录的大小（字节） */
    public static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // Plain files report their length, and a missing file reports 0.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /** 应用数据目录 */
    public static File getDataDir() {
        return new File(MyApplication.getContext().getApplicationInfo().dataDir);
    }

    /** 应用已占用的空间 */
    public static long getDataSize(Context context) {
        return getFileSize(getDataDir());
    }

    /** 手机剩余空间 */
    public static long getAvailableSize() {
        // StatFs reports the bytes free to this app on the partition that holds the data
        // directory.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** 如 512 B、1.5 M、2.01 G */
    public static String format(long size) {
        if (size < 1024) {
            // Anything under 1024, including negative values, prints as raw bytes.
            return size + " B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = size / 1024.0;
        int i = 0;
        // The loop stops at T, so very large values stay in terabytes. For example, 1572864 bytes
        // gives 1536.0, then 1.5, so i is 1 (M).
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // "0.##" keeps at most two decimals and drops trailing zeros: 2.0 prints as 2 and 2.014
        // prints as 2.01.
        return new DecimalFormat("0.##").format(value) + " " + units[i];
    }
}
