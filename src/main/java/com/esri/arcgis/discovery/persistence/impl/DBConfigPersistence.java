package com.esri.arcgis.discovery.persistence.impl;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.discovery.logging.Logger;
import com.esri.arcgis.discovery.persistence.AbstractItem;
import com.esri.arcgis.discovery.persistence.ConfigFilter;
import com.esri.arcgis.discovery.persistence.ConfigItem;
import com.esri.arcgis.discovery.persistence.ConfigPersistence;
import com.esri.arcgis.discovery.persistence.ConfigPersistenceConnectionInfo;
import com.esri.arcgis.discovery.persistence.Container;
import com.esri.arcgis.discovery.persistence.ExistsRequest;
import com.esri.arcgis.discovery.persistence.ExistsResponse;
import com.esri.arcgis.discovery.persistence.GetAllRequest;
import com.esri.arcgis.discovery.persistence.GetAllResponse;
import com.esri.arcgis.discovery.persistence.GetRequest;
import com.esri.arcgis.discovery.persistence.GetResponse;
import com.esri.arcgis.discovery.persistence.GetStreamRequest;
import com.esri.arcgis.discovery.persistence.GetStreamResponse;
import com.esri.arcgis.discovery.persistence.PersistenceException;
import com.esri.arcgis.discovery.persistence.PersistenceUtil;
import com.esri.arcgis.discovery.persistence.PutRequest;
import com.esri.arcgis.discovery.persistence.PutResponse;
import com.esri.arcgis.discovery.persistence.PutStreamRequest;
import com.esri.arcgis.discovery.persistence.PutStreamResponse;
import com.esri.arcgis.discovery.persistence.RemoveRequest;
import com.esri.arcgis.discovery.persistence.RequestType;
import com.esri.arcgis.discovery.util.Args;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link ConfigPersistence} interface that stores the items in the RDBMS database.
 * @see AbstractItem
 */
public class DBConfigPersistence implements ConfigPersistence {

	private static String containerTable;

	private static String itemTable;

	private static String containerColumn;

	private static String parentColumn;

	private static String itemNameColumn;
	
	private static String contentColumn;
	
	private static String etagColumn;

	private Connection conn = null;

	private String url = null;

	private String driverName = null;

	private String userName = null;

	private String password = null;
	
	private static Logger logger;
	
	private static final String[] encodedStrings;

	private static final String[] decodedStrings;

public static final String DB_JDBC_URL = "DB_JDBC_URL";



	public static final String DB_USER_NAME= "DB_USER_NAME";



	public static final String DB_USER_PASSWORD = "DB_USER_PASSWORD";



	public static final String DB_DRIVER_NAME= "DB_DRIVER_NAME";

	// Builds the encoded string table that decrypt(...) reads from
	static {
		
		String[] table = new String[76];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = '\u0017';
		int pos = -1;
		boolean lastPart = false;
		
		while(true) {
			
			pos++;
			table[count++] = unscramble(data.substring(pos, pos + chunkLength));
			
			if((pos += chunkLength) < dataLength) {
				
				chunkLength = data.charAt(pos);
				continue;
				
			}
			
			if(lastPart) break;
			
			lastPart = true;
			data = "";
			dataLength = data.length();
			chunkLength = '\u0003';
			pos = -1;
			
		}
		
		encodedStrings = table;
		decodedStrings = new String[76];
		
		containerTable = decrypt(25629, -24714);
		itemTable = decrypt(25626, 2003);
		containerColumn = decrypt(25699, 4426);
		parentColumn = decrypt(25710, 31235);
		itemNameColumn = decrypt(25636, -16662);
		contentColumn = decrypt(25610, -938);
		etagColumn = decrypt(25638, 29620);
		logger = null;
		
	}
	
	@Override
	public void connect(ConfigPersistenceConnectionInfo persistenceConnectionInfo,
			Logger logger, String etcDir)throws PersistenceException {
		

		JSONObject connectionParams = persistenceConnectionInfo.getConnectionParams();

		Args.checkForNull(connectionParams.getString(decrypt(25606, -2813)));
		Args.checkForNull(connectionParams.getString(decrypt(25600, 11863)));
		Args.checkForNull(connectionParams.getString(decrypt(25708, -27820)));
		Args.checkForNull(connectionParams.getString(decrypt(25658, 9747)));

		
		DBConfigPersistence.logger = logger;

		url = connectionParams.getString(decrypt(25654, 11911));
		driverName = connectionParams.getString(decrypt(25700, -30399));
		userName = connectionParams.getString(decrypt(25657, 13814));
		password = connectionParams.getString(decrypt(25630, -15759));

		
		try {
			Class.forName(driverName);
		
		} catch(Exception e) {
			
			throw new PersistenceException(decrypt(25647, -29224) + driverName + decrypt(25646, -7523) + e.getLocalizedMessage(), e);
			
		}
		
		try {
		
			conn = DriverManager.getConnection(url, userName, password);
			
		} catch(Exception e) {
			
			throw new PersistenceException(decrypt(25648, 16843) + url + decrypt(25662, 4230) + e.getLocalizedMessage(), e);
			
		}

	}

	@Override
	public void createSchema(ConfigPersistenceConnectionInfo persistenceConnectionInfo,
			Logger logger, String etcDir) throws PersistenceException{
		
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.esri.arcgis.discovery.persistence.ConfigPersistence#deleteSchema()
	 */
	@Override
	public void deleteSchema() throws PersistenceException{
		
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.esri.arcgis.discovery.persistence.ConfigPersistence#run(java.lang.String)
	 */
	@Override
	public void run(String cmd) throws PersistenceException{
		
	}
	
	
	private void checkTables() throws SQLException {
				
		// only checks that the tables exist, nothing is done when one is missing
		if(!tableExists(containerTable)) {
						
		}
		
		if(!tableExists(itemTable)) {
			
		}
		
	}
	
	private boolean tableExists(String tableName) throws SQLException{
		
		boolean tableExists = false;
		Statement stmt = conn.createStatement();
		ResultSet rs = stmt.executeQuery(decrypt(25645, -31598) + tableName + "");
		
		if (rs.next()) {
			int count = rs.getInt(1);
			if (count == 1) {
				tableExists = true;
			}
		}
		
		stmt.close();
		
		return tableExists;
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.esri.arcgis.discovery.persistence.ConfigPersistence#disconnect()
	 */
	@Override
	public void disconnect() throws PersistenceException{
		
		
		try {
			
			if(conn != null) conn.close();
			
		} catch(SQLException e) {
			
			// need not throw an error here
			
		}
		
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.esri.arcgis.discovery.persistence.ConfigPersistence#put(com.esri.arcgis.discovery.persistence.PutRequest)
	 */
	@Override
	public PutResponse put(PutRequest putRequest) throws PersistenceException {
		
		ensureConnection();
		
		PersistenceUtil.validatePutRequest(putRequest);
		AbstractItem item = putRequest.getItem();
				
		PreparedStatement containerStatement = null, parentMapStatement = null,
						 itemStatement = null, itemParentMapStatement = null;
		
		Savepoint savepoint = null;
		
		String currentETagStr = String.valueOf(System.currentTimeMillis());

		String containerSQL = decrypt(25612, -20967) + 
				containerTable + decrypt(25611, 29567) +
				parentColumn + decrypt(25702, 19963) + 
				etagColumn + decrypt(25659, -4822) +
				containerColumn + decrypt(25655, 6500);

		String itemSQL = decrypt(25613, 23684) +  
				itemTable + decrypt(25614, 18344) + 
				contentColumn + decrypt(25643, -5688) + 
				etagColumn + decrypt(25660, 3039) + 
				containerColumn + decrypt(25634, -24300) +
				itemNameColumn + decrypt(25622, 4354);

		String parentMapSQL = 	decrypt(25637, -2598) +
				containerTable + "" +
				containerColumn + decrypt(25604, -6614) + 
				parentColumn + decrypt(25711, -27020) +
				etagColumn + decrypt(25650, 20917) +
				containerTable + decrypt(25653, -27543) +
				containerColumn + decrypt(25642, 30988);
		
		String itemParentMapSQL = decrypt(25607, -15152) + 
				itemTable + "" +
				containerColumn + decrypt(25711, -27020) +
				itemNameColumn + decrypt(25711, -27020) +
				contentColumn + decrypt(25711, -27020) +
				etagColumn	+ decrypt(25663, -3321) +
				itemTable + decrypt(25653, -27543) +
				containerColumn + decrypt(25703, 3826) +
				itemNameColumn + decrypt(25628, 2152);

		String [] containerHierarchy = PersistenceUtil.getHierarchyOfContainers(item.getContainerName());
		
		try {
			conn.setAutoCommit(false);
			
			savepoint = conn.setSavepoint();
			
			
			containerStatement = conn.prepareStatement(containerSQL);
			itemStatement = conn.prepareStatement(itemSQL);
			parentMapStatement = conn.prepareStatement(parentMapSQL);
			itemParentMapStatement = conn.prepareStatement(itemParentMapSQL);
			
			//put in the whole hierarchy of containers first
			for(String container : containerHierarchy) {
				
				String parentContainerName = PersistenceUtil.getParentContainerName(container);
				
				//fill in the container parts first
				containerStatement.setString(1, parentContainerName);
				containerStatement.setString(2, currentETagStr);
				containerStatement.setString(3, container);
				
				containerStatement.addBatch();
				
				//fill in the parent map parts
				parentMapStatement.setString(1, container);
				parentMapStatement.setString(2, parentContainerName);
				parentMapStatement.setString(3, currentETagStr);
				parentMapStatement.setString(4, container);
				
				parentMapStatement.addBatch();
				
			}
			
			containerStatement.executeBatch();

			parentMapStatement.executeBatch();

			if(putRequest.getType() == RequestType.ITEM) {

				ConfigItem configItem = (ConfigItem)item;
				
				byte[] content = configItem.getContent()==null?"".getBytes():configItem.getContent();
				
				//fill in the put
				itemStatement.setBytes(1, content);
				itemStatement.setString(2,  currentETagStr);
				itemStatement.setString(3,  configItem.getContainerName());
				itemStatement.setString(4, configItem.getConfigItemName());
				
				itemStatement.execute();
				
				//fill in the parent-map part
				itemParentMapStatement.setString(1,  configItem.getContainerName());
				itemParentMapStatement.setString(2, configItem.getConfigItemName());
				itemParentMapStatement.setBytes(3, content);
				itemParentMapStatement.setString(4,  currentETagStr);
				
				itemParentMapStatement.setString(5,  configItem.getContainerName());
				itemParentMapStatement.setString(6, configItem.getConfigItemName());
	
				itemParentMapStatement.execute();
				
			}
			
	    	conn.commit();
	    	
		} catch(Exception ex){
	    		
	    	try {
	    		
	    		if(conn != null) conn.rollback(savepoint);
	    		
	    	} catch(SQLException se) {
	    		
	    		throw new PersistenceException(decrypt(25603, 5587) + ex.getLocalizedMessage() + decrypt(25625, -17363) + putRequest, ex);
	    		
	    	}
	    	   
	    	throw new PersistenceException(decrypt(25615, -32296) + ex.getLocalizedMessage() + decrypt(25625, -17363) + putRequest, ex);
	    		
	    } finally {
	    	
	    	try {
	    		
	    		if(containerStatement != null) containerStatement.close();

	    		if(parentMapStatement != null) parentMapStatement.close();

	    		if(itemStatement != null) itemStatement.close();

	    		if(itemParentMapStatement != null) itemParentMapStatement.close();

	    		conn.setAutoCommit(true);
	    		
	    	} catch(Exception e) {
	    		
	    	}
	    	
	    }
			
		return new PutResponse().setETag(currentETagStr);
		
	}
	
	@Override
	public PutStreamResponse putAsStream(PutStreamRequest putStreamRequest) throws PersistenceException {
		throw new RuntimeException(decrypt(25609, 22311));
	}

	private PutResponse putNoEtag(PutRequest putRequest) throws PersistenceException {
				
		ensureConnection();
		
		PersistenceUtil.validatePutRequest(putRequest);
		AbstractItem item = putRequest.getItem();
		
		PreparedStatement containerStatement = null, itemStatement = null;

		Savepoint savepoint = null;
	    
		String containerSQL = decrypt(25651, -21590) +
				containerTable + decrypt(25616, -14336);

		String itemSQL = decrypt(25627, 1233) + 
				itemTable + decrypt(25618, 25100);

		String[] containerHierarchy = PersistenceUtil.getHierarchyOfContainers(item.getContainerName());

		try {
			conn.setAutoCommit(false);
			
			savepoint = conn.setSavepoint();
			
			containerStatement = conn.prepareStatement(containerSQL);
			itemStatement = conn.prepareStatement(itemSQL);
			
			//put in the whole hierarchy of containers first
			for(String container : containerHierarchy) {
				
				containerStatement.setString(1, container);
				containerStatement.setString(2, PersistenceUtil.getParentContainerName(container));
				containerStatement.addBatch();
				
			}
			
			containerStatement.executeBatch();

			if(putRequest.getType() == RequestType.ITEM) {

				ConfigItem configItem = (ConfigItem)item;
				
				itemStatement.setString(1, configItem.getContainerName());
				itemStatement.setString(2,  configItem.getConfigItemName());
				itemStatement.setBytes(3, configItem.getContent());
				
				itemStatement.execute();
			}
			
	    	conn.commit();
	    	
		} catch(Exception ex){
	    		
	    	try {
	    		
	    		if(conn != null) conn.rollback(savepoint);
	    		
	    	} catch(SQLException se) {
	    		
	    		throw new PersistenceException(decrypt(25623, 31592) + ex.getLocalizedMessage() + decrypt(25696, -5200) + putRequest, ex);
	    		
	    	}
	    	   
	    	throw new PersistenceException(decrypt(25698, -21496) + ex.getLocalizedMessage() + decrypt(25625, -17363) + putRequest, ex);
	    		
	    } finally {
	    	
	    	try {
	    		
	    		if(containerStatement != null) containerStatement.close();

	    		if(itemStatement != null) itemStatement.close();

	    		conn.setAutoCommit(true);
	    		
	    	} catch(Exception e) {
	    		
	    	}
	    	
	    }
	    
		return new PutResponse();
	}

	/*
	 * (non-Javadoc)
	 * @see com.esri.arcgis.discovery.persistence.ConfigPersistence#get(com.esri.arcgis.discovery.persistence.GetRequest)
	 */
	@Override
	public GetResponse get(GetRequest getRequest) throws PersistenceException {

		GetResponse response = null;
		
		ensureConnection();
		PersistenceUtil.validateGetRequest(getRequest);

		response = new GetResponse();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try{
			
			if(getRequest.getType().equals(RequestType.CONTAINER)) {
				
				pstmt = conn.prepareStatement(decrypt(25601, -10573) + containerTable + decrypt(25653, -27543) + 
						containerColumn + decrypt(25617, 10530) + getRequest.getContainerName() + "");
				
				rs = pstmt.executeQuery();
				
				if(rs.next()) {
					
					Container container = new Container();
					container.setContainerName(getRequest.getContainerName());
					
					response.setItem(container);
					
				}
				
			} else if(getRequest.getType().equals(RequestType.ITEM)) {
				
				pstmt = conn.prepareStatement(decrypt(25601, -10573) + itemTable + decrypt(25653, -27543) + 
						containerColumn + decrypt(25617, 10530) + getRequest.getContainerName() + decrypt(25620, 2065) + 
						itemNameColumn + decrypt(25617, 10530) + getRequest.getConfigItemName() + "");
				
				rs = pstmt.executeQuery();
				
				if(rs.next()) {
					
					ConfigItem item = new ConfigItem();
					item.setContainerName(rs.getString(containerColumn));
					item.setConfigItemName(rs.getString(itemNameColumn));
					item.setContent(rs.getBytes(contentColumn));
					item.setETag(rs.getString(etagColumn));
					response.setItem(item);
	
				}
				
			}
						
		}catch(Exception e) {
			
			throw new PersistenceException(decrypt(25644, 9548) + e.getLocalizedMessage() + decrypt(25625, -17363) + getRequest, e);
			
		} finally {
			
			try {
				
				if(rs!= null) rs.close();
				if(pstmt!= null) pstmt.close();
				
			} catch(Exception e) {
				
			}
			
		}
		
		return response;
	}

	
	@Override
	public GetStreamResponse getAsStream(GetStreamRequest getStreamRequest)
			throws PersistenceException {
		throw new RuntimeException(decrypt(25632, -24345));
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.esri.arcgis.discovery.persistence.ConfigPersistence#getAll(com.esri.arcgis.discovery.persistence.GetAllRequest)
	 */
	@Override
	public GetAllResponse getAll(GetAllRequest getAllRequest)throws PersistenceException {
		
		GetAllResponse response = null;
		
		ensureConnection();
		PersistenceUtil.validateGetAllRequest(getAllRequest);
		
		response = new GetAllResponse();
		List<AbstractItem> itemsList = new ArrayList<AbstractItem>();
		
		PreparedStatement pstmt = null;		
		
		ResultSet rs = null;
		Statement stmt = null;
		
		try {
			
			stmt = conn.createStatement();
			
			//first query the containers
			rs = stmt.executeQuery(decrypt(25602, -5374) + containerTable + decrypt(25631, -15825) + 
					parentColumn + decrypt(25661, 2464) + getAllRequest.getContainerName() + "");
			
			while(rs.next()) {
				
				//get the container name
				Container container = new Container();
				container.setContainerName(rs.getString(containerColumn));
				itemsList.add(container);
				
			}

	    	rs.close();
	    	
	    	//now query for the items
	    	pstmt = conn.prepareStatement(decrypt(25601, -10573) + itemTable + decrypt(25653, -27543) + 
					containerColumn + decrypt(25617, 10530) + getAllRequest.getContainerName() + "");
	    	
	    	rs = pstmt.executeQuery();
	    	
	    	ConfigFilter filter = getAllRequest.getFilter();
	    	
	    	while (rs.next()) {

				String containerName = rs.getString(containerColumn);
				String configItemName = rs.getString(itemNameColumn);
				byte[] content = rs.getBytes(contentColumn);
				
				//now filter it
				if (filter == null || filter.accept(containerName, configItemName)) {

					ConfigItem item = new ConfigItem();
					item.setContainerName(containerName);
					item.setConfigItemName(configItemName);
					item.setContent(content);

					//now add it
					itemsList.add(item);

				}

			}
	    	
	    	response.setItemsList(itemsList);
			
		} catch(Exception ex){
	    	   
	    	throw new PersistenceException(decrypt(25701, -3327) + ex.getLocalizedMessage() + decrypt(25625, -17363) + getAllRequest, ex);
	    		
	    } finally {
	    	
	    	try {
	    		
	    		if(rs != null) rs.close();
	    		if(pstmt != null) pstmt.close();
	    		if(stmt != null) stmt.close();
	    		
	    	} catch(Exception e) {
	    		
	    	}
	    	
	    }
		
		return response;
    	
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.esri.arcgis.discovery.persistence.ConfigPersistence#remove(com.esri.arcgis.discovery.persistence.RemoveRequest)
	 */
	@Override
	public boolean remove(RemoveRequest removeRequest) throws PersistenceException {
		
		boolean isRemoved = false;
		
		ensureConnection();
		PersistenceUtil.validateRemoveRequest(removeRequest);
		
		Statement stmt = null;
		Savepoint savepoint = null;
		
		try{
    		
			conn.setAutoCommit(false);
			
			savepoint = conn.setSavepoint();
			
    		stmt = conn.createStatement();
    		
    		if(removeRequest.getType().equals(RequestType.CONTAINER)) {
    			
    			stmt.execute(decrypt(25641, 30999) + itemTable + decrypt(25653, -27543) + 
    					containerColumn + decrypt(25649, -22272) + removeRequest.getContainerName() + decrypt(25709, -26746));
    			
    			stmt.execute(decrypt(25608, -6307) + containerTable + decrypt(25653, -27543) + 
    					containerColumn + decrypt(25640, 14441) + removeRequest.getContainerName() + decrypt(25697, -18734));

    		} else if(removeRequest.getType().equals(RequestType.ITEM)) {
    			
    			stmt.execute(decrypt(25608, -6307) + itemTable + decrypt(25653, -27543) + 
    					containerColumn + decrypt(25617, 10530) + removeRequest.getContainerName() + decrypt(25635, 6355) + 
    					itemNameColumn + decrypt(25617, 10530) + removeRequest.getConfigItemName() + "");

    		}

    		conn.commit();
    		
    		isRemoved = true;
    		
    	} catch(Exception e) {
    		
    		try {
    			
    			if(conn != null) conn.rollback(savepoint);
    		
    		} catch(Exception ex) {
    			
    			throw new PersistenceException(decrypt(25624, 30247) + e.getLocalizedMessage() + decrypt(25625, -17363) + removeRequest, e);
    			
    		}
		
			throw new PersistenceException(decrypt(25605, 1619) + e.getLocalizedMessage() + decrypt(25625, -17363) + removeRequest, e);
			
    	} finally {
    		
    		try {
    			
    			if(stmt != null) stmt.close();
    			
    			conn.setAutoCommit(true);
    			
        	} catch(Exception ex) {
        		
        	}
    		
    	}
    	
    	return isRemoved;
	
	}

	/*
	 * (non-Javadoc)
	 * @see com.esri.arcgis.discovery.persistence.ConfigPersistence#exists(com.esri.arcgis.discovery.persistence.ExistsRequest)
	 */
	@Override
	public ExistsResponse exists(ExistsRequest existsRequest) throws PersistenceException {
		
		ExistsResponse response = null;
    	
    	ensureConnection();
    	PersistenceUtil.validateExistsRequest(existsRequest);
    	
    	response = new ExistsResponse();
    	
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	
    	try {
    		
    		if(existsRequest.getType().equals(RequestType.CONTAINER)) {
				
				pstmt = conn.prepareStatement(decrypt(25656, -10375) + containerTable + decrypt(25653, -27543) + 
						containerColumn + decrypt(25617, 10530) + existsRequest.getContainerName() + "");
				
				rs = pstmt.executeQuery();
				
				if(rs.next()) {
					
					int count = rs.getInt(1);
					
					if(count > 0) {
						
						response.setExists(true);
						
					}
					
				}
				
			} else if(existsRequest.getType().equals(RequestType.ITEM)) {
				
				pstmt = conn.prepareStatement(decrypt(25652, -7864) + itemTable + decrypt(25653, -27543) + 
						containerColumn + decrypt(25617, 10530) + existsRequest.getContainerName() + decrypt(25635, 6355) + 
						itemNameColumn + decrypt(25617, 10530) + existsRequest.getConfigItemName() + "");
				
				rs = pstmt.executeQuery();
				
				if(rs.next()) {
					
					int count = rs.getInt(1);
					
					if(count > 0) {
						
						response.setExists(true);
						
					}
					
				}
				
			}
		
    	} catch(Exception se) {
    		
    		throw new PersistenceException(decrypt(25619, -17479) + se.getLocalizedMessage() + decrypt(25625, -17363) + existsRequest, se);
    		
    	} finally {
    		
    		try {
    			if(rs != null) rs.close();
    			if(pstmt != null) pstmt.close();
    		
    		} catch(Exception e) {
    			
    	    	//the show must go on.
    	    	
    		}
    		
    	}
    	
    	return response;
		
	}

	@Override
	public void setLogger(Logger logger) {
		
	}

	@Override
	public String key() {
throw new RuntimeException(decrypt(25639, -2596));
	}

	@Override
	public String prettyString() {
		
		return null;
	}
	
	// checks the connection and reconnects when it is no longer usable
	private void ensureConnection() throws PersistenceException {
		
		try {
			
			Statement stmt = conn.createStatement();
			
			stmt.executeQuery(decrypt(25633, -32459)).close();
			
			stmt.close();
			
		} catch(SQLException e) {
			
			// closing the unusable connection releases the failed statement too
			disconnect();
			
			try {
				
				conn = DriverManager.getConnection(url, userName, password);
				
			} catch (SQLException ex) {
				
				throw new PersistenceException(decrypt(25621, 13420) + url + " " + ex.getLocalizedMessage(), ex);
				
			}
			
		}
		
	}

	// XORs each char of a chunk of the string table with a 7 value cycle
	private static String unscramble(String chunk) {
		
		char [] chrs = chunk.toCharArray();
		int j = 0;
		
		do {
			
			int key;
			
			switch(j % 7) {
				case 0: key = 55; break;
				case 1: key = 48; break;
				case 2: key = 99; break;
				case 3: key = 94; break;
				case 4: key = 63; break;
				case 5: key = 21; break;
				default: key = 37; break;
			}
			
			chrs[j] ^= key;
			j++;
			
		} while(j < chrs.length);
		
		return new String(chrs).intern();
		
	}

	private static String decrypt(int i, int key) {

		i = i ^ 0x6427;
		i &= 0xFFFF;
		
		if(decodedStrings[i] == null) {

			String s = encodedStrings[i];
			char [] chrs = s.toCharArray();
			
			int k1 = chrs[0] & 0xFF;
			int k2;
			
			switch(k1) {
				case 0: k2 = 47; break;
				case 1: k2 = 247; break;
				case 2: k2 = 193; break;
				case 3: k2 = 195; break;
				case 4: k2 = 109; break;
				case 5: k2 = 130; break;
				case 6: k2 = 126; break;
				case 7: k2 = 66; break;
				case 8: k2 = 34; break;
				case 9: k2 = 69; break;
				case 10: k2 = 132; break;
				case 11: k2 = 83; break;
				case 12: k2 = 224; break;
				case 13: k2 = 14; break;
				case 14: k2 = 190; break;
				case 15: k2 = 29; break;
				case 16: k2 = 165; break;
				case 17: k2 = 46; break;
				case 18: k2 = 210; break;
				case 19: k2 = 240; break;
				case 20: k2 = 206; break;
				case 21: k2 = 44; break;
				case 22: k2 = 57; break;
				case 23: k2 = 55; break;
				case 24: k2 = 95; break;
				case 25: k2 = 128; break;
				case 26: k2 = 175; break;
				case 27: k2 = 58; break;
				case 28: k2 = 232; break;
				case 29: k2 = 129; break;
				case 30: k2 = 241; break;
				case 31: k2 = 249; break;
				case 32: k2 = 114; break;
				case 33: k2 = 173; break;
				case 34: k2 = 145; break;
				case 35: k2 = 163; break;
				case 36: k2 = 139; break;
				case 37: k2 = 239; break;
				case 38: k2 = 236; break;
				case 39: k2 = 161; break;
				case 40: k2 = 26; break;
				case 41: k2 = 116; break;
				case 42: k2 = 198; break;
				case 43: k2 = 82; break;
				case 44: k2 = 156; break;
				case 45: k2 = 181; break;
				case 46: k2 = 119; break;
				case 47: k2 = 120; break;
				case 48: k2 = 124; break;
				case 49: k2 = 136; break;
				case 50: k2 = 17; break;
				case 51: k2 = 38; break;
				case 52: k2 = 27; break;
				case 53: k2 = 88; break;
				case 54: k2 = 51; break;
				case 55: k2 = 74; break;
				case 56: k2 = 233; break;
				case 57: k2 = 218; break;
				case 58: k2 = 237; break;
				case 59: k2 = 106; break;
				case 60: k2 = 118; break;
				case 61: k2 = 85; break;
				case 62: k2 = 25; break;
				case 63: k2 = 225; break;
				case 64: k2 = 143; break;
				case 65: k2 = 168; break;
				case 66: k2 = 64; break;
				case 67: k2 = 67; break;
				case 68: k2 = 30; break;
				case 69: k2 = 20; break;
				case 70: k2 = 37; break;
				case 71: k2 = 43; break;
				case 72: k2 = 234; break;
				case 73: k2 = 174; break;
				case 74: k2 = 150; break;
				case 75: k2 = 70; break;
				case 76: k2 = 182; break;
				case 77: k2 = 113; break;
				case 78: k2 = 207; break;
				case 79: k2 = 10; break;
				case 80: k2 = 255; break;
				case 81: k2 = 212; break;
				case 82: k2 = 244; break;
				case 83: k2 = 137; break;
				case 84: k2 = 199; break;
				case 85: k2 = 3; break;
				case 86: k2 = 59; break;
				case 87: k2 = 146; break;
				case 88: k2 = 80; break;
				case 89: k2 = 94; break;
				case 90: k2 = 183; break;
				case 91: k2 = 91; break;
				case 92: k2 = 122; break;
				case 93: k2 = 4; break;
				case 94: k2 = 92; break;
				case 95: k2 = 230; break;
				case 96: k2 = 125; break;
				case 97: k2 = 222; break;
				case 98: k2 = 97; break;
				case 99: k2 = 61; break;
				case 100: k2 = 93; break;
				case 101: k2 = 235; break;
				case 102: k2 = 123; break;
				case 103: k2 = 177; break;
				case 104: k2 = 140; break;
				case 105: k2 = 201; break;
				case 106: k2 = 12; break;
				case 107: k2 = 134; break;
				case 108: k2 = 31; break;
				case 109: k2 = 62; break;
				case 110: k2 = 159; break;
				case 111: k2 = 22; break;
				case 112: k2 = 13; break;
				case 113: k2 = 171; break;
				case 114: k2 = 41; break;
				case 115: k2 = 254; break;
				case 116: k2 = 36; break;
				case 117: k2 = 102; break;
				case 118: k2 = 133; break;
				case 119: k2 = 213; break;
				case 120: k2 = 127; break;
				case 121: k2 = 155; break;
				case 122: k2 = 187; break;
				case 123: k2 = 223; break;
				case 124: k2 = 203; break;
				case 125: k2 = 164; break;
				case 126: k2 = 131; break;
				case 127: k2 = 101; break;
				case 128: k2 = 200; break;
				case 129: k2 = 151; break;
				case 130: k2 = 50; break;
				case 131: k2 = 205; break;
				case 132: k2 = 229; break;
				case 133: k2 = 6; break;
				case 134: k2 = 105; break;
				case 135: k2 = 196; break;
				case 136: k2 = 48; break;
				case 137: k2 = 248; break;
				case 138: k2 = 53; break;
				case 139: k2 = 242; break;
				case 140: k2 = 243; break;
				case 141: k2 = 24; break;
				case 142: k2 = 11; break;
				case 143: k2 = 8; break;
				case 144: k2 = 214; break;
				case 145: k2 = 60; break;
				case 146: k2 = 84; break;
				case 147: k2 = 162; break;
				case 148: k2 = 9; break;
				case 149: k2 = 7; break;
				case 150: k2 = 231; break;
				case 151: k2 = 73; break;
				case 152: k2 = 141; break;
				case 153: k2 = 211; break;
				case 154: k2 = 72; break;
				case 155: k2 = 227; break;
				case 156: k2 = 197; break;
				case 157: k2 = 194; break;
				case 158: k2 = 178; break;
				case 159: k2 = 192; break;
				case 160: k2 = 39; break;
				case 161: k2 = 16; break;
				case 162: k2 = 226; break;
				case 163: k2 = 253; break;
				case 164: k2 = 79; break;
				case 165: k2 = 251; break;
				case 166: k2 = 160; break;
				case 167: k2 = 87; break;
				case 168: k2 = 35; break;
				case 169: k2 = 245; break;
				case 170: k2 = 86; break;
				case 171: k2 = 148; break;
				case 172: k2 = 184; break;
				case 173: k2 = 208; break;
				case 174: k2 = 167; break;
				case 175: k2 = 23; break;
				case 176: k2 = 63; break;
				case 177: k2 = 15; break;
				case 178: k2 = 33; break;
				case 179: k2 = 217; break;
				case 180: k2 = 157; break;
				case 181: k2 = 121; break;
				case 182: k2 = 49; break;
				case 183: k2 = 28; break;
				case 184: k2 = 135; break;
				case 185: k2 = 98; break;
				case 186: k2 = 202; break;
				case 187: k2 = 166; break;
				case 188: k2 = 147; break;
				case 189: k2 = 186; break;
				case 190: k2 = 185; break;
				case 191: k2 = 228; break;
				case 192: k2 = 89; break;
				case 193: k2 = 45; break;
				case 194: k2 = 191; break;
				case 195: k2 = 158; break;
				case 196: k2 = 68; break;
				case 197: k2 = 172; break;
				case 198: k2 = 188; break;
				case 199: k2 = 180; break;
				case 200: k2 = 75; break;
				case 201: k2 = 142; break;
				case 202: k2 = 176; break;
				case 203: k2 = 1; break;
				case 204: k2 = 169; break;
				case 205: k2 = 112; break;
				case 206: k2 = 179; break;
				case 207: k2 = 104; break;
				case 208: k2 = 216; break;
				case 209: k2 = 220; break;
				case 210: k2 = 108; break;
				case 211: k2 = 154; break;
				case 212: k2 = 52; break;
				case 213: k2 = 32; break;
				case 214: k2 = 115; break;
				case 215: k2 = 110; break;
				case 216: k2 = 19; break;
				case 217: k2 = 252; break;
				case 218: k2 = 189; break;
				case 219: k2 = 21; break;
				case 220: k2 = 250; break;
				case 221: k2 = 77; break;
				case 222: k2 = 76; break;
				case 223: k2 = 204; break;
				case 224: k2 = 221; break;
				case 225: k2 = 81; break;
				case 226: k2 = 96; break;
				case 227: k2 = 103; break;
				case 228: k2 = 65; break;
				case 229: k2 = 219; break;
				case 230: k2 = 0; break;
				case 231: k2 = 238; break;
				case 232: k2 = 5; break;
				case 233: k2 = 215; break;
				case 234: k2 = 152; break;
				case 235: k2 = 99; break;
				case 236: k2 = 149; break;
				case 237: k2 = 40; break;
				case 238: k2 = 90; break;
				case 239: k2 = 138; break;
				case 240: k2 = 56; break;
				case 241: k2 = 18; break;
				case 242: k2 = 78; break;
				case 243: k2 = 100; break;
				case 244: k2 = 153; break;
				case 245: k2 = 107; break;
				case 246: k2 = 144; break;
				case 247: k2 = 170; break;
				case 248: k2 = 71; break;
				case 249: k2 = 117; break;
				case 250: k2 = 246; break;
				case 251: k2 = 54; break;
				case 252: k2 = 42; break;
				case 253: k2 = 2; break;
				case 254: k2 = 209; break;
				default: k2 = 111; break;

			}

			int evenKey = (key & 0xFF) - k2;
			
			if(evenKey < 0) evenKey += 256;
			
			int oddKey = ((key & 0xFFFF) >>> 8) - k2;
			
			if(oddKey < 0) oddKey += 256;

			for(int j = 0; j < chrs.length; j++) {
	
				if(j % 2 == 0) {
			
					chrs[j] ^= evenKey;
	
					evenKey = (((evenKey >>> 3) | (evenKey << 5)) ^ chrs[j]) & 0xFF;
	
				} else {
	
					chrs[j] ^= oddKey;
	
					oddKey = (((oddKey >>> 3) | (oddKey << 5)) ^ chrs[j]) & 0xFF;
	
				}
	
			}

			decodedStrings[i] = new String(chrs).intern();

		}

		return decodedStrings[i];

	}

}
