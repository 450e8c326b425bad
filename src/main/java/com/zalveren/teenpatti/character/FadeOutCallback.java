/*
 * A tween-engine callback that, when its tween fires, queues a half-second scene2d fade-out action
 * on the owning character, which then runs as the actor acts.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeOutCallback implements TweenCallback {
    final PlayerCharacter owner;

    FadeOutCallback(PlayerCharacter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        owner.addAction(Actions.fadeOut(.5f));
    }
}
