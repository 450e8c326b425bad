package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class EnableFlagCallback implements TweenCallback {
    final ShowStageCallback owner;

    EnableFlagCallback(ShowStageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // Sets isBoostEnding when its tween fires; the reset callbacks clear it again.
        this.owner.game.isBoostEnding = true;
    }
}
