/*
 * Builds one ConfigItem and prints a write log record keyed after it. It then passes the four
 * command-line arguments as JSON connection parameters to a DBConfigPersistence and round-trips
 * the item.
 */
package com.esri.arcgis.discovery.persistence.impl;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.discovery.persistence.ConfigItem;
import com.esri.arcgis.discovery.persistence.ConfigPersistence;
import com.esri.arcgis.discovery.persistence.ConfigPersistenceConnectionInfo;
import com.esri.arcgis.discovery.persistence.GetRequest;
import com.esri.arcgis.discovery.persistence.PersistenceException;
import com.esri.arcgis.discovery.persistence.PutRequest;
import com.esri.arcgis.discovery.persistence.RequestType;
import com.esri.arcgis.discovery.persistence.writelog.WriteLogRecord;
import com.esri.arcgis.discovery.persistence.writelog.WriteOperation;

import java.nio.charset.StandardCharsets;

/**
 * Does the part of the program that loads a ConfigPersistence: records the write it is about to
 * make, connects, puts one config item, gets it back and disconnects.
 */
public class DBConfigPersistenceExample {

    public static void main(String[] args) throws PersistenceException {
        // Without all four arguments it prints the usage and returns before touching the store.
        if (args.length < 4) {
            System.out.println("Usage: DBConfigPersistenceExample <jdbc url> <driver class> <user> <password>");
            return;
        }
        ConfigItem item = new ConfigItem().setConfigItemName("greeting").setContent("hello".getBytes(StandardCharsets.UTF_8));
        // setContainerName returns AbstractItem, so it stands outside the ConfigItem chain.
        item.setContainerName("/example");

        // createKey joins the container and the item name, so "/example" and "greeting" give
        // "/example/greeting". The record is only printed here.
        WriteLogRecord record = new WriteLogRecord().setId(1).setKey(WriteLogRecord.createKey(item))
                .setKeyOperation(WriteOperation.PUT);
        System.out.println("Write log record: " + record.getKey() + " " + record.getKeyOperation());

        JSONObject connectionParams = new JSONObject();
        connectionParams.put(DBConfigPersistence.DB_JDBC_URL, args[0]);
        connectionParams.put(DBConfigPersistence.DB_DRIVER_NAME, args[1]);
        connectionParams.put(DBConfigPersistence.DB_USER_NAME, args[2]);
        connectionParams.put(DBConfigPersistence.DB_USER_PASSWORD, args[3]);

        ConfigPersistence persistence = new DBConfigPersistence();
        // The logger and the etc directory are both passed as null.
        persistence.connect(new ConfigPersistenceConnectionInfo().setConnectionParams(connectionParams), null, null);
        // connect sits outside the try, so disconnect runs only once connect has returned; a
        // failing put or get still reaches finally.
        try {
            persistence.put(new PutRequest().setItem(item).setType(RequestType.ITEM));
            // The cast assumes the store returns a ConfigItem for an ITEM request.
            ConfigItem stored = (ConfigItem) persistence.get(new GetRequest().setType(RequestType.ITEM)
                    .setContainerName(item.getContainerName()).setConfigItemName(item.getConfigItemName())).getItem();
            // Decodes with the same UTF-8 charset used to encode "hello", so it prints hello if
            // the store returns the bytes unchanged.
            System.out.println("Got: " + new String(stored.getContent(), StandardCharsets.UTF_8) + ", etag " + stored.getETag());
        } finally {
            persistence.disconnect();
        }
    }
}
