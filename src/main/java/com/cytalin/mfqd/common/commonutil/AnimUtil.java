/*
 * Static helpers that build and start view animations. They cover half-turn rotations about the
 * view's center, vertical slide-in and slide-out moves that change visibility when they end, a
 * centered scale animation handed back unstarted, and integer count-up animators that write each
 * frame's value into a TextView. Each call creates its own animation object, and no state is
 * shared between calls.
 */
package com.cytalin.mfqd.common.commonutil;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class AnimUtil {

    //180-360 旋转动画(正顺时针)
    public static void shun360Animation(final View view) {
        // The pivot is the view's center (0.5 of its own width and height). Starting at 180
        // degrees picks up where shun180Animation leaves a view, since that one ends at 180 with
        // fillAfter set. It then turns the remaining half turn to 360.
        Animation rotate360 = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate360.setInterpolator(lin);
        rotate360.setDuration(300);//设置动画持续时间
        rotate360.setFillAfter(true);//停止后不还原
        view.startAnimation(rotate360);
    }

    //0-180 旋转动画(正顺时针)
    public static Animation shun180Animation(final View view) {
        // The started animation is also returned to the caller. Because fillAfter is set, the view
        // stays turned 180 degrees until another animation replaces it.
        Animation rotate180 = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate180.setInterpolator(lin);
        rotate180.setDuration(300);//设置动画持续时间
        rotate180.setFillAfter(true);//停止后不还原
        view.startAnimation(rotate180);
        return rotate180;
    }


    //下探
    public static void xiaTanAnimation(final View view) {
        // Y runs from -1 times the view's own height to 0, so the view slides down from one full
        // height above its layout position into place. X stays fixed.
        Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        translateAnimation.setInterpolator(new LinearInterpolator());     //动画插值，这里为线性变化
        translateAnimation.setDuration(350);//设置动画持续时间
        translateAnimation.setFillAfter(true);//停止后不还原
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set only when the slide finishes, not when it starts.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);

    }

    //上探
    public static void shangTanAnimation(final View view) {
        // This is the reverse of xiaTanAnimation: Y runs from 0 to -1 height, so the view slides
        // up by exactly its own height.
        Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                -1f);
        translateAnimation.setInterpolator(new LinearInterpolator());     //动画插值，这里为线性变化
        translateAnimation.setDuration(350);//设置动画持续时间
        translateAnimation.setFillAfter(true);//停止后不还原
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With fillAfter the view would stay drawn shifted up. Setting GONE at the end
                // hides it and also removes it from layout.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }

    public static ScaleAnimation scaleAnim(long duration, float fromScale, float toScale, long delayMill) {
        // The same factor is used on X and Y with a center pivot, so the view scales evenly about
        // its middle. For example, fromScale 0.5 and toScale 1 grows it from half size to full
        // size.
        Animation scale_anim = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // The start offset delays the animation by delayMill ms after it is started. This method
        // returns it unstarted, so the caller must start it on a view.
        scale_anim.setStartOffset(delayMill);
        scale_anim.setInterpolator(new DecelerateInterpolator());
        scale_anim.setDuration(duration);
        // The cast holds because the object was constructed as a ScaleAnimation.
        return (ScaleAnimation) scale_anim;
    }

    /** 数字增加的动画
     * @param aView textView控件
     * @param aEnd 加到最后的数字
     */
    public static void numAnimator(TextView aView,int aEnd) {
        // This counts linearly from 0 to aEnd over 400 ms. With aEnd 100 the text passes about 25
        // every 100 ms. A negative aEnd counts down.
        ValueAnimator animator = ValueAnimator.ofInt(0, aEnd);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        // getAnimatedValue yields an Integer, and concatenating "" turns it into its decimal text.
        animator.addUpdateListener(valueAnimator -> aView.setText(valueAnimator.getAnimatedValue() + ""));
        animator.start();
    }

    /** 数字增加的动画
     * @param aView textView控件
     * @param aEnd 加到最后的数字
     * @param aStart 从哪里开始
     */
    public static void numAnimator(TextView aView,int aStart,int aEnd) {
        // This is the same as the two-argument overload but begins at aStart. If aStart is greater
        // than aEnd, the numbers count down.
        ValueAnimator animator = ValueAnimator.ofInt(aStart, aEnd);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(valueAnimator -> aView.setText(valueAnimator.getAnimatedValue() + ""));
        animator.start();
    }
}
