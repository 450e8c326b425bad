/*
 * Eight decoration kinds, from bushes and branches to a bomb and a monkey.
 */
package com.zalveren.teenpatti.animation2;

public enum DecorationType {
        BUSHES, BIG_BUSHES, BRANCH, BOMB, PLANT, GREEN, RED, MONKEY
 }
