/*
 * Reads an asset or file into bytes through one loop that does the reading. The asset text variant
 * decodes those bytes as UTF-8.
 */
package com.library.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a bundled asset or a file whole; null when it cannot be read.
 */
public class FileUtil {

    public static String readTxtFromAsset(Context context, String name) {
        byte[] bytes = readBytesFromAsset(context, name);
        // A null from the byte read passes through as null instead of an empty string.
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] readBytesFromAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // try-with-resources closes the asset stream even when reading fails.
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads until the stream reports end of data and collects the bytes in memory, so very large
     * files take all of their size in heap.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            // Only the n bytes just read are copied, because the last read usually fills part of
            // the buffer. For example, a 10000-byte file is read as 8192 and then 1808 bytes.
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
