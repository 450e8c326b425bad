/*
 * Removes a circle effect image. The image is reached through the MonkeyEffectCallback that
 * created this callback, two owner hops away.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CircleEffectRemoveCallback implements TweenCallback {
    /**
     * Only the reference is kept, so the image is looked up when the event fires, not when this
     * callback is built.
     */
    final MonkeyEffectCallback owner;

    CircleEffectRemoveCallback(MonkeyEffectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // Detaches the circle burst once its growth tween finishes.
        this.owner.owner.circleEffectImage.remove();
    }
}
