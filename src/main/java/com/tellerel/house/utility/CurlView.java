package com.tellerel.house.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stands in for the page-curl view, whose OpenGL renderer is not rebuilt here. The page logic is
 * real: the provider fills the current page at the page area's size (the view less its margins),
 * a swipe left turns to the next page and a swipe right to the previous one within 0..count-1,
 * and pause drops the page texture while resume asks the provider for it again. The page's front
 * texture is drawn flat, with no curl.
 */
public class CurlView extends View {

    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    private PageProvider pageProvider;
    private SizeChangedObserver sizeChangedObserver;
    final CurlPage page = new CurlPage();
    private final RectF pageRect = new RectF();
    private final RectF margins = new RectF();
    int currentIndex;
    private float downX;

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        updatePage();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        sizeChangedObserver = observer;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        updatePage();
    }

    /**
     * Only view mode 1, one page at a time, is drawn here.
     */
    public void setViewMode(int viewMode) {
    }

    /**
     * Margins are fractions of the view's width (left, right) and height (top, bottom). The
     * size-changed observer sets them, and the page is filled at its new size right after.
     */
    public void setMargins(float left, float top, float right, float bottom) {
        margins.set(left, top, right, bottom);
    }

    public void onPause() {
        page.setTexture(null, CurlPage.SIDE_BOTH);
    }

    public void onResume() {
        updatePage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedObserver != null) {
            sizeChangedObserver.onSizeChanged(w, h);
        }
        updatePage();
    }

    private void updatePage() {
        int w = getWidth();
        int h = getHeight();
        pageRect.set(w * margins.left, h * margins.top, w - w * margins.right, h - h * margins.bottom);
        if (pageProvider == null || pageRect.width() < 1 || pageRect.height() < 1
                || currentIndex < 0 || currentIndex >= pageProvider.getPageCount()) {
            return;
        }
        pageProvider.updatePage(page, (int) pageRect.width(), (int) pageRect.height(), currentIndex);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && pageProvider != null) {
            float dx = event.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dx < -slop && currentIndex < pageProvider.getPageCount() - 1) {
                setCurrentIndex(currentIndex + 1);
            } else if (dx > slop && currentIndex > 0) {
                setCurrentIndex(currentIndex - 1);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page.textureFront != null) {
            canvas.drawBitmap(page.textureFront, null, pageRect, null);
        }
    }
}
