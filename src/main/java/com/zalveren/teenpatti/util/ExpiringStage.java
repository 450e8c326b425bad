/*
 * Stage that stamps each added actor with its add time so removeExpired can drop actors older than
 * 15 seconds; addActor tracks by default, while addTrackedActor with keep set exempts one. Sweeps
 * run at most once per 15 s.
 */
package com.zalveren.teenpatti.util;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.HashMap;

public class ExpiringStage extends Stage {
    /**
     * Actor to add time in ms; untracked actors never expire.
     */
    HashMap addedAt = new HashMap();
    long lastSweep = System.currentTimeMillis();

    public ExpiringStage(ScalingViewport viewport, SpriteBatch batch) {
        super(viewport, batch);
    }

    // At most every 15 s, removes tracked actors that were added more than 15 s ago.
    public void removeExpired() {
        if (System.currentTimeMillis() - lastSweep < 15000) {
            return;
        }
        lastSweep = System.currentTimeMillis();
        // Loops over a copy because actor.remove() alters the stage's actor list.
        for (Actor actor : getActors().toArray()) {
            Long added = (Long) addedAt.get(actor);
            // An actor added 1 s after a sweep survives until the following sweep, about 29 s.
            if (added != null && System.currentTimeMillis() - added > 15000) {
                addedAt.remove(actor);
                actor.remove();
            }
        }
    }

    // Actors added with keep set are never removed by removeExpired.
    public void addTrackedActor(Actor actor, boolean keep) {
        if (!keep) {
            addedAt.put(actor, System.currentTimeMillis());
        } else {
            addedAt.remove(actor);
        }
        super.addActor(actor);
    }

    @Override
    public void addActor(Actor actor) {
        addTrackedActor(actor, false);
    }

    @Override
    public void clear() {
        addedAt.clear();
        super.clear();
    }
}
