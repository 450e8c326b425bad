/*
 * Abstract Callback that adds nothing; subclasses still implement execute and cancel.
 */
package com.mw.ui;

public abstract class SimpleCallback extends Callback  {
}
