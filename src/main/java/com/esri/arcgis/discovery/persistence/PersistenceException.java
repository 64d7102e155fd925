/*
 * Checked exception declared by the ConfigPersistence operations; PersistenceUtil throws it for
 * incomplete requests.
 */
package com.esri.arcgis.discovery.persistence;

public class PersistenceException extends Exception {

    public PersistenceException(String message) {
        super(message);
    }

    public PersistenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
