/*
 * Click handler that kills every tween in the HeroActor's tween manager first, then asks the
 * libGDX application to exit.
 */
package com.zalveren.teenpatti.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitClickListener extends ClickListener {
    final HeroActor owner;

    ExitClickListener(HeroActor ref) {
        this.owner = ref;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        this.owner.tweens.killAll();
        Gdx.app.exit();
    }
}
