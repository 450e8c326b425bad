package com.zalveren.teenpatti;

// Holds an integer state value
class StateHolder
{
	/**
	 * This field is never assigned in this class, so it stays 0, which equals STATE_IDLE.
	 */
	private int value;
	
	public int getValue()
	{
		return value;
	}
}
