/*
 * Loads a nine-patch image from the app's assets into a NinePatchDrawable, and also hands bitmap
 * pixels to the native MapController cache. loadNinePatch decodes the asset in two passes (bounds,
 * then a subsampled decode), builds the binary nine-patch chunk from the black guide pixels on the
 * top row and left column, and writes padding from the bottom row and right column into that
 * chunk. It then crops away the one-pixel guide border. loadBitmapInfo copies pixels and uploads
 * them under the source's key, while toBitmapInfo only queries the cache; both accept a native
 * reply only as three floats starting with 1.0.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.huawei.map.MapController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NinePatchLoader {
    /**
     * Returns the factor by which the larger side exceeds maxImgSizeKb pixels (1024 when 0 is
     * passed), rounded up: a 3000 x 1500 image gives max(2.93, 1.46), which rounds up to 3, and a
     * 500 x 400 image gives 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int maxImgSizeKb) {
        double outHeight = options.outHeight;
        double outWidth = options.outWidth;
        double temp = maxImgSizeKb == 0 ? 1024 : maxImgSizeKb;
        double scaleValue = Math.max(outHeight / temp, outWidth / temp);
        return (int) Math.ceil(scaleValue);
    }

    /**
     * Result of either a pixel upload or a cache lookup, where valid says whether the other fields
     * can be used; pixels and the pixel sizes come only from the pixel copy, while cacheKey and
     * the scaled sizes come from the native reply.
     */
    static class BitmapInfo {
        boolean valid = false;

        int[] pixels;

        int pixelWidth;

        int pixelHeight;

        String cacheKey;

        float scaledWidth;

        float scaledHeight;
    }

    /**
     * Copies the bitmap's pixels into a new row-major array of width * height ints. It returns an
     * invalid result for a null, missing or recycled bitmap, or for a size that isValidSize
     * rejects, so the multiplication cannot overflow.
     */
    private static BitmapInfo getCachedBitmapInfo(BitmapSource bitmapSource) {
        boolean isNullOrRecycled = bitmapSource == null || bitmapSource.getBitmap() == null
            || bitmapSource.getBitmap().isRecycled();
        BitmapInfo bitmapInfo = new BitmapInfo();
        if (isNullOrRecycled) {
            bitmapInfo.valid = false;
            return bitmapInfo;
        }

        int bitmapPixelWidth = bitmapSource.getWidth();
        int bitmapPixelHeight = bitmapSource.getHeight();
        if (!isValidSize(bitmapPixelWidth, bitmapPixelHeight)) {
            bitmapInfo.valid = false;
            return bitmapInfo;
        }

        bitmapInfo.valid = true;
        bitmapInfo.pixelHeight = bitmapPixelHeight;
        bitmapInfo.pixelWidth = bitmapPixelWidth;
        final int pixelsCount = bitmapPixelWidth * bitmapPixelHeight;
        bitmapInfo.pixels = new int[pixelsCount];
        bitmapSource.getBitmap().getPixels(bitmapInfo.pixels, 0, bitmapPixelWidth, 0, 0, bitmapPixelWidth,
            bitmapPixelHeight);
        return bitmapInfo;
    }

    /**
     * Looks up an entry already in the native cache by key and scale without sending any pixels;
     * any reply other than exactly three floats starting with 1.0 leaves the result invalid.
     */
    static BitmapInfo toBitmapInfo(BitmapSource bitmapSource, MapController nativeControl, int bitmapScale) {
        BitmapInfo bitmapInfo = new BitmapInfo();
        bitmapInfo.valid = false;
        if (bitmapSource == null) {
            return bitmapInfo;
        }

        String key = bitmapSource.getKey();
        float[] bitmapData = nativeControl.getBitmapInfoFromCache(key, bitmapScale);
        if (bitmapData.length == 3 && bitmapData[0] == 1.0f) {
            bitmapInfo.scaledWidth = bitmapData[1];
            bitmapInfo.scaledHeight = bitmapData[2];
            bitmapInfo.cacheKey = key;
            bitmapInfo.valid = true;
        }

        return bitmapInfo;
    }

    /**
     * Uploads the pixels under the source's key; on success the native side reports the scaled
     * width and height in elements 1 and 2, for example {1.0, 48, 64}, and on any other reply
     * valid is reset to false even though pixels were copied.
     */
    static BitmapInfo loadBitmapInfo(BitmapSource bitmapSource, MapController mapController, int bitmapScale) {
        BitmapInfo bitmapInfo = getCachedBitmapInfo(bitmapSource);
        if (bitmapInfo.valid) {
            String key = bitmapSource.getKey();
            float[] bitmapData = mapController.loadBitmap(key, bitmapInfo.pixels, bitmapInfo.pixelWidth,
                bitmapInfo.pixelHeight, bitmapScale);
            if (bitmapData.length == 3 && bitmapData[0] == 1.0f) {
                bitmapInfo.scaledWidth = bitmapData[1];
                bitmapInfo.scaledHeight = bitmapData[2];
                bitmapInfo.cacheKey = key;
                bitmapInfo.valid = true;
            } else {
                bitmapInfo.valid = false;
            }
        }

        return bitmapInfo;
    }

    /**
     * First decode pass: reads only the image size, computes the sample size and rewinds the
     * stream so decodeBitmap can decode it again. It returns null if rewinding throws or memory
     * runs out, and decodeBitmap then decodes with default options.
     */
    private static BitmapFactory.Options decodeBounds(InputStream inputStream) {
        int maxImgSizeKb = 1024;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        try {
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            int sampleSize = calculateSampleSize(decodeOptions, maxImgSizeKb);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = sampleSize;
            // rewind so the stream can be decoded again with the computed sample size
            inputStream.reset();
        } catch (IOException | OutOfMemoryError e) {
            RenderEngineLog.debug("BitmapUtil", "get bytes failed");
            decodeOptions = null;
        }
        return decodeOptions;
    }

    /**
     * Returns null for a null stream or when the full decode runs out of memory.
     */
    public static Bitmap decodeBitmap(InputStream bitmapInputStream) {
        if (bitmapInputStream == null) {
            return null;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options decodeOptions = decodeBounds(bitmapInputStream);
        try {
            bitmap = BitmapFactory.decodeStream(bitmapInputStream, null, decodeOptions);
        } catch (OutOfMemoryError e) {
            RenderEngineLog.debug("BitmapUtil", "get bytes failed");
        }
        return bitmap;

    }

    /**
     * Converts a division count into a patch count. For a 10-pixel guide row that is transparent
     * except for black at 3 to 5, writeColorSegments records 3 and 6, giving 2 + 1 = 3 patches;
     * with black at 7 to 9 instead, 7 and the closing 10 give 2 + 1 - 1 = 2.
     */
    private static int adjustPatchIndex(int index, boolean isFirstColDivide, boolean isLastColDivide) {
        int dividNum = index;
        if (!isFirstColDivide) {
            dividNum++;
        }

        if (isLastColDivide) {
            dividNum--;
        }
        return dividNum;
    }

    // Builds a nine-patch chunk from the black guide pixels on the bitmap's border.
    private static byte[] buildNinePatchChunk(Bitmap bitmap) throws IOException {
        // The 32 zero bytes reserve the chunk header; bytes 0 to 3 are filled once the counts are
        // known, and the padding later goes into bytes 12 to 27.
        try (ByteArrayOutputStream chunkOutputStream = new ByteArrayOutputStream()) {
            for (int i = 0; i < 32; i++) {
                chunkOutputStream.write(0);
            }

            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            // A guide border needs at least one content pixel between the corners, so smaller
            // bitmaps get an empty chunk, which loadNinePatch rejects through its size check.
            if (width < 3 || height < 3) {
                return new byte[0];
            }
            final int scanWidth = width - 2;
            int[] colorRow = new int[scanWidth];
            // Reads the top row starting at x = 1, which skips both corner pixels.
            bitmap.getPixels(colorRow, 0, width, 1, 0, scanWidth, 1);

            int numXDivs = 0;
            // Division offsets follow the header directly, x divisions first, then y divisions,
            // then the patch ints, so the order of these writes fixes the chunk layout.
            numXDivs = writeColorSegments(numXDivs, colorRow, chunkOutputStream);
            boolean isLastColorBlack = colorRow[width - 3] == Color.BLACK;
            // A black last pixel leaves a stretch region open, so its end offset is appended.
            numXDivs = writeOptionalSegment(isLastColorBlack, numXDivs, colorRow, chunkOutputStream);
            boolean isFirstXColorBlack = colorRow[0] == Color.BLACK;
            boolean isLastXColorBlack = isLastColorBlack;

            final int scanHeight = height - 2;
            colorRow = new int[scanHeight];
            // Reads the left column from y = 1; with a stride of 1, each row's single pixel lands
            // next to the previous one in the array.
            bitmap.getPixels(colorRow, 0, 1, 0, 1, 1, scanHeight);
            boolean isFirstColorBlack = colorRow[0] == Color.BLACK;
            isLastColorBlack = colorRow[height - 3] == Color.BLACK;
            int numYDivs = 0;
            numYDivs = writeColorSegments(numYDivs, colorRow, chunkOutputStream);
            numYDivs = writeOptionalSegment(isLastColorBlack, numYDivs, colorRow, chunkOutputStream);
            int yPatchCount = adjustPatchIndex(numYDivs, isFirstColorBlack, isLastColorBlack);
            // The horizontal count is adjusted with the top row's own first and last colours.
            int xPatchCount = adjustPatchIndex(numXDivs, isFirstXColorBlack, isLastXColorBlack);

            // Rejects a chunk with no patch in one direction, or with patch counts whose product
            // would overflow.
            if (!isValidSize(yPatchCount, xPatchCount)) {
                return new byte[0];
            }
            int bitmapColors = xPatchCount * yPatchCount;
            // One int per patch, each written as 1.
            for (int j = 0; j < bitmapColors; j++) {
                writeLittleEndianInt(chunkOutputStream, 1);
            }
            byte[] result = chunkOutputStream.toByteArray();
            if (result.length > 3) {
                // Byte 0 is set to 1, and bytes 1 to 3 hold the x-division, y-division and patch
                // counts, each cast to a single byte.
                result[0] = 0x01;
                result[1] = (byte) numXDivs;
                result[2] = (byte) numYDivs;
                result[3] = (byte) bitmapColors;
            }

            // Padding is written in place into the finished array, at the header offsets.
            fillPatchBounds(bitmap, result);
            return result;
        }
    }

    /**
     * Appends colorRow.length as a closing division and returns the count plus one when written is
     * true; otherwise it returns the count unchanged.
     */
    private static int writeOptionalSegment(boolean written, int numXDivs, int[] colorRow,
        ByteArrayOutputStream chunkOutputStream) throws IOException {
        if (written) {
            ++numXDivs;
            writeLittleEndianInt(chunkOutputStream, colorRow.length);
        }
        return numXDivs;
    }

    /**
     * Starting from colour 0, writes the index of each pixel whose colour differs from the one
     * before it. A row that starts with a non-zero colour therefore gets a division at 0, and any
     * colour change counts, not only a change to black.
     */
    private static int writeColorSegments(int numDivs, int[] colorRow, ByteArrayOutputStream chunkOutputStream)
        throws IOException {
        int color = 0;
        for (int idx = 0; idx < colorRow.length; idx++) {
            if (color != colorRow[idx]) {
                numDivs++;
                writeLittleEndianInt(chunkOutputStream, idx);
                color = colorRow[idx];
            }
        }

        return numDivs;
    }

    /**
     * Writes the four bytes lowest first, so 300 becomes 2C 01 00 00.
     */
    private static void writeLittleEndianInt(OutputStream output, int value) throws IOException {
        output.write(value & 0xFF);
        output.write(value >> shiftAmounts[0] & 0xFF);
        output.write(value >> shiftAmounts[1] & 0xFF);
        output.write(value >> shiftAmounts[2] & 0xFF);
    }

    // Writes the padding taken from the bottom row and right column into the chunk.
    private static void fillPatchBounds(Bitmap sourceBitmap, byte[] result) {
        int width = sourceBitmap.getWidth();

        int scanWidth = width - 2;
        int[] colorRow = new int[scanWidth];
        // Reads the bottom row from x = 1 to width - 2; with no black pixel, the padding fields
        // keep the zeros written into the header.
        sourceBitmap.getPixels(colorRow, 0, scanWidth, 1, sourceBitmap.getHeight() - 1, scanWidth, 1);

        int col = 0;
        // The index of the first black pixel becomes the left padding.
        for (; col < scanWidth; col++) {
            if (Color.BLACK == colorRow[col]) {
                writePatchInt(result, paddingOffsets[0], col);
                break;
            }
        }

        // Scans back for the last black pixel; for a scan width of 10 and a last black pixel at 7,
        // the value stored is 10 - 7 - 2 = 1.
        col = scanWidth - 1;
        for (; col >= 0; col--) {
            if (Color.BLACK == colorRow[col]) {
                writePatchInt(result, paddingOffsets[1], scanWidth - col - 2);
                break;
            }
        }

        final int height = sourceBitmap.getHeight();
        int scanHeight = height - 2;
        int[] verticalColorRow = new int[scanHeight];
        // Reads the right column from y = 1 with stride 1, in the same way as the left guide.
        sourceBitmap.getPixels(verticalColorRow, 0, 1, sourceBitmap.getWidth() - 1, 1, 1, scanHeight);

        int row = 0;
        for (; row < scanHeight; row++) {
            if (Color.BLACK == verticalColorRow[row]) {
                writePatchInt(result, paddingOffsets[2], row);
                break;
            }
        }

        // Uses the same backward scan as for the right padding, measured against scanHeight.
        row = scanHeight - 1;
        for (; row >= 0; row--) {
            if (Color.BLACK == verticalColorRow[row]) {
                writePatchInt(result, paddingOffsets[3], scanHeight - row - 2);
                break;
            }
        }
    }

    /**
     * Returns 0 when fewer than four bytes follow the offset, so an empty chunk yields zero
     * padding.
     */
    private static int readLittleEndianInt(byte[] chunk, int offset) {
        if (chunk == null || (chunk.length <= offset + 3) ){
            return 0;
        }
        return (chunk[offset] & 0xFF)
            | (chunk[offset + 1] << shiftAmounts[0])
            | (chunk[offset + 2] << shiftAmounts[1])
            | (chunk[offset + 3] << shiftAmounts[2]);
    }

    /**
     * Silently skips a write that would run past the end of the chunk.
     */
    private static void writePatchInt(byte[] chunk, int offset, int value) {
        if (chunk == null || (chunk.length <= offset + 3) ){
            return;
        }
        chunk[offset] = (byte) value;
        chunk[offset + 1] = (byte) (value >> shiftAmounts[0]);
        chunk[offset + 2] = (byte) (value >> shiftAmounts[1]);
        chunk[offset + 3] = (byte) (value >> shiftAmounts[2]);
    }

    /**
     * Fills the Rect in left, right, top, bottom order from the four paddingOffsets entries.
     */
    private static void readPadding(byte[] chunkBuffer, Rect padding) {
        padding.left = readLittleEndianInt(chunkBuffer, paddingOffsets[0]);
        padding.right = readLittleEndianInt(chunkBuffer, paddingOffsets[1]);
        padding.top = readLittleEndianInt(chunkBuffer, paddingOffsets[2]);
        padding.bottom = readLittleEndianInt(chunkBuffer, paddingOffsets[3]);
    }

    /**
     * The division keeps width * height within int range: 50000 x 50000 fails because
     * Integer.MAX_VALUE / 50000 is 42949.
     */
    static boolean isValidSize(int width, int height) {
        return height > 0 && width > 0 && Integer.MAX_VALUE / height >= width;
    }

    /**
     * Returns null when decoding fails, NinePatch.isNinePatchChunk rejects the chunk, either side
     * is 2 pixels or less, cropping fails, or reading the asset throws.
     */
    static Drawable loadNinePatch(Context context, String drawablePath) {
        try (InputStream inputStream = context.getAssets().open(drawablePath)) {
            Bitmap bitmap = decodeBitmap(inputStream);
            if (bitmap == null) {
                return null;
            }
            byte[] chunks = buildNinePatchChunk(bitmap);
            boolean isNinePatch = NinePatch.isNinePatchChunk(chunks);
            Rect padding = new Rect();
            readPadding(chunks, padding);
            // Checked after the chunk is built, so a bitmap of 2 pixels or less still goes through
            // buildNinePatchChunk, which returns an empty chunk for it.
            final boolean isTooSmall = (2 >= bitmap.getWidth() || 2 >= bitmap.getHeight());
            if (!isNinePatch || isTooSmall) {
                return null;
            }
            // Drops the one-pixel guide border so only the content goes into the drawable; the
            // decoded bitmap is recycled only after this copy succeeds.
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
            if (resizedBitmap == null) {
                return null;
            }
            bitmap.recycle();
            return new NinePatchDrawable(context.getResources(), resizedBitmap, chunks, padding, "");
        } catch (IOException e) {
            RenderEngineLog.debug("BitmapUtil", "get bytes failed");
            return null;
        }
    }

    /**
     * Shift amounts for bytes 1 to 3 of a little-endian int.
     */
    private static final int[] shiftAmounts = new int[]{0x08, 0x10, 0x18};

    /**
     * Byte offsets of the left, right, top and bottom padding ints inside the 32-byte header.
     */
    private static final int[] paddingOffsets = new int[]{0x0C, 0x10, 0x14, 0x18};
}
