/*
 * Ends a jump on the climbing side: it clears isJumpingUp and isGroundMode, hides the jump effect,
 * switches the idle animation to climbSprites and refits the actor to climb1. ClimbStartCallback
 * is its ground-side counterpart.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class ClimbResetCallback implements TweenCallback {
    final MonkeyActor owner;

    ClimbResetCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.isJumpingUp = false;
        this.owner.isGroundMode = false;
        this.owner.jumpEffectImage.setVisible(false);
        this.owner.idleAnimation = new Animation(this.owner.frameDuration, GameAssets.climbSprites);
        LayoutScaler.fitActorToAssetPortrait(this.owner, "climb1");
    }
}
