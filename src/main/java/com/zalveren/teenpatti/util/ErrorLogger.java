/*
 * Prints a given exception's or throwable's stack trace to standard error.
 */
package com.zalveren.teenpatti.util;

public class ErrorLogger {
    public static void logException(Exception e) {
        e.printStackTrace();
    }

    public static void logException(Throwable e) {
        e.printStackTrace();
    }
}
