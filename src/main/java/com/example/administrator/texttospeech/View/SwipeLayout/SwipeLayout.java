package com.example.administrator.texttospeech.View.SwipeLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A list row with a hidden menu. In XML it holds two children: the first is the menu (e.g.
 * delete and rename buttons), laid out just right of the content; the second is the row's content,
 * filling the row. A left swipe slides both so the menu shows; a right swipe, a tap on the content or
 * a touch on another row closes it. Only one row is open at a time (SwipeLayoutManager). A tap on
 * the closed content goes to the content's own click listener (or, when the content is not
 * clickable, to this layout's), so rows take their clicks from listeners set on their views.
 */
public class SwipeLayout extends FrameLayout {
    private static final int ANIMATION_MS = 200;

    private final int touchSlop;
    private boolean open;
    private float downX, downY, lastX;
    private boolean dragging;
    /** This gesture only closed another row's menu, so it does nothing else. */
    private boolean blocked;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View contentView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View menuView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int menuWidth() {
        View menu = menuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = contentView();
        View menu = menuView();
        if (content == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = content.getMeasuredHeight();
        if (menu != null) {
            ViewGroup.LayoutParams lp = menu.getLayoutParams();
            int menuWidthSpec = lp != null && lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = contentView();
        View menu = menuView();
        int width = right - left;
        int height = bottom - top;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (menu != null) {
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
        if (animator == null) {
            scrollTo(open ? menuWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                blocked = false;
                SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
                if (!manager.isShouldSwipe(this)) {
                    // Another row is open: this touch closes it and is used up.
                    manager.closeCurrentLayout();
                    manager.clearCurrentLayout();
                    blocked = true;
                    return true;
                }
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                // While open, a touch on the visible part of the content closes the menu instead
                // of reaching the content.
                return open && ev.getX() + getScrollX() < getWidth();
            case MotionEvent.ACTION_MOVE:
                return startDragIfHorizontal(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (blocked) {
                    return true;
                }
                if (!dragging) {
                    startDragIfHorizontal(ev);
                }
                if (dragging) {
                    int scroll = (int) (getScrollX() - (ev.getX() - lastX));
                    scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (blocked) {
                    return true;
                }
                if (dragging) {
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (open) {
                        close();
                    } else {
                        performClick();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        if (blocked) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                // Keeps the list from scrolling while the row slides.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    /**
     * Shows the menu (sliding) and makes this the open row, closing any other open row.
     */
    public void open() {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (!manager.isShouldSwipe(this)) {
            manager.closeCurrentLayout();
        }
        open = true;
        manager.setCurrentLayout(this);
        slideTo(menuWidth());
    }

    /**
     * Hides the menu (sliding) and, if this was the open row, forgets it.
     */
    public void close() {
        open = false;
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (manager.getCurrentLayout() == this) {
            manager.clearCurrentLayout();
        }
        slideTo(0);
    }

    private void slideTo(final int target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!isAttachedToWindow() || getScrollX() == target) {
            scrollTo(target, 0);
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofInt(getScrollX(), target);
        anim.setDuration(ANIMATION_MS);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
                if (animation.getAnimatedFraction() >= 1f && animator == anim) {
                    animator = null;
                }
            }
        });
        animator = anim;
        anim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        scrollTo(open ? menuWidth() : 0, 0);
    }
}
