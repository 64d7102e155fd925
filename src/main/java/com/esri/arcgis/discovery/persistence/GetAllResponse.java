/*
 * Result of getAll; the list is typed AbstractItem, so it can hold both containers and config
 * items, and it is null until set.
 */
package com.esri.arcgis.discovery.persistence;

import java.util.List;

public class GetAllResponse {
    private List<AbstractItem> itemsList;

    public List<AbstractItem> getItemsList() {
        return this.itemsList;
    }

    public GetAllResponse setItemsList(List<AbstractItem> itemsList) {
        this.itemsList = itemsList;
        return this;
    }
}
