package com.obnolix.f.interfaces;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

@SuppressLint("DrawAllocation")
public class SlideShineButton extends Button {

    private Matrix matrix;
    private Paint paint;
    private Handler handler;
    private int counter = 0;
    private int delay = 30;
    private int period = 30;
    private int shineWidth = 150;
    private boolean running = true;
    private volatile ShineThread shineThread;

    public SlideShineButton(Context context) {
        this(context, null);
    }

    public SlideShineButton(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShineButton(final Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                SlideShineButton.this.invalidate();
            }
        };
        matrix = new Matrix();
        matrix.setRotate(40);
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    class ShineThread extends Thread {

        public ShineThread() {
            counter = period;
        }


        @Override
        public void run() {
            try {
                while (running && shineThread == this) {
                    nextCounter();
                    sleep(delay);
                    if (counter > 0 && counter % period == 0) {
                        sleep(1000);
                        counter = period;
                    }
                    handler.obtainMessage().sendToTarget();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        if (shineThread == null) {
            shineThread = new ShineThread();
            shineThread.start();
        }
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        running = true;
        if (shineThread == null) {
            shineThread = new ShineThread();
            shineThread.start();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        shineThread = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int currentIndex = (counter - 1) % period;

        shineWidth = getWidth() / 4;
        float step = (this.getWidth() + 2 * shineWidth) / (float) period;

        LinearGradient lg = new LinearGradient(
                shineWidth + currentIndex * step,
                0,
                currentIndex * step,
                0,
                new int[]{0x00fafafa, 0x80fafafa, 0x00fafafa},//反光颜色

                new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP);
        lg.setLocalMatrix(matrix);
        paint.setShader(lg);
        canvas.drawPaint(paint);
    }

    private int nextCounter() {
        return counter++;
    }
}
