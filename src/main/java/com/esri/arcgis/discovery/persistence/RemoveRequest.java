/*
 * Names a container or config item to remove. validateRemoveRequest needs a type and a container
 * name, plus a config item name when the type is ITEM, so a CONTAINER request without a container
 * name is refused.
 */
package com.esri.arcgis.discovery.persistence;

public class RemoveRequest {
    private RequestType type;
    private String containerName;
    private String configItemName;

    public RequestType getType() {
        return this.type;
    }

    public RemoveRequest setType(RequestType type) {
        this.type = type;
        return this;
    }

    public String getContainerName() {
        return this.containerName;
    }

    public RemoveRequest setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public String getConfigItemName() {
        return this.configItemName;
    }

    public RemoveRequest setConfigItemName(String configItemName) {
        this.configItemName = configItemName;
        return this;
    }
}
