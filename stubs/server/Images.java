/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Images the replies point to: every /img/<name> is either a file uploaded to this server or a
 * small solid-colour PNG made on the fly. Name rule: "<anything>_<rrggbb>.png" is that colour,
 * any other name a colour taken from the name's hash; names starting with "banner" are 750x360,
 * "splash" 720x1280, the rest 240x240. Also draws the captcha PNG (the code's digits in a 5x7
 * pixel font). PNGs are written by hand (zlib + CRC32), so no AWT is needed.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class Images {

    private static final Pattern COLOUR = Pattern.compile(".*_([0-9a-fA-F]{6})(\\.[a-z]+)?$");

    private Images() {
    }

    /** Full URL of an image name (served by this server); a name that is already a URL is kept. */
    public static String url(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        return ShopServer.baseUrl() + "/img/" + name;
    }

    /** The colour (0xrrggbb) that the name rule gives an image name. */
    public static int colourOf(String name) {
        Matcher m = COLOUR.matcher(name);
        if (m.matches()) {
            return Integer.parseInt(m.group(1), 16);
        }
        int h = name.hashCode();
        // keep it light enough to look like a placeholder
        return 0x404040 | (h & 0xbfbfbf);
    }

    /** Bytes served for /img/<name>: the uploaded file, else a generated PNG. */
    static Reply serve(String name) {
        byte[] up = State.get().uploads.get(name);
        if (up != null) {
            return Reply.bytes(guessType(name), up);
        }
        int w = 240;
        int h = 240;
        if (name.startsWith("banner")) {
            w = 750;
            h = 360;
        } else if (name.startsWith("splash")) {
            w = 720;
            h = 1280;
        }
        return Reply.bytes("image/png", solid(w, h, colourOf(name)));
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "image/jpeg";
    }

    /** A solid-colour PNG. */
    public static byte[] solid(int w, int h, int rgb) {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, rgb);
        return png(w, h, px);
    }

    // 5x7 digit glyphs, one row per string, '1' = ink
    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
    };

    /** The captcha picture: the digits of code drawn large on a light, lightly speckled ground. */
    public static byte[] captcha(String code) {
        int scale = 4;
        int w = 120;
        int h = 44;
        int[] px = new int[w * h];
        Random r = new Random(code.hashCode());
        for (int i = 0; i < px.length; i++) {
            px[i] = r.nextInt(12) == 0 ? 0xc8c8d8 : 0xf0f0f5;
        }
        int x0 = (w - code.length() * 6 * scale + scale) / 2;
        int y0 = (h - 7 * scale) / 2;
        int[] inks = {0x1f4e9c, 0x9c1f3a, 0x2a7a2a, 0x6a2a9a};
        for (int k = 0; k < code.length(); k++) {
            char ch = code.charAt(k);
            if (ch < '0' || ch > '9') {
                continue;
            }
            String[] g = DIGITS[ch - '0'];
            int ink = inks[k % inks.length];
            int dy = r.nextInt(5) - 2;
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (g[gy].charAt(gx) == '1') {
                        for (int sy = 0; sy < scale; sy++) {
                            for (int sx = 0; sx < scale; sx++) {
                                int x = x0 + k * 6 * scale + gx * scale + sx;
                                int y = y0 + dy + gy * scale + sy;
                                if (x >= 0 && x < w && y >= 0 && y < h) {
                                    px[y * w + x] = ink;
                                }
                            }
                        }
                    }
                }
            }
        }
        return png(w, h, px);
    }

    /** An RGB PNG of the given pixels (0xrrggbb, row by row). */
    public static byte[] png(int w, int h, int[] px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
                byte[] row = new byte[1 + w * 3];
                for (int y = 0; y < h; y++) {
                    row[0] = 0;
                    for (int x = 0; x < w; x++) {
                        int c = px[y * w + x];
                        row[1 + x * 3] = (byte) (c >> 16);
                        row[2 + x * 3] = (byte) (c >> 8);
                        row[3 + x * 3] = (byte) c;
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        d.writeInt(data.length);
        byte[] t = type.getBytes("ISO-8859-1");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
