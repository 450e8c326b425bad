/*
 * Removes the given label, then slides reviveImage over 0.2 s with linear easing to a point
 * centered horizontally just above the top of the screen. With a 480-wide screen and a 100-wide
 * image, the x target is 240 − 50 = 190. LabelTouchListener sends the image to the same spot in
 * 0.1 s, with no follow-up callback.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;

class LabelRemoveCallback implements TweenCallback {
    final MonkeyActor owner;
    private final Label label;

    LabelRemoveCallback(MonkeyActor owner, Label label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.label.remove();
        // RetryCallback runs when this tween ends and shows game over unless isReviving was
        // set meanwhile.
        Tween.to(this.owner.reviveImage, 1, 0.2F)
                .target(Gdx.graphics.getWidth() / 2 - this.owner.reviveImage.getWidth() / 2.0F,
                        Gdx.graphics.getHeight() + LayoutScaler.scaleHeightBy800(100.0F))
                .ease(Linear.INOUT).setCallback(new RetryCallback(this)).start(this.owner.tweenManager);
    }
}
