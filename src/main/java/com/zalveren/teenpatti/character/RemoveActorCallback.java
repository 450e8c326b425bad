/*
 * When its tween fires, detaches the owning character's perkEffect from whatever parent holds it;
 * the character keeps its reference to the actor.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RemoveActorCallback implements TweenCallback {
    final PlayerCharacter owner;

    RemoveActorCallback(PlayerCharacter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        owner.perkEffect.remove();
    }
}
