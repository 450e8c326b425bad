package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RetryCallback implements TweenCallback {
    final LabelRemoveCallback owner;

    RetryCallback(LabelRemoveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // Skips game over when isReviving is set, as LabelTouchListener does on touch.
        if (!this.owner.owner.isReviving) {
            this.owner.owner.showGameOverScreen();
        }

    }
}
