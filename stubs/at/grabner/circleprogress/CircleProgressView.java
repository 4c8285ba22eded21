/*
 * Stand-in for at.grabner.circleprogress.CircleProgressView, which no registry here serves.
 * Only what this app calls: a ring whose filled arc is value / max of the full circle.
 * The maximum comes from android:max in the layout (100 when absent).
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float maxValue;
    private float value;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxValue = attrs == null ? 100f : attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
        float width = 10 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.argb(60, 255, 255, 255));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.rgb(255, 195, 0));
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /** The filled sweep in degrees, clockwise from 12 o'clock. */
    float sweepAngle() {
        return 360f * Math.max(0f, Math.min(value, maxValue)) / maxValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = rimPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, -90, sweepAngle(), false, barPaint);
    }
}
