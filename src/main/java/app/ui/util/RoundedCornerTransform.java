/*
 * Implements a Picasso Transformation that centre-crops a bitmap to a target size and draws it
 * onto a new ARGB bitmap with a chosen set of rounded corners. transform first picks one scale
 * factor so that the scaled source covers the whole target, and attaches it to a BitmapShader. It
 * then shifts the canvas so the middle of the overflowing side lands in the output. cornerType is
 * set together with the radius through setCorners and selects which corners are rounded; each type
 * is built from one rounded rectangle plus plain rectangles that square off the other corners.
 * targetWidth, targetHeight and centerVertically are public fields set directly, and key() returns
 * only the constructor string.
 */
package app.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 按圆角类型裁剪图片的变换
 */
public class RoundedCornerTransform implements Transformation {

    /**
     * Output size in pixels. When either is 0, transform uses the source bitmap's own width and
     * height for that call only, and these fields are put back before it returns.
     */
    public int targetWidth;
    public int targetHeight;

    /**
     * 圆角角度大小
     */
    public int cornerRadius;

    /**
     * 圆角类型的效果
     */
    public int cornerType = 9;

    /**
     * 圆角角度大小的2倍
     */
    public int diameter;

    /**
     * 是否需要在竖直方向居中显示，默认true
     */
    public boolean centerVertically = true;
    //关键字
    public String key = "";

    /**
     * 设置圆角的角
     *
     * @param cornerRadius 圆角弧度
     * @param cornerType   圆角类型，取值 0~9
     */
    public RoundedCornerTransform setCorners(int cornerRadius, int cornerType) {
        // The radius is used for both the x and y radii of every rounded piece. cornerType selects
        // a switch branch in transform: 0 all four corners, 1 top, 2 right, 3 bottom, 4 left, 5
        // top-left only, 6 bottom-left only, 7 top-right only, 8 bottom-right only, 9 none. Any
        // other value matches no branch and leaves the output fully transparent. Returns this so
        // the call can be chained after the constructor.
        this.cornerRadius = cornerRadius;
        // Only this line keeps diameter at twice the radius, so writing cornerRadius directly
        // leaves diameter stale. The rounded pieces are sized by diameter while the plain pieces
        // start at cornerRadius, so a mismatch opens gaps or misplaces the arcs. With a radius of
        // 10 the rounded piece spans 20 pixels and the plain piece begins at 10.
        diameter = cornerRadius * 2;

        this.cornerType = cornerType;
        return this;
    }

    /**
     * Sets only the cache key. Until setCorners is called the radius is 0 and cornerType is 9, so
     * transform yields the scaled, cropped image with square corners.
     */
    public RoundedCornerTransform(String key) {
        this.key = key;
    }

    /**
     * 按目标宽高缩放并居中裁剪原图，再按圆角类型绘制到新图上
     */
    @Override
    public Bitmap transform(Bitmap source) {
        // These hold the source size at first and, after the scaling step, the scaled size; every
        // branch below compares them with the target to choose how to crop.
        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();
        // Saved so that the zero-size fallback below changes the fields only for this call.
        int savedTargetWidth = targetWidth;
        int savedTargetHeight = targetHeight;
        //目标宽高为0，则默认使用原本宽高
        if (targetWidth == 0 || targetHeight == 0) {
            // Both sides are replaced even when only one is 0, so a 0x200 request on a 300x150
            // source gives a 300x150 output with no scaling.
            targetWidth = bitmapWidth;
            targetHeight = bitmapHeight;
        }
        // Anti-aliasing smooths the arc edges of the rounded pieces.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Every draw call below paints source pixels through this shader, so each rectangle only
        // decides which area of the output shows the image. CLAMP repeats the edge pixels if a
        // rectangle reaches past the scaled image.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        //目标宽高与原来bitmap大小不一致，需要进行缩放
        float scale;
        // Centre-crop scaling: one uniform factor makes the scaled source cover the target on both
        // axes, so one side matches the target exactly and the other overflows or fits.
        if (targetWidth != bitmapWidth || targetHeight != bitmapHeight) {
            // Compares how many times the source exceeds the target on each axis, and a relatively
            // wider source is scaled by height. Example: source 400x200 and target 100x100 give 4
            // > 2, scale 0.5 and a scaled size of 200x100, so 100 pixels overflow horizontally.
            if (bitmapWidth * 1.0f / targetWidth > bitmapHeight * 1.0f / targetHeight) {
                scale = targetHeight * 1.0f / bitmapHeight;
                bitmapWidth = (int) (bitmapWidth * scale);
                bitmapHeight = targetHeight;
            } else {
                // Relatively taller or equally proportioned sources are scaled by width. Example:
                // source 200x400 and target 100x100 give 2 > 4 false, scale 0.5 and a scaled size
                // of 100x200, which overflows vertically. Factors above 1 enlarge a smaller source
                // the same way.
                scale = targetWidth * 1.0f / bitmapWidth;
                // The int cast truncates, so the derived side is rounded down to whole pixels.
                bitmapHeight = (int) (bitmapHeight * scale);
                bitmapWidth = targetWidth;
            }
            // The scaling lives in the shader's local matrix. The source bitmap itself is never
            // resized; pixels are sampled at the scaled positions when the rectangles are drawn.
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.postScale(scale, scale);
            shader.setLocalMatrix(shaderMatrix);
        }
        // The output is exactly the target size. Any pixel that no rectangle covers, such as the
        // area outside a rounded corner, stays transparent.
        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        output.setHasAlpha(true);
        final Canvas canvas = new Canvas(output);
        paint.setShader(shader);

        // rectF is reassigned for each piece, and centerX and centerY are set only by type 0.
        RectF rectF = null;

        float centerY = 0;
        float centerX = 0;

        // Each type fills the whole output from pieces. One rounded rectangle holds the rounded
        // corners, and plain rectangles cover the rest, overlapping it by cornerRadius to hide its
        // unwanted arcs. Inside every type the same layouts repeat: sizes already equal, width
        // overflowing, or height overflowing.
        switch (cornerType) {
            // All four corners are rounded by one rounded rectangle over the whole output.
            case 0:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(0, 0, targetWidth, targetHeight);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        // Horizontal overflow: shifting the canvas left by half the excess moves
                        // the shader too, so the rectangle at centerX maps to output
                        // 0..targetWidth and shows the middle slice. Example: a scaled width of
                        // 200 and a target of 100 give centerX 50 and a rectangle over 50..150.
                        centerX = (bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(-centerX, 0);
                        rectF = new RectF(centerX, 0, targetWidth + centerX, targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        // Vertical overflow uses the same half-excess offset on the y axis when
                        // centerVertically is true.
                        centerY = (bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, -centerY);
                            rectF = new RectF(0, centerY, targetWidth, targetHeight + centerY);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        } else {
                            // Without the shift the rectangle starts at the scaled image's top
                            // edge. The top part is kept, and the rows past targetHeight fall
                            // outside the output.
                            rectF = new RectF(0, 0, targetWidth, targetHeight);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        }
                    } else {
                        centerX = (bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(-centerX, 0);
                        rectF = new RectF(centerX, 0, targetWidth + centerX, targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    }
                }
                break;
            // Top corners: a rounded band diameter tall runs along the top, then a plain rectangle
            // from cornerRadius down squares off the band's lower arcs. Example: radius 10 gives a
            // band over rows 0..20 and a plain rectangle from row 10, so only the two top corners
            // stay rounded.
            case 1:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(0, 0, targetWidth, diameter);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    rectF = new RectF(0, (float) cornerRadius, targetWidth, targetHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        // x is the negative half-excess, so -x is the positive offset of the
                        // visible slice; the translate and the rectangles follow the same mapping
                        // as centerX in type 0.
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, 0, targetWidth + -x, diameter);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, (float) cornerRadius, targetWidth - x, targetHeight);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        // y is likewise negative: translating by it lifts the scaled image so that
                        // the middle band of height targetHeight lands on the output.
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        // The same centerVertically switch appears in every type: true keeps the
                        // middle band and false keeps the top.
                        if (centerVertically) {
                            canvas.translate(0, y);
                            rectF = new RectF(0, -y, targetWidth, diameter + -y);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, (float) cornerRadius - y, targetWidth, targetHeight - y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            // Same as the equal-size layout, so the top of the scaled image is
                            // shown.
                            rectF = new RectF(0, 0, targetWidth, diameter);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, (float) cornerRadius, targetWidth, targetHeight);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, 0, targetWidth + -x, diameter);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, (float) cornerRadius, targetWidth + -x, targetHeight);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // Right corners: a rounded strip diameter wide sits at the right edge. A plain
            // rectangle from the left edge to targetWidth - cornerRadius covers the strip's
            // left-hand arcs.
            case 2:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(targetWidth - diameter, 0, targetWidth, targetHeight);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    rectF = new RectF(0, 0, targetWidth - cornerRadius, targetHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        // Example: target width 100, scaled width 200 and radius 10 give x = -50.
                        // The rounded strip then spans 130..150 before the shift and 80..100 in
                        // the output.
                        rectF = new RectF(targetWidth - diameter + -x, 0,
                                targetWidth + -x, targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - cornerRadius - x,
                                targetHeight);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, y);
                            // Example: target height 100 and scaled height 300 give y = -100. The
                            // strip spans rows 100..200 before the shift and 0..100 in the output.
                            rectF = new RectF(targetWidth - diameter, -y, targetWidth,
                                    targetHeight + -y);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, -y, targetWidth - cornerRadius,
                                    targetHeight + -y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            rectF = new RectF(targetWidth - diameter, 0, targetWidth,
                                    targetHeight);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, 0, targetWidth - cornerRadius,
                                    targetHeight);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(targetWidth - diameter + -x, 0,
                                targetWidth + -x, targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - cornerRadius - x,
                                targetHeight);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // Bottom corners: a rounded band diameter tall sits at the bottom, plus a plain
            // rectangle from the top down to targetHeight - cornerRadius.
            case 3:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(0, targetHeight - diameter, targetWidth, targetHeight);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    rectF = new RectF(0, 0, targetWidth, targetHeight - cornerRadius);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        // The band and the rectangle start at -x, so after the shift they land on
                        // output 0..targetWidth.
                        rectF = new RectF(-x, targetHeight - diameter, targetWidth - x,
                                targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - x,
                                targetHeight - cornerRadius);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, y);
                            // Example: target 100x100, scaled height 300 and radius 10 give y =
                            // -100. The band covers rows 180..200 before the shift and 80..100 on
                            // the output.
                            rectF = new RectF(0, targetHeight - diameter - y, targetWidth,
                                    targetHeight - y);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, -y, targetWidth,
                                    targetHeight - cornerRadius - y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            rectF = new RectF(0, targetHeight - diameter, targetWidth,
                                    targetHeight);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, 0, targetWidth,
                                    targetHeight - cornerRadius);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, targetHeight - diameter, targetWidth - x,
                                targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - x,
                                targetHeight - cornerRadius);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // Left corners: a rounded strip diameter wide sits at the left edge, plus a plain
            // rectangle from cornerRadius to the right edge.
            case 4:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(0, 0, diameter, targetHeight);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    rectF = new RectF((float) cornerRadius, 0, targetWidth,
                            targetHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        // With x = -50 and radius 10 the rounded strip spans 50..70 before the
                        // shift, which becomes the output's left 20 columns.
                        rectF = new RectF(-x, 0, diameter - x, targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(cornerRadius - x, 0, targetWidth - x,
                                targetHeight);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, y);
                            rectF = new RectF(0, -y, diameter, targetHeight - y);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(cornerRadius, -y, targetWidth,
                                    targetHeight - y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            // Without centering the pieces stay at the origin, so the top of the
                            // scaled image shows.
                            rectF = new RectF(0, 0, diameter, targetHeight);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(cornerRadius, 0, targetWidth,
                                    targetHeight);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, 0, diameter - x, targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(cornerRadius - x, 0, targetWidth - x,
                                targetHeight);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // Only the top-left corner is rounded. The pieces are a rounded square diameter wide
            // in that corner, a plain strip cornerRadius tall along the rest of the top edge, and
            // a plain rectangle below. Example: 100x100 with radius 10 draws a 0..20 square, a
            // strip over x 10..100 and rows 0..10, and a body over rows 10..100, so every other
            // corner is square.
            case 5:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(0, 0, diameter, diameter);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    rectF = new RectF(cornerRadius, 0, targetWidth, cornerRadius);
                    canvas.drawRect(rectF, paint);
                    rectF = new RectF(0, cornerRadius, targetWidth, targetHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        // Example: x = -50 and radius 10 put the rounded square at 50..70, the top
                        // strip at 60..150 and the body from row 10, all shifted back by 50.
                        rectF = new RectF(-x, 0, diameter - x, diameter);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(cornerRadius - x, 0, targetWidth - x,
                                cornerRadius);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(-x, cornerRadius, targetWidth - x,
                                targetHeight);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, y);
                            rectF = new RectF(0, -y, diameter, diameter - y);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(cornerRadius, -y, targetWidth,
                                    cornerRadius - y);
                            canvas.drawRect(rectF, paint);
                            rectF = new RectF(0, cornerRadius - y, targetWidth,
                                    targetHeight - y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            rectF = new RectF(0, 0, diameter, diameter);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(cornerRadius, 0, targetWidth, cornerRadius);
                            canvas.drawRect(rectF, paint);
                            rectF = new RectF(0, cornerRadius, targetWidth, targetHeight);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, 0, diameter - x, diameter);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(cornerRadius - x, 0, targetWidth - x,
                                cornerRadius);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(-x, cornerRadius, targetWidth - x,
                                targetHeight);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // Only the bottom-left corner is rounded. The pieces are a rounded square there, a
            // plain rectangle above targetHeight - cornerRadius, and a plain strip along the
            // bottom from cornerRadius rightwards.
            case 6:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(0, targetHeight - diameter, diameter,
                            targetHeight);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    rectF = new RectF(0, 0, targetWidth, targetHeight - cornerRadius);
                    canvas.drawRect(rectF, paint);
                    rectF = new RectF(cornerRadius, targetHeight - cornerRadius,
                            targetWidth, targetHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, targetHeight - diameter, diameter - x,
                                targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - x,
                                targetHeight - cornerRadius);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(cornerRadius - x, targetHeight - cornerRadius,
                                targetWidth - x, targetHeight);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, y);
                            // All three pieces are moved down by -y, so the translate brings them
                            // back to the output's rows 0..targetHeight.
                            rectF = new RectF(0, targetHeight - diameter - y, diameter,
                                    targetHeight - y);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, -y, targetWidth,
                                    targetHeight - cornerRadius - y);
                            canvas.drawRect(rectF, paint);
                            rectF = new RectF(cornerRadius, targetHeight - cornerRadius - y,
                                    targetWidth, targetHeight - y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            rectF = new RectF(0, targetHeight - diameter, diameter,
                                    targetHeight);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, 0, targetWidth, targetHeight - cornerRadius);
                            canvas.drawRect(rectF, paint);
                            rectF = new RectF(cornerRadius, targetHeight - cornerRadius,
                                    targetWidth, targetHeight);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, targetHeight - diameter, diameter - x,
                                targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - x,
                                targetHeight - cornerRadius);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(cornerRadius - x, targetHeight - cornerRadius,
                                targetWidth - x, targetHeight);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // Only the top-right corner is rounded. The pieces are a rounded square there, a plain
            // strip along the top up to targetWidth - cornerRadius, and a plain rectangle from
            // cornerRadius down.
            case 7:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(targetWidth - diameter, 0, targetWidth,
                            diameter);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    rectF = new RectF(0, 0, targetWidth - cornerRadius, cornerRadius);
                    canvas.drawRect(rectF, paint);
                    rectF = new RectF(0, cornerRadius, targetWidth, targetHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(targetWidth - diameter - x, 0, targetWidth - x,
                                diameter);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - cornerRadius - x,
                                cornerRadius);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(-x, cornerRadius, targetWidth - x,
                                targetHeight);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, y);
                            // Example: y = -100, radius 10 and width 100 put the rounded square
                            // over x 80..100 and rows 100..120 before the shift, which is the
                            // output's top-right corner.
                            rectF = new RectF(targetWidth - diameter, -y, targetWidth,
                                    diameter - y);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, -y, targetWidth - cornerRadius,
                                    cornerRadius - y);
                            canvas.drawRect(rectF, paint);
                            rectF = new RectF(0, cornerRadius - y, targetWidth,
                                    targetHeight - y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            rectF = new RectF(targetWidth - diameter, 0, targetWidth,
                                    diameter);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, 0, targetWidth - cornerRadius, cornerRadius);
                            canvas.drawRect(rectF, paint);
                            rectF = new RectF(0, cornerRadius, targetWidth, targetHeight);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(targetWidth - diameter - x, 0, targetWidth - x,
                                diameter);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - cornerRadius - x,
                                cornerRadius);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(-x, cornerRadius, targetWidth - x,
                                targetHeight);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // Only the bottom-right corner is rounded. The pieces are a rounded square there, a
            // plain rectangle above targetHeight - cornerRadius, and a plain strip along the
            // bottom ending at targetWidth - cornerRadius.
            case 8:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    rectF = new RectF(targetWidth - diameter, targetHeight
                            - diameter, targetWidth, targetHeight);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    rectF = new RectF(0, 0, targetWidth, targetHeight
                            - cornerRadius);
                    canvas.drawRect(rectF, paint);
                    rectF = new RectF(0, targetHeight - cornerRadius,
                            targetWidth - cornerRadius, targetHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(targetWidth - diameter - x, targetHeight
                                - diameter, targetWidth - x, targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - x, targetHeight
                                - cornerRadius);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(-x, targetHeight - cornerRadius,
                                targetWidth - cornerRadius - x, targetHeight);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, y);
                            // Example: target 100x100, y = -100 and radius 10 put the rounded
                            // square over x 80..100 and rows 180..200 before the shift, landing in
                            // the bottom-right corner.
                            rectF = new RectF(targetWidth - diameter, targetHeight
                                    - diameter - y, targetWidth, targetHeight - y);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, -y, targetWidth, targetHeight
                                    - cornerRadius - y);
                            canvas.drawRect(rectF, paint);
                            rectF = new RectF(0, targetHeight - cornerRadius - y,
                                    targetWidth - cornerRadius, targetHeight - y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            rectF = new RectF(targetWidth - diameter, targetHeight
                                    - diameter, targetWidth, targetHeight);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            rectF = new RectF(0, 0, targetWidth, targetHeight
                                    - cornerRadius);
                            canvas.drawRect(rectF, paint);
                            rectF = new RectF(0, targetHeight - cornerRadius,
                                    targetWidth - cornerRadius, targetHeight);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(targetWidth - diameter - x, targetHeight
                                - diameter, targetWidth - x, targetHeight);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        rectF = new RectF(-x, 0, targetWidth - x, targetHeight
                                - cornerRadius);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(-x, targetHeight - cornerRadius,
                                targetWidth - cornerRadius - x, targetHeight);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // No rounding, which is the default type. The cropped image is drawn as one plain
            // rectangle, so cornerRadius and diameter are ignored.
            case 9:
                //整体目标宽高与原图相同
                if (targetWidth == bitmapWidth && targetHeight == bitmapHeight) {
                    // bitmapWidth and bitmapHeight equal the target here, so this covers the whole
                    // output.
                    rectF = new RectF(0, 0, bitmapWidth, bitmapHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    if (targetWidth != bitmapWidth && targetHeight == bitmapHeight) {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, 0, targetWidth - x, targetHeight);
                        canvas.drawRect(rectF, paint);
                    } else if (targetWidth == bitmapWidth && targetHeight != bitmapHeight) {
                        float y = -(bitmapHeight - targetHeight) / 2.0f;
                        if (centerVertically) {
                            canvas.translate(0, y);
                            rectF = new RectF(0, -y, targetWidth, targetHeight - y);
                            canvas.drawRect(rectF, paint);
                        } else {
                            rectF = new RectF(0, 0, targetWidth, targetHeight);
                            canvas.drawRect(rectF, paint);
                        }
                    } else {
                        float x = -(bitmapWidth - targetWidth) / 2.0f;
                        canvas.translate(x, 0);
                        rectF = new RectF(-x, 0, targetWidth - x, targetHeight);
                        canvas.drawRect(rectF, paint);
                    }
                }
                break;
            // Types outside 0..9 draw nothing, so the returned bitmap is the blank, fully
            // transparent output.
            default:
                break;
        }
        // 绘制完成后释放原图
        source.recycle();
        // Restores the caller's target size, so a zero set before this call is still zero on the
        // next one and the source-size fallback runs again.
        targetWidth = savedTargetWidth;
        targetHeight = savedTargetHeight;
        // A new bitmap is always returned. Picasso requires a transformation that returns a
        // different bitmap to recycle its input, which the recycle call above does.
        return output;
    }

    /**
     * Picasso includes this string in the cache key of transformed images. It depends only on the
     * constructor argument, so instances that differ in corners or target size but share a key can
     * be served each other's cached results.
     */
    @Override
    public String key() {
        return key;
    }
}
