/*
 * Tells a request whether it addresses a container or one config item.
 */
package com.esri.arcgis.discovery.persistence;

public enum RequestType {
    CONTAINER,
    ITEM
}
