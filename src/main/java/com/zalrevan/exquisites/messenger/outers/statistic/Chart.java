/*
 * Draws the usage ring: the total launch count and a small label in the middle, up to five colored
 * arcs whose sweeps come from AppUsageStats.usagePercentages, and white wedges laid over the
 * borders between arcs. onMeasure sizes arcRect. onDraw rereads the statistics on every frame,
 * draws the text, recomputes the radii from the current width, and then draws arcs and separators
 * in that order. Only the two-argument constructor sets context, the paints, values and arcRect.
 * The other two constructors leave these fields unset.
 */
package com.zalrevan.exquisites.messenger.outers.statistic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zalrevan.exquisites.messenger.R;
import com.obnolix.z.appouters.StringDecoder;

import static java.lang.Math.asin;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class Chart extends View {
    /**
     * Set only by the two-argument constructor. Used for colors and for every statistics read
     * during drawing.
     */
    private Context context;
    /**
     * Corner points of the separator wedge being built. They are overwritten for each wedge in
     * onDraw.
     */
    private float startInnerX;
    private float startInnerY;
    private float endInnerX;
    private float endInnerY;
    private float startOuterX;
    private float startOuterY;
    private float endOuterX;
    private float endOuterY;
    private Paint separatorPaint;
    private Path separatorPath;
    /**
     * Sweep angles in degrees, one per entry. They are replaced on each draw that finds entries.
     */
    private float[] values;

    private Paint arcPaint;
    private RectF arcRect;

    private float strokeWidth;
    private float arcRadius;
    private float centerX;
    private float centerY;
    private Paint textPaint;
    private float halfWidth;
    /**
     * Half the wedge width in degrees at the outer edge. Each wedge spans angle minus 2 to angle
     * plus 2 degrees.
     */
    private float separatorAngle = 2;
    /**
     * Running wedge position in degrees, in the sine/cosine frame used in onDraw. It is decreased
     * by each arc's sweep.
     */
    private float angle;
    /**
     * Extra half-width in radians, added at the inner edge. It is added after toRadians, so it
     * must stay in radians.
     */
    private float gapAngle;
    /**
     * Set 5 px beyond the ring so the wedge pokes out past the arc's outer edge. innerRadius is
     * set 5 px inside it for the same reason.
     */
    float outerRadius;
    float innerRadius;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        values = new float[0];
        // The ring thickness is 28 dp, converted to pixels for the arc stroke.
        strokeWidth = DimenUtils.dpToPx(getResources(), 28);

        textPaint = new Paint();

        arcPaint = new Paint();
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        arcRect = new RectF();
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Everything is derived from the width alone, and centerY copies centerX, so the geometry
     * assumes a square view. Worked gapAngle for halfWidth 200 and strokeWidth 50: arcRadius is
     * 150, sin(2°) is about 0.0349, and (0.0349·200 − 0.0349·150)/150 is about 0.0116, whose asin
     * is about 0.0116 rad, roughly 0.67°.
     */
    private void updateGeometry() {
        halfWidth = (float) getWidth() / 2;
        arcRadius = halfWidth - strokeWidth;

        outerRadius = halfWidth + 5;
        innerRadius = arcRadius - 5;

        centerX = ((float) getWidth()) / 2;
        centerY = centerX;
        // extra angle so the separator wedge keeps its width on the inner edge
        gapAngle = (float) asin(((float) (sin(toRadians(separatorAngle)) * halfWidth) - (float) (sin(toRadians(separatorAngle)) * arcRadius)) / arcRadius);
    }

    /**
     * The total is drawn at 24 sp when positive and at 30 sp when it is zero. The zero case then
     * shows just "0". totalUsage is called twice here, so the database is read twice.
     */
    private void drawCenterText(final Canvas canvas) {
        if (AppUsageStats.totalUsage(context) > 0) {
            this.textPaint.setTextSize(DimenUtils.spToPx(getResources(), 24));
        } else {

            this.textPaint.setTextSize(DimenUtils.spToPx(getResources(), 30));
        }

        textPaint.setColor(ContextCompat.getColor(context, R.color.dark_gray_text));

        // ascent is negative and descent is positive, so subtracting half their sum moves the
        // baseline so the digits are vertically centered on width/2. Width is used for both axes,
        // matching the square assumption.
        float verticalCenter = getWidth() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;

        String text = Integer.toString(AppUsageStats.totalUsage(getContext()));
        // Centered horizontally by subtracting the measured text width from the view width and
        // halving.
        canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2, verticalCenter, textPaint);
        textPaint.setColor(ContextCompat.getColor(context, R.color.gray_text));
        this.textPaint.setTextSize(DimenUtils.spToPx(getResources(), 14));
        // The second line is drawn in 14 sp. Its baseline is moved down by the new paint's text
        // height, since −(descent+ascent) is positive, plus an 8 dp gap.
        canvas.drawText(StringDecoder.decode(""), (getWidth() - textPaint.measureText(StringDecoder.decode(""))) / 2, verticalCenter - (textPaint.descent() + textPaint.ascent()) + DimenUtils.dpToPx(getResources(), 8), textPaint);
    }

    /**
     * Reads the statistics up to three times per frame: in drawCenterText, in countApps and in
     * usagePercentages. With no entries, only the center text is drawn.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        drawCenterText(canvas);

        this.updateGeometry();

        float start;
        if (AppUsageStats.countApps(context) > 0) {
            this.values = AppUsageStats.usagePercentages(context);

            // drawArc measures 0° at three o'clock and sweeps clockwise, so −90 is twelve o'clock.
            // Here the start is one more degree back.
            start = -90 - 1;
            this.arcPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // Arcs are chained by adding each sweep to start. Only the first five entries get an
            // arc, and the fifth reuses the second arc's red.
            canvas.drawArc(this.arcRect, start, values[0], false, this.arcPaint);
            start += values[0];

            if (values.length > 1) {
                this.arcPaint.setColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
                canvas.drawArc(this.arcRect, start, values[1], false, this.arcPaint);

                start += values[1];
            }

            if (values.length > 2) {
                this.arcPaint.setColor(ContextCompat.getColor(context, android.R.color.holo_green_light));
                canvas.drawArc(this.arcRect, start, values[2], false, this.arcPaint);

                start += values[2];
            }

            if (values.length > 3) {
                this.arcPaint.setColor(ContextCompat.getColor(context, R.color.blue_bg));
                canvas.drawArc(this.arcRect, start, values[3], false, this.arcPaint);

                start += values[3];
            }

            if (values.length > 4) {
                this.arcPaint.setColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
                canvas.drawArc(this.arcRect, start, values[4], false, this.arcPaint);
            }

            // white wedges separating adjacent segments
            if (values.length > 1) {

                // The paint and the path are created on first use and then kept for later frames.
                if (separatorPaint == null) {
                    separatorPaint = new Paint();
                    separatorPaint.setColor(0xFFFFFFFF);
                    separatorPaint.setStyle(Paint.Style.FILL);
                }

                if (separatorPath == null) {
                    separatorPath = new Path();
                    separatorPath.setFillType(Path.FillType.EVEN_ODD);
                }
                // Clears the wedges from the previous frame. Inside this frame the path is not
                // reset between wedges, so each drawPath also repaints the wedges added before it.
                separatorPath.reset();

                // Here x = cx + r·sin(a) and y = cy + r·cos(a). So −180° is the top of the circle,
                // where the first arc begins. Lowering the angle moves clockwise on screen: −270°
                // gives (cx + r, cy), three o'clock. This matches the arcs' direction.
                angle = -180;


                // The outer corners sit separatorAngle degrees on each side of the boundary, at
                // outerRadius.
                startOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle - separatorAngle))));
                startOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle - separatorAngle))));
                endOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle + separatorAngle))));
                endOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle + separatorAngle))));

                // The inner corners are pushed further apart by gapAngle so the wedge stays about
                // as wide at the inner edge as at the outer edge.
                startInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle - separatorAngle) - gapAngle)));
                startInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle - separatorAngle) - gapAngle)));
                endInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle + separatorAngle) + gapAngle)));
                endInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle + separatorAngle) + gapAngle)));

                // Builds a closed four-sided wedge: outer start, outer end, inner end, inner
                // start.
                separatorPath.moveTo(startOuterX, startOuterY);
                separatorPath.lineTo(endOuterX, endOuterY);
                separatorPath.lineTo(endInnerX, endInnerY);
                separatorPath.lineTo(startInnerX, startInnerY);
                separatorPath.close();
                canvas.drawPath(separatorPath, separatorPaint);

                // The second wedge sits where the first arc ends. With two entries of 90 and 270
                // degrees, it lands at −270°, three o'clock.
                angle -= values[0];

                startOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle - separatorAngle))));
                startOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle - separatorAngle))));
                endOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle + separatorAngle))));
                endOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle + separatorAngle))));

                startInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle - separatorAngle) - gapAngle)));
                startInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle - separatorAngle) - gapAngle)));
                endInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle + separatorAngle) + gapAngle)));
                endInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle + separatorAngle) + gapAngle)));

                separatorPath.moveTo(startOuterX, startOuterY);
                separatorPath.lineTo(endOuterX, endOuterY);
                separatorPath.lineTo(endInnerX, endInnerY);
                separatorPath.lineTo(startInnerX, startInnerY);
                separatorPath.close();
                canvas.drawPath(separatorPath, separatorPaint);
            }

            // Each later block moves past one more sweep. Entries of count n give wedges at the
            // top and after each of the first n−1 arcs, up to five wedges in all.
            if (values.length > 2) {
                angle -= values[1];

                startOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle - separatorAngle))));
                startOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle - separatorAngle))));
                endOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle + separatorAngle))));
                endOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle + separatorAngle))));

                startInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle - separatorAngle) - gapAngle)));
                startInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle - separatorAngle) - gapAngle)));
                endInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle + separatorAngle) + gapAngle)));
                endInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle + separatorAngle) + gapAngle)));

                separatorPath.moveTo(startOuterX, startOuterY);
                separatorPath.lineTo(endOuterX, endOuterY);
                separatorPath.lineTo(endInnerX, endInnerY);
                separatorPath.lineTo(startInnerX, startInnerY);
                separatorPath.close();
                canvas.drawPath(separatorPath, separatorPaint);
            }

            if (values.length > 3) {
                angle -= values[2];

                startOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle - separatorAngle))));
                startOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle - separatorAngle))));
                endOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle + separatorAngle))));
                endOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle + separatorAngle))));

                startInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle - separatorAngle) - gapAngle)));
                startInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle - separatorAngle) - gapAngle)));
                endInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle + separatorAngle) + gapAngle)));
                endInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle + separatorAngle) + gapAngle)));

                separatorPath.moveTo(startOuterX, startOuterY);
                separatorPath.lineTo(endOuterX, endOuterY);
                separatorPath.lineTo(endInnerX, endInnerY);
                separatorPath.lineTo(startInnerX, startInnerY);
                separatorPath.close();
                canvas.drawPath(separatorPath, separatorPaint);
            }

            if (values.length > 4) {
                angle -= values[3];

                startOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle - separatorAngle))));
                startOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle - separatorAngle))));
                endOuterX = (float) (centerX + (outerRadius * Math.sin(toRadians(angle + separatorAngle))));
                endOuterY = (float) (centerY + (outerRadius * Math.cos(toRadians(angle + separatorAngle))));

                startInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle - separatorAngle) - gapAngle)));
                startInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle - separatorAngle) - gapAngle)));
                endInnerX = (float) (centerX + (innerRadius * Math.sin(toRadians(angle + separatorAngle) + gapAngle)));
                endInnerY = (float) (centerY + (innerRadius * Math.cos(toRadians(angle + separatorAngle) + gapAngle)));

                separatorPath.moveTo(startOuterX, startOuterY);
                separatorPath.lineTo(endOuterX, endOuterY);
                separatorPath.lineTo(endInnerX, endInnerY);
                separatorPath.lineTo(startInnerX, startInnerY);
                separatorPath.close();
                canvas.drawPath(separatorPath, separatorPaint);
            }
        }
    }

    /**
     * The stroke is centered on the rect edge, so insetting by half the stroke keeps the whole
     * ring inside the view. With a 400 px width and an 80 px stroke, the rect runs from 40 to 360.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        arcRect.set(strokeWidth / 2, strokeWidth / 2, MeasureSpec.getSize(widthMeasureSpec) - strokeWidth / 2, MeasureSpec.getSize(heightMeasureSpec) - strokeWidth / 2);
    }
}
