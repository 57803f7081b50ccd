/*
 * Wraps HttpURLConnection for the feedback upload. openConnection sets the timeouts. postMultipart
 * writes form fields and an optional file as multipart/form-data, then passes the connection to
 * readResponse, which reads a 200 body and disconnects. copyLogs mirrors log directories into a
 * staging directory, and zipFiles packs that directory into one archive; both walk the trees
 * recursively and share the private copy loop. Failures are logged and returned as "" or false
 * instead of being thrown, so callers must test the result.
 */
package com.huawei.feedback;

import android.text.TextUtils;

import com.huawei.phoneserviceuni.common.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * HTTP calls to the feedback server, and the copying and zipping of the log files sent with a
 * feedback.
 */
public final class HttpHelper {
    private static final String TAG = "HttpHelper";

    /**
     * Multipart framing needs CRLF line ends around every boundary and header.
     */
    private static final String LINE_END = "\r\n";

    private HttpHelper() {
    }

    /**
     * Opens a connection with the 10 s timeouts, or returns null when the URL does not open.
     */
    public static HttpURLConnection openConnection(String url, String method) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod(method);
            con.setConnectTimeout(FeedbackConstants.TIMEOUT_10S);
            con.setReadTimeout(FeedbackConstants.TIMEOUT_10S);
            con.setUseCaches(false);
            return con;
        } catch (IOException | ClassCastException e) {
            Logger.error(TAG, "openConnection failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * The body of a 200 reply, or "" for any other status or a failed read.
     */
    public static String readResponse(HttpURLConnection con) {
        try {
            // Any status other than 200, 201 or 204 included, gives "".
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.error(TAG, "response code " + con.getResponseCode());
                return "";
            }
            InputStream in = con.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger.error(TAG, "readResponse IOException");
            return "";
        } finally {
            // Runs on every path, the early "" return included, so the connection cannot be used
            // again after this call.
            con.disconnect();
        }
    }

    /**
     * Posts the fields, and the file when there is one, as multipart/form-data.
     *
     * @return the reply body, or "" when the request failed
     */
    public static String postMultipart(String url, Map<String, String> fields, File file) {
        HttpURLConnection con = openConnection(url, "POST");
        if (con == null) {
            return "";
        }
        // A random UUID as the boundary is very unlikely to appear inside a field value or the zip
        // bytes.
        String boundary = UUID.randomUUID().toString();
        // Must be set before getOutputStream is called below.
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            DataOutputStream out = new DataOutputStream(con.getOutputStream());
            try {
                // Each field becomes one part: a boundary line, its Content-Disposition header, a
                // blank line, then the value and a CRLF. A null value is sent as an empty string.
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    out.write(("--" + boundary + LINE_END + "Content-Disposition: form-data; name=\""
                            + field.getKey() + "\"" + LINE_END + LINE_END
                            + (field.getValue() == null ? "" : field.getValue()) + LINE_END)
                            .getBytes(StandardCharsets.UTF_8));
                }
                if (file != null) {
                    // The part header always says application/zip, whatever the file holds, and
                    // the filename is the file's own name.
                    out.write(("--" + boundary + LINE_END + "Content-Disposition: form-data; name=\"file\"; filename=\""
                            + file.getName() + "\"" + LINE_END + "Content-Type: application/zip" + LINE_END + LINE_END)
                            .getBytes(StandardCharsets.UTF_8));
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    // Ends the file's bytes with a CRLF so the closing boundary starts on its own
                    // line.
                    out.write(LINE_END.getBytes(StandardCharsets.UTF_8));
                }
                // The trailing "--" marks the last boundary and ends the body.
                out.write(("--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.error(TAG, "postMultipart IOException");
            // Disconnects here because readResponse, which would otherwise disconnect, is not
            // reached on this path.
            con.disconnect();
            return "";
        }
        // The request is sent once the body is written; readResponse then waits for the status and
        // closes the connection.
        return readResponse(con);
    }

    /**
     * Copies the files under each source directory (several joined with File.pathSeparator) into
     * destDir, each under its directory's name, e.g. run_log/a.log. Missing sources are skipped.
     */
    public static void copyLogs(String srcPaths, String appId, String destDir) {
        if (TextUtils.isEmpty(srcPaths) || TextUtils.isEmpty(destDir)) {
            return;
        }
        Logger.info(TAG, "copy logs of " + appId);
        // An empty segment, as from a trailing separator, gives a File that is not a directory and
        // is skipped.
        for (String path : srcPaths.split(File.pathSeparator)) {
            File src = new File(path);
            if (src.isDirectory()) {
                // For example, /x/run_log/a.log is copied to destDir/run_log/a.log, so two sources
                // with the same last name are merged into one directory.
                copyTree(src, new File(destDir, src.getName()));
            }
        }
    }

    private static void copyTree(File src, File dest) {
        // listFiles gives null for an unreadable directory, which is skipped without an error.
        File[] files = src.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            File target = new File(dest, file.getName());
            if (file.isDirectory()) {
                // dest is only created below when a file is copied, so empty subdirectories are
                // not recreated.
                copyTree(file, target);
                continue;
            }
            if (!dest.isDirectory() && !dest.mkdirs()) {
                Logger.error(TAG, "cannot make " + dest.getName());
                // A directory that cannot be made ends the copy of the rest of this level.
                return;
            }
            try {
                InputStream in = new FileInputStream(file);
                try {
                    // An existing target of the same name is overwritten.
                    OutputStream out = new FileOutputStream(target);
                    try {
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // A failed file is logged and the loop goes on with the next one.
                Logger.error(TAG, "copy failed: " + file.getName());
            }
        }
    }

    /**
     * Zips every file under srcDir, named by its path below srcDir.
     *
     * @return false when srcDir holds no file or the zip cannot be written
     */
    public static boolean zipFiles(File srcDir, File zipFile) {
        if (!srcDir.isDirectory()) {
            return false;
        }
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            // An existing zip file is replaced, not added to.
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
            int count;
            try {
                // The empty prefix keeps entry names relative, such as run_log/a.log, with no part
                // of srcDir's own path.
                count = zipTree(zip, srcDir, "");
            } finally {
                zip.close();
            }
            // A zip with no entries is removed and counts as failure.
            if (count == 0 && !zipFile.delete()) {
                Logger.error(TAG, "empty zip not deleted");
            }
            return count > 0;
        } catch (IOException e) {
            Logger.error(TAG, "zipFiles IOException");
            return false;
        }
    }

    private static int zipTree(ZipOutputStream zip, File dir, String prefix) throws IOException {
        int count = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories add only the files found in them; an empty directory adds no
                // entry.
                count += zipTree(zip, file, prefix + file.getName() + "/");
                continue;
            }
            // Entry names are joined with "/" whatever the platform's separator is.
            zip.putNextEntry(new ZipEntry(prefix + file.getName()));
            InputStream in = new FileInputStream(file);
            try {
                // An IOException here leaves zipTree at once, and zipFiles then closes the archive
                // and returns false.
                copy(in, zip);
            } finally {
                in.close();
            }
            zip.closeEntry();
            count++;
        }
        return count;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Files are read in chunks of BUFFER_SIZE_8 times 1024 bytes.
        byte[] buffer = new byte[FeedbackConstants.BUFFER_SIZE_8 * 1024];
        int read;
        // read returns -1 only at end of stream. Only the count actually read is written, so a
        // short last chunk adds no stale bytes. Neither stream is closed here; callers close them.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
