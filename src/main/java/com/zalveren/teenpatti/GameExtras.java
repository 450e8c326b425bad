/*
 * Marker type for game-specific extras carried in GameParams; it declares no members.
 */
package com.zalveren.teenpatti;

public interface GameExtras 
{
}
