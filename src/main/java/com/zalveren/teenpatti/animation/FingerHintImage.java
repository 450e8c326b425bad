/*
 * Tutorial finger hint that switches between two frames on a timer kept in the shared
 * TutorialHelper. The first frame shows under 0.2 s and the second after that; past 0.6 s the
 * timer resets, unless hiding has begun, so the cycle repeats.
 */
package com.zalveren.teenpatti.animation;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class FingerHintImage extends Image {

    final TutorialHelper tutorial;

    public FingerHintImage(TutorialHelper tutorial) {
        super(GameAssets.fingerDrawables[0]);
        this.tutorial = tutorial;
        LayoutScaler.fitActorKeepAspect(this, "finger1");
        setPosition(LayoutScaler.scaleWithOffsetBottom(320.0f), 0.0f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        tutorial.fingerTime += delta;
        if (tutorial.fingerTime < 0.2f) {
            setDrawable(GameAssets.fingerDrawables[0]);
        } else {
            setDrawable(GameAssets.fingerDrawables[1]);
            if (tutorial.fingerTime > 0.6f && !tutorial.finishing) {
                tutorial.fingerTime = 0.0f;
            }
        }
    }
}
