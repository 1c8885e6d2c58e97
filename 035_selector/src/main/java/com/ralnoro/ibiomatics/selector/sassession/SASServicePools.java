/*
 * Connects to a metadata server and uses it to find a repository, its service levels and a
 * matching logical server to connect to. The calls chain together. The "IOMI" entry from
 * connectToMetadataServer feeds getRepositoryId, which turns a repository name into reposId.
 * getServicePoolInfo maps service level names to ids. getSASConnection returns a map with the
 * factory, connection and workspace. disconnectFromConnectionFactory accepts either connection
 * map. Every metadata reply is XML parsed with JDOM.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.meta.SASOMI.IOMI;
import com.ralnoro.meta.SASOMI.IOMIHelper;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryConfiguration;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionFactoryInterface;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.connection.Server;
import com.ralnoro.services.connection.omr.OMRConnectionFactoryConfiguration;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.omg.CORBA.StringHolder;

public class SASServicePools {
	
	private final String CLASS_NAME = getClass().getName();
	private final org.apache.commons.logging.Log logger = LogFactory.getLog(CLASS_NAME);

	public SASServicePools() {}

	public Map connectToMetadataServer(String omr_host
																			, int omr_port
																	 		, String omr_user
																	 		, String omr_pwd) throws Exception {
		// Builds a bridge server from host, port and the fixed class id, gets a factory from a new
		// manager, opens a connection as the given user and narrows the returned CORBA object to
		// IOMI. The map keys match those read by disconnectFromConnectionFactory.
		IOMI iOMI = null;
		String classID = "2887e7d7-4780-11d4-879f-00c04f38f0db";
	
		Server omrServer = new BridgeServer(classID, omr_host, omr_port);
		ConnectionFactoryConfiguration cxfConfig_omr = new ManualConnectionFactoryConfiguration(omrServer);
		ConnectionFactoryManager cxfManager = new ConnectionFactoryManager();
		ConnectionFactoryInterface cxf_omr = cxfManager.getFactory(cxfConfig_omr);
		ConnectionInterface cx_omr = cxf_omr.getConnection(omr_user, omr_pwd);
		org.omg.CORBA.Object obj_omr = cx_omr.getObject();
		iOMI = IOMIHelper.narrow(obj_omr);
		Map omrCxMap = new HashMap();
		omrCxMap.put("ConnectionFactoryInterface", cxf_omr);
		omrCxMap.put("ConnectionInterface", cx_omr);
		omrCxMap.put("IOMI", iOMI);
		return omrCxMap;		
	}
	
	/**
	 * Lists all repositories and returns the Id of the first child whose Name equals reposName.
	 * The result is "" when nothing matches or when GetRepositories throws GenericError, which is
	 * only printed.
	 */
	public String getRepositoryId(IOMI iOMI, String reposName) throws Exception {
		String reposId = "";
		StringHolder returnedXML = new StringHolder();
		int Flag = 0;
		String Options = "";
		Document xmlDoc = null;
		SAXBuilder xmlBuilder = new SAXBuilder();
		// External general and parameter entities are turned off, so parsing the returned XML does
		// not load outside resources.
		xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		try {
			
			iOMI.GetRepositories(returnedXML, Flag, Options);
			xmlDoc = xmlBuilder.build(new StringReader(returnedXML.value));
			List listReps = xmlDoc.getRootElement().getChildren();
			Element eRepos = null;
			int sizeOfListReps = listReps.size();
			for (int i=0; i<sizeOfListReps; i++)
			{
				eRepos = (Element)listReps.get(i);
				if (eRepos.getAttributeValue("Name").equals(reposName)) {
					reposId=eRepos.getAttributeValue("Id");
					// Setting i to the list size ends the loop after the first match.
					i = listReps.size();
				}
			}
		}
		catch (GenericError e) {
			System.out.println(e);
		}

		return reposId;
	}
	
	/**
	 * Asks for ServerContext objects that have an extension named 'SDD-ServiceLevel' with value
	 * '1', and maps each object's Name to its Id. If nothing matches, the map is empty.
	 */
	public Map getServicePoolInfo(IOMI iOMI, String reposId
																				) throws Exception {
		Map serviceLevels = new HashMap();
		StringHolder returnedXML = new StringHolder();
		int flag = 0;
		String options = "";
		String namespace = "SAS";
		String objectType = "ServerContext";

		Object[] parameters = { reposId };
		Document xmlDoc = null;
		SAXBuilder xmlBuilder = new SAXBuilder();
		xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		flag = 128;
		options = "<XMLSelect search=\"*[Extensions/*[@Name='SDD-ServiceLevel' and @value='1']]\"/>";

		iOMI.GetMetadataObjects(reposId, objectType, returnedXML, namespace, flag,
				options);

		xmlDoc = xmlBuilder.build(new StringReader(returnedXML.value));
		List objectsReturned = xmlDoc.getRootElement().getChildren();
		Element eObj = null;

		for (int i = 0; i < objectsReturned.size(); i++) {
			eObj = (Element) objectsReturned.get(i);
			logger.debug("eObj Name is: " + eObj.getAttributeValue("Name"));
			// Duplicate names overwrite earlier entries, so the last object with a given Name
			// wins.
			serviceLevels.put(eObj.getAttributeValue("Name"), eObj
					.getAttributeValue("Id"));
		}
		return serviceLevels;
	}
	
	public Map getSASConnection(IOMI iOMI, String reposId, String slName
																				 , String sasServerType, String wsUser
																				 , String wsPwd, String wsAuthDomain
																				 , long wsWaitMilliseconds) 
														throws GenericError, JDOMException, IOException, ConnectionFactoryException
	{
		logger.debug("iOMI: "+iOMI);
		logger.debug("reposId: "+reposId);
		logger.debug("slName: "+slName);
		logger.debug("sasServerType: "+sasServerType);
		logger.debug("wsUser: "+wsUser);
		logger.debug("wsAuthDomain: "+wsAuthDomain);
		logger.debug("wsWaitMilliseconds: "+Long.toString(wsWaitMilliseconds));
		// The returned map stays empty unless a matching logical server is found below.
		Map sasCxMap = new HashMap();
		
		// Any type other than the two accepted literals falls back to "SAS Workspace", so a null
		// type throws here instead.
		if (!(sasServerType.equals("SAS Stored Process")
		 || sasServerType.equals("SAS Workspace"))) {
		 	sasServerType = "SAS Workspace";
		}

		StringHolder returnedXML = new StringHolder();
		int flag = 128;
		// Step 1 selects LogicalServers whose UsedByComponents include one named slName.
		String options = "<XMLSelect search=\"*[UsedByComponents/*[@Name='"+slName+"']]\"/>";
		String namespace = "SAS";
		String objectType = "LogicalServer";
		Document xmlDoc = null;
		SAXBuilder xmlBuilder = new SAXBuilder();
		xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		int rcOMI = iOMI.GetMetadataObjects(reposId, objectType, returnedXML
																						, namespace, flag, options);
		xmlDoc = xmlBuilder.build(new StringReader(returnedXML.value));
		List objectsReturned = xmlDoc.getRootElement().getChildren();
		Element eObj = null;
		
		String lsId = "";
		String lsName ="";
	  // For each candidate logical server, a second query fetches the ServerComponents it uses,
	  // and only the first component's ProductName is compared with sasServerType. A match ends
	  // the loop by setting i to the size and keeps lsId and lsName; a mismatch clears both so the
	  // next candidate is tried.
	  for (int i=0;i<objectsReturned.size();i++) {
				eObj = (Element)objectsReturned.get(i);
				lsId = eObj.getAttributeValue("Id");
				lsName = eObj.getAttributeValue("Name");
// Step 2: get the server component that belongs to the logical server
				returnedXML = new StringHolder();
				flag = 385;
				options= "      <XMLSelect search=\"*[UsedByComponents/*[@ID='"+lsId+"']]\"/>  ";
				namespace = "SAS";
				objectType = "ServerComponent";
				rcOMI = iOMI.GetMetadataObjects(reposId, objectType, returnedXML
																						, namespace, flag, options);
				xmlDoc = xmlBuilder.build(new StringReader(returnedXML.value));
				List serverComponents = xmlDoc.getRootElement().getChildren();
				Element eServerComponent = null;
				if (serverComponents.size()>0) {
					eServerComponent = (Element)serverComponents.get(0);
					if (eServerComponent.getAttributeValue("ProductName").equals(sasServerType)) {
						//found the right connection to use
						i=objectsReturned.size();
					} else {
						//need another connection
						lsId = "";
						lsName="";
					}
				}
		}
// Step 3: Next create the proper runtime objects to connect to the service pool	
		if (!lsName.equals("")) 
		{
			ConnectionFactoryManager cxfManager = new ConnectionFactoryManager();
			ConnectionFactoryConfiguration cxfConfig = null;
			cxfConfig = new OMRConnectionFactoryConfiguration(iOMI, reposId, lsName);
			logger.debug("IOMI: "+iOMI.toString());
			logger.debug("reposId: "+reposId.toString());
			logger.debug("lsName: "+lsName.toString());
			ConnectionFactoryInterface cxf = cxfManager.getFactory(cxfConfig);
			logger.debug("cxf: "+cxf);
			logger.debug("wsUser: "+wsUser);
			logger.debug("wsAuthDomain: "+wsAuthDomain);
			ConnectionInterface cx = null;
			// A null or empty wsUser connects with only the auth domain and wait time; otherwise
			// wsUser and wsPwd are sent as well.
			if (wsUser==null || wsUser.equals("")) {
				//connect without user credentials
				cx = cxf.getConnection(wsAuthDomain, wsWaitMilliseconds);
				logger.debug("Using no credentials");
			} else {
			//connect with the given user credentials
				cx = cxf.getConnection(wsUser, wsPwd, wsAuthDomain, wsWaitMilliseconds);
				logger.debug("Using credentials");
			}
			org.omg.CORBA.Object obj = cx.getObject();
			logger.debug("obj: "+obj);
			
// Step 4: Use the server object
			IWorkspace iWorkspace = null;
			// For "SAS Stored Process", iWorkspace stays null and the map holds a null
			// "IWorkspace" value.
			if (sasServerType.equals("SAS Workspace")) {
				//cast the generic object into an IWorkspace object
				iWorkspace = IWorkspaceHelper.narrow(obj);
			}
			logger.debug("iWorkspace: "+ iWorkspace);
			
			//Set the map up to return
			sasCxMap.put("ConnectionFactoryInterface", cxf);
			sasCxMap.put("ConnectionInterface", cx);
			sasCxMap.put("IWorkspace", iWorkspace);

		}
		return sasCxMap;
		
	}
  /**
   * Expects both map keys to be present, so an empty map from getSASConnection cannot be passed
   * here. The connection is closed before the factory's admin interface is shut down.
   */
  public void disconnectFromConnectionFactory(Map cxMap) throws ConnectionFactoryException {
  	ConnectionFactoryInterface cxf= (ConnectionFactoryInterface)cxMap.get("ConnectionFactoryInterface");
  	ConnectionInterface cx = (ConnectionInterface)cxMap.get("ConnectionInterface");
  	cx.close();
  	cxf.getAdminInterface().shutdown();

  }
}
