/*
 * Wraps the revive label in a new group placed below the revive image's horizontal centre, then
 * starts endless 0.2 s yoyo tweens toward 1.2 on both the image and the group. LabelHideCallback
 * later kills and removes that group, so the label must stay its child.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameScreen;

class LabelShowCallback implements TweenCallback {

    final HeroActor scene;
    private final Label label;

    LabelShowCallback(HeroActor scene, Label label) {
        this.scene = scene;
        this.label = label;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // The label goes to the group's origin because the group now carries the screen position.
        label.setPosition(0.0f, 0.0f);
        Group labelGroup = new Group();
        labelGroup.addActor(label);
        labelGroup.setSize(label.getWidth(), label.getHeight());
        labelGroup.setPosition(
                scene.reviveImage.getX() + scene.reviveImage.getWidth() / 2.0f,
                scene.reviveImage.getY() - LayoutScaler.scaleToDesignHeight(10.0f)
        );
        // Origin x is 0, so the group pivots on its left edge, and its y pivot uses the revive
        // image's half height, not the label's.
        labelGroup.setOrigin(0.0f, scene.reviveImage.getHeight() / 2.0f);
        GameScreen.frontStage.addActor(labelGroup);
        Tween.to(scene.reviveImage, 3, 0.2f)
                .target(1.2f, 1.2f)
                .repeatYoyo(-1, 0.0f)
                .start(scene.tweens);
        Tween.to(labelGroup, 3, 0.2f)
                .target(1.2f, 1.2f)
                .repeatYoyo(-1, 0.0f)
                .start(scene.tweens);
    }
}
