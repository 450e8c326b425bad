/*
 * Shows the revive price label under reviveImage and starts both pulsing. The label sits at (0, 0)
 * inside a new group sized to it, so the group's origin and tweens move the label along with the
 * group.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameScreen;

class ShowLabelCallback implements TweenCallback {
    final MonkeyActor owner;
    private final Label label;

    ShowLabelCallback(MonkeyActor owner, Label label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.label.setPosition(0.0F, 0.0F);
        Group group = new Group();
        group.addActor(this.label);
        group.setSize(this.label.getWidth(), this.label.getHeight());
        // x is the image's horizontal center, and y is a scaled 10 below the image's bottom edge.
        group.setPosition(this.owner.reviveImage.getX() + this.owner.reviveImage.getWidth() / 2.0F, this.owner.reviveImage.getY() - LayoutScaler.scaleByTableHeight(10.0F));
        group.setOrigin(0.0F, this.owner.reviveImage.getHeight() / 2.0F);
        GameScreen.frontStage.addActor(group);
        // repeatYoyo(-1, 0) repeats without end, so both keep pulsing until their tweens are
        // killed on the manager.
        Tween.to(this.owner.reviveImage, 3, 0.2F).target(1.2F, 1.2F).repeatYoyo(-1, 0.0F).start(this.owner.tweenManager);
        Tween.to(group, 3, 0.2F).target(1.2F, 1.2F).repeatYoyo(-1, 0.0F).start(this.owner.tweenManager);
    }
}
