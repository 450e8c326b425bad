/*
 * A tween callback that does nothing; its onEvent body is empty, so attaching it changes no state
 * of the stored PlayerCharacter.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class NoopCallback
        implements TweenCallback {
    final PlayerCharacter owner;

    NoopCallback(PlayerCharacter playerCharacter) {
        this.owner = playerCharacter;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
    }
}
