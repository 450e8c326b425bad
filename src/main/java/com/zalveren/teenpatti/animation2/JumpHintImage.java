/*
 * Blinking jump hint for the tutorial. Each frame it advances the Tutorial's shared jumpTime,
 * staying hidden for the first 0.3 s and visible until 0.6 s, when the clock restarts. Once the
 * tutorial is finished the clock stops wrapping, so the image stays visible.
 */
package com.zalveren.teenpatti.animation2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class JumpHintImage extends Image {
    final Tutorial tutorial;

    public JumpHintImage(Tutorial tutorial) {
        super(GameAssets.jumpHorriImage);
        this.tutorial = tutorial;
        LayoutScaler.fitActorToAssetPortrait(this, "Jump_verti_image");
        setPosition(LayoutScaler.scaleWithOffsetBottom(120), LayoutScaler.mirrorYFromBottom(680));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        tutorial.jumpTime += delta;
        if(tutorial.jumpTime < 0.3f){
            setVisible(false);
        }else {
            setVisible(true);
            if (tutorial.jumpTime > 0.6f){
                if(!tutorial.finished)
                    tutorial.jumpTime = 0.f;
            }
        }
    }
}
