/*
 * At the end of a hero's tween, chooses the next screen from the shared perk count: the revive
 * offer when the hero can pay reviveCost, the result panel otherwise.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameScreen;

/**
 * Tween callback that offers a revive when enough perks are held, otherwise shows the result
 * panel.
 */
class ReviveOrResultCallback implements TweenCallback {
    final HeroActor owner;

    ReviveOrResultCallback(HeroActor ref) {
        this.owner = ref;
    }

    /**
     * Both values are read when the event fires, so perks earned or spent while the tween ran are
     * counted.
     */
    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        // The test is at least, so exactly reviveCost perks (50) already qualifies for the
        // revive.
        if (GameScreen.gameData.getPerkCount() >= GameScreen.gameData.reviveCost) {
            this.owner.showRevive();
        } else {
            this.owner.buildResultPanel();
        }
    }
}
