/*
 * Asks for the items under one container. validateGetAllRequest requires only the container name,
 * so the filter may stay null.
 */
package com.esri.arcgis.discovery.persistence;

public class GetAllRequest {
    private String containerName;
    /**
     * Caller-supplied test on container and item names.
     */
    private ConfigFilter filter;

    public String getContainerName() {
        return this.containerName;
    }

    public GetAllRequest setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public ConfigFilter getFilter() {
        return this.filter;
    }

    public GetAllRequest setFilter(ConfigFilter filter) {
        this.filter = filter;
        return this;
    }
}
