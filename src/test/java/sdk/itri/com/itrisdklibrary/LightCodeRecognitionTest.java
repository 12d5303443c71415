/*
 * Runs LightCodeRecognition through setup, one decode and cleanup under Robolectric, checking the
 * exposure picked from a stubbed range, the stripe period read from a synthetic one-pixel-wide
 * frame, and the auto-exposure mode after cleanup.
 */
package sdk.itri.com.itrisdklibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.*;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.media.MediaCodec;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class LightCodeRecognitionTest {
    @Test
    public void setsUpReadsAndRestores() {
        var recognition = new LightCodeRecognition();
        var characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new android.util.Range<>(9L, 99L));
        var builder = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", null);
        recognition.Camera2LCCamera(builder, characteristics, 90);
        assertEquals(9L, (long) builder.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        byte[] y = new byte[240];
        for (int r = 0; r < 120; r++) {
            // Row stride is 2, so only even bytes are pixels; rows 0–3 of every 12 are bright,
            // rises occur at rows 12 and 24, giving "12".
            y[2 * r] = (byte) (r % 12 < 4 ? 250 : 10);
        }
        assertEquals("12", recognition.imageRecognition(new MediaCodec.MediaImage(
                new ByteBuffer[] {ByteBuffer.wrap(y)}, new int[] {2}, new int[] {1}, 1, 120, 35, true, 0, 0, 0, null, 0)));
        recognition.Camera2LCcameraClean(builder);
        // A value of 1 is CONTROL_AE_MODE_ON, so cleanup must restore auto-exposure.
        assertEquals(1, (int) builder.get(CaptureRequest.CONTROL_AE_MODE));
    }
}
