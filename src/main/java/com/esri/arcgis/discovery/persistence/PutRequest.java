/*
 * Pairs the item to store with its RequestType; for ITEM, validatePutRequest requires a ConfigItem
 * that has a config item name.
 */
package com.esri.arcgis.discovery.persistence;

public class PutRequest {
    private AbstractItem item;
    private RequestType type;

    public AbstractItem getItem() {
        return this.item;
    }

    public PutRequest setItem(AbstractItem item) {
        this.item = item;
        return this;
    }

    public RequestType getType() {
        return this.type;
    }

    public PutRequest setType(RequestType type) {
        this.type = type;
        return this;
    }
}
