package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs after the banner leaves. isReviving, set by ReviveTouchListener, suppresses the score panel.
 */
class RetryCallback
        implements TweenCallback {
    final LabelDismissCallback owner;

    RetryCallback(LabelDismissCallback labelDismissCallback) {
        this.owner = labelDismissCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (!this.owner.owner.isReviving) {
            this.owner.owner.showScorePanel();
        }
    }
}
