/*
 * Animated finger hint for the tutorial. Each frame it adds delta to the Tutorial's shared
 * fingerTime, showing fingerDrawables[0] for the first 0.2 s and then [1]. The clock wraps after
 * 0.6 s only while the tutorial is unfinished, so after hide it rests on the second drawable.
 */
package com.zalveren.teenpatti.animation2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class FingerHintImage extends Image {
    final Tutorial tutorial;

    public FingerHintImage(Tutorial tutorial) {
        super(GameAssets.fingerDrawables[0]);
        this.tutorial = tutorial;
        LayoutScaler.fitActorToAssetPortrait(this, "finger1");
        setPosition(LayoutScaler.scaleWithOffsetBottom(160), 0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        tutorial.fingerTime += delta;
        if (tutorial.fingerTime < 0.2f){
            setDrawable(GameAssets.fingerDrawables[0]);
        }else {
            setDrawable(GameAssets.fingerDrawables[1]);
            if (tutorial.fingerTime > 0.6f){
                if (!tutorial.finished)
                    tutorial.fingerTime = 0.f;
            }
        }
    }
}
