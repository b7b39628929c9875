/*
 * Exposes a rectangle of a frame buffer as a ZXing LuminanceSource. The buffer is treated as one
 * byte per pixel, stored row by row with dataWidth bytes per row, and crops are copied out on
 * demand. getMatrix returns the whole crop, and getRow returns a single row.
 */
package camera.preview;

import com.google.zxing.LuminanceSource;

public final class CroppedYuvSource extends LuminanceSource {

    public final byte[] yuvData;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public CroppedYuvSource(byte[] yuvData, int dataWidth, int dataHeight,
                            int left, int top, int width, int height) {
        super(width, height);
        // Only the right and bottom edges are checked against the frame size.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException(
                    "Crop rectangle does not fit within image data.");
        }
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // A crop the size of the whole frame returns the caller's array itself, not a copy.
        if (width == dataWidth && height == dataHeight) {
            return yuvData;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        // Example: top 10 and left 20 in a 640-wide frame start at byte 10*640+20 = 6420.
        int inputOffset = top * dataWidth + left;

        // 宽度一致时整块复制
        byte[] yuv = yuvData;
        // When the crop is as wide as the frame, its rows are contiguous and one copy suffices.
        if (width == dataWidth) {
            System.arraycopy(yuv, inputOffset, matrix, 0, area);
            return matrix;
        }

        // 逐行复制
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A row array passed in is reused and overwritten when it is long enough; otherwise a new
        // one is allocated.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Example: row 2 with top 10 and left 20 in a 640-wide frame reads from byte 12*640+20 =
        // 7700.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(yuvData, offset, row, 0, width);
        return row;
    }
}
