package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Final rebirth step: asks for a rebuild and sets fadeInNextBall so the next RollingBall fades in
 * with the table. Music failures are ignored.
 */
class EffectEndCallback
        implements TweenCallback {
    final EffectStartCallback owner;

    EffectEndCallback(EffectStartCallback effectStartCallback) {
        this.owner = effectStartCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.owner.isRebuildPending = true;
        GameConfig.fadeInNextBall = true;
        try {
            GameConfig.ballJumpMusic.play();
            GameConfig.ballJumpMusic.setLooping(true);
        }
        catch (Exception exception) {
            // empty catch block
        }
    }
}
