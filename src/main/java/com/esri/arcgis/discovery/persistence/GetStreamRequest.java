package com.esri.arcgis.discovery.persistence;

/**
 * Named by ConfigPersistence only: DBConfigPersistence does not stream.
 */
public class GetStreamRequest {
}
