package com.example.administrator.texttospeech.View.SwipeLayout;

/**
 * Keeps the one SwipeLayout row whose menu is open, so that opening or touching another row
 * closes it first.
 */
public class SwipeLayoutManager {
    private static final SwipeLayoutManager instance = new SwipeLayoutManager();

    private SwipeLayout currentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    /**
     * Records layout as the open one.
     */
    public void setCurrentLayout(SwipeLayout layout) {
        currentLayout = layout;
    }

    /**
     * The open row, or null.
     */
    public SwipeLayout getCurrentLayout() {
        return currentLayout;
    }

    /**
     * True when layout may swipe: no row is open, or the open one is layout itself.
     */
    public boolean isShouldSwipe(SwipeLayout layout) {
        return currentLayout == null || currentLayout == layout;
    }

    /**
     * Closes the open row, if any (it stays recorded until clearCurrentLayout()).
     */
    public void closeCurrentLayout() {
        if (currentLayout != null) {
            currentLayout.close();
        }
    }

    /**
     * Forgets the open row.
     */
    public void clearCurrentLayout() {
        currentLayout = null;
    }
}
