/*
 * Tween callback that queues a half-second scene2d fade-out on the HeroActor, so the fade runs
 * through the actor's own actions rather than the tween manager.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeOutCallback implements TweenCallback {
    final HeroActor owner;

    FadeOutCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        this.owner.addAction(Actions.fadeOut(0.5f));
    }
}
