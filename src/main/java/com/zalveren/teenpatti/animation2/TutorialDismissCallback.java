/*
 * Tween callback that removes the tap, jump and finger hint images of its Tutorial from the stage
 * once the finger's 0.8-second tween completes.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class TutorialDismissCallback implements TweenCallback {
    final Tutorial tutorial;

    TutorialDismissCallback(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.tutorial.tapHint.remove();
        this.tutorial.jumpImage.remove();
        this.tutorial.fingerImage.remove();
    }
}
