/*
 * Stand-in for Walle's channel reader (not served). A channel packer writes the channel and its
 * extra values, as one JSON object, into the APK Signing Block of the installed package (the
 * block just before the ZIP central directory, in the format of APK Signature Scheme v2).
 * b(context, key) reads the value under key from that JSON; with no such block, no JSON in it
 * or no such key (as in a package that was never channel-packed) it answers null.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class WalleChannelReader {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    /** The channel value stored under key, or null when the package holds none. */
    public static String b(Context context, String key) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            JSONObject channelInfo = readChannelInfo(apk);
            return channelInfo == null ? null : channelInfo.optString(key, null);
        } catch (IOException e) {
            return null;
        }
    }

    private static JSONObject readChannelInfo(RandomAccessFile apk) throws IOException {
        long centralDirOffset = findCentralDirOffset(apk);
        if (centralDirOffset < 32) {
            return null;
        }
        // Footer of the signing block: its size (uint64), then the 16-byte magic.
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, Charset.forName("US-ASCII")))
                || blockSize < 24 || blockSize > centralDirOffset - 8) {
            return null;
        }
        long blockStart = centralDirOffset - blockSize - 8;
        // ID-value pairs, each prefixed by its length (uint64), between the two size fields.
        ByteBuffer pairs = read(apk, blockStart + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            // Walle itself reads its channel only from the pair stored under its own channel ID.
            // This stub ignores the ID and takes the first pair whose value parses as a JSON
            // object.
            pairs.getInt(); // the pair's ID
            byte[] value = new byte[(int) length - 4];
            pairs.get(value);
            JSONObject json = parseJson(value);
            if (json != null) {
                return json;
            }
        }
        return null;
    }

    private static JSONObject parseJson(byte[] value) {
        String text = new String(value, Charset.forName("UTF-8")).trim();
        if (!text.startsWith("{")) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The central directory's offset, from the ZIP end-of-central-directory record. */
    private static long findCentralDirOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer tail = read(apk, fileSize - tailSize, tailSize);
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE
                    && (tail.getShort(pos + 20) & 0xFFFF) == tailSize - EOCD_MIN_SIZE - pos) {
                return tail.getInt(pos + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
