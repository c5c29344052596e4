/*
 * Contract for any record identified by a Long database id.
 */
package com.brarivel.oglmapper.content.data;

public interface IdentifiedRecord {

    /**
     * 
     * Orchard database identifier.
     */
    public Long getId();
}
