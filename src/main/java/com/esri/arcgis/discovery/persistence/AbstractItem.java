package com.esri.arcgis.discovery.persistence;

/**
 * What a ConfigPersistence keeps: a container, or a config item inside one.
 */
public abstract class AbstractItem {
    private String containerName;

    public String getContainerName() {
        return this.containerName;
    }

    /**
     * Returns AbstractItem, so call it last in a chain of ConfigItem setters.
     */
    public AbstractItem setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }
}
