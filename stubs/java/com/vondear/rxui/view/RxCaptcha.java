// Stand-in for RxUI's RxCaptcha (com.vondear.rxui.view.RxCaptcha): draws a random picture code into an ImageView.
package com.vondear.rxui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;

/**
 * Builder: set the look, then into(imageView) draws a new random code with noise lines.
 */
public class RxCaptcha {

    /**
     * Which characters the code is made of. CHARS: digits and letters.
     */
    public enum TYPE {
        CHARS
    }

    // Without the look-alike characters 0/O/o, 1/I/l.
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz";

    private final Random random = new Random();
    private int backColor;
    private int codeLength;
    private int fontSize;
    private int lineNumber;
    private int width;
    private int height;
    private TYPE type = TYPE.CHARS;

    public static RxCaptcha build() {
        return new RxCaptcha();
    }

    public RxCaptcha backColor(int backColor) {
        this.backColor = backColor;
        return this;
    }

    public RxCaptcha codeLength(int codeLength) {
        this.codeLength = codeLength;
        return this;
    }

    public RxCaptcha fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public RxCaptcha lineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    public RxCaptcha size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * In this stub the type is only stored: createCode never reads it and always draws from the
     * fixed CHARS set. In RxTool's RxCaptcha, the type chooses which characters the code is made
     * of.
     */
    public RxCaptcha type(TYPE type) {
        this.type = type;
        return this;
    }

    public void into(ImageView imageView) {
        imageView.setImageBitmap(createBitmap(createCode()));
    }

    private String createCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return code.toString();
    }

    private Bitmap createBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backColor);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        paint.setFakeBoldText(true);
        int cell = width / Math.max(code.length(), 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setTextSkewX(random.nextInt(11) / 20f - 0.25f);
            float x = i * cell + random.nextInt(Math.max(cell - fontSize / 2, 1));
            float y = height / 2f + fontSize / 3f + random.nextInt(Math.max(height / 5, 1)) - height / 10f;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(2);
        for (int i = 0; i < lineNumber; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height),
                    random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        return Color.rgb(random.nextInt(180), random.nextInt(180), random.nextInt(180));
    }
}
