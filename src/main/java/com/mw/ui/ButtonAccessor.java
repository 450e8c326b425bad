/*
 * Lets the Universal Tween Engine animate scene2d buttons. getValues fills the engine's buffer
 * with one group of button properties and returns the slot count, and setValues applies the
 * interpolated values. Tween type 1 is position, 2 is center, 3 is scale, 4 is rotation, 5 is
 * opacity and 6 is RGB color. The read and write cases agree on how many slots each type uses, so
 * values round-trip between the two sides.
 */
package com.mw.ui;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class ButtonAccessor implements TweenAccessor<Button>{
    /**
     * Read button values.
     *
     * @return the number of values written, or -1 for an unknown tween type
     */
    public int readButtonValues(Button target, int tweenType, float[] returnValues) {
        // Used for the three two-value types, which break out of the switch. The other types
        // return their count at once.
        final int valueCount = 2;
        switch (tweenType) {
            case 1: { // position x/y
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                break;
            }
            case 2: { // center x/y
                // For a button at y = 20 with height 60, the center y is 20 + 30 = 50.
                returnValues[0] = target.getX() + target.getWidth() / 2f;
                returnValues[1] = target.getY() + target.getHeight() / 2f;
                break;
            }
            case 3: { // scale x/y
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                break;
            }
            case 4: { // rotation
                returnValues[0] = target.getRotation();
                return 1;
            }
            case 5: { // opacity
                returnValues[0] = target.getColor().a;
                return 1;
            }
            case 6: { // color rgb
                returnValues[0] = target.getColor().r;
                returnValues[1] = target.getColor().g;
                // For this type the buffer needs at least three floats. Alpha is left out so
                // opacity can be tweened separately.
                returnValues[2] = target.getColor().b;
                return 3;
            }

            default: {
                // With assertions disabled, the method returns -1 without throwing.
                assert false;
                return -1;
            }
        }

        return valueCount;
    }

    /**
     * Write button values.
     *
     * @param target a libgdx button
     * @param tweenType the kind of value to update, e.g. position or color rgb
     */
    public void writeButtonValues(Button target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: { // position x/y
                target.setPosition(newValues[0], newValues[1]);
                break;
            }
            case 2: { // center x/y
                // Subtracts half the current size to turn a target center back into a corner. A
                // center y of 50 with height 60 gives y = 20.
                target.setPosition(newValues[0] - target.getWidth() / 2f,
                        newValues[1] - target.getHeight() / 2f);
                break;
            }
            case 3: { // scale x/y
                target.setScale(newValues[0], newValues[1]);
                break;
            }
            case 4: { // rotation
                target.setRotation(newValues[0]);
                break;
            }
            case 5: { // opacity
                Color color = target.getColor();
                // Only alpha changes here; red, green and blue keep their current values.
                color.set(color.r, color.g, color.b, newValues[0]);
                target.setColor(color);
                break;
            }
            case 6: { // color rgb
                Color color = target.getColor();
                // The color channels are replaced while alpha is kept, so a running opacity tween
                // is not overwritten.
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                target.setColor(color);
                break;
            }

            default: {
                // Without assertions, an unrecognized type leaves the button unchanged.
                assert false;
                break;
            }
        }
    }

    @Override
    public int getValues(Button target, int tweenType, float[] returnValues) {
        return readButtonValues(target, tweenType, returnValues);
    }

    @Override
    public void setValues(Button target, int tweenType, float[] newValues) {
        writeButtonValues(target, tweenType, newValues);
    }
}
