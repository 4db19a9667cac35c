/*
 * Draws an editable text field's text or hint itself, stacking a rounded background box with an
 * optional border, a blurred drop shadow, an outer glow, an outline stroke and finally the glyphs
 * with an optional shader. Styling lives in public fields filled from XML attributes in the
 * constructor or through setters, most of which call invalidate so onDraw picks up the change. The
 * superclass text color is kept transparent, and the superclass drawing pass still runs after the
 * custom one. The hint's layout and vertical offset are read from private TextView members by
 * reflection. When a listener is attached, onKeyPreIme forwards back-key releases to a panel.
 */
package com.galdafen.droid.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.common.text.TextAttrs;
import app.core.common.text.TextPathUtils;
import app.core.common.ui.editor.input.BackKeyListener;
import app.core.common.ui.editor.panel.TextInputPanel;

import com.talletia.cloudgyf.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Поле ввода с обводкой, свечением, тенью и фоном текста и подсказки.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Shaders for the blurred shadow pass of typed text and of the hint; when null, the plain
     * shadow color is used.
     */
    public Shader textShadowShader;
    public Shader hintShadowShader;

    public Shader textShader;//Шейдер цвета текста
    public Shader hintShader;//Шейдер цвета заполнителя
    /**
     * When non-null, onKeyPreIme skips the superclass handling. It must be a BackKeyListener,
     * since the handler casts it to reach its owner panel.
     */
    public OnKeyPreImeChangeListener onKeyPreImeChangeListener;
    /**
     * Holds the color used by the custom glyph pass; the superclass always receives transparent
     * instead, see setTextColor.
     */
    public int textColor;//Цвет текста
    public int hintColor = Color.WHITE;//Цвет заполнителя
    //Обводка текста
    public float textStrokeWidth;
    public int textStrokeColor = Color.GRAY;
    public Shader textStrokeShader;
    public int hintStrokeColor = Color.GRAY;
    public Shader hintStrokeShader;
    //Фон текста
    public int textBoundsExtraLeft;
    public int textBoundsExtraRight;
    public int textBoundsExtraTop;
    public int textBoundsExtraBottom;
    public Drawable textBoundsBackground;//Фон текста.Будет нарисован за текстом
    public float textBoundsCornerRadius;//Скругление углов фона текста
    //Граница фона текста
    public float textBoundsBorderWidth;//Ширина границы фона текста
    public int textBoundsBorderColor = Color.GRAY;//Цвет границы фона текста
    /**
     * Shader for the border ring; when null, the ring is filled with textBoundsBorderColor alone.
     */
    public Shader textBoundsBorderShader;

    //Свечение текста
    public float textOuterGlowWidth = 0;//Ширина свечения
    public int textOuterGlowColor = 0;//Цвет свечения
    public float textOuterGlowBlurSize = 0;//Радиус размытия
    /**
     * Blur applied to the glow stroke. Its setter keeps it in step with textOuterGlowBlurSize, and
     * it is null when there is no blur.
     */
    public MaskFilter textOuterGlowMaskFilter = null;
    /**
     * Reused paths, reset and refilled during onDraw: textPath holds the glyph outline, the next
     * two hold the outer border box and the inner background box, and scratchPath holds
     * intermediate results of path operations.
     */
    public final Path textPath = new Path();
    public final Path textBoundsBackgroundPath = new Path();
    public final Path textBoundsPath = new Path();
    public final Path scratchPath = new Path();

    /**
     * Uses the editTextStyle theme attribute as the default style, then reads custom attributes by
     * index from TextAttrs.CUSTOM_EDIT_TEXT. Each read falls back to the field's current value, so
     * unset attributes keep the defaults declared above.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextStyle);
        if (attrs != null) {
            TypedArray array = null;
            try {
                array = context.obtainStyledAttributes(attrs, TextAttrs.CUSTOM_EDIT_TEXT);
                textStrokeWidth = array.getDimensionPixelSize(11, (int) textStrokeWidth);
                textStrokeColor = array.getColor(10, textStrokeColor);
                hintStrokeColor = array.getColor(0, hintStrokeColor);
                // The value at index 5 is only a default: each side reads its own index and falls
                // back to it, so one attribute sets all four sides and per-side attributes
                // override it.
                int def = array.getDimensionPixelSize(5, 0);
                textBoundsExtraLeft = array.getDimensionPixelSize(7, def);
                textBoundsExtraTop = array.getDimensionPixelSize(9, def);
                textBoundsExtraRight = array.getDimensionPixelSize(8, def);
                textBoundsExtraBottom = array.getDimensionPixelSize(6, def);
                textBoundsBackground = array.getDrawable(1);
                // Dimensions are read as whole pixels, so float fields such as corner radius and
                // border width hold integral values when they come from XML.
                textBoundsCornerRadius = array.getDimensionPixelSize(4, (int) textBoundsCornerRadius);
                textBoundsBorderWidth = array.getDimensionPixelSize(3, (int) textBoundsBorderWidth);
                textBoundsBorderColor = array.getColor(2, textBoundsBorderColor);
            } finally {
                if (array != null) {
                    // Recycled in finally, so the typed array is released even when reading an
                    // attribute throws.
                    array.recycle();
                }
            }
        }
        //Системный цвет становится прозрачным, текст рисуется в onDraw
        setTextColor(textColor);
        // Only stores the hint color and invalidates; the superclass's own hint color is not
        // changed.
        setHintColor(hintColor);
    }

    /**
     * Invokes TextView's private getVerticalOffset(false) by reflection to get the hint's vertical
     * shift. Any reflection failure is printed and treated as no offset.
     */
    private int getHintVerticalOffset() {
        Method method;
        try {
            method = TextView.class.getDeclaredMethod("getVerticalOffset", boolean.class);
            method.setAccessible(true);
            return (Integer) method.invoke(this, false);
        } catch (Exception error) {
            error.printStackTrace();
            return 0;
        }
    }

    /**
     * Отображается ли подсказка.
     */
    public boolean isShowingHint() {
        // True only when the text is empty and a non-empty hint is set, which is exactly when
        // onDraw switches to the hint layout.
        return TextUtils.isEmpty(getText()) && !TextUtils.isEmpty(getHint());
    }

    public Layout getCurrentTextOrHintLayout() {
        // May return null when the hint is showing but its layout could not be read, or while the
        // text layout does not exist yet.
        return isShowingHint() ? getHintLayout() : getLayout();
    }

    /**
     * Возвращает цвет подсказки.
     */
    public int getHintColor() {
        return hintColor;
    }

    /**
     * Возвращает Layout текста подсказки.
     */
    public Layout getHintLayout() {
        Field field;
        try {
            // Reads TextView's private mHintLayout field by reflection. On failure the error is
            // printed and null is returned, which makes onDraw fall back to the superclass drawing
            // while the hint shows.
            field = TextView.class.getDeclaredField("mHintLayout");
            field.setAccessible(true);
            return (Layout) field.get(this);
        } catch (Exception error) {
            error.printStackTrace();
            return null;
        }
    }

    /**
     * Возвращает шейдер подсказки.
     */
    public Shader getHintShader() {
        return hintShader;
    }

    public Shader getHintShadowShader() {
        return hintShadowShader;
    }

    /**
     * Возвращает цвет обводки подсказки.
     */
    public int getHintStrokeColor() {
        return hintStrokeColor;
    }

    /**
     * Возвращает шейдер обводки подсказки.
     */
    public Shader getHintStrokeShader() {
        return hintStrokeShader;
    }

    @Override
    public int getLineCount() {
        Layout currentLayout = getCurrentTextOrHintLayout();
        return currentLayout != null ? currentLayout.getLineCount() : 0;
    }

    /**
     * Возвращает фон текста.
     */
    public Drawable getTextBoundsBackground() {
        return textBoundsBackground;
    }

    /**
     * Возвращает цвет границы текста.
     */
    public int getTextBoundsBorderColor() {
        return textBoundsBorderColor;
    }

    public Shader getTextBoundsBorderShader() {
        return textBoundsBorderShader;
    }

    /**
     * Возвращает ширину  границы фона текста.
     */
    public float getTextBoundsBorderWidth() {
        return textBoundsBorderWidth;
    }

    /**
     * Возвращает радиус скругления фона.
     */
    public float getTextBoundsCornerRadius() {
        return textBoundsCornerRadius;
    }

    public int getTextBoundsExtraBottom() {
        return textBoundsExtraBottom;
    }

    public int getTextBoundsExtraLeft() {
        return textBoundsExtraLeft;
    }

    public int getTextBoundsExtraRight() {
        return textBoundsExtraRight;
    }

    public int getTextBoundsExtraTop() {
        return textBoundsExtraTop;
    }

    /**
     * Возвращает цвет текста.
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Возвращает радиус размытия свечения.
     */
    public float getTextOuterGlowBlurSize() {
        return textOuterGlowBlurSize;
    }

    /**
     * Возвращает цвет свечения.
     */
    public int getTextOuterGlowColor() {
        return textOuterGlowColor;
    }

    /**
     * Возвращает ширину свечения.
     */
    public float getTextOuterGlowWidth() {
        return textOuterGlowWidth;
    }

    /**
     * Возвращает шейдер текста.
     */
    public Shader getTextShader() {
        return textShader;
    }

    public Shader getTextShadowShader() {
        return textShadowShader;
    }

    /**
     * Возвращает цвет обводки.
     */
    public int getTextStrokeColor() {
        return textStrokeColor;
    }

    /**
     * Возвращает шейдер обводки.
     */
    public Shader getTextStrokeShader() {
        return textStrokeShader;
    }

    /**
     * Возвращает ширину обводки текста.
     */
    public float getTextStrokeWidth() {
        return textStrokeWidth;
    }

    /**
     * Draws in this order: background and border into an offscreen layer, then shadow, glow,
     * outline and glyphs clipped to the inner box, and finally the superclass pass. The paint is
     * shared with TextView, so every setting changed here is put back afterwards. Without a
     * layout, or with zero lines, only the superclass pass runs.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Layout layout;

        boolean isShowingHint = isShowingHint();
        if (isShowingHint) {
            layout = getHintLayout();
        } else {
            layout = getLayout();
        }
        if (layout != null && layout.getLineCount() > 0) {
            //Аппаратный холст до API 28: отсечение по пути вместо вычитания путей, тень через setShadowLayer
            boolean isLegacyHardwareCanvas;
            if (Build.VERSION.SDK_INT < 28) {
                isLegacyHardwareCanvas = canvas.isHardwareAccelerated();
            } else {
                isLegacyHardwareCanvas = false;
            }
            // getPaint returns the TextView's own paint, which layout.draw and super.onDraw also
            // use, so its original state is captured here and restored after each effect.
            TextPaint textPaint = getPaint();
            boolean textPaintIsAntialias = textPaint.isAntiAlias();
            int textPaintOldColor = textPaint.getColor();
            int textPaintOldAlpha = textPaint.getAlpha();
            float textPaintOldTextSize = textPaint.getTextSize();
            float textPaintOldStrokeWidth = textPaint.getStrokeWidth();
            Paint.Style textPaintOldStyle = textPaint.getStyle();
            Shader textPaintOldShader = textPaint.getShader();
            PathEffect textPaintOldPathEffect = textPaint.getPathEffect();
            Xfermode textPaintOldXfermode = textPaint.getXfermode();
            MaskFilter textPaintOldMaskFilter = textPaint.getMaskFilter();
            Rect textRect = new Rect();
            // textRect gets the first line's bounds in view coordinates. For the hint, they are
            // shifted by hand by the left compound padding and the top padding, plus the private
            // vertical offset when the masked gravity bits differ from 48.
            if (isShowingHint) {
                Layout hintLayout = getHintLayout();
                if (hintLayout == null) {
                    textRect.set(0, 0, 0, 0);
                } else {
                    hintLayout.getLineBounds(0, textRect);
                    int hintOffsetY = getExtendedPaddingTop();
                    if ((getGravity() & 112) != 48) {
                        int hintVerticalOffset = getHintVerticalOffset();
                        hintOffsetY = hintOffsetY + hintVerticalOffset;
                    }
                    textRect.offset(getCompoundPaddingLeft(), hintOffsetY);
                }
            } else {
                getLineBounds(0, textRect);
            }
            float textLeft = (float) textRect.left;
            float textTop = (float) textRect.top;
            int layoutHeight = layout.getHeight();
            int compoundPaddingLeft = getCompoundPaddingLeft();
            int compoundPaddingTop = getCompoundPaddingTop();
            getCompoundPaddingRight();
            int compoundPaddingBottom = getCompoundPaddingBottom();
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            int mRight = getRight();
            int mLeft = getLeft();
            int mBottom = getBottom();
            int mTop = getTop();
            int extendedPaddingTop = getExtendedPaddingTop();
            int extendedPaddingBottom = getExtendedPaddingBottom();
            int viewHeight = mBottom - mTop;
            // maxScrollY is how much taller the layout is than the space between the compound
            // paddings; for example, a 300 px layout in a 200 px view with 10 px top and bottom
            // padding gives 120.
            int maxScrollY = layoutHeight - (viewHeight - compoundPaddingBottom - compoundPaddingTop);
            float left = compoundPaddingLeft + scrollX;
            float top;
            // Top padding is skipped from the visible area only when scrolled, and bottom padding
            // is dropped only when scrolled to the end.
            if (scrollY == 0) {
                top = 0.0f;
            } else {
                top = extendedPaddingTop + scrollY;
            }
            float right = mRight - mLeft - getCompoundPaddingRight() + scrollX;
            float bottom = viewHeight + scrollY - (scrollY == maxScrollY ? 0 : extendedPaddingBottom);
            float shadowRadius = getShadowRadius();
            float dx = getShadowDx();
            float dy = getShadowDy();
            // Widens the clip so a shadow cast outward is not cut off; for dx 2 and radius 5, left
            // moves by min(0, -3) = -3 and right by max(0, 7) = 7.
            if (shadowRadius != 0.0f) {
                left += Math.min(0.0f, dx - shadowRadius);
                right += Math.max(0.0f, dx + shadowRadius);
                top += Math.min(0.0f, dy - shadowRadius);
                bottom += Math.max(0.0f, dy + shadowRadius);
            }
            RectF rectF = new RectF(left, top, right, bottom);
            // textPath is handed to TextPathUtils with the layout, and later serves as the glyph
            // outline for clipping and for the glow and outline strokes.
            TextPathUtils.buildTextPath(layout, textPath);
            // Removes the paint's shadow so neither layout.draw nor the later superclass pass
            // draws TextView's own shadow; it is put back after super.onDraw.
            textPaint.clearShadowLayer();
            RectF lineBounds = new RectF();
            int lineCount = layout.getLineCount();
            // Unions all line boxes: top comes from the first line, bottom from the last, and left
            // and right are the extreme edges. With one line, the first branch alone sets all
            // four.
            for (int line = 0; line < lineCount; line++) {
                float lineLeft = layout.getLineLeft(line);
                float lineTop = layout.getLineTop(line);
                float lineRight = layout.getLineRight(line);
                float lineBottom = layout.getLineBottom(line);
                if (line == 0) {
                    lineBounds.set(lineLeft, lineTop, lineRight, lineBottom);
                } else {
                    if (line == lineCount - 1) {
                        lineBounds.bottom = lineBottom;
                    }
                    if (lineLeft < lineBounds.left) {
                        lineBounds.left = lineLeft;
                    }
                    if (lineRight > lineBounds.right) {
                        lineBounds.right = lineRight;
                    }
                }
            }
            RectF textBoundsRect = new RectF(lineBounds);
            // Grows the union by the four extras and rounds each edge to a whole pixel.
            textBoundsRect.left = (float) Math.round(textBoundsRect.left - ((float) textBoundsExtraLeft));
            textBoundsRect.top = (float) Math.round(textBoundsRect.top - ((float) textBoundsExtraTop));
            textBoundsRect.right = (float) Math.round(textBoundsRect.right + ((float) textBoundsExtraRight));
            textBoundsRect.bottom = (float) Math.round(textBoundsRect.bottom + ((float) textBoundsExtraBottom));
            // The border width is rounded for this draw only; the original value is put back at
            // the end of onDraw.
            float fOldBorderWidth = textBoundsBorderWidth;
            textBoundsBorderWidth = (float) Math.round(fOldBorderWidth);
            RectF borderRect = new RectF();
            borderRect.left = textBoundsRect.left - textBoundsBorderWidth;
            borderRect.top = textBoundsRect.top - textBoundsBorderWidth;
            borderRect.right = textBoundsRect.right + textBoundsBorderWidth;
            borderRect.bottom = textBoundsRect.bottom + textBoundsBorderWidth;
            // Outer corner radius is normally the inner radius plus the border width, but when the
            // border is wider than the radius it is capped by a value scaled from the shortest
            // sides of the two boxes. Example: a 100 by 40 box with radius 4 and border 10 gives a
            // 120 by 60 border box, scaled 60 / 40 * 4 + 4 = 10, so the outer radius is min(14,
            // 10) = 10.
            float borderMinSide = Math.min(borderRect.width(), borderRect.height());
            float textMinSide = Math.min(textBoundsRect.width(), textBoundsRect.height());
            float cornerRadius = textBoundsCornerRadius;
            float borderCornerRadius = cornerRadius + textBoundsBorderWidth;
            float scaledCornerRadius = borderMinSide / textMinSide * cornerRadius + cornerRadius;
            if (cornerRadius < textBoundsBorderWidth) {
                borderCornerRadius = Math.min(borderCornerRadius, scaledCornerRadius);
            }
            textBoundsBackgroundPath.reset();
            textBoundsBackgroundPath.addRoundRect(borderRect, borderCornerRadius, borderCornerRadius, Path.Direction.CW);
            textBoundsPath.reset();
            textBoundsPath.addRoundRect(textBoundsRect, textBoundsCornerRadius, textBoundsCornerRadius, Path.Direction.CW);
            // The clip is the visible area widened by the extras and the border width, so a box
            // drawn around edge text is not cut at the padding. Drawing then moves to the first
            // line's top-left from textRect, so layout coordinates apply directly.
            int saveCount = canvas.save();
            canvas.clipRect(rectF.left - ((float) textBoundsExtraLeft) - textBoundsBorderWidth, rectF.top - ((float) textBoundsExtraTop) - textBoundsBorderWidth, rectF.right + ((float) textBoundsExtraRight) + textBoundsBorderWidth, rectF.bottom + ((float) textBoundsExtraBottom) + textBoundsBorderWidth);
            canvas.translate(textLeft, textTop);
            // The offscreen layer keeps the SRC erasing and border fill below from touching what
            // is already on the canvas; restore composites the layer back.
            canvas.saveLayer(null, null);
            if (textBoundsBackground != null) {
                if (isLegacyHardwareCanvas) {
                    // On legacy hardware canvases, the rounded outer box is applied as a clip
                    // instead of erasing afterwards. This clip stays until the layer is restored.
                    canvas.clipPath(textBoundsBackgroundPath);
                }
                // Drawable bounds extend past the inner box by 5% of the border width, rounded up;
                // a 10 px border gives 1 px. The outer edge is then cut by the rounded path.
                int offx = (int) Math.ceil(textBoundsBorderWidth * 0.05f);
                textBoundsBackground.setBounds(((int) textBoundsRect.left) - offx, ((int) textBoundsRect.top) - offx, ((int) textBoundsRect.right) + offx, ((int) textBoundsRect.bottom) + offx);
                textBoundsBackground.draw(canvas);
                if (!isLegacyHardwareCanvas) {
                    //Стираем всё, что фон нарисовал за пределами скруглённой границы
                    scratchPath.reset();
                    // The rectangle reaches a million pixels beyond the border box on each side,
                    // so the difference covers everything outside the rounded outline. Color 0
                    // with SRC writes transparent pixels there.
                    scratchPath.addRect(borderRect.left - 1000000.0f, borderRect.top - 1000000.0f, borderRect.right + 1000000.0f, borderRect.bottom + 1000000.0f, Path.Direction.CW);
                    scratchPath.op(textBoundsBackgroundPath, Path.Op.DIFFERENCE);
                    textPaint.setColor(0);
                    textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    canvas.drawPath(scratchPath, textPaint);
                    textPaint.setColor(textPaintOldColor);
                    textPaint.setXfermode(textPaintOldXfermode);
                }
            }
            // The ring between the outer and inner rounded boxes is filled with SRC, so it
            // replaces background pixels instead of blending with them. Legacy canvases get the
            // ring by clipping out the inner box and filling the whole outer one.
            if (textBoundsBorderWidth != 0.0f) {
                if (isLegacyHardwareCanvas) {
                    canvas.clipPath(textBoundsPath, Region.Op.DIFFERENCE);
                } else {
                    scratchPath.reset();
                    scratchPath.set(textBoundsBackgroundPath);
                    scratchPath.op(textBoundsPath, Path.Op.DIFFERENCE);
                }
                textPaint.setColor(textBoundsBorderColor);
                textPaint.setShader(textBoundsBorderShader);
                textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                if (isLegacyHardwareCanvas) {
                    canvas.drawPath(textBoundsBackgroundPath, textPaint);
                } else {
                    canvas.drawPath(scratchPath, textPaint);
                }
                textPaint.setColor(textPaintOldColor);
                textPaint.setShader(textPaintOldShader);
                textPaint.setXfermode(textPaintOldXfermode);
            }
            // Pops only the layer, compositing background and border; the clip and translation
            // from the outer save remain for the text passes.
            canvas.restore();
            int innerSaveCount = canvas.save();
            // Shadow, glow, outline and glyphs are all clipped to the inner rounded box, so none
            // of them spill onto the border.
            canvas.clipPath(textBoundsPath);
            float shadowRadius2 = getShadowRadius();
            float shadowDx2 = getShadowDx();
            float shadowDy2 = getShadowDy();
            // An offset with no blur still gets a shadow: the radius becomes a tiny positive
            // value, because a zero radius removes a shadow layer and BlurMaskFilter requires a
            // positive one.
            if ((shadowDx2 != 0.0f || shadowDy2 != 0.0f) && shadowRadius2 <= 0.0f) {
                shadowRadius2 = 1.0E-9f;
            }
            if (shadowRadius2 > 0.0f || shadowDx2 != 0.0f || shadowDy2 != 0.0f) {
                canvas.save();
                // The shadow is the whole layout drawn again in the shadow color, through the hint
                // or text shadow shader when one is set. On newer canvases it is blurred by a mask
                // filter and shifted by translating the canvas.
                Shader shadowShader = isShowingHint ? hintShadowShader : this.textShadowShader;
                textPaint.setColor(getShadowColor());
                textPaint.setShader(shadowShader);
                if (isLegacyHardwareCanvas) {
                    textPaint.setShadowLayer(shadowRadius2, shadowDx2, shadowDy2, getShadowColor());
                } else {
                    textPaint.setMaskFilter(new BlurMaskFilter(shadowRadius2, BlurMaskFilter.Blur.NORMAL));
                    canvas.translate(shadowDx2, shadowDy2);
                }
                layout.draw(canvas);
                textPaint.setColor(textPaintOldColor);
                textPaint.setShader(textPaintOldShader);
                textPaint.clearShadowLayer();
                textPaint.setMaskFilter(textPaintOldMaskFilter);
                canvas.restore();
            }
            // Clipping out textPath leaves only the outer half of a stroke centred on the glyph
            // outline, so the glow extends textOuterGlowWidth / 2 beyond the glyphs. The corner
            // effect uses 1% of the width to round sharp corners.
            if (textOuterGlowWidth != 0.0f) {
                canvas.save();
                canvas.clipPath(textPath, Region.Op.DIFFERENCE);
                Paint.Style textPaintSaveStyle = textPaint.getStyle();
                float textPaintSaveStrokeWidth = textPaint.getStrokeWidth();
                MaskFilter textPaintSaveMaskFilter = textPaint.getMaskFilter();
                int textPaintSaveColor = textPaint.getColor();
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(textOuterGlowWidth);
                textPaint.setPathEffect(new CornerPathEffect(textOuterGlowWidth * 0.01f));
                textPaint.setMaskFilter(textOuterGlowMaskFilter);
                textPaint.setColor(textOuterGlowColor);
                canvas.drawPath(textPath, textPaint);
                textPaint.setStyle(textPaintSaveStyle);
                textPaint.setStrokeWidth(textPaintSaveStrokeWidth);
                textPaint.setPathEffect(textPaintOldPathEffect);
                textPaint.setMaskFilter(textPaintSaveMaskFilter);
                textPaint.setColor(textPaintSaveColor);
                canvas.restore();
            }
            if (textStrokeWidth != 0.0f) {
                canvas.save();
                canvas.clipPath(textPath, Region.Op.DIFFERENCE);
                textPaint.setStyle(Paint.Style.STROKE);
                // Doubling the width compensates for the clipped inner half: a 3 px
                // textStrokeWidth strokes 6 px and leaves 3 px visible outside the glyphs.
                textPaint.setStrokeWidth(textStrokeWidth * 2.0f);
                textPaint.setPathEffect(new CornerPathEffect(textStrokeWidth * 0.01f));
                textPaint.setShader(isShowingHint ? hintStrokeShader : this.textStrokeShader);
                textPaint.setColor(isShowingHint ? hintStrokeColor : textStrokeColor);
                canvas.drawPath(textPath, textPaint);
                textPaint.setStyle(textPaintOldStyle);
                textPaint.setStrokeWidth(textPaintOldStrokeWidth);
                textPaint.setPathEffect(textPaintOldPathEffect);
                textPaint.setColor(textPaintOldColor);
                textPaint.setShader(textPaintOldShader);
                canvas.restore();
            }
            // Glyphs use the custom color and shader and are drawn last among the custom passes,
            // so they sit above the shadow, glow and outline.
            textPaint.setColor(isShowingHint ? hintColor : textColor);
            textPaint.setShader(isShowingHint ? hintShader : textShader);
            layout.draw(canvas);
            textPaint.setColor(textPaintOldColor);
            textPaint.setShader(textPaintOldShader);
            // Unwinds the inner clip, then the outer clip and translation, before the superclass
            // pass.
            canvas.restoreToCount(innerSaveCount);
            canvas.restoreToCount(saveCount);
            // Runs the superclass drawing after the custom passes and outside their clips, while
            // the text color it holds is transparent.
            super.onDraw(canvas);
            // Restores the shadow layer from the view's own shadow settings, after the superclass
            // pass has drawn without it, and then the unrounded border width.
            textPaint.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
            textBoundsBorderWidth = fOldBorderWidth;
            return;
        }
        // Nothing custom is drawn without a layout or without lines; the superclass pass runs
        // alone.
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With a listener attached, the superclass is skipped and false is always returned,
        // whatever the key; only key code 4 with action 1 reaches the owner panel.
        OnKeyPreImeChangeListener listener = onKeyPreImeChangeListener;
        if (listener != null) {
            //При отпускании кнопки "Назад" уведомляется владелец слушателя
            TextInputPanel owner = ((BackKeyListener) listener).owner;
            if (keyCode == 4 && event.getAction() == 1) {
                owner.onBackKeyUp();
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Stores the color used by the custom hint pass and redraws, even when the value is unchanged.
     */
    public void setHintColor(int color) {
        hintColor = color;
        invalidate();
    }

    /**
     * Устанавливает шейдер подсказки.
     */
    public void setHintShader(Shader shader) {
        hintShader = shader;
        invalidate();
    }

    public void setHintShadowShader(Shader shader) {
        hintShadowShader = shader;
        invalidate();
    }

    /**
     * Устанавливает цвет обводки подсказки.
     */
    public void setHintStrokeColor(int color) {
        // Compares before storing, so an unchanged color causes no redraw; the same guard appears
        // in the other color and width setters.
        if (hintStrokeColor != color) {
            hintStrokeColor = color;
            invalidate();
        }
    }

    /**
     * Устанавливает шейдер обводки подсказки.
     */
    public void setHintStrokeShader(Shader shader) {
        hintStrokeShader = shader;
        invalidate();
    }

    /**
     * Stores the listener without redrawing; onKeyPreIme reads it on each key event.
     */
    public void setOnKeyPreImeChangeListener(OnKeyPreImeChangeListener listener) {
        onKeyPreImeChangeListener = listener;
    }

    /**
     * Устанавливает фон текста
     */
    public void setTextBoundsBackground(Drawable drawable) {
        textBoundsBackground = drawable;
        invalidate();
    }

    /**
     * Устанавливает цвет границы текста.
     */
    public void setTextBoundsBorderColor(int color) {
        if (textBoundsBorderColor != color) {
            textBoundsBorderColor = color;
            invalidate();
        }
    }

    /**
     * Устанавливает шейдер границы фона текста.
     */
    public void setTextBoundsBorderShader(Shader shader) {
        textBoundsBorderShader = shader;
        invalidate();
    }

    /**
     * Устанавливает ширину границы текста.
     */
    public void setTextBoundsBorderWidth(float width) {
        if (textBoundsBorderWidth != width) {
            textBoundsBorderWidth = width;
            invalidate();
        }
    }

    /**
     * Устанавливает радиус скругления за текстом.
     */
    public void setTextBoundsCornerRadius(float cornerRadius) {
        // Radius of the inner box corners; onDraw derives the outer border corners from it.
        if (textBoundsCornerRadius != cornerRadius) {
            textBoundsCornerRadius = cornerRadius;
            invalidate();
        }
    }

    @Override
    public void setTextColor(int color) {
        // Keeps the color for the custom pass and hands transparent to the superclass, which then
        // draws its text invisibly.
        textColor = color;
        super.setTextColor(0);
    }

    /**
     * Устанавливает размер размытия свечения.
     */
    public void setTextOuterGlowBlurSize(float blurSize) {
        // Builds the blur mask here so onDraw only applies it; a size of zero or less clears it,
        // and the glow stays sharp.
        textOuterGlowBlurSize = blurSize;
        if (blurSize > 0.0f) {
            textOuterGlowMaskFilter = new BlurMaskFilter(blurSize, BlurMaskFilter.Blur.NORMAL);
        } else {
            textOuterGlowMaskFilter = null;
        }
        invalidate();
    }

    /**
     * Устанавливает цвет свечения.
     */
    public void setTextOuterGlowColor(int color) {
        textOuterGlowColor = color;
        invalidate();
    }

    /**
     * Устанавливает ширину свечения.
     */
    public void setTextOuterGlowWidth(float width) {
        // Zero turns the glow pass off in onDraw.
        textOuterGlowWidth = width;
        invalidate();
    }

    /**
     * Устанавливает шейдер текста.
     */
    public void setTextShader(Shader shader) {
        textShader = shader;
        invalidate();
    }

    public void setTextShadowShader(Shader shader) {
        textShadowShader = shader;
        invalidate();
    }

    /**
     * Устанавливает цвет обводки текста.
     */
    public void setTextStrokeColor(int color) {
        if (textStrokeColor != color) {
            textStrokeColor = color;
            invalidate();
        }
    }

    /**
     * Устанавливает шейдер обводки текста.
     */
    public void setTextStrokeShader(Shader shader) {
        textStrokeShader = shader;
        invalidate();
    }

    /**
     * Устанавливает ширину обводки текста.
     */
    public void setTextStrokeWidth(float width) {
        // Zero turns the outline pass off in onDraw.
        if (textStrokeWidth != width) {
            textStrokeWidth = width;
            invalidate();
        }
    }

    @Override
    public void setTextColor(ColorStateList color) {
        // Only the state list's default color is kept, so state-dependent colors are not followed.
        // A null list leaves textColor unchanged, and the superclass still receives transparent.
        if (color != null) {
            textColor = color.getDefaultColor();
        }
        super.setTextColor(ColorStateList.valueOf(0));
    }

    /**
     * Declares no methods; onKeyPreIme casts an instance to BackKeyListener to reach its owner.
     */
    public interface OnKeyPreImeChangeListener {
    }
}
