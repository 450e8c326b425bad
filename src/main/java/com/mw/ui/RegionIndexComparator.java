/*
 * Sorts atlas regions by ascending index, treating an index of -1 as Integer.MAX_VALUE so that
 * regions without an index come last.
 */
package com.mw.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;

import java.util.Comparator;

class RegionIndexComparator implements Comparator<Region> {
    /**
     * Order regions by index; regions without an index (-1) go last.
     */
    public int compareIndex (Region a, Region b) {
        int i1 = a.index == -1 ? Integer.MAX_VALUE : a.index;
        int i2 = b.index == -1 ? Integer.MAX_VALUE : b.index;

        // For indices 3 and -1, this computes 3 - MAX_VALUE, which is negative, so 3 sorts first.
        return i1 - i2;
    }

    @Override
    public int compare(Region o1, Region o2) {
        return compareIndex(o1, o2);
    }
}
