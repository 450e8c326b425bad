/*
 * Holds the owning screen, the latest key code and the count of key presses since the last
 * release.
 */
package com.mw.ui;

public class KeyInfo {
    final BaseScreen screen;
    public int keycode;
    public int repeatCount;

    public KeyInfo(BaseScreen screen) {
        this.screen = screen;
    }
}
