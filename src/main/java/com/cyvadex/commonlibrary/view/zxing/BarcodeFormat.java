package com.cyvadex.commonlibrary.view.zxing;

/**
 * The kind of code a scan found. QR_CODE is what the sign-in codes are; the two product
 * barcodes are the ones whose four result points are drawn as two lines.
 */
public enum BarcodeFormat {
    QR_CODE,
    EAN_13,
    UPC_A
}
