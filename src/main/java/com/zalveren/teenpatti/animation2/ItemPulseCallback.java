/*
 * Restarts the oval image at the given index when its tween fires: the oval becomes fully opaque,
 * is centered under the owner below the bottom edge, and grows.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ItemPulseCallback implements TweenCallback {
    final MonkeyActor owner;
    private final int index;

    ItemPulseCallback(MonkeyActor owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.ovalImages[this.index].setColor(this.owner.ovalImages[this.index].getColor().r, this.owner.ovalImages[this.index].getColor().g, this.owner.ovalImages[this.index].getColor().b, 1.0F);
        // For example, owner x 100, owner width 60 and a 20 by 40 oval give x = 100 + 30 − 10 =
        // 120 and y = −80.
        this.owner.ovalImages[this.index].setPosition(this.owner.getX() + this.owner.getWidth() / 2.0F - this.owner.ovalImages[this.index].getWidth() / 2.0F, -2.0F * this.owner.ovalImages[this.index].getHeight());
        // scaleBy adds to the current scale, so a scale of 1 becomes 2.5, and each further call
        // adds 1.5 more.
        this.owner.ovalImages[this.index].scaleBy(1.5F, 1.5F);
    }
}
