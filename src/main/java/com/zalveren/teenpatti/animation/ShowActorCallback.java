/*
 * Tween callback that swaps the hero's fire image for its effect image. It adds the effect image
 * to GameScreen's shared back stage and removes the fire image when one exists.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameScreen;

class ShowActorCallback implements TweenCallback {
    final HeroActor owner;

    ShowActorCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        GameScreen.backStage.addActor(this.owner.effectImage);
        if (this.owner.fireImage != null) {
            this.owner.fireImage.remove();
        }
    }
}
