/*
 * Tutorial jump hint that blinks on a timer stored in TutorialHelper: hidden under 0.3 s, shown
 * after, and reset past 0.6 s. Once hide() sets finishing, the timer keeps growing, so the image
 * stays visible while it fades.
 */
package com.zalveren.teenpatti.animation;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class JumpHintImage extends Image {

    final TutorialHelper tutorial;

    public JumpHintImage(TutorialHelper tutorial) {
        super(GameAssets.jumpHorriImage);
        this.tutorial = tutorial;
        LayoutScaler.fitActorKeepAspect(this, "Jump_horri_image");
        setPosition(
                LayoutScaler.scaleWithOffsetBottom(180.0f),
                LayoutScaler.mirrorYFromBottom(640.0f)
        );
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        tutorial.jumpTime += delta;
        if (tutorial.jumpTime < 0.3f) {
            setVisible(false);
        } else {
            setVisible(true);
            if (tutorial.jumpTime > 0.6f && !tutorial.finishing) {
                tutorial.jumpTime = 0.0f;
            }
        }
    }
}
