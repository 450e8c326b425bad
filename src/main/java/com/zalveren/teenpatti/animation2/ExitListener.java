/*
 * Quits the application on click. It first kills every tween on the owner's manager, so none of
 * them advance or fire callbacks during shutdown.
 */
package com.zalveren.teenpatti.animation2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitListener extends ClickListener {
    final MonkeyActor owner;

    ExitListener(MonkeyActor owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.tweenManager.killAll();
        Gdx.app.exit();
    }
}
