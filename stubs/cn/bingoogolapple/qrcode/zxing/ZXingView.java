// Stand-in for BGA QRCode's cn.bingoogolapple.qrcode.zxing.ZXingView (bga-qrcode-zxing 1.3.x).
// Why: the library is not served by any registry here; decoding is done by com.google.zxing:core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    /** Mean luminance (0..255) below which a frame counts as dark. */
    private static final int DARK_LUMINANCE = 60;
    private boolean mDark;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only QR codes are read here, whatever the type; the app gives no hints. */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
    }

    /**
     * One camera frame. While the camera is open and spotting, it reports a change of ambient
     * brightness and decodes the frame with zxing's QRCodeReader; a code found stops spotting and
     * goes to the delegate's onScanQRCodeSuccess. A frame with no code leaves spotting on.
     */
    public void decodeBitmap(Bitmap frame) {
        if (!mCameraOpen || !mSpotting) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        long sum = 0;
        for (byte y : source.getMatrix()) {
            sum += y & 0xff;
        }
        boolean dark = sum / pixels.length < DARK_LUMINANCE;
        if (dark != mDark) {
            mDark = dark;
            mDelegate.onCameraAmbientBrightnessChanged(dark);
        }

        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(text);
        } catch (ReaderException e) {
            // no code in this frame
        }
    }
}
