/*
 * Declares the operations of a store of containers and config items. A caller connects or creates
 * the schema, then puts, gets, lists, removes and checks items through request and response
 * objects, and finally disconnects. Every method but setLogger, key and prettyString declares
 * PersistenceException. DBConfigPersistenceExample connects before it puts and gets, and
 * disconnects in a finally block.
 */
package com.esri.arcgis.discovery.persistence;

import com.esri.arcgis.discovery.logging.Logger;

/**
 * Keeps containers and config items in a store.
 */
public interface ConfigPersistence {

    void connect(ConfigPersistenceConnectionInfo persistenceConnectionInfo, Logger logger, String etcDir)
            throws PersistenceException;

    void createSchema(ConfigPersistenceConnectionInfo persistenceConnectionInfo, Logger logger, String etcDir)
            throws PersistenceException;

    void deleteSchema() throws PersistenceException;

    void run(String cmd) throws PersistenceException;

    void disconnect() throws PersistenceException;

    /**
     * PersistenceUtil.validatePutRequest states what a put request of each RequestType must carry.
     */
    PutResponse put(PutRequest putRequest) throws PersistenceException;

    PutStreamResponse putAsStream(PutStreamRequest putStreamRequest) throws PersistenceException;

    GetResponse get(GetRequest getRequest) throws PersistenceException;

    GetStreamResponse getAsStream(GetStreamRequest getStreamRequest) throws PersistenceException;

    GetAllResponse getAll(GetAllRequest getAllRequest) throws PersistenceException;

    boolean remove(RemoveRequest removeRequest) throws PersistenceException;

    ExistsResponse exists(ExistsRequest existsRequest) throws PersistenceException;

    void setLogger(Logger logger);

    String key();

    String prettyString();
}
