package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that sets the reset and fade-in flags, then starts the background music looping.
 */
class MusicStartCallback implements TweenCallback {
    final LionJumpCallback owner;

    MusicStartCallback(LionJumpCallback ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        // The flags are set before the music starts, so an audio failure below cannot leave them
        // unset.
        GameConfig.resetRequested = true;
        GameConfig.fadeInNextHero = true;
        // Any exception from play or setLooping is swallowed, so missing audio never stops the
        // game.
        try {
            GameConfig.bgMusic.play();
            GameConfig.bgMusic.setLooping(true);
        } catch (Exception e) {
        }
    }
}
