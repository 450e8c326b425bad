/*
 * Runs after the revive image has slid off screen and builds the result panel, unless the scene is
 * in spirit form, in which case nothing happens.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ExitCheckCallback implements TweenCallback {

    final LabelHideCallback parent;

    ExitCheckCallback(LabelHideCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (!parent.scene.inSpiritForm) {
            parent.scene.buildResultPanel();
        }
    }
}
