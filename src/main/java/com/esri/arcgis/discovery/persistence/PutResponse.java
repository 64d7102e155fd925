/*
 * Returned by put; carries an eTag string for the written item.
 */
package com.esri.arcgis.discovery.persistence;

public class PutResponse {
    private String eTag;

    public String getETag() {
        return this.eTag;
    }

    public PutResponse setETag(String eTag) {
        this.eTag = eTag;
        return this;
    }
}
