/*
 * On click, stops every tween on the character's tweenManager and then asks libGDX to quit, so
 * none of those tweens can run further callbacks during shutdown.
 */
package com.zalveren.teenpatti.character;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitClickListener
        extends ClickListener {
    final PlayerCharacter owner;

    ExitClickListener(PlayerCharacter playerCharacter) {
        this.owner = playerCharacter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.tweenManager.killAll();
        Gdx.app.exit();
    }
}
