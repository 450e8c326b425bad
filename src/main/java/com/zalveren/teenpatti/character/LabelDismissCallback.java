/*
 * When called, removes the given label and tweens reviveBanner over 0.2 s toward a horizontally
 * centred point 100 scaled units above the top of the screen. When that tween completes,
 * RetryCallback runs and shows the score panel unless the character is reviving.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;

class LabelDismissCallback
        implements TweenCallback {
    final PlayerCharacter owner;
    private final Label label;

    LabelDismissCallback(PlayerCharacter playerCharacter, Label label) {
        this.owner = playerCharacter;
        this.label = label;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.label.remove();
        Tween.to(this.owner.reviveBanner, 1, .2f).target(Gdx.graphics.getWidth() / 2 - this.owner.reviveBanner.getWidth() / 2.0f, Gdx.graphics.getHeight() + LayoutScaler.scaleToDesignHeight(100)).ease(Linear.INOUT).setCallback(new RetryCallback(this)).start(this.owner.tweenManager);
    }
}
