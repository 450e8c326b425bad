/*
 * Tween callback that, when the HeroActor is powered, switches it to the powered frame set and
 * starts a blast. It builds new hero, shadow and blast animations, resets the blast time, adds the
 * blast image to the back stage, and plays the spirit burst and blast sound. In every case it then
 * starts a 0.23-second tween on the hero, whose completion runs CleanupAnimationCallback to remove
 * the blast again.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class ShowAnimationCallback implements TweenCallback {
    final HeroActor owner;

    ShowAnimationCallback(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        if (this.owner.powered) {
            this.owner.heroFrames = GameAssets.hulkFrames1;
            this.owner.mainAnimation = new Animation(0.17f, this.owner.heroFrames);
            this.owner.wingAnimation = new Animation(0.17f, GameAssets.hulkShadowFrames1);
            this.owner.blastAnimation = new Animation(0.06f, GameAssets.blastFrames);
            this.owner.blastTime = 0.0f;
            GameScreen.backStage.addActor(this.owner.blastImage);
            this.owner.playSpiritBurst();
            // The empty catch means a sound failure still lets the cleanup tween below start, so
            // the blast image is removed.
            try {
                GameConfig.blastSound.play();
            } catch (Exception e) {
            }
        }
        Tween.to(this.owner, 6, 0.23f).target(1.0f, 1.0f, 1.0f).setCallback(new CleanupAnimationCallback(this)).start(this.owner.tweens);
    }
}
