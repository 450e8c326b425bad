/*
 * Runs when the 0.6 s fade of the warning icon, which Hazard.act starts once the avoid tutorial is
 * done, completes. It removes both hint images and skips any that was never created.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class HintRemoveCallback implements TweenCallback {
    final Hazard owner;

    HintRemoveCallback(Hazard owner) {
        this.owner = owner;
    }

    @Override public void onEvent(int eventType, BaseTween source) {
        if (owner.avoidSymbol != null) owner.avoidSymbol.remove();
        if (owner.warningIcon != null) owner.warningIcon.remove();
    }
}
