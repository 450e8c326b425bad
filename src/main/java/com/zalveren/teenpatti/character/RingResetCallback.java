/*
 * Re-arms one ring effect after its tween: full alpha, centred horizontally on the owner, placed
 * below y 0, and scaled up.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Readies the ring effect at index: opaque, centred on the owner's x, two heights below y 0. The
 * scale grows by 1.5 on each call, from 1 to 2.5, then to 4 on a second call.
 */
class RingResetCallback
        implements TweenCallback {
    final PlayerCharacter owner;
    /**
     * An index into owner.ringEffects, which must be in range when the event fires.
     */
    private final int index;

    RingResetCallback(PlayerCharacter playerCharacter, int index) {
        this.owner = playerCharacter;
        this.index = index;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // Only alpha changes; red, green and blue are copied back from the current colour.
        this.owner.ringEffects[this.index].setColor(this.owner.ringEffects[this.index].getColor().r, this.owner.ringEffects[this.index].getColor().g, this.owner.ringEffects[this.index].getColor().b, 1.0f);
        // y is two ring heights below zero, so a 50 px ring sits at -100.
        this.owner.ringEffects[this.index].setPosition(this.owner.getX() + this.owner.getWidth() / 2.0f - this.owner.ringEffects[this.index].getWidth() / 2.0f, -2.0f * this.owner.ringEffects[this.index].getHeight());
        this.owner.ringEffects[this.index].scaleBy(1.5f, 1.5f);
    }
}
