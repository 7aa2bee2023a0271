package com.example.game235.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A View whose game logic runs on its own thread (runThread, which runs start()). The thread asks
 * for redraws through refreshCanvas and stops there while the stop code is not 0:
 * 0 run, 1 stop and end, 2 stop but keep the view.
 */
public abstract class AnimableView extends View {
    public Thread runThread;
    private int screenW;
    private int screenH;
    private volatile int waitingOnStop = 0;
    private final Object stopLock = new Object();

    public AnimableView(Context context) {
        super(context);
        initThread();
    }

    public AnimableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThread();
    }

    private void initThread() {
        runThread = new Thread(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    public abstract void start();

    public abstract boolean actionUp(int x, int y);

    public abstract void drawOnCanvas(Canvas canvas);

    public abstract void onSizeChanged(int w, int h);

    @Override
    protected void onDraw(Canvas canvas) {
        drawOnCanvas(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return actionUp((int) event.getX(), (int) event.getY());
        }
        // The down must be accepted, or the up never arrives.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screenW = w;
        screenH = h;
        onSizeChanged(w, h);
        if (runThread.getState() == Thread.State.NEW) {
            runThread.start();
        }
    }

    public int getScreenW() {
        return screenW;
    }

    public int getScreenH() {
        return screenH;
    }

    /**
     * Asks for a redraw, then holds the calling thread while the stop code is not 0. An interrupt
     * while it waits ends the thread through ViewIntereptedException.
     */
    public void refreshCanvas() {
        postInvalidate();
        synchronized (stopLock) {
            while (waitingOnStop != 0) {
                try {
                    stopLock.wait();
                } catch (InterruptedException e) {
                    throw new ViewIntereptedException(e);
                }
            }
        }
    }

    public void setWaitingOnStop(int code) {
        synchronized (stopLock) {
            waitingOnStop = code;
            stopLock.notifyAll();
        }
    }

    public int getWaitingOnStop() {
        return waitingOnStop;
    }
}
