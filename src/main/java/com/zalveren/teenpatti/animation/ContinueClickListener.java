/*
 * Click handler that closes the score panel and resumes play. It removes the panel and drops the
 * reference, re-enables the timeout, sets the play-clicked flag on the HeroActor, then restarts
 * the looping background music.
 */
package com.zalveren.teenpatti.animation;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ContinueClickListener extends ClickListener {
    final HeroActor owner;

    ContinueClickListener(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        this.owner.scorePanel.remove();
        this.owner.scorePanel = null;
        this.owner.timeoutEnabled = true;
        this.owner.playClicked = true;
        // The empty catch swallows audio failures, so a music error cannot stop the panel from
        // closing.
        try {
            GameConfig.bgMusic.play();
            GameConfig.bgMusic.setLooping(true);
        } catch (Exception e) {
        }
    }
}
