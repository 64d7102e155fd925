package com.esri.arcgis.discovery.persistence.writelog;

/**
 * The writes that a ConfigPersistence makes.
 */
public enum WriteOperation {
    /**
     * Recorded in a WriteLogRecord as its key operation, as the example shows.
     */
    PUT,
    REMOVE
}
