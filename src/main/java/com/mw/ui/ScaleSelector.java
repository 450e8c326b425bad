package com.mw.ui;

import com.badlogic.gdx.Gdx;

final public class ScaleSelector {
    /**
     * Returns the largest scale that fits, with scales[0] as the fallback even if it does not fit.
     * Scales must be ascending, because the loop stops at the first one that does not fit. An
     * empty array throws.
     */
    public static float pickScale(float height, float width, float[] scales) {
        float scale = scales[0]; //fallback scale

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        //swap the layout dimensions to match the screen orientation
        if (screenWidth >= screenHeight) { //layout is in landscape formation
            // Example: a layout with height 800 and width 480 is checked as 800 wide and 480 tall
            // on a landscape screen.
            float swap = width;
            width = height;
            height = swap;
        }

        for (int i = 1; i < scales.length; i++) {
            float candidateScale = scales[i];
            if ((candidateScale * width) <= screenWidth && (candidateScale * height) <= screenHeight) {
                scale = candidateScale;
            }
            else {
                break; //break out of the loop
            }
        }
        return scale;
    }
}
