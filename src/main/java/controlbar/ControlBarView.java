/*
 * Draws a vertical bar whose filled part runs from offset down to the bottom, and turns drags into
 * levels. Subclasses connect it to a system setting through readLevel and applyLevel. A drag moves
 * offset to the finger, rebuilds the fill rectangle, pushes the derived level to the subclass and
 * to levelListener, and redraws. On release, settle can animate offset back to whatever level the
 * system reports.
 */
package controlbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.task2.ModeUpdateListener;
import com.bumptech.glide.v_2;
import controlbarlistener.ControlBarCallback;
import progress.ProgressListener;

/**
 * A tall rounded bar of the control centre, filled from the bottom to its level (0..100); a
 * vertical drag sets the level. offset is the fill's top edge in pixels.
 */
public abstract class ControlBarView extends View {

    public ControlBarCallback callback;
    // Told each new level while the bar is dragged.
    public ProgressListener levelListener;
    public boolean isTouching;
    public boolean isMoving;
    public int offset;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final RectF fill = new RectF();

    protected ControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A blue level on a grey track: it shows on the light panel.
        trackPaint.setColor(0x22000000);
        fillPaint.setColor(0xFF007AFF);
    }

    /** The level the system holds now, 0..100. */
    public abstract int readLevel();

    /** Hands the dragged level to the system. */
    public abstract void applyLevel(int level);

    public int getLevel() {
        // Height is taken as at least 1 so an unmeasured view doesn't divide by zero. For example,
        // height 200 and offset 50 give round(100*150/200) = 75.
        int height = Math.max(1, getHeight());
        return Math.round(100f * (height - offset) / height);
    }

    public void setLevel(int level) {
        // The level is clamped to 0..100 first. Height 200 and level 75 give offset 200 - 150 =
        // 50, which is the inverse of getLevel.
        offset = getHeight() - getHeight() * Math.max(0, Math.min(100, level)) / 100;
        updateBounds();
        invalidate();
    }

    /** Recomputes the fill rectangle from offset. */
    public void updateBounds() {
        track.set(0, 0, getWidth(), getHeight());
        // Only the drawn fill clamps offset into the view, so a finger above or below the bar
        // still draws a valid rectangle.
        fill.set(0, Math.max(0, Math.min(getHeight(), offset)), getWidth(), getHeight());
    }

    /**
     * Slides the fill to the level the system took: the volume keeps whole steps, a refused
     * brightness its old value.
     */
    public void settle() {
        // Animates from the current offset to the offset for readLevel(), using the same formula
        // as setLevel. Each frame goes to ModeUpdateListener with this bar.
        ValueAnimator animator = ValueAnimator.ofInt(offset, getHeight() - getHeight() * readLevel() / 100);
        animator.addUpdateListener(new ModeUpdateListener(this, 1));
        animator.setDuration(150).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Offset depends on the height, so it is rebuilt from the system level whenever the size
        // changes.
        setLevel(readLevel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 4f;
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        canvas.save();
        // The fill repeats the track's rounded shape clipped to the fill rectangle. This keeps the
        // rounded bottom corners while the top edge stays straight.
        canvas.clipRect(fill);
        canvas.drawRoundRect(track, radius, radius, fillPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                // The finger's y becomes the fill's top edge directly, so dragging up raises the
                // level.
                offset = (int) event.getY();
                updateBounds();
                int level = getLevel();
                applyLevel(level);
                if (levelListener != null) {
                    levelListener.onLevelChanged(level);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release: the callback is told, the touch state cleared, the bar redrawn.
                post(new v_2(this, 15));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
