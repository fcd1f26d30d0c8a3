package com.evmenex.polaroidframes.imgsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.utils.Util;

/**
 * An image sticker over the photo. The view fills its parent and draws its bitmap at its own
 * matrix, so it can be moved, scaled and turned without relayout. In edit mode it shows a border
 * with a delete handle on the top-left corner and a resize-and-turn handle on the bottom-right.
 * A touch outside the bitmap and its handles is not consumed, so a sticker below gets it.
 */
public class StickerViews extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViews stickerView);

        void onTop(StickerViews stickerView);
    }

    /**
     * Set on ACTION_DOWN by what was hit; ACTION_UP and ACTION_CANCEL reset it to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    protected Bitmap mBitmap;
    protected final Matrix matrix = new Matrix();
    protected boolean isInEdit;
    protected final int handleSize;
    private final Bitmap deleteBitmap, resizeBitmap;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private OperationListener operationListener;
    /**
     * True once centred, so later size changes no longer move the sticker back.
     */
    private boolean placed;
    private int mode = MODE_NONE;
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerViews(Context context) {
        super(context);
        // Handles are 30 dp squares centred on their corners.
        handleSize = Util.dpToPx(context, 30);
        deleteBitmap = loadHandle(R.drawable.s_cancel);
        resizeBitmap = loadHandle(R.drawable.s_resize);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Util.dpToPx(context, 2));
    }

    protected Bitmap loadHandle(int drawableId) {
        return BitmapFactory.decodeResource(getResources(), drawableId);
    }

    /** Sets a new bitmap, placed unscaled in the middle of the view. */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        placed = false;
        placeAtCentre();
        invalidate();
    }

    private void placeAtCentre() {
        // Before layout the width is 0; onSizeChanged then does the centring.
        if (mBitmap == null || placed || getWidth() == 0) return;
        // Example: a 1080 × 1920 view and a 400 × 300 bitmap give a translation of (340, 810).
        matrix.setTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeAtCentre();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The bitmap's corners in view coordinates: top-left, top-right, bottom-right, bottom-left. */
    protected float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        // Index 0 is the delete corner and index 2 the resize corner in handleRect.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    /** The square a handle covers, centred on a corner. */
    protected RectF handleRect(float[] corners, int corner) {
        float x = corners[corner * 2], y = corners[corner * 2 + 1], half = handleSize / 2f;
        return new RectF(x - half, y - half, x + half, y + half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) return;
        // The bitmap is drawn through the matrix; the border and handles come after restore, in
        // view coordinates, so their size does not scale with the sticker.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(mBitmap, 0, 0, bitmapPaint);
        drawOnBitmap(canvas);
        canvas.restore();
        if (isInEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                // Wraps 3 back to 0 to close the border.
                int next = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[next * 2], c[next * 2 + 1], borderPaint);
            }
            drawHandles(canvas, c);
        }
    }

    /** Draws over the bitmap in the bitmap's own coordinates; nothing for an image sticker. */
    protected void drawOnBitmap(Canvas canvas) {
    }

    /**
     * Delete sits on corner 0 (top-left) and resize on corner 2 (bottom-right), matching
     * onHandleDown.
     */
    protected void drawHandles(Canvas canvas, float[] corners) {
        canvas.drawBitmap(deleteBitmap, null, handleRect(corners, 0), bitmapPaint);
        canvas.drawBitmap(resizeBitmap, null, handleRect(corners, 2), bitmapPaint);
    }

    /**
     * Handles a touch-down on the handles of a sticker in edit mode; true when one was hit.
     */
    protected boolean onHandleDown(float[] corners, float x, float y) {
        // The delete handle is tested first, so it wins where the two overlap on a small sticker.
        if (handleRect(corners, 0).contains(x, y)) {
            onDeleteHandle();
            return true;
        }
        if (handleRect(corners, 2).contains(x, y)) {
            mode = MODE_RESIZE;
            float[] centre = centre();
            // Start distance and angle from the centre; each move then scales by the ratio and
            // turns by the difference.
            lastDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
            lastAngle = angle(centre, x, y);
            return true;
        }
        return false;
    }

    protected void onDeleteHandle() {
        if (operationListener != null) operationListener.onDeleteClick();
    }

    /** A touch on the bitmap itself makes this the current sticker and the top one. */
    protected void onBodyTouched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    private float[] centre() {
        float[] centre = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(centre);
        return centre;
    }

    private static float angle(float[] centre, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
    }

    /** True when the view point lies on the bitmap, wherever it has been moved or turned. */
    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Points on the edges count as on the bitmap.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap the touch goes to whatever lies below.
        if (mBitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles stick out past the bitmap, so they are checked before the body.
                if (isInEdit && onHandleDown(corners(), x, y)) return true;
                // Returning false on ACTION_DOWN means this view gets no further events of the
                // gesture.
                if (!onBitmap(x, y)) return false;
                mode = MODE_DRAG;
                lastX = x;
                lastY = y;
                onBodyTouched();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // Moves by the change since the last event, in view coordinates.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_RESIZE) {
                    // Scaling and turning are about the bitmap's centre, so the centre stays in
                    // place.
                    float[] centre = centre();
                    float distance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    float angle = angle(centre, x, y);
                    // A distance of 0 means the touch started on the centre; scaling is skipped
                    // there to avoid dividing by zero. Example: going from 100 to 150 px scales by
                    // 1.5.
                    if (lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, centre[0], centre[1]);
                    }
                    // When atan2 wraps past ±180 the difference is near ±360, which turns the same
                    // as the small step.
                    matrix.postRotate(angle - lastAngle, centre[0], centre[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                // Other actions, such as a second finger, are consumed and change nothing.
                return true;
        }
    }
}
