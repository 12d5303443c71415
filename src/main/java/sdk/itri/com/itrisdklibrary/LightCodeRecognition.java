/*
 * Sets up camera2 capture requests and turns camera frames into a decoded text code. A caller
 * configures its builder with Camera2LCCamera, passes each frame to imageRecognition, and can
 * restore auto exposure and white balance with Camera2LCcameraClean. frameCounter persists between
 * calls, so frame skipping spans every frame this instance receives.
 */
package sdk.itri.com.itrisdklibrary;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Build;
import android.util.Log;

public class LightCodeRecognition {
    private CaptureConfigurer configurer = new CaptureConfigurer();
    private ImageDecoder decoder = new ImageDecoder();
    private String deviceModel = Build.MODEL;
    private int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Used only on the throttled path: it counts 0 to 5. Calls one to five just increment it and
     * return "". The sixth call sees 5, decodes, and resets it to 0.
     */
    private int frameCounter = 0;
    private String lastResult = "";
    private long lastTimestamp = 0;

    public CaptureRequest.Builder Camera2LCCamera(CaptureRequest.Builder camera2Builder, CameraCharacteristics characteristics, int orientation) {

        // The builder returned is whatever the configurer produces.
        CaptureRequest.Builder b = configurer.configure(camera2Builder, characteristics, orientation);
        Log.d("LightCode SDK", "SDK Version MOS0528");
        return b;

    } // end Camera2LCCamera

    /**
     * Restores auto exposure and auto white balance,
     * changing the given builder in place and returning it.
     */
    public CaptureRequest.Builder Camera2LCcameraClean(CaptureRequest.Builder builder) {
        // Camera2 request keys need API 21, so on older versions the builder comes back unchanged.
        if (Build.VERSION.SDK_INT >= 21)
        {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
        }

        return builder;
    }  // end Camera2LCcameraClean

    public String imageRecognition(Image imgSrc) {

        String code = "";

        // On newer Samsung devices only every sixth frame is decoded
        if (sdkVersion >= 26 && deviceModel.contains("SM"))
        {
            if ( frameCounter == 5 )
            {
                code = ImageDecoder.decode(imgSrc);  //decoder
                frameCounter = 0;
            }
            else
            {
                frameCounter++;
            }

        }
        else {
            code = ImageDecoder.decode(imgSrc);
        }

        // A decoder result of "0" is returned as "", the same value a skipped frame gives.
        if (code.equals("0"))
        {
            code = "";
        }

        return code;
    } // end imageRecognition
}
