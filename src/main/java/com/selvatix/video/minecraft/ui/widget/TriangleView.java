/*
 * Draws a filled right triangle in the view's top-left corner with text over it. Both legs are
 * triangleSize after ScreenAdapter.scaleInt, the fill comes from a color resource, and the text is
 * white at scaled (10, 30). The setters only store values and do not call invalidate, so they must
 * be set before the view is drawn.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selvatix.video.minecraft.utils.ScreenAdapter;

public class TriangleView extends View {

    private int triangleSize;
    private int textSize;
    private String text;
    private int color;

    public void setTriangleSize(int triSize) {
        triangleSize = triSize;
    }

    public void setTextSize(int txtSize) {
        textSize = txtSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Takes a color resource id, not an ARGB value, since onDraw resolves it through
     * getResources().getColor.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(ScreenAdapter.scaleInt(triangleSize), 0);
        mPath.lineTo(0, ScreenAdapter.scaleInt(triangleSize));
        mPath.lineTo(0, 0);
        mPath.close();

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(color));
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(ScreenAdapter.scaleInt(textSize));//注意scale
        canvas.drawPath(mPath, paint);
        // text must be set before the first draw, since drawText is given it unchecked.
        canvas.drawText(text, ScreenAdapter.scaleInt(10), ScreenAdapter.scaleInt(30), textPaint);

    }

}
