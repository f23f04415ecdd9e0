/*
 * Stand-in for DiscreteSeekBar (org.adw.library.widgets.discreteseekbar), which no package registry
 * serves: a plain track-and-thumb view with progress 0..100.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    /**
     * The range is fixed at 0..100 here; the library lets the minimum and maximum be set from code
     * or layout attributes, with 100 as its default top.
     */
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int progress;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 2);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        setProgress(value, false);
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(MAX, value));
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, value, fromUser);
            }
        }
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = left() + (right() - left()) * progress / MAX;
        paint.setColor(0xFF9E9E9E);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(0xFF3B8DBC);
        canvas.drawLine(left(), y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
    }

    /**
     * No floating value indicator appears while dragging, whereas the library pops one up above
     * the thumb.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onStartTrackingTouch(this);
            }
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float span = right() - left();
            if (span > 0) {
                setProgress(Math.round((event.getX() - left()) * MAX / span), true);
            }
            if (action == MotionEvent.ACTION_UP && listener != null) {
                listener.onStopTrackingTouch(this);
            }
        }
        return true;
    }
}
