/*
 * Swaps the actor between the left ground side and the right climbing side. It resumes the shared
 * tween manager, flips isGroundMode and starts a tween toward the new side with matching idle
 * frames. It then resets the same idle and boost flags as ClimbEndCallback.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class ClimbToggleCallback implements TweenCallback {
    final MonkeyActor owner;

    ClimbToggleCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // The manager is resumed first, so the tween started below advances on the next update
        // even if the manager had been paused.
        this.owner.tweenManager.resume();
        // The flag is flipped before the tween starts, so afterward it names the destination side
        // rather than the side being left.
        if (this.owner.isGroundMode) {
            // Leaving the ground goes right; for example, a 480-wide screen, a 60-wide first frame
            // and offsetX 20 give a target x of 480 − (60 + 20) = 400.
            this.owner.isGroundMode = false;
            // The duration is jumpDuration / 2 minus jumpDelay; for example, 0.6 / 2 − 0.1 = 0.2 s.
            // The right-edge x mirrors the left margin offsetX.
            Tween.to(this.owner, 1, GameState.jumpDuration / 2.0F - this.owner.jumpDelay)
                    .target(Gdx.graphics.getWidth() - (this.owner.regionFrames[0].getRegionWidth() + GameState.offsetX), GameState.groundY)
                    .start(this.owner.tweenManager);
            this.owner.idleAnimation = new Animation(this.owner.frameDuration, GameAssets.climbSprites);
        } else {
            this.owner.isGroundMode = true;
            Tween.to(this.owner, 1, GameState.jumpDuration / 2.0F - this.owner.jumpDelay).target(GameState.offsetX, GameState.groundY).start(this.owner.tweenManager);
            this.owner.idleAnimation = new Animation(this.owner.frameDuration, this.owner.regionFrames);
        }

        this.owner.isDiving = false;
        this.owner.isIdle = true;
        this.owner.isBoostEnding = false;
        if (this.owner.shotImage != null) {
            this.owner.shotImage.remove();
        }

        LayoutScaler.fitActorToAssetPortrait(this.owner, "climb1");
    }
}
