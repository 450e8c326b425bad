/*
 * When called, strips the character's body visuals and any ring effects, spawns a circle effect
 * image on the back stage, and raises the clearBalls, clearObstacles, clearHeroes and clearPerks
 * flags; RollingBall.act reads clearBalls and removes a ball and its partner. It then starts two
 * tweens on the owner's tweenManager. Their completions hand off to CircleEffectEndCallback, which
 * removes the circle, and EffectEndCallback, which finishes the rebirth.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class EffectStartCallback
        implements TweenCallback {
    final PlayerCharacter owner;

    EffectStartCallback(PlayerCharacter playerCharacter) {
        this.owner = playerCharacter;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.rebirthEffect.remove();
        // Dropping bodyAnimation and the drawable leaves the owner with no image before it is
        // refitted to the character_effect asset size.
        this.owner.bodyAnimation = null;
        this.owner.setDrawable(null);
        LayoutScaler.fitActorKeepAspect(this.owner, "character_effect");
        // ringEffects may be null, so removal is skipped in that case.
        if (this.owner.ringEffects != null) {
            for (int i = 0; i < this.owner.ringEffects.length; ++i) {
                this.owner.ringEffects[i].remove();
            }
        }
        this.owner.spareEffect = new Image(GameAssets.circleEffect);
        LayoutScaler.fitActorKeepAspect(this.owner.spareEffect, "circle_effect");
        // The circle is centred horizontally on the owner and vertically on the screen, not on the
        // owner's y.
        this.owner.spareEffect.setPosition(this.owner.getX() + this.owner.getWidth() / 2.0f - this.owner.spareEffect.getWidth() / 2.0f, Gdx.graphics.getHeight() / 2 - this.owner.spareEffect.getHeight() / 2.0f);
        GameScreen.backStage.addActor(this.owner.spareEffect);
        // Lowers each scale factor by 1 before the first tween below starts.
        this.owner.spareEffect.scaleBy(-1.0f, -1.0f);
        this.owner.isFlashing = true;
        this.owner.clearBalls = true;
        this.owner.clearObstacles = true;
        this.owner.clearHeroes = true;
        this.owner.clearPerks = true;
        Tween.to(this.owner.spareEffect, 3, .5f).target(5.0f, 5.0f).setCallback(new CircleEffectEndCallback(this)).start(this.owner.tweenManager);
        // This tween lasts 0.2 s and the circle's lasts 0.5 s, so EffectEndCallback runs about 0.3
        // s before CircleEffectEndCallback removes the circle.
        Tween.to(this.owner, 6, .2f).target(1, 1, 1).setCallback(new EffectEndCallback(this)).start(this.owner.tweenManager);
    }
}
