/*
 * Ends a jump on the ground side, mirroring ClimbResetCallback: isGroundMode becomes true and the
 * idle animation uses regionFrames. The other callbacks read back that same pairing of true with
 * regionFrames.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.mw.ui.LayoutScaler;

class ClimbStartCallback implements TweenCallback {
    final MonkeyActor owner;

    ClimbStartCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.isJumpingUp = false;
        this.owner.isGroundMode = true;
        this.owner.jumpEffectImage.setVisible(false);
        this.owner.idleAnimation = new Animation(this.owner.frameDuration, this.owner.regionFrames);
        LayoutScaler.fitActorToAssetPortrait(this.owner, "climb1");
    }
}
