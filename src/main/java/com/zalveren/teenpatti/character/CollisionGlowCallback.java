/*
 * Fires when the 0.2 s glowBack tween started in RollingBall.handleCollision completes, then plays
 * on glowBack the same expanding glow that glowFront already showed.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CollisionGlowCallback
        implements TweenCallback {
    final RollingBall owner;

    CollisionGlowCallback(RollingBall owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.showGlow(this.owner.glowBack);
    }
}
