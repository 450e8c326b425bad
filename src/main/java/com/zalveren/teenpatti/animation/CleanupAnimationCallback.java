/*
 * Tween callback that ends a blast effect. It reaches the HeroActor through the
 * ShowAnimationCallback that created it, removes the blast image from its parent and sets the
 * blast animation to null. Each step is guarded, so a missing image or animation is skipped.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CleanupAnimationCallback implements TweenCallback {
    final ShowAnimationCallback owner;

    CleanupAnimationCallback(ShowAnimationCallback ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int type, BaseTween<?> baseTween) {
        if (this.owner.owner.blastImage != null) {
            this.owner.owner.blastImage.remove();
        }
        if (this.owner.owner.blastAnimation != null) {
            this.owner.owner.blastAnimation = null;
        }
    }
}
