/*
 * Runs when PowerupCallback's timeline ends: it detaches transformImage, zeroes
 * GameConfig.elapsedTime and calls the character's reset. Only after that does it set clearBalls
 * and isRebuildPending, so both are true afterwards whatever reset does.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PowerupFinishCallback implements TweenCallback {
    final PowerupCallback owner;

    PowerupFinishCallback(PowerupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        owner.owner.transformImage.remove();
        System.out.println("addball powerup finish");
        GameConfig.elapsedTime = 0;
        owner.owner.reset();
        owner.owner.clearBalls = true;
        owner.owner.isRebuildPending = true;
    }
}
