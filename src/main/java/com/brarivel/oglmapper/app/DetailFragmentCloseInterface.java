package com.brarivel.oglmapper.app;

/**
 * Marks a host activity that listens for its detail fragments being closed. OrchardDataFragment
 * keeps the host as its close listener when it implements this interface.
 */
public interface DetailFragmentCloseInterface {
}
