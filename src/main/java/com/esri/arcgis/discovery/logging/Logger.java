package com.esri.arcgis.discovery.logging;

/**
 * The logger that the program loading a ConfigPersistence hands in; this library only stores it.
 */
public interface Logger {
}
