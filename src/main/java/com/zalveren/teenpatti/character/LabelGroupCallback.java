/*
 * Wraps the given label in a new Group placed just below the horizontal middle of reviveBanner on
 * the front stage. It then starts endless 0.2 s yoyo tweens on both the banner and the group
 * toward 1.2, 1.2 on the owner's tweenManager, so the two pulse in step.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameScreen;

class LabelGroupCallback
        implements TweenCallback {
    final PlayerCharacter owner;
    private final Label label;

    LabelGroupCallback(PlayerCharacter playerCharacter, Label label) {
        this.owner = playerCharacter;
        this.label = label;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        Group labelGroup;
        // The label is reset to 0,0 because its position is now relative to the group, whose own
        // position decides where it shows.
        this.label.setPosition(0.0f, 0.0f);
        labelGroup = new Group();
        labelGroup.addActor(this.label);
        // The group takes the label's size so its bounds match the text.
        labelGroup.setSize(this.label.getWidth(), this.label.getHeight());
        labelGroup.setPosition(this.owner.reviveBanner.getX() + this.owner.reviveBanner.getWidth() / 2.0f, this.owner.reviveBanner.getY() - LayoutScaler.scaleToDesignHeight(10));
        // Origin x 0 is the group's left edge, which sits at the banner's centre; origin y is half
        // the banner's height.
        labelGroup.setOrigin(0, this.owner.reviveBanner.getHeight() / 2.0f);
        GameScreen.frontStage.addActor(labelGroup);
        // repeatYoyo(-1, 0) repeats forever with no pause, so these tweens run until killed, for
        // example by ExitClickListener's killAll.
        Tween.to(this.owner.reviveBanner, 3, .2f).target(1.2f, 1.2f).repeatYoyo(-1, 0.0f).start(this.owner.tweenManager);
        Tween.to(labelGroup, 3, .2f).target(1.2f, 1.2f).repeatYoyo(-1, 0.0f).start(this.owner.tweenManager);
    }
}
