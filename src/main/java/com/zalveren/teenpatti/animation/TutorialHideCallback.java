/*
 * Detaches the tap, jump and finger images from their stage once the finger image's 0.8 s fade
 * started by TutorialHelper.hide completes.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class TutorialHideCallback implements TweenCallback {

    final TutorialHelper tutorial;

    TutorialHideCallback(TutorialHelper tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        tutorial.tapImage.remove();
        tutorial.jumpImage.remove();
        tutorial.fingerImage.remove();
    }
}
