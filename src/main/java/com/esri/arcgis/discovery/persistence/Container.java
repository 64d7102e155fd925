package com.esri.arcgis.discovery.persistence;

/**
 * A container, named like a folder ("/a/b"); its name is its container name.
 */
public class Container extends AbstractItem {
}
