/*
 * Checks the container path helpers on "/a/b", and checks that each validate method refuses
 * incomplete requests and accepts complete ones.
 */
package com.esri.arcgis.discovery.persistence;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class PersistenceUtilTest {

    @Test
    void hierarchyListsAncestorsFirstAndParentIsThePathBeforeTheLastSlash() {
        assertArrayEquals(new String[] {"/a", "/a/b"}, PersistenceUtil.getHierarchyOfContainers("/a/b"));
        assertEquals("/a", PersistenceUtil.getParentContainerName("/a/b"));
        // A top-level container's parent is the root "/".
        assertEquals("/", PersistenceUtil.getParentContainerName("/a"));
    }

    @Test
    void requestLackingWhatItsTypeNeedsIsRefused() {
        // Each entry lacks one thing: a null put request, a put without an item, a Container under
        // ITEM, a ConfigItem without an item name, a get without a type, a CONTAINER remove
        // without a container name, a null exists request, and a get-all without a container name.
        List<Executable> refused = List.of(
                () -> PersistenceUtil.validatePutRequest(null),
                () -> PersistenceUtil.validatePutRequest(new PutRequest().setType(RequestType.ITEM)),
                () -> PersistenceUtil.validatePutRequest(
                        new PutRequest().setItem(new Container().setContainerName("/a")).setType(RequestType.ITEM)),
                () -> PersistenceUtil.validatePutRequest(
                        new PutRequest().setItem(new ConfigItem().setContainerName("/a")).setType(RequestType.ITEM)),
                () -> PersistenceUtil.validateGetRequest(new GetRequest().setContainerName("/a")),
                () -> PersistenceUtil.validateRemoveRequest(new RemoveRequest().setType(RequestType.CONTAINER)),
                () -> PersistenceUtil.validateExistsRequest(null),
                () -> PersistenceUtil.validateGetAllRequest(new GetAllRequest()));
        // Every entry must throw PersistenceException, not some other exception type.
        for (Executable request : refused) {
            assertThrows(PersistenceException.class, request);
        }
    }

    @Test
    void completeRequestIsAccepted() {
        AbstractItem item = new ConfigItem().setConfigItemName("item").setContainerName("/a");
        assertDoesNotThrow(() -> {
            PersistenceUtil.validatePutRequest(new PutRequest().setItem(item).setType(RequestType.ITEM));
            // A CONTAINER request passes without a config item name.
            PersistenceUtil.validateExistsRequest(new ExistsRequest().setType(RequestType.CONTAINER).setContainerName("/a"));
            // A get-all request needs no filter.
            PersistenceUtil.validateGetAllRequest(new GetAllRequest().setContainerName("/a"));
        });
    }
}
