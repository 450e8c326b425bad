/*
 * Tween callback that detaches the auxiliary image, held by the scene of the LionJumpCallback it
 * was built with, from its parent.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RemoveActorCallback implements TweenCallback {
    final LionJumpCallback owner;

    RemoveActorCallback(LionJumpCallback ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        this.owner.scene.auxImage.remove();
    }
}
