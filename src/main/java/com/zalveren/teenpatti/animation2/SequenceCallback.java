/*
 * Places highScoreBackground near the top and plays a two-step sequence on it: a quick tween to
 * (2, 2) and back, then, after a pause, a tween toward (0, −screen height).
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.mw.ui.LayoutScaler;

class SequenceCallback implements TweenCallback {
    final MonkeyActor owner;

    SequenceCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.highScoreBackground.setPosition(this.owner.highScoreBackground.getX(), Gdx.graphics.getHeight() - LayoutScaler.scaleByTableHeight(380.0F));
        // repeatYoyo(1, 0) plays the first tween there and back in 0.2 s. The second tween waits
        // out its 1.2 s delay and then runs for 0.2 s, so the whole sequence lasts 1.6 s.
        Timeline.createSequence()
                .push(Tween.to(this.owner.highScoreBackground, 3, 0.1F).target(2.0F, 2.0F).repeatYoyo(1, 0.0F).ease(Linear.INOUT))
                .push(Tween.to(this.owner.highScoreBackground, 1, 0.2F).target(0.0F, -Gdx.graphics.getHeight()).delay(1.2F)
                        .ease(Linear.INOUT))
                .start(this.owner.tweenManager);
    }
}
