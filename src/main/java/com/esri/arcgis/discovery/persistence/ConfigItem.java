/*
 * A config item: a name and bytes of content under the container set through AbstractItem, with an
 * eTag string alongside. setContainerName returns AbstractItem, so call it last in a chain or on
 * its own line.
 */
package com.esri.arcgis.discovery.persistence;

public class ConfigItem extends AbstractItem {
    private String configItemName;
    private byte[] content;
    private String eTag;

    public String getConfigItemName() {
        return this.configItemName;
    }

    public ConfigItem setConfigItemName(String configItemName) {
        this.configItemName = configItemName;
        return this;
    }

    public byte[] getContent() {
        return this.content;
    }

    /**
     * Stores the caller's array itself, not a copy.
     */
    public ConfigItem setContent(byte[] content) {
        this.content = content;
        return this;
    }

    public String getETag() {
        return this.eTag;
    }

    public ConfigItem setETag(String eTag) {
        this.eTag = eTag;
        return this;
    }
}
