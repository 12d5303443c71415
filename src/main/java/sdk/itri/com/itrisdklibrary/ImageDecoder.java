/*
 * Sums the unsigned bytes of each row in the image's first plane, then finds rows where brightness
 * rises past the threshold, returning the gap between the first two such rises as a string.
 */
package sdk.itri.com.itrisdklibrary;

import android.media.Image;

public class ImageDecoder {
    // Rows between the first two starts of bright stripes, "0" if none
    public static String decode(Image image) {
        var plane = image.getPlanes()[0];
        int height = image.getHeight(), first = 0;
        long[] rows = new long[height];
        long total = 0;
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < image.getWidth(); c++) {
                // Only the first width bytes of each row are read, skipping row-stride padding.
                rows[r] += plane.getBuffer().get(r * plane.getRowStride() + c) & 0xFF;
            }
            total += rows[r];
        }
        for (int r = 1; r < height; r++) {
            // The check means the row sum exceeds 1.25 times the mean row sum while the previous
            // row's does not; with rows of 250 and 10 averaging 90, the threshold is 112.5.
            if (rows[r] * height * 4 > total * 5 && rows[r - 1] * height * 4 <= total * 5) {
                if (first > 0) {
                    return "" + (r - first);
                }
                first = r;
            }
        }
        return "0";
    }
}
