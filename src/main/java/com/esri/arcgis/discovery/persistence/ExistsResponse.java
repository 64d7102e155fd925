/*
 * Answer to ConfigPersistence.exists; a new instance reads false until setExists is called.
 */
package com.esri.arcgis.discovery.persistence;

public class ExistsResponse {
    private boolean exists;

    public boolean isExists() {
        return this.exists;
    }

    public ExistsResponse setExists(boolean exists) {
        this.exists = exists;
        return this;
    }
}
