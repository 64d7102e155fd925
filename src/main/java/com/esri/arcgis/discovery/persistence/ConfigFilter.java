package com.esri.arcgis.discovery.persistence;

/**
 * Chooses the config items that getAll returns; the caller hands it in.
 */
public interface ConfigFilter {

    /**
     * Returning true keeps the named config item in the getAll result.
     */
    boolean accept(String containerName, String configItemName);
}
