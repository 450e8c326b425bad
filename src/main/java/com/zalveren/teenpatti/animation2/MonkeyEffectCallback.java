/*
 * Runs when its tween fires and leaves two tweens on the owner's manager. One is a 0.5 s circle
 * burst that ends in CircleEffectRemoveCallback; the other is a 0.2 s owner tween toward (1, 1, 1)
 * that ends in MusicStartCallback. The old images and the ovals are dropped before the new form is
 * fitted.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

/**
 * Switches the monkey to its character form. It clears the old visuals, plays a circle burst and
 * sets the flags that flash the screen and clear hazards, items and perks.
 */
class MonkeyEffectCallback implements TweenCallback {
    final MonkeyActor owner;

    MonkeyEffectCallback(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.monkeyCharacterImage.remove();
        this.owner.monkeyAnimImage.remove();
        this.owner.idleAnimation = null;
        this.owner.setDrawable(null);
        LayoutScaler.fitActorToAssetPortrait(this.owner, "monkey_character");
        // ovalImages may be null, in which case there is nothing to remove.
        if (this.owner.ovalImages != null) {
            for (int index = 0; index < this.owner.ovalImages.length; ++index) {
                this.owner.ovalImages[index].remove();
            }
        }

        this.owner.circleEffectImage = new Image(GameAssets.circleEffect);
        LayoutScaler.fitActorToAssetPortrait(this.owner.circleEffectImage, "circle_effect");
        // The circle is centered horizontally on the owner and vertically on the screen; an
        // 800-high screen and a 200-high circle give y = 400 − 100 = 300.
        this.owner.circleEffectImage.setPosition(this.owner.getX() + this.owner.getWidth() / 2.0F - this.owner.circleEffectImage.getWidth() / 2.0F,
                Gdx.graphics.getHeight() / 2 - this.owner.circleEffectImage.getHeight() / 2.0F);
        GameScreen.backStage.addActor(this.owner.circleEffectImage);
        // Subtracting 1 from each scale axis takes a scale of 1 down to 0, so the burst grows from
        // nothing to 5 in the tween below.
        this.owner.circleEffectImage.scaleBy(-1.0F, -1.0F);
        this.owner.isFlashing = true;
        this.owner.hazardsCleared = true;
        this.owner.itemsCleared = true;
        this.owner.perksCleared = true;
        Tween.to(this.owner.circleEffectImage, 3, 0.5F).target(5.0F, 5.0F).setCallback(new CircleEffectRemoveCallback(this)).start(this.owner.tweenManager);
        Tween.to(this.owner, 6, 0.2F).target(1.0F, 1.0F, 1.0F).setCallback(new MusicStartCallback(this)).start(this.owner.tweenManager);
    }
}
