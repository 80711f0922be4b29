// Stand-in for BGA QRCode's cn.bingoogolapple.qrcode.core.BarcodeType (bga-qrcode 1.3.x).
// Why: the library is not served by any registry here; only the members the app calls.
package cn.bingoogolapple.qrcode.core;

/** Which codes the scanner looks for; the app only scans two-dimensional (QR) codes. */
public enum BarcodeType {
    TWO_DIMENSION
}
