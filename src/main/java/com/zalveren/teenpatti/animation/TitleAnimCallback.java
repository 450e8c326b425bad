/*
 * Tween callback that first moves the HeroActor's high-score banner to a fixed scaled distance
 * below the screen top. It then plays a sequence on the hero's tween manager: a 0.1-second tween
 * of type 3 to (2.4, 2.4) that yoyos back once, then, after a 1.2-second delay, a 0.3-second tween
 * of type 1 toward the centred x and minus the screen height.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.mw.ui.LayoutScaler;

class TitleAnimCallback implements TweenCallback {
    final HeroActor owner;

    TitleAnimCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        this.owner.highScoreBanner.setPosition(this.owner.highScoreBanner.getX(), Gdx.graphics.getHeight() - LayoutScaler.scaleToDesignHeight(220.0f));
        // Gdx.graphics.getWidth() / 2 is integer division, so a width of 1081 gives 540 before the
        // banner's half-width is subtracted.
        Timeline.createSequence().push(Tween.to(this.owner.highScoreBanner, 3, 0.1f).target(2.4f, 2.4f).repeatYoyo(1, 0.0f).ease(Linear.INOUT)).push(Tween.to(this.owner.highScoreBanner, 1, 0.3f).target((Gdx.graphics.getWidth() / 2) - (this.owner.highScoreBanner.getWidth() / 2.0f), (-Gdx.graphics.getHeight()) * 1).delay(1.2f).ease(Linear.INOUT)).start(this.owner.tweens);
    }
}
