// Stand-in for the Pelrofen OCR SDK's JNI bridge com.pelrofen.nativelib.ExpScanner.
// Why: the native engine (.so) is licensed and not served, and its licence never passes here.
package com.pelrofen.nativelib;

/** With no licensed engine, every call reports that nothing was recognized. */
public class ExpScanner {
    public static byte[] DecodeJpegToGray(byte[] jpeg) {
        return null;
    }

    public static String DetectQRCode(byte[] gray, int width, int height) {
        return null;
    }

    public static boolean DetectExpressBillBarCodeAndNumberROI(byte[] data, int width, int height, int left, int top,
                                                               int roiWidth, int roiHeight, byte[] result, int flag) {
        return false;
    }

    public static boolean DetectExpressBillBarCodeAndNumberROIBtwBox(byte[] data, int width, int height, int left, int top,
                                                                     int roiWidth, int roiHeight, byte[] result, int flag) {
        return false;
    }

    public static boolean DetectExpressBillBarCodeAndNumberROIBtw(byte[] data, int width, int height, int left, int top,
                                                                  int roiWidth, int roiHeight, byte[] result, int flag) {
        return false;
    }

    public static int RecognizeSelect(String fileName, byte[] result) {
        return -1;
    }
}
