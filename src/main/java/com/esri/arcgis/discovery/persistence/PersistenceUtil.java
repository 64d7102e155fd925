/*
 * Each validate method checks one kind of request and throws a PersistenceException with a message
 * at the first missing piece. All of them except the get-all check pass into validate, which needs
 * a type and a container name and, for ITEM, a config item name. The two container helpers turn a
 * slash path into its chain of ancestors and into its parent. The parent lookup reuses
 * WriteLogRecord's key parsing.
 */
package com.esri.arcgis.discovery.persistence;

import com.esri.arcgis.discovery.persistence.writelog.WriteLogRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules that every ConfigPersistence applies: which requests it takes, and how containers nest.
 */
public class PersistenceUtil {

    public static void validatePutRequest(PutRequest putRequest) throws PersistenceException {
        check(putRequest != null && putRequest.getItem() != null, "The put request has no item");
        AbstractItem item = putRequest.getItem();
        // A CONTAINER put may still carry a ConfigItem; only ITEM insists on one. A null type gets
        // past this check, and validate rejects it next.
        check(putRequest.getType() != RequestType.ITEM || item instanceof ConfigItem,
                "The item of a put request of type ITEM is not a ConfigItem");
        // A Container has no config item name, so null is passed, and validate checks that name
        // only for ITEM.
        validate(putRequest.getType(), item.getContainerName(),
                item instanceof ConfigItem ? ((ConfigItem) item).getConfigItemName() : null);
    }

    public static void validateGetRequest(GetRequest getRequest) throws PersistenceException {
        check(getRequest != null, "The get request is null");
        validate(getRequest.getType(), getRequest.getContainerName(), getRequest.getConfigItemName());
    }

    public static void validateGetAllRequest(GetAllRequest getAllRequest) throws PersistenceException {
        check(getAllRequest != null && getAllRequest.getContainerName() != null,
                "The get-all request has no container name");
    }

    public static void validateRemoveRequest(RemoveRequest removeRequest) throws PersistenceException {
        check(removeRequest != null, "The remove request is null");
        validate(removeRequest.getType(), removeRequest.getContainerName(), removeRequest.getConfigItemName());
    }

    public static void validateExistsRequest(ExistsRequest existsRequest) throws PersistenceException {
        check(existsRequest != null, "The exists request is null");
        validate(existsRequest.getType(), existsRequest.getContainerName(), existsRequest.getConfigItemName());
    }

    /**
     * The container and each of its ancestors below the root, ancestors first: "/a/b" gives "/a", "/a/b".
     */
    public static String[] getHierarchyOfContainers(String containerName) {
        List<String> hierarchy = new ArrayList<String>();
        // Searching from index 1 skips the leading slash, so no empty root entry is added. For
        // "/a/b", i=2 adds "/a", and the next search returns -1 and ends the loop. "/" alone
        // yields just "/", and a null name throws NullPointerException.
        for (int i = containerName.indexOf("/", 1); i > 0; i = containerName.indexOf("/", i + 1)) {
            hierarchy.add(containerName.substring(0, i));
        }
        // The container itself always comes last.
        hierarchy.add(containerName);
        return hierarchy.toArray(new String[0]);
    }

    /**
     * The path before the last "/", and "/" for a top-level container.
     */
    public static String getParentContainerName(String containerName) {
        return WriteLogRecord.getContainerNameFromKey(containerName);
    }

    private static void validate(RequestType type, String containerName, String configItemName)
            throws PersistenceException {
        check(type != null, "The request has no type");
        check(containerName != null, "The request has no container name");
        check(type != RequestType.ITEM || configItemName != null, "The request of type ITEM has no config item name");
    }

    private static void check(boolean valid, String message) throws PersistenceException {
        if (!valid) {
            throw new PersistenceException(message);
        }
    }
}
