// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Writes small RGB PNG images: solid pictures for the mall and the digits of a picture captcha. */
final class Png {

    private Png() {
    }

    /** 3x5 pixel digits 0-9, one row per 3 bits. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** A w x h picture of one colour (rgb as "RRGGBB"). */
    static byte[] solid(String rgb, int w, int h) {
        int c = Integer.parseInt(rgb, 16);
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, c);
        return encode(px, w, h);
    }

    /** The digits of text drawn dark on a light ground, 6 pixels per font pixel. */
    static byte[] digits(String text) {
        int scale = 6, pad = 6;
        int w = pad * 2 + text.length() * 4 * scale, h = pad * 2 + 5 * scale;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xEEF2F7);
        for (int i = 0; i < text.length(); i++) {
            int d = text.charAt(i) - '0';
            if (d < 0 || d > 9) {
                continue;
            }
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((DIGITS[d][row] >> (2 - col) & 1) == 0) {
                        continue;
                    }
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) {
                            px[(pad + row * scale + y) * w + pad + (i * 4 + col) * scale + x] = 0x1F2D3D;
                        }
                    }
                }
            }
        }
        return encode(px, w, h);
    }

    private static byte[] encode(int[] px, int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = px[y * w + x];
                        z.write(c >> 16 & 0xFF);
                        z.write(c >> 8 & 0xFF);
                        z.write(c & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
