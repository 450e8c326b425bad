/*
 * On click it removes the game-over table and leaves that field null. It then marks the actor
 * idle, requests a restart, and starts looping jumpMusic if it is not already playing.
 */
package com.zalveren.teenpatti.animation2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResumeMusicListener extends ClickListener {
    final MonkeyActor owner;

    ResumeMusicListener(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.gameOverTable.remove();
        this.owner.gameOverTable = null;
        this.owner.isIdle = true;
        this.owner.isRestartRequested = true;

        // Any exception from the music is ignored; the restart flags above are already set by
        // then.
        try {
            if (!GameState.jumpMusic.isPlaying()) {
                GameState.jumpMusic.play();
                GameState.jumpMusic.setLooping(true);
            }
        } catch (Exception ignored) {
        }

    }
}
