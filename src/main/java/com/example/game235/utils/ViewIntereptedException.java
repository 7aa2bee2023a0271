package com.example.game235.utils;

/**
 * Unchecked wrapper for an interrupt of the run thread, so that methods declaring no checked
 * exceptions can end that thread.
 */
public class ViewIntereptedException extends RuntimeException {
    public ViewIntereptedException(InterruptedException e) {
        super(e);
    }
}
