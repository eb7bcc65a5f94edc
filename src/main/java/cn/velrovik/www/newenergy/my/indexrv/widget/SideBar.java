/*
 * Draws the fixed 27 letters in equal cells down the view and turns the finger's height into one
 * of them. dispatchTouchEvent and onDraw share choose, the highlighted cell, which the touch path
 * sets or clears before every redraw. The dialog TextView and the listener are both optional; a
 * null one is skipped.
 */
package cn.velrovik.www.newenergy.my.indexrv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A–Z (and #) letter bar beside an indexed list. Touching or sliding over it reports the
 * letter under the finger to the listener and shows it in the dialog TextView, if one is set,
 * until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView mTextDialog;
    /**
     * Index into LETTERS of the highlighted letter, or -1 while no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            // The baseline sits half a cell down, moved by half of ascent plus descent, so each
            // glyph is centred in its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a 540px bar each of the 27 cells is 20px, so y = 45 gives 45 / 540 * 27 = 2.25,
        // truncated to 2, which is "C".
        int letterIndex = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight and hides the dialog but sends the
                // listener nothing.
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Sliding within one cell reports its letter once; an index past the last cell is
                // dropped.
                if (letterIndex != choose && letterIndex >= 0 && letterIndex < LETTERS.length) {
                    choose = letterIndex;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[letterIndex]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[letterIndex]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // dispatchTouchEvent never calls super and always returns true, so this view takes every
        // event of the gesture, and onTouchEvent and touch listeners never run.
        return true;
    }
}
