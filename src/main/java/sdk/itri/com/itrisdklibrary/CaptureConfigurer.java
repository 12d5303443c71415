/*
 * Switches a capture request to manual exposure at the sensor's shortest supported exposure time,
 * sets the JPEG orientation, and returns the same builder.
 */
package sdk.itri.com.itrisdklibrary;

import android.hardware.camera2.*;

public class CaptureConfigurer {
    public CaptureRequest.Builder configure(CaptureRequest.Builder builder, CameraCharacteristics characteristics, int orientation) {
        // Auto-exposure must be off, or the manual exposure time set next is ignored.
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE).getLower());
        builder.set(CaptureRequest.JPEG_ORIENTATION, orientation);
        return builder;
    }
}
