/*
 * Photo helpers for the camera screen's pictures: the rotation recorded in a JPEG's EXIF
 * orientation tag, and turning a bitmap by that many degrees.
 */
package com.bj.fashion.manager.Camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Reads a JPEG's EXIF orientation and turns a bitmap to match it, with no shared state between the
 * two public methods. getOrientation walks the JPEG segments to the APP1 "Exif" segment, reads the
 * TIFF byte order, and scans the first IFD's entries for the orientation tag. Every read goes
 * through readInt, and any malformed or out-of-range structure yields -1.
 */
public class MyUtils {

    private static final int TAG_ORIENTATION = 0x0112;

    /**
     * JPEG 照片需要顺时针旋转的角度（0、90、180、270）；没有 EXIF 方向信息时返回 -1
     */
    public static int getOrientation(byte[] jpeg) {
        // Requires the JPEG start-of-image marker, and at least 4 bytes so the first segment
        // header can be read.
        if (jpeg == null || jpeg.length < 4 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
            return -1;
        }
        int offset = 2;
        // Walk the JPEG segments up to the APP1 segment that holds the EXIF data.
        while (offset + 4 <= jpeg.length) {
            if ((jpeg[offset] & 0xff) != 0xff) {
                return -1;
            }
            int marker = jpeg[offset + 1] & 0xff;
            if (marker == 0xd9 || marker == 0xda) {
                // End of image or start of the image data: no EXIF segment before it.
                return -1;
            }
            // The big-endian length counts its own 2 bytes but not the marker, so the next segment
            // starts at offset + 2 + length; for example, length 16 at offset 2 moves to 20.
            int length = readInt(jpeg, offset + 2, 2, false);
            if (length < 2 || offset + 2 + length > jpeg.length) {
                return -1;
            }
            if (marker == 0xe1 && length >= 8 && isExifHeader(jpeg, offset + 4)) {
                // The TIFF data follows the 2-byte length and the 6-byte "Exif\0\0" header, so it
                // starts at offset + 10 and spans length - 8 bytes.
                return orientationFromTiff(jpeg, offset + 10, length - 8);
            }
            offset += 2 + length;
        }
        return -1;
    }

    /**
     * 按角度旋转图片；角度为 0 时返回原图
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The input is recycled only when a new bitmap came back, so callers must use the returned
        // bitmap and drop the one they passed.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static boolean isExifHeader(byte[] data, int offset) {
        return data[offset] == 'E' && data[offset + 1] == 'x' && data[offset + 2] == 'i'
                && data[offset + 3] == 'f' && data[offset + 4] == 0 && data[offset + 5] == 0;
    }

    private static int orientationFromTiff(byte[] data, int tiff, int length) {
        if (length < 8) {
            return -1;
        }
        boolean littleEndian;
        if (data[tiff] == 'I' && data[tiff + 1] == 'I') {
            littleEndian = true;
        } else if (data[tiff] == 'M' && data[tiff + 1] == 'M') {
            littleEndian = false;
        } else {
            return -1;
        }
        int ifd = readInt(data, tiff + 4, 4, littleEndian);
        // The IFD offset is relative to the TIFF start; it must lie past the 8-byte header and
        // leave room for the 2-byte entry count.
        if (ifd < 8 || ifd + 2 > length) {
            return -1;
        }
        int count = readInt(data, tiff + ifd, 2, littleEndian);
        int entry = tiff + ifd + 2;
        // Each IFD entry is 12 bytes: tag, type, count and value; the loop stops at the entry
        // count or the segment's end.
        for (int i = 0; i < count && entry + 12 <= tiff + length; i++, entry += 12) {
            if (readInt(data, entry, 2, littleEndian) == TAG_ORIENTATION) {
                // Only unmirrored orientations map to clockwise degrees; mirrored ones return -1.
                switch (readInt(data, entry + 8, 2, littleEndian)) {
                    case 1:
                        return 0;
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
                        return 270;
                    default:
                        return -1;
                }
            }
        }
        return -1;
    }

    private static int readInt(byte[] data, int offset, int size, boolean littleEndian) {
        int value = 0;
        for (int i = 0; i < size; i++) {
            // Builds the value most significant byte first, so the little-endian bytes 0x12 0x01
            // give 0x0112.
            int b = data[offset + (littleEndian ? size - 1 - i : i)] & 0xff;
            value = (value << 8) | b;
        }
        return value;
    }
}
