/*
 * Pins the key format of write log records: an item key is its container path, a slash and its
 * name, and a container key ends in a slash.
 */
package com.esri.arcgis.discovery.persistence.writelog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.esri.arcgis.discovery.persistence.ConfigItem;
import com.esri.arcgis.discovery.persistence.Container;
import org.junit.jupiter.api.Test;

class WriteLogRecordTest {

    @Test
    void createKeyNamesTheItemAfterItsContainerAndMarksContainerKeys() {
        assertEquals("/a/b/item", WriteLogRecord.createKey(new ConfigItem().setConfigItemName("item").setContainerName("/a/b")));
        assertEquals("/a/b/", WriteLogRecord.createKey(new Container().setContainerName("/a/b")));
        // A null item name yields the container key, the same as for a Container.
        assertEquals("/a/b/", WriteLogRecord.createKey("/a/b", null));
        assertTrue(WriteLogRecord.isContainerKey("/a/b/"));
        assertFalse(WriteLogRecord.isContainerKey("/a/b/item"));
    }

    @Test
    void keySplitsIntoContainerAndItemName() {
        assertEquals("/a/b", WriteLogRecord.getContainerNameFromKey("/a/b/item"));
        // An item directly under the root has the container "/".
        assertEquals("/", WriteLogRecord.getContainerNameFromKey("/item"));
        // The item name is the part after the last slash.
        assertEquals("item", WriteLogRecord.getConfigItemNameFromKey("/a/b/item"));
        assertThrows(IllegalArgumentException.class, () -> WriteLogRecord.getContainerNameFromKey(null));
    }
}
