/*
 * On click, removes the score panel from its stage and clears the reference, reactivates the
 * character and sets isPlayPressed, then restarts ballJumpMusic on loop. Any exception from the
 * music calls is swallowed, so the resume state is already set.
 */
package com.zalveren.teenpatti.character;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResumeClickListener
        extends ClickListener {
    final PlayerCharacter owner;

    ResumeClickListener(PlayerCharacter playerCharacter) {
        this.owner = playerCharacter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.scorePanel.remove();
        this.owner.scorePanel = null;
        this.owner.isActive = true;
        this.owner.isPlayPressed = true;
        try {
            GameConfig.ballJumpMusic.play();
            GameConfig.ballJumpMusic.setLooping(true);
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
