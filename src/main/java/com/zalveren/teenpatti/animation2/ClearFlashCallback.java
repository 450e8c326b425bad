/*
 * Tween callback that ends the white flash by clearing the board's isFlashing flag when the flash
 * tween completes.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ClearFlashCallback implements TweenCallback {
    final GameScene owner;

    ClearFlashCallback(GameScene game) {
        this.owner = game;
    }

    /**
     * Clearing isFlashing stops the white-clear branch in isFinished.
     */
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.board.isFlashing = false;
    }
}
