/*
 * A plain holder: the constructor sets its three public fields, they stay writable afterwards, and
 * nothing is checked.
 */
package com.zalveren.teenpatti;

/**
 * The name and size, in design pixels, of one atlas region.
 */
public class CardInfo
{
	public String name;
	public int width;
	public int height;

	public CardInfo(String name, int width, int height)
	{
		this.name = name;
		this.width = width;
		this.height = height;
	}
}
