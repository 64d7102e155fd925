/*
 * Holds the fetched item as AbstractItem; after an ITEM request the example casts it to
 * ConfigItem.
 */
package com.esri.arcgis.discovery.persistence;

public class GetResponse {
    private AbstractItem item;

    public AbstractItem getItem() {
        return this.item;
    }

    public GetResponse setItem(AbstractItem item) {
        this.item = item;
        return this;
    }
}
