/*
 * Draws the drawable through a matrix built from two parts. baseMatrix fits the image into the
 * padded content area according to the requested scale type, and userMatrix adds the pinch zoom
 * and drag offset on top. fit rebuilds the base and clears the user part whenever the drawable,
 * the size or the scale type changes. applyMatrix keeps the image from leaving gaps and pushes
 * base followed by user into the ImageView. Touch events feed a ScaleGestureDetector for pinching
 * and a finger centroid for dragging, and canScrollHorizontally tells a parent pager whether the
 * image can still move.
 */
package com.evvanor.gym.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的图片。
 * 图片总是按 MATRIX 绘制: 先按 setScaleType 要求的方式铺进 view (FIT_XY 拉满, 其他按比例居中),
 * 再叠加手指的缩放 (1 到 4 倍) 和平移。放大后拖到边缘之前, ViewPager 不会翻页。
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Its X scale is read as the zoom level, which onScale keeps between 1 and 4.
     */
    private final Matrix userMatrix = new Matrix();
    /**
     * Scratch matrix holding base followed by user; mapDrawable and applyMatrix rebuild it before
     * each use.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleType fitType = ScaleType.FIT_CENTER;
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    /**
     * Pointer count at the last event. A move drags only when the count matches, so a finger
     * joining or leaving does not jump the image.
     */
    private int lastCount;
    /**
     * Set once a second finger has gone down or the image has been dragged; ACTION_UP is then
     * turned into a cancel.
     */
    private boolean gesture;

    public PinchImageView(Context context) {
        super(context);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getUserScale();
                // Clamps the resulting zoom, not the factor: at 3.5x a factor of 1.5 would give
                // 5.25, so the target is 4 and the step applied is 4/3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Scaling about the focus point keeps the spot between the fingers still;
                // applyMatrix then closes any gap this opens at the edges.
                userMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 记下要求的铺放方式, 实际绘制始终用 MATRIX。
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is never stored as the fit type, so setScaleType(MATRIX) keeps the previous fit.
        if (scaleType != ScaleType.MATRIX) fitType = scaleType;
        super.setScaleType(ScaleType.MATRIX);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable needs a new fit, and the zoom returns to 1.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so its onScale changes the matrix before the drag
        // step below runs.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // 所有手指 (抬起的那根除外) 的中心点, 用它算拖动距离, 手指数变化时不会跳
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            count++;
        }
        // Two fingers at x 100 and 300 give 200; when the one at 300 lifts, the skipped pointer
        // makes the centroid 100, and lastX takes that value, so the next move does not jump.
        x /= count;
        y /= count;
        if (action == MotionEvent.ACTION_DOWN) {
            gesture = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // 双指时不让 ViewPager 抢走手势
            gesture = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_MOVE && count == lastCount && getUserScale() > 1f) {
            userMatrix.postTranslate(x - lastX, y - lastY);
            applyMatrix();
            gesture = true;
        }
        lastX = x;
        lastY = y;
        lastCount = count;
        // 点击仍交给 ImageView 处理; 缩放或拖动过就取消这次点击
        if (gesture && action == MotionEvent.ACTION_UP) {
            // A copy of the event marked ACTION_CANCEL clears ImageView's pressed state without
            // firing a click; the copy is recycled afterwards.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        // Always consumes the event, so the view receives the whole touch sequence even when it is
        // not clickable.
        return true;
    }

    /**
     * 放大后图片在这个方向还有没露出的部分时返回 true, ViewPager 据此先拖图片、后翻页。
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!hasSize() || getUserScale() <= 1f) return false;
        mapDrawable();
        // A half-pixel tolerance absorbs float error: a left edge at -0.2 counts as flush, so the
        // pager turns the page.
        return direction < 0 ? rect.left < -0.5f : rect.right > getContentWidth() + 0.5f;
    }

    private float getUserScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // postScale always scales uniformly and translations leave MSCALE_X alone, so this entry
        // is the zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 按 fitType 把图片铺进 view, 并清掉手指的缩放和平移。
     */
    private void fit() {
        // 在父类构造函数里被调用时这些字段还没有初始化
        if (userMatrix == null) return;
        userMatrix.reset();
        Drawable d = getDrawable();
        if (!hasSize()) {
            baseMatrix.reset();
        } else {
            // Every fit type except FIT_XY keeps the aspect ratio and centres. For example, a
            // 200x100 image in a 400x400 area scales by 2 to 400x200 and moves 100 down; FILL
            // stretches each axis separately.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getContentWidth(), getContentHeight()),
                    fitType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 把图片限制在 view 里: 比 view 大的方向不留空边, 比 view 小的方向居中; 然后刷新显示。
     */
    private void applyMatrix() {
        if (hasSize()) {
            mapDrawable();
            // The shift is posted onto userMatrix itself, so the clamped position carries into the
            // next gesture.
            userMatrix.postTranslate(correction(rect.left, rect.right, getContentWidth()),
                    correction(rect.top, rect.bottom, getContentHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, float size) {
        // Returns the shift along one axis. With content 400 wide, an image spanning -50..250 fits
        // and moves by (400-300)/2 + 50 = 100; one spanning 20..820 moves by -20; one spanning
        // -500..300 moves by 100, so its end meets 400.
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    /**
     * 图片和 view 都有大小时才能计算铺放; 没有固有大小的 drawable (如纯色) 由 ImageView 铺满。
     */
    private boolean hasSize() {
        Drawable d = getDrawable();
        // Padding larger than the view leaves a content size of zero or less, which also counts as
        // no size.
        return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && getContentWidth() > 0 && getContentHeight() > 0;
    }

    /**
     * rect = 图片当前在 view 内容区里的位置。
     */
    private void mapDrawable() {
        Drawable d = getDrawable();
        // Callers check hasSize first, so d is not null here; the rect starts as the drawable's
        // intrinsic bounds.
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        drawMatrix.mapRect(rect);
    }

    private int getContentWidth() {
        // This is zero before layout, so hasSize stays false until the view has been measured.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
