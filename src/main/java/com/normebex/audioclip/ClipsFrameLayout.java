package com.normebex.audioclip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.normebex.audioclip.soundfile.SoundFile;

/**
 * Picks a clip of a track: draws the track's waveform (from a SoundFile) across its width, with a
 * start handle and an end handle the user drags, and a playhead line. Everything is in whole
 * seconds on a scale of 0..max (setMaxProgress); a new max puts the start at 0 and the end at max.
 * The start stays before the end. The listener given to setStartClipsTouchListener sees the start
 * handle's touches after the handle has moved for them, so on ACTION_UP getStartClips() is the
 * new start.
 */
public class ClipsFrameLayout extends FrameLayout {
    private static final int WAVE_COLOR = Color.parseColor("#4A90E2");
    private static final int OUTSIDE_COLOR = Color.parseColor("#99FFFFFF");
    private static final int START_COLOR = Color.parseColor("#2BB673");
    private static final int END_COLOR = Color.parseColor("#E94B3C");
    private static final int PLAYHEAD_COLOR = Color.parseColor("#333333");

    private final Paint wavePaint = new Paint();
    private final Paint outsidePaint = new Paint();
    private final Paint playheadPaint = new Paint();

    private final Handle startHandle;
    private final Handle endHandle;
    private final int handleWidth;

    private SoundFile soundFile;
    private int maxProgress;
    private int progress;
    private int startClips;
    private int endClips;

    public ClipsFrameLayout(Context context) {
        this(context, null);
    }

    public ClipsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setMinimumHeight(dp(100));
        handleWidth = dp(24);

        wavePaint.setColor(WAVE_COLOR);
        wavePaint.setStrokeWidth(1);
        outsidePaint.setColor(OUTSIDE_COLOR);
        playheadPaint.setColor(PLAYHEAD_COLOR);
        playheadPaint.setStrokeWidth(dp(2));

        startHandle = new Handle(context, true);
        endHandle = new Handle(context, false);
        addView(startHandle, new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT));
        addView(endHandle, new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT));
    }

    /** Start of the clip, in seconds. */
    public int getStartClips() {
        return startClips;
    }

    /** End of the clip, in seconds. */
    public int getEndClips() {
        return endClips;
    }

    /**
     * Length of the track in seconds; resets the clip to the whole track (start 0, end max).
     */
    public void setMaxProgress(int seconds) {
        maxProgress = Math.max(0, seconds);
        startClips = 0;
        endClips = maxProgress;
        progress = Math.min(progress, maxProgress);
        positionHandles();
        invalidate();
    }

    /** Moves the playhead to seconds (kept within 0..max). */
    public void setProgress(int seconds) {
        progress = Math.max(0, Math.min(seconds, maxProgress));
        invalidate();
    }

    /** The playhead, in seconds. */
    public int getProgress() {
        return progress;
    }

    /** Also told of every touch on the start handle (see the class comment). */
    public void setStartClipsTouchListener(View.OnTouchListener listener) {
        startHandle.listener = listener;
    }

    /** The track whose waveform is drawn; null draws none. */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    /** Seconds on the scale drawn: max, or the sound's own length before a max is set. */
    private double scaleSeconds() {
        if (maxProgress > 0) {
            return maxProgress;
        }
        return soundFile != null ? soundFile.getDuration() : 0;
    }

    private float secondsToX(double seconds) {
        double scale = scaleSeconds();
        return scale <= 0 ? 0 : (float) (seconds * getWidth() / scale);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionHandles();
    }

    private void positionHandles() {
        placeHandle(startHandle, startClips);
        placeHandle(endHandle, endClips);
    }

    private void placeHandle(Handle handle, int seconds) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0) {
            return;
        }
        int center = Math.round(secondsToX(seconds));
        int left = Math.max(0, Math.min(width - handleWidth, center - handleWidth / 2));
        handle.layout(left, 0, left + handleWidth, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float middle = height / 2f;
        double scale = scaleSeconds();

        if (soundFile != null && soundFile.getNumFrames() > 0 && scale > 0) {
            int[] gains = soundFile.getFrameGains();
            int maxGain = 1;
            for (int i = 0; i < soundFile.getNumFrames(); i++) {
                maxGain = Math.max(maxGain, gains[i]);
            }
            double framesPerSecond = (double) soundFile.getSampleRate() / soundFile.getSamplesPerFrame();
            for (int x = 0; x < width; x++) {
                int frame = (int) ((x * scale / width) * framesPerSecond);
                if (frame >= soundFile.getNumFrames()) {
                    break;
                }
                float half = (float) gains[frame] / maxGain * (middle - dp(4));
                canvas.drawLine(x, middle - half, x, middle + half + 1, wavePaint);
            }
        } else {
            canvas.drawLine(0, middle, width, middle, wavePaint);
        }

        // Dims what lies outside the clip.
        float startX = secondsToX(startClips);
        float endX = scale > 0 ? secondsToX(endClips) : width;
        canvas.drawRect(0, 0, startX, height, outsidePaint);
        canvas.drawRect(endX, 0, width, height, outsidePaint);

        float playX = secondsToX(progress);
        canvas.drawLine(playX, 0, playX, height, playheadPaint);
    }

    /** Moves a handle to seconds, kept inside 0..max and on its side of the other handle. */
    private void moveHandle(boolean start, int seconds) {
        if (start) {
            int limit = maxProgress > 0 ? endClips - 1 : 0;
            startClips = Math.max(0, Math.min(seconds, limit));
        } else {
            int limit = maxProgress > 0 ? startClips + 1 : 0;
            endClips = Math.min(maxProgress, Math.max(seconds, limit));
        }
        positionHandles();
        invalidate();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A draggable bar marking the start or the end of the clip.
     */
    private class Handle extends View {
        private final boolean start;
        private final Paint paint = new Paint();
        View.OnTouchListener listener;
        private float downRawX;
        private float downCenterX;

        Handle(Context context, boolean start) {
            super(context);
            this.start = start;
            paint.setColor(start ? START_COLOR : END_COLOR);
            paint.setStrokeWidth(dp(2));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            canvas.drawLine(x, 0, x, getHeight(), paint);
            float knob = getWidth() / 2f - 1;
            canvas.drawCircle(x, start ? knob : getHeight() - knob, knob, paint);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downCenterX = secondsToX(start ? startClips : endClips);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    drag(event);
                    break;
                default:
                    break;
            }
            if (listener != null) {
                listener.onTouch(this, event);
            }
            return true;
        }

        private void drag(MotionEvent event) {
            int width = ClipsFrameLayout.this.getWidth();
            double scale = scaleSeconds();
            if (width == 0 || maxProgress <= 0) {
                return;
            }
            float x = downCenterX + event.getRawX() - downRawX;
            moveHandle(start, (int) Math.round(x * scale / width));
        }
    }
}
