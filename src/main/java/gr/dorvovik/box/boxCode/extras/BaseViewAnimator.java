/*
 * Wraps a single AnimatorSet, and duration, interpolator and listeners are set on that set, so
 * they apply to every animator a subclass adds. Call prepare before start, since start plays
 * whatever the set holds at that moment.
 */
package gr.dorvovik.box.boxCode.extras;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * An animation of one view: a subclass's prepare() adds the view's animators to the animator
 * agent, which plays them together when start() is called.
 */
public abstract class BaseViewAnimator {

    /**
     * Created once and never replaced, so settings made before or after prepare still hold when
     * start runs.
     */
    private final AnimatorSet animatorAgent = new AnimatorSet();

    public abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return animatorAgent;
    }

    public long getDuration() {
        return animatorAgent.getDuration();
    }

    public void setDuration(long duration) {
        animatorAgent.setDuration(duration);
    }

    public TimeInterpolator getInterpolator() {
        return animatorAgent.getInterpolator();
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animatorAgent.setInterpolator(interpolator);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animatorAgent.addListener(listener);
    }

    public void start() {
        animatorAgent.start();
    }
}
