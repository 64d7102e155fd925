package com.esri.arcgis.discovery.json;

/**
 * The JSON object that connection parameters come in; org.json does the work.
 */
public class JSONObject extends org.json.JSONObject {
}
