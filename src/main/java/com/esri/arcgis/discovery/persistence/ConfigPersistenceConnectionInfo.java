/*
 * Carries the JSON connection parameters to ConfigPersistence.connect and createSchema; the
 * example fills it with a JDBC URL, driver class, user and password.
 */
package com.esri.arcgis.discovery.persistence;

import com.esri.arcgis.discovery.json.JSONObject;

public class ConfigPersistenceConnectionInfo {
    private JSONObject connectionParams;

    public JSONObject getConnectionParams() {
        return this.connectionParams;
    }

    public ConfigPersistenceConnectionInfo setConnectionParams(JSONObject connectionParams) {
        this.connectionParams = connectionParams;
        return this;
    }
}
