/*
 * Builds paths inside a private cache directory under the app's files root, unpacks zip archives
 * into a destination directory, and reads a query parameter or a trimmed last path segment from
 * URL strings. Every path helper and extractZip call ensureCacheDir, which builds the directory
 * path from getFilesRootDir plus a decoded name and creates it when absent. extractZip streams
 * each entry into a file under the destination after a canonical-path check. The URL helpers catch
 * any Throwable, log it, and return an empty string.
 */
package com.kwad.sdk.core.webview.storage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.StringDecoder;

public final class FileHelper {
    /**
     * Joins the cache directory and str with the platform separator; str is used as given.
     */
    public static String getCacheFilePath(Context context, String str) {
        String ensureCacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(ensureCacheDir)) {
            return null;
        }
        return ensureCacheDir + File.separator + str;
    }

    /**
     * Same join as getCacheFilePath, with a decoded suffix appended directly after str.
     */
    public static String getCacheFileWithSuffix(Context context, String str) {
        String ensureCacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(ensureCacheDir)) {
            return null;
        }
        return ensureCacheDir + File.separator + str + StringDecoder.decode("", "");
    }

    /**
     * Builds exactly the same path as getCacheFilePath.
     */
    public static String getCachedFilePath(Context context, String str) {
        String ensureCacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(ensureCacheDir)) {
            return null;
        }
        return ensureCacheDir + File.separator + str;
    }

    /**
     * Puts str as a subdirectory of the cache directory, followed by a decoded name; the
     * subdirectory itself is not created here.
     */
    public static String getCacheSubFilePath(Context context, String str) {
        String ensureCacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(ensureCacheDir)) {
            return null;
        }
        String separator = File.separator;
        return ensureCacheDir + separator + str + separator + StringDecoder.decode("", "");
    }

    private static File getFilesRootDir(Context context) {
        File filesDir = context.getFilesDir();
        // When getFilesDir returns null, the root is built from a decoded prefix, the package name
        // and a decoded suffix.
        if (filesDir == null) {
            StringBuilder append = new StringBuilder().append(StringDecoder.decode("", ""));
            String suffix = StringDecoder.decode("", "");
            filesDir = new File(append.append(context.getPackageName()).append(suffix).toString());
        }
        return filesDir;
    }

    /**
     * Returns the path whether or not mkdirs succeeded; the result always contains a separator, so
     * it is never empty.
     */
    private static String ensureCacheDir(Context context) {
        String str = getFilesRootDir(context) + File.separator;
        String dirName = StringDecoder.decode("", "");
        String str2 = str + dirName;
        File file = new File(str2);
        if (!file.exists()) {
            file.mkdirs();
        }
        return str2;
    }

    public static File createCacheFile(Context context) throws IOException {
        String ensureCacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(ensureCacheDir)) {
            return null;
        }
        // Checks or creates the directory a second time, so a directory removed in between is
        // recreated before the file is made.
        ensureDirExists(ensureCacheDir);
        File file = new File(ensureCacheDir, StringDecoder.decode("", ""));
        // An existing file is returned as is, with its contents kept.
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * str is the archive path and str2 the destination directory.
     */
    public static void extractZip(Context context, String str, String str2) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(str));
        // Computed once, so each entry's resolved path can be compared against it.
        String destCanonicalPath = new File(str2).getCanonicalPath();
        while (true) {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null) {
                break;
            }
            String name = nextEntry.getName();
            ensureCacheDir(context);
            // Stop at entries whose path resolves outside the destination directory
            String entryCanonicalPath = new File(str2, name).getCanonicalPath();
            // The added separator matters: with a destination of /data/out, an entry resolving to
            // /data/out2/x fails both tests. The first such entry ends the whole extraction, and
            // entries written before it stay on disk.
            if (!entryCanonicalPath.equals(destCanonicalPath)
                    && !entryCanonicalPath.startsWith(destCanonicalPath + File.separator)) {
                break;
            }
            if (nextEntry.isDirectory()) {
                // Entries containing the decoded marker are skipped; otherwise the last character,
                // the trailing slash of a zip directory name, is dropped, so "assets/" becomes
                // "assets".
                if (!name.contains(StringDecoder.decode("", ""))) {
                    String str3 = name.substring(0, name.length() - 1);
                    new File(str2 + File.separator + str3).mkdirs();
                }
                continue;
            }
            File file = new File(str2 + File.separator + name);
            if (!file.exists()) {
                // Parent directories are created first, because entries can name nested files
                // whose directories have no entry of their own.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Opening the stream truncates any existing file, so its old contents are replaced.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bArr = new byte[1024];
            while (true) {
                // Reads only the current entry's bytes; -1 marks the end of that entry, not of the
                // archive.
                int read = zipInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
                fileOutputStream.flush();
            }
            IoUtils.closeQuietly(fileOutputStream);
        }
        IoUtils.closeQuietly(zipInputStream);
    }

    public static String getQueryParam(String str) {
        try {
            // Returns null when the parameter is absent, and an empty string only when parsing
            // throws.
            return Uri.parse(str).getQueryParameter(StringDecoder.decode("", ""));
        } catch (Throwable th) {
            String tag = StringDecoder.decode("", "");
            StringBuilder sb = new StringBuilder();
            String message = StringDecoder.decode("", "");
            Logger.e(tag, sb.append(message).append(str).toString());
            return "";
        }
    }

    public static String getLastPathSegmentName(String str) {
        String str2 = "";
        try {
            List<String> pathSegments = Uri.parse(str).getPathSegments();
            String str3 = null;
            if (pathSegments != null && pathSegments.size() > 0) {
                str3 = pathSegments.get(pathSegments.size() - 1);
            }
            if (!TextUtils.isEmpty(str3)) {
                String marker = StringDecoder.decode("", "");
                // When the delimiter is missing from the segment, indexOf gives -1, substring
                // throws, and the catch returns the empty string.
                if (str3.contains(marker)) {
                    String delimiter = StringDecoder.decode("", "");
                    return str3.substring(0, str3.indexOf(delimiter));
                }
            }
            return str2;
        } catch (Throwable th) {
            String tag = StringDecoder.decode("", "");
            StringBuilder sb = new StringBuilder();
            String message = StringDecoder.decode("", "");
            Logger.e(tag, sb.append(message).append(str).toString());
            return str2;
        }
    }

    /**
     * Returns true for any existing path, even a plain file; otherwise returns the result of
     * mkdirs.
     */
    private static boolean ensureDirExists(String str) {
        File file = new File(str);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }
}
