/*
 * TextView that can draw its text with a colored outline. The constructor reads the stroke color
 * and width from XML attributes, and onDraw, when the width is above zero, renders the text twice
 * with the same paint: first as a stroke in the outline color, then filled in the normal text
 * colors on top. Without attributes both fields stay zero, so text draws plainly.
 */
package com.almevex.preschoolmathgame.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.almevex.preschoolmathgame.R;

public class CustomTextView extends AppCompatTextView {

    private int strokeColor;
    private float strokeWidth;

    private static final int[] STROKE_COLOR = {R.attr.strokeColor};
    private static final int[] STROKE_WIDTH = {R.attr.strokeWidth};

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // A width of 0 disables the outline.
            strokeColor = ta.getColor(R.styleable.CustomTextView_strokeColor, Color.WHITE);
            strokeWidth = ta.getFloat(R.styleable.CustomTextView_strokeWidth, 0f);
            ta.recycle();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {

        // Two extra slots are reserved for the two attribute ids merged below, which are added on
        // every call whatever the stroke settings.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

        TextView.mergeDrawableStates(drawableState, STROKE_COLOR);
        TextView.mergeDrawableStates(drawableState, STROKE_WIDTH);

        return drawableState;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Draw the outline in the stroke color first, then the filled text on top
        if (strokeWidth > 0) {
            Paint textPaint = getPaint();
            // Saved so the fill pass uses the real text colors, with their states, after the stroke
            // pass.
            ColorStateList currentTextColors = getTextColors();
            textPaint.setStyle(Paint.Style.STROKE);
            // A paint stroke is centered on the glyph edges, so with a width of 4 about 2 pixels
            // show outside each letter once the fill covers the inner half.
            textPaint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            setTextColor(currentTextColors);
            // The paint is shared with later draws, so its style returns to fill before the second
            // pass and stays fill afterwards.
            textPaint.setStyle(Paint.Style.FILL);
            super.onDraw(canvas);
        } else super.onDraw(canvas);
    }

    @Override
    public boolean onPreDraw() {
        return super.onPreDraw();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
