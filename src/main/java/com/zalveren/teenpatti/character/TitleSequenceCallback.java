/*
 * Moves newHighScoreBanner to 220 scaled units below the top of the screen, then runs a sequence
 * on the owner's tweenManager. First comes a 0.1 s tween toward 2.4, 2.4, played forward and back
 * once. After a 1.2 s delay, a 0.3 s tween moves it toward a horizontally centred x and a y one
 * screen height below zero.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.mw.ui.LayoutScaler;

class TitleSequenceCallback
        implements TweenCallback {
    final PlayerCharacter owner;

    TitleSequenceCallback(PlayerCharacter playerCharacter) {
        this.owner = playerCharacter;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.newHighScoreBanner.setPosition(this.owner.newHighScoreBanner.getX(), Gdx.graphics.getHeight() - LayoutScaler.scaleToDesignHeight(220));
        // Timing: the yoyo gives 0.1 s out and 0.1 s back, then the 1.2 s delay and the 0.3 s
        // move, so the sequence ends about 1.7 s after it starts.
        Timeline.createSequence().push(Tween.to(this.owner.newHighScoreBanner, 3, .1f).target(2.4f, 2.4f).repeatYoyo(1, 0.0f).ease(Linear.INOUT)).push(Tween.to(this.owner.newHighScoreBanner, 1, 0.3f).target(Gdx.graphics.getWidth() / 2 - this.owner.newHighScoreBanner.getWidth() / 2f, -Gdx.graphics.getHeight()).delay(1.2f).ease(Linear.INOUT)).start(this.owner.tweenManager);
    }
}
