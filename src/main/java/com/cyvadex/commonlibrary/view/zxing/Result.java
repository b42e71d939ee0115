package com.cyvadex.commonlibrary.view.zxing;

/**
 * What a scan decoded: the text, the points where the code was found and its format.
 */
public class Result {
    private final String text;
    private final ResultPoint[] resultPoints;
    private final BarcodeFormat format;

    public Result(String text, ResultPoint[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }
}
