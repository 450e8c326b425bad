/*
 * Second step of the water highlight: swaps waterEffect to the second water frame, then runs a 0.1
 * s tween on the shared GameScreen.tweenManager whose completion hands off to
 * HighlightEndCallback, which removes the image.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class HighlightStartCallback
        implements TweenCallback {
    final PlayerCharacter owner;

    HighlightStartCallback(PlayerCharacter playerCharacter) {
        this.owner = playerCharacter;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.waterEffect.setDrawable(GameAssets.waterFrameDrawables[1]);
        Tween.to(this.owner.waterEffect, 6, .1f).target(1, 1, 1).setCallback(new HighlightEndCallback(this)).start(GameScreen.tweenManager);
    }
}
