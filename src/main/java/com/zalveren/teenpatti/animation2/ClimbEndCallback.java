/*
 * Ends a climb or fall when its tween fires. It clears the falling, diving and boost-ending flags,
 * marks the actor idle and drops any shot image. The idle animation then follows isGroundMode,
 * using regionFrames when it is true and climbSprites otherwise, and the actor is refitted to the
 * climb1 asset.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class ClimbEndCallback implements TweenCallback {
    final MonkeyActor owner;

    ClimbEndCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.isFallingFast = false;
        this.owner.isDiving = false;
        this.owner.isIdle = true;
        this.owner.isBoostEnding = false;
        if (this.owner.shotImage != null) {
            this.owner.shotImage.remove();
        }

        if (this.owner.isGroundMode) {
            this.owner.idleAnimation = new Animation(this.owner.frameDuration, this.owner.regionFrames);
        } else {
            this.owner.idleAnimation = new Animation(this.owner.frameDuration, GameAssets.climbSprites);
        }

        LayoutScaler.fitActorToAssetPortrait(this.owner, "climb1");
    }
}
