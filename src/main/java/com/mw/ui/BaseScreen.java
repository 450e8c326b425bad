/*
 * Base class for screens that also receive their own input. Constructing a screen makes it the
 * libgdx input processor, catches the back and menu keys, and creates one KeyInfo that is reused
 * for every key event. keyDown records the key code, increments repeatCount and passes the KeyInfo
 * to handleKey, which subclasses override. keyUp resets the count. Every other callback does
 * nothing and returns false.
 */
package com.mw.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

public abstract class BaseScreen implements InputProcessor, Screen {
    public Object context;
    KeyInfo input;

    public BaseScreen(Object context) {
        this.context = context;
        // This replaces any previous input processor, so the most recently constructed screen
        // receives all input.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        this.input = new KeyInfo(this);
    }

    /**
     * Returning false reports the key as unhandled. A subclass returns true once it consumes the
     * key.
     */
    public boolean handleKey(KeyInfo input) {
        return false;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {

    }

    @Override
    public boolean keyDown(int keycode) {
        this.input.keycode = keycode;
        // This counts keyDown events since the last keyUp. Pressing A and then B without releasing
        // either gives a count of 2 when B arrives.
        this.input.repeatCount+=1; //increment
        return this.handleKey(this.input);
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        this.input.repeatCount = 0;
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void show() {

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
