package com.mw.ui;

/**
 * Contract for loadable objects.
 *
 */
public interface Loadable {
    /**
     * load, unload and isLoaded together describe whether the object is loaded right now.
     */
    public void load(); //load
    public void unload(); //unload
    public boolean isLoaded(); //check if loaded
}
