/*
 * When its tween fires, adds the character's effectOverlay to the back stage and detaches
 * fireEffect, so the overlay takes its place. A null fireEffect is skipped.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameScreen;

class ShowActorCallback implements TweenCallback {
    final PlayerCharacter owner;

    ShowActorCallback(PlayerCharacter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        GameScreen.backStage.addActor(owner.effectOverlay);
        if (owner.fireEffect != null) owner.fireEffect.remove();
    }
}
