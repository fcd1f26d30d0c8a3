package com.evmenex.polaroidframes.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.imgsticker.StickerViews;
import com.evmenex.polaroidframes.utils.Util;

/**
 * A text bubble: its text is drawn centred on its (transparent) bitmap in its own colour and
 * typeface, and it moves, scales and turns like an image sticker. In edit mode it has a third
 * handle, on the top-right corner, that asks for the text to be edited.
 */
public class BubbleTextView extends StickerViews {

    /**
     * Callbacks for the bubble's handles and body. Every call is skipped while no listener is set.
     */
    public interface OperationListener {
        void onDeleteClick(BubbleTextView bubbleTextView);

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }

    /** Text size in dp. */
    private static final float DEFAULT_SIZE = 40f;

    /**
     * Drawn on the corner that handleRect(corners, 1) gives, beside the handles the base class
     * draws.
     */
    private final Bitmap editBitmap;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;
    private String mStr = "";
    private int textColor;
    private Typeface typeface = Typeface.DEFAULT;

    /** id is the caller's tag for the bubble; the drawing does not use it. */
    public BubbleTextView(Context context, int textColor, long id) {
        super(context);
        this.textColor = textColor;
        editBitmap = loadHandle(R.drawable.s_edit);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Set once, in pixels. At density 2, 40 dp gives 80 px.
        textPaint.setTextSize(Util.dpToPx(context, (int) DEFAULT_SIZE));
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setText(String text) {
        mStr = text;
        invalidate();
    }

    public String getmStr() {
        return mStr;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public Typeface getFontTypeFace() {
        return typeface;
    }

    /**
     * In dp, not pixels.
     */
    public float getDefaultSize() {
        return DEFAULT_SIZE;
    }

    /** Swaps in a bitmap for edited text, keeping the bubble's centre, scale and turn. */
    public void updateImageBitmap(Bitmap bitmap) {
        // Must read mBitmap before it is replaced below.
        float[] oldCentre = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        float[] newCentre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(oldCentre);
        matrix.mapPoints(newCentre);
        // Moves the new bitmap's mapped centre onto the old one's. Under an identity matrix, a
        // 200x100 bitmap replaced by a 300x100 one shifts by (-50, 0).
        matrix.postTranslate(oldCentre[0] - newCentre[0], oldCentre[1] - newCentre[1]);
        mBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void drawOnBitmap(Canvas canvas) {
        // Colour and typeface go on the paint at draw time, so the setters take effect on the next
        // invalidate.
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        // Ascent is negative and descent positive, so their half-sum is how far the text's middle
        // lies from its baseline. With ascent -30 and descent 10 the baseline is 10 px below the
        // bitmap's middle.
        float baseline = mBitmap.getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(mStr, mBitmap.getWidth() / 2f, baseline, textPaint);
    }

    @Override
    protected void drawHandles(Canvas canvas, float[] corners) {
        super.drawHandles(canvas, corners);
        canvas.drawBitmap(editBitmap, null, handleRect(corners, 1), null);
    }

    @Override
    protected boolean onHandleDown(float[] corners, float x, float y) {
        // Checked before the base handles, so the edit handle wins where they overlap. The touch
        // is consumed even with no listener.
        if (handleRect(corners, 1).contains(x, y)) {
            if (operationListener != null) operationListener.onEdit(this);
            return true;
        }
        return super.onHandleDown(corners, x, y);
    }

    @Override
    protected void onDeleteHandle() {
        if (operationListener != null) operationListener.onDeleteClick(this);
    }

    @Override
    protected void onBodyTouched() {
        if (operationListener != null) {
            // onClick always comes before onTop.
            operationListener.onClick(this);
            operationListener.onTop(this);
        }
    }
}
