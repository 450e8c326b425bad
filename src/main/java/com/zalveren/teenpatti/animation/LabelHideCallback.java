package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;

/**
 * Removes the revive label with the pulsing group LabelShowCallback put it in, and slides the
 * revive image off the top in 0.2 s. When that ends, ExitCheckCallback decides whether to show
 * results.
 */
class LabelHideCallback implements TweenCallback {

    final HeroActor scene;
    private final Label label;

    LabelHideCallback(HeroActor scene, Label label) {
        this.scene = scene;
        this.label = label;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (label.getParent() != null) {
            scene.tweens.killTarget(label.getParent());
            label.getParent().remove();
        }
        label.remove();
        Tween.to(scene.reviveImage, 1, 0.2f)
                .target(
                        Gdx.graphics.getWidth() / 2 - scene.reviveImage.getWidth() / 2.0f,
                        Gdx.graphics.getHeight() + LayoutScaler.scaleToDesignHeight(100.0f)
                )
                .ease(Linear.INOUT)
                .setCallback(new ExitCheckCallback(this))
                .start(scene.tweens);
    }
}
