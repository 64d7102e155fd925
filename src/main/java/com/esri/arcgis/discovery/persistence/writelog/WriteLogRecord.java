/*
 * Stores one write-log entry, an id, a key and a WriteOperation, with setters that return the
 * record so calls can be chained. Keys have the form container name, a slash, then item name. A
 * container's own key ends in the slash. Static helpers build such keys and split them at the last
 * slash.
 */
package com.esri.arcgis.discovery.persistence.writelog;

import com.esri.arcgis.discovery.persistence.AbstractItem;
import com.esri.arcgis.discovery.persistence.ConfigItem;
import com.esri.arcgis.discovery.util.Args;

public class WriteLogRecord {
    private long id;
    private String key;
    private WriteOperation keyOperation;

    public long getId() {
        return this.id;
    }

    public WriteLogRecord setId(long id) {
        this.id = id;
        return this;
    }

    public String getKey() {
        return this.key;
    }

    public WriteLogRecord setKey(String key) {
        this.key = key;
        return this;
    }

    public WriteOperation getKeyOperation() {
        return this.keyOperation;
    }

    public WriteLogRecord setKeyOperation(WriteOperation keyOperation) {
        this.keyOperation = keyOperation;
        return this;
    }

    public static String createKey(String containerName, String configItemName) {
        // A null item name gives a container key, so "a" with null gives "a/", while "a" with "b"
        // gives "a/b".
        return containerName + "/" + (configItemName == null ? "" : configItemName);
    }

    public static String createKey(AbstractItem item) {
        String key = item.getContainerName() + "/";
        // Items other than ConfigItem get the bare container key.
        if (item instanceof ConfigItem) {
            key = key + ((ConfigItem) item).getConfigItemName();
        }
        return key;
    }

    public static boolean isContainerKey(String key) {
        return key.endsWith("/");
    }

    public static String getContainerNameFromKey(String key) {
        Args.checkForNull(key);
        // Cuts at the last slash, so "/x/y" gives "/x".
        String containerName = key.substring(0, key.lastIndexOf("/"));
        // A key directly below the root yields an empty prefix; map it to the root container.
        if (containerName.equals("")) {
            containerName = "/";
        }
        return containerName;
    }

    public static String getConfigItemNameFromKey(String key) {
        Args.checkForNull(key);
        // A container key such as "a/" gives an empty name.
        return key.substring(key.lastIndexOf("/") + 1);
    }
}
