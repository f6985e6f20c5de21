package com.beltalin.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * Restarts an animation on a view each time it has run its full length.
 */
public class AnimationRepeater extends RepeaterThread {

    private View view;
    private Animation animation;

    public AnimationRepeater(View view, Animation animation)
    {
        super((Activity) view.getContext(), (int) animation.computeDurationHint());
        this.view = view;
        this.animation = animation;
    }

    @Override
    protected void onRepeat()
    {
        view.startAnimation(animation);
    }
}
