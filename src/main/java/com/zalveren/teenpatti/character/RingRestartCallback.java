/*
 * Passes the end of a tween to PlayerCharacter.animateRingEffects. The event type and tween are
 * ignored, so it runs on every event it is registered for.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Starts the owner's ring effects when the tween it is attached to completes.
 */
class RingRestartCallback
        implements TweenCallback {
    final PlayerCharacter owner;

    RingRestartCallback(PlayerCharacter playerCharacter) {
        this.owner = playerCharacter;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.animateRingEffects();
    }
}
