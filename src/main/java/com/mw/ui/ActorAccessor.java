/*
 * Connects the Universal Tween Engine to scene2d actors. getValues copies one group of an actor's
 * properties into the engine's buffer and returns how many slots it filled, and setValues writes
 * interpolated numbers back to the actor. The integer tween type picks the group: 1 position, 2
 * center, 3 scale, 4 rotation, 5 opacity, 6 RGB color. For each type, the write side reads the
 * same number of slots that the read side fills: two, two, two, one, one and three.
 */
package com.mw.ui;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> {
    /**
     * Read actor values.
     *
     * @return the number of values written, or -1 for an unknown tween type
     */
    public int readActorValues(Actor target, int tweenType, float[] returnValues) {
        // Types 1 to 3 break out of the switch and return this shared count. Types 4 to 6 return
        // their own count directly.
        final int valueCount = 2;
        switch (tweenType) {
            case 1: { // position x/y
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                break;
            }
            case 2: { // center x/y
                // The center is the bottom-left corner plus half the size. For example, x = 10 and
                // width = 40 give a center x of 30.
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
                // The buffer must hold at least three floats for this type. Alpha is not included,
                // so it can be tweened separately as type 5.
                returnValues[2] = target.getColor().b;
                return 3;
            }

            default: {
                // When assertions are disabled, an unknown type falls through and returns -1
                // without throwing.
                assert false;
                return -1;
            }
        }

        return valueCount;
    }

    /**
     * Write actor values.
     *
     * @param target a libgdx actor
     * @param tweenType the kind of value to update, e.g. position or color rgb
     */
    public void writeActorValues(Actor target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: { // position x/y
                target.setPosition(newValues[0], newValues[1]);
                break;
            }
            case 2: { // center x/y
                // This inverts the center read: a center of 30 with width 40 puts x back at 10. It
                // uses the width at the moment of writing, so a width change during the tween
                // shifts the corner.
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
                // Only alpha is replaced, and the current red, green and blue are kept. This lets
                // opacity and color tweens run on the same actor.
                color.set(color.r, color.g, color.b, newValues[0]);
                target.setColor(color);
                break;
            }
            case 6: { // color rgb
                Color color = target.getColor();
                // Only the three color channels are replaced, and alpha is kept. This is the
                // mirror of the opacity case.
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                target.setColor(color);
                break;
            }

            default: {
                // When assertions are off, an unknown type leaves the actor unchanged.
                assert false;
                break;
            }
        }
    }

    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        return readActorValues(target, tweenType, returnValues);
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        writeActorValues(target, tweenType, newValues);
    }
}
