/*
 * Decides how a run ends when its tween fires. After any shot image is dropped, a perk count of at
 * least 100 offers a revive; 100 is the price LabelTouchListener charges. A lower count shows game
 * over.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalveren.teenpatti.GameScreen;

class ScoreCheckCallback implements TweenCallback {
    final MonkeyActor owner;

    ScoreCheckCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (this.owner.shotImage != null) {
            this.owner.shotImage.remove();
        }

        double perkCount = GameScreen.gameData.getPerkCount();

        if (perkCount >= 100.0D) {
            this.owner.showRevive();
        } else {
            this.owner.showGameOverScreen();
        }

    }
}
