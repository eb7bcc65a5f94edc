/*
 * Full-screen loading popup: show(msg) starts a rotating spinner and calls setBackpressAble(false)
 * on the host, then loadSuc or loadFail shows a result image and message and, after a delay,
 * closes the popup and calls an optional listener. The isFinishing flag makes dismiss() a no-op
 * while the result is shown. show only prepares the views; PopupWindow's own show methods display
 * the window.
 */
package cn.velrovik.www.newenergy.base.pop;

import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseActivity;

public class LoadPop extends BasePop {
    private BaseActivity baseActivity;
    private ImageView loadingImage;
    private ImageView resultImage;
    private TextView textView;
    private Interpolator interpolator;
    private ObjectAnimator animator;
    private boolean isFinishing;

    public LoadPop(BaseActivity context, boolean cancelable) {
        super(context);
        this.baseActivity = context;
        View view = inflate(R.layout.pop_load);
        loadingImage = (ImageView) view.findViewById(R.id.iv);
        resultImage = (ImageView) view.findViewById(R.id.iv2);
        textView = (TextView) view.findViewById(R.id.tv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background plus focus and outside-touch lets outside taps and the back key close the
        // popup, and they do so by calling dismiss().
        if (cancelable) {
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
        }
        interpolator = new LinearOutSlowInInterpolator();
    }

    private void startAnimator() {
        if (animator != null) {
            animator.cancel();
        }
        if (animator == null) {
            // With a single value the rotation runs from the view's current rotation to 360
            // degrees, one turn per 1200 ms, restarting forever.
            animator = ObjectAnimator.ofFloat(loadingImage, "rotation", new float[]{360});
            animator.setDuration(1200);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
        }
        // Reapplied on every start so an interpolator set through setInterpolator takes effect.
        animator.setInterpolator(interpolator);
        animator.start();
    }

    private int finishDelay = 2000;

    private void loadFinish(boolean suc, final String msg, long delay, final OnFinishListener listener) {
        isFinishing = true;
        // A delay of 0 means finishDelay, e.g. loadSuc("ok", 0, l) waits 2000 ms.
        final long finalDelay = delay == 0 ? finishDelay : delay;
        if (animator != null) {
            animator.cancel();
        }
        loadingImage.setVisibility(View.GONE);
        resultImage.setVisibility(View.VISIBLE);
        if (suc) {
            resultImage.setImageResource(R.mipmap.img_load_suc);
        } else {
            resultImage.setImageResource(R.mipmap.img_load_fail);
        }
        textView.setText(msg);
        // A Handler made here uses the calling thread's Looper, so call this from a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared before dismissing so the dismiss() guard lets the popup close.
                isFinishing = false;
                if (isShowing()) {
                    dismiss();
                }
                if(listener!=null){
                    listener.finishLoading();
                }
            }
        }, finalDelay);
    }

    /**
     * 加载成功
     *
     * @param txt
     * @param delay
     */
    public void loadSuc(final String txt, long delay,final OnFinishListener listener) {
        loadFinish(true, txt, delay,listener);
    }

    /**
     * 加载成功
     *
     * @param txt
     * @param listener
     */
    public void loadSuc(final String txt,final OnFinishListener listener) {
        loadSuc(txt, finishDelay,listener);
    }

    public void loadSuc(final String txt) {
        loadSuc(txt, finishDelay,null);
    }
    /**
     * 加载失败
     *
     * @param txt
     * @param delay
     */
    public void loadFail(final String txt, long delay, final OnFinishListener listener) {
        loadFinish(false, txt, delay, listener);
    }
    /**
     * 加载失败
     *
     * @param txt
     * @param listener
     */
    public void loadFail(final String txt, final OnFinishListener listener) {
        loadFail(txt, finishDelay,listener);
    }

    public void loadFail(final String txt) {
        loadFail(txt, finishDelay,null);
    }

    /**
     * Starts the spinner right away, whether or not the popup is showing.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        startAnimator();
    }

    public void show(String msg) {
        loadingImage.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.GONE);
        textView.setText(msg);
        // Only dismiss() with isFinishing false calls setBackpressAble(true) again.
        baseActivity.setBackpressAble(false);
        startAnimator();
    }

    @Override
    public void dismiss() {
        // Ignored while a result is displayed, so outside taps or back during the delay do not cut
        // it short.
        if (!isFinishing) {
            super.dismiss();
            if (animator != null) {
                animator.cancel();
            }
            baseActivity.setBackpressAble(true);
        }

    }

    /**
     * 直接消失
     */
    public void dismissImmediately() {
        // Closes even while isFinishing is set, but leaves the animator and the back-press setting
        // as they are.
        super.dismiss();
    }

    public interface OnFinishListener {
        void finishLoading();
    }
}
