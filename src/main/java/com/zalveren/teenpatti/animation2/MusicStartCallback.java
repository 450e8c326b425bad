/*
 * Sets the rebuild and fade-in flags in GameState, then starts jumpMusic looping. Any exception
 * from the music is swallowed, so the flags stay set even when playback fails.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class MusicStartCallback implements TweenCallback {
    final MonkeyEffectCallback owner;

    MusicStartCallback(MonkeyEffectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        GameState.rebuildPending = true;
        GameState.fadeInNewMonkey = true;

        try {
            GameState.jumpMusic.play();
            GameState.jumpMusic.setLooping(true);
        } catch (Exception ignored) {
        }

    }
}
