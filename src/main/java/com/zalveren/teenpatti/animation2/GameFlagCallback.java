/*
 * Tween callback that sets isIdle on the game held by its TutorialStartCallback when the
 * tutorial's opening 0.3-second tween completes.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameFlagCallback implements TweenCallback {
    final TutorialStartCallback parent;

    GameFlagCallback(TutorialStartCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.parent.game.isIdle = true;
    }
}
