/*
 * Declares two abstract operations, execute and cancel, for subclasses to implement.
 */
package com.mw.ui;

public abstract class Callback {
    public abstract void execute();
    public abstract void cancel();
}
