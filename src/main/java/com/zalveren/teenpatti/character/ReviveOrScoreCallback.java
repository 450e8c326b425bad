/*
 * Ends a character's death tween by branching on the shared perk count, which is read when the
 * event fires.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameScreen;

/**
 * The choice depends on the amount, not chance. 50 or more shows the revive banner, and anything
 * less shows the score panel.
 */
class ReviveOrScoreCallback implements TweenCallback {
    final PlayerCharacter owner;

    ReviveOrScoreCallback(PlayerCharacter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        double amt=GameScreen.gameData.getPerkCount();
        // The count is compared as a double against the literal 50.0, so a count of 49.5 still
        // gets the score panel.
        if(amt>=50.0)owner.showReviveBanner();
        else owner.showScorePanel();
    }
}
