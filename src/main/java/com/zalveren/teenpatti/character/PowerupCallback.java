/*
 * A tween-engine callback that starts the character's transformation for the Superhero it was
 * built with. HULK and CAPTION_AMERICA hide the character and show transformImage on the back
 * stage. They then run two parallel 0.2 s tweens on it that end in PowerupFinishCallback, and call
 * playPerkEffect at once rather than when the tweens end. Any other value only sets isSuspended
 * and isPendingReset.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class PowerupCallback implements TweenCallback {
    final PlayerCharacter owner;
    private final Superhero superhero;

    PowerupCallback(PlayerCharacter owner, Superhero superhero) {
        this.owner = owner;
        this.superhero = superhero;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        if (superhero == Superhero.HULK || superhero == Superhero.CAPTION_AMERICA) {
            owner.setVisible(false);
            GameScreen.backStage.addActor(owner.transformImage);
            // The x target is startX plus half the first run frame's width, using int division, so
            // a width of 101 adds 50. The y target adds half the frame's height and a scaled 140
            // to groundY.
            Timeline.createParallel()
                    .push(Tween.to(owner.transformImage, 2, .2f).target(GameConfig.startX + (GameAssets.runFrames[0].getRegionWidth() / 2), GameConfig.groundY + GameAssets.runFrames[0].getRegionHeight() / 2 + LayoutScaler.scaleToDesignHeight(140)))
                    .push(Tween.to(owner.transformImage, 3, .2f).target(.4f, .4f))
                    .setCallback(new PowerupFinishCallback(this))
                    .start(owner.tweenManager);
            owner.playPerkEffect();
        } else {
            owner.isSuspended = true;
            owner.isPendingReset = true;
        }
    }
}
