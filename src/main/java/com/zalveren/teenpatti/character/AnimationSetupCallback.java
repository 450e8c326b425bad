/*
 * A tween-engine callback that, only while the owning character is boosted, switches its body and
 * shadow animations to the boosted frame sets at 0.17 s per frame and puts impactEffect on the
 * back stage. It then restarts the 0.06 s blast animation with impactTimer at 0, calls
 * playHulkSmash and plays the blast sound.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class AnimationSetupCallback implements TweenCallback {
    final PlayerCharacter owner;

    AnimationSetupCallback(PlayerCharacter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        if (owner.isBoosted) {

            owner.frames = GameAssets.hulkFrames1;
            owner.bodyAnimation = new Animation(.17f, owner.frames);
            owner.secondaryAnimation = new Animation(.17f, GameAssets.hulkShadowFrames1);
            GameScreen.backStage.addActor(owner.impactEffect);
            owner.effectAnimation = new Animation(0.06f, GameAssets.blastFrames);
            owner.impactTimer = 0f;
            owner.playHulkSmash();
            // Any exception from playing, including a null blastSound before loadSounds has run,
            // is swallowed.
            try {
                GameConfig.blastSound.play();
            } catch (Exception e) {

            }
        }
    }
}
