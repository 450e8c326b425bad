/*
 * Abstract screen base that caches the current window size on each resize and requires subclasses
 * to report completion and handle start and stop.
 */
package com.zalveren.teenpatti.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class BaseScreen {

    public int screenWidth;
    protected int screenHeight;

    protected void resize(Stage oldStage, Stage newStage) {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
    }

    public abstract boolean isFinished();
    public abstract void onStart();
    public abstract void onStop();
}
