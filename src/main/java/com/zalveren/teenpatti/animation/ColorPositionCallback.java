/*
 * Tween callback that resets one oval effect of a HeroActor, chosen by the index given at
 * construction. It sets the oval to full opacity while keeping its colour, centres it horizontally
 * on the hero, places it at minus twice its own height and grows its scale.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ColorPositionCallback implements TweenCallback {
    final HeroActor owner;
    private final int eventCode;

    ColorPositionCallback(HeroActor ref, int event) {
        this.owner = ref;
        this.eventCode = event;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        this.owner.ovalEffects[this.eventCode].setColor(this.owner.ovalEffects[this.eventCode].getColor().r, this.owner.ovalEffects[this.eventCode].getColor().g, this.owner.ovalEffects[this.eventCode].getColor().b, 1.0f);
        // For example, a hero at x=100 with width 80 and an oval 40 wide gives x = 100 + 40 - 20 =
        // 120; y is always negative, below the zero line.
        this.owner.ovalEffects[this.eventCode].setPosition((this.owner.getX() + (this.owner.getWidth() / 2.0f)) - (this.owner.ovalEffects[this.eventCode].getWidth() / 2.0f), (-2.0f) * this.owner.ovalEffects[this.eventCode].getHeight());
        // scaleBy adds to the current scale rather than setting it, so 1 becomes 2.5, and each
        // further firing keeps growing the oval.
        this.owner.ovalEffects[this.eventCode].scaleBy(1.5f, 1.5f);
    }
}
