/*
 * When a hero's tween fires, decides between offering a revive and ending the run. It reads the
 * shared GameScreen.gameData at that moment, not when the callback was built.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameScreen;

/**
 * Tween callback with the same branch as ReviveOrResultCallback: revive when the perk count reaches
 * reviveCost, else the result panel.
 */
class FallReviveOrResultCallback implements TweenCallback {
    final HeroActor owner;

    FallReviveOrResultCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        // The event type and the tween are ignored, and a perk count exactly equal to reviveCost
        // already counts as enough.
        if (GameScreen.gameData.getPerkCount() >= GameScreen.gameData.reviveCost) {
            this.owner.showRevive();
        } else {
            this.owner.buildResultPanel();
        }
    }
}
