package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.portal.common.MultiLevelSort;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.webdav.PermissionException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.AceImpl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAceImpl;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class ObjPermissionServiceHandler extends ServiceHandler
{
	
	//Local refs to beans
	private WebDAVLocal wdBean = null;
	private UserManagerLocal userManagerBean = null;
	private GroupManagerLocal groupManagerBean = null;
	private ObjectModelLocal omBean = null;

/************************************
 * Internal class variables definitions
 ************************************/
	//logging obj
	private static Log log = LogFactory.getLog( ObjPermissionServiceHandler.class.getName() );

	//init local vars and container type definitions
	private Locale locale;
	/**
	 * This initializer runs before the constructor body and before setLocale, so it does a bean
	 * lookup on every construction. Any 2036 or 2031 error raised from it is built with a null
	 * locale.
	 */
	private Properties containerTypes = getContainerTypes();

	/*********************************************************************
	 * Logic Methods
	 *********************************************************************/

	//////////////////////////////////
	//	constructor
	//////////////////////////////////
	public ObjPermissionServiceHandler()
		throws ActionHandlerException
	{
	}

	//////////////////////////////
	//	get permission information for object
	//////////////////////////////
	public Hashtable getPermissionsInfo( String path
									   , boolean isAContainer )
		throws ActionHandlerException
	{
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( ">>> getPermissionsInfo()" );
		}

		//var init
		Hashtable permissionsHash = new Hashtable();
		
		try
		{
			//Get local ref to webdav bean
			getWebDAVBean();

			//get acl object for this path
			Acl acl = wdBean.getAcl( path );

			//get object owner
			String owner = acl.getOwner();
			// A null owner is shown as an empty string rather than being passed to cleanUpId.
			if ( owner != null )
			{
				//clean up id
				owner = this.cleanUpId( owner );
			}
			else
			{
				owner = "";
			}

			//debug
			if ( log.isDebugEnabled() )
			{
				log.debug( "object owner: " + owner );
			}

			//get enum obj for inspecting acl
			Enumeration elements = acl.elements();

			//init local vars
			Ace tempAce = null;
			ArrayList principalIds = new ArrayList();
			ArrayList principalNames = new ArrayList();
			ArrayList principalHandles = new ArrayList();
			ArrayList principalTypes = new ArrayList();
			ArrayList reads = new ArrayList();
			ArrayList writes = new ArrayList();
			ArrayList deletes = new ArrayList();
			ArrayList manages = new ArrayList();
			ArrayList readInherits = new ArrayList();
			ArrayList writeInherits = new ArrayList();
			ArrayList deleteInherits = new ArrayList();
			ArrayList manageInherits = new ArrayList();

			String principalId = ""; //use this for looking up details
			String principalName = ""; //this is the display name
			String principalType = "";
			String principalHandle = "";  // the string used to identify the principal when editing
			ArrayList permsInfoList = new ArrayList();

			//loop thru acl record list
			while ( elements.hasMoreElements() )
			{
				//get current ace
				tempAce = (Ace)elements.nextElement();
				//get principal id and username (ie xxxx@domain)
				principalId = tempAce.getPrincipal();

				//skip special record ALL_PRINCIPALS@PUBLIC
				if ( principalId.equals("ALL_PRINCIPALS@PUBLIC") )
				{
					continue;
				}

				//get principal type ( group or usr )
				principalType = getPrincipalType( principalId );

				//clean up the principal id for display use
				principalName = cleanUpId( principalId );

				//figure out the handle: display name for users, full id for groups
				if ( "user".equals(principalType) )
				{
					// Users are keyed by their cleaned display name and groups by their full id.
					// getAllPrincipals and getAllGroups exclude candidates by matching account
					// usernames and group id attributes against these handles.
					principalHandle = new String( principalName );
				}
				else // treat it as a group
				{
					principalHandle = new String( principalId );
				}

				// Slots 0-11 match the twelve per-column lists below. For a non-container, slots
				// 8-11 stay null, so the inherit lists fill with nulls; they are only put in the
				// hash when isAContainer is true.
				String[] ace = new String[12];
				ace[0] = new String( principalId );
				// Only the display name is URL-decoded; the id and handle keep their raw form so
				// they still match the ids stored in the ACL.
				ace[1] = new String( URLDecoder.decode( principalName ) );
				ace[2] = new String( principalHandle );
				ace[3] = new String( principalType );
				ace[4] = new String( String.valueOf( tempAce.isReadable() ) );
				ace[5] = new String( String.valueOf( tempAce.isWriteable() ) );
				ace[6] = new String( String.valueOf( tempAce.isDeleteable() ) );
				ace[7] = new String( String.valueOf( tempAce.isManageable() ) );
				if ( isAContainer )
				{
					// When isAContainer is true, every ACE returned must be a DirectoryAce. Any
					// other type throws ClassCastException, which is reported as error 6003.
					ace[8] = new String( String.valueOf( ((DirectoryAce)tempAce).isInheritReadable() ) );
					ace[9] = new String( String.valueOf( ((DirectoryAce)tempAce).isInheritWriteable() ) );
					ace[10] = new String( String.valueOf( ((DirectoryAce)tempAce).isInheritDeleteable() ) );
					ace[11] = new String( String.valueOf( ((DirectoryAce)tempAce).isInheritManageable() ) );
				}				
				// A new array is built on each pass, so each row in the list is independent of the
				// others.
				permsInfoList.add( ace.clone() );
			}
			
			// Sort by principal id, then principal type (descending), then principal name
			String[][] allInfo = (String[][]) permsInfoList.toArray(new String[0][]);
			MultiLevelSort mls = new MultiLevelSort();
			int numberOfElements = 12,
			    arrayDepth = allInfo.length;
			// Each instruction is "column,direction". Rows sort by principal id ascending, then by
			// type (column 3) descending, then by display name ascending.
			String[] instructionsArray = {"0,A", "3,D", "1,A"};
			mls.sortArray( allInfo , instructionsArray, false , arrayDepth, numberOfElements );
			
			// Set to stack
			for( int i = 0; i < allInfo.length; i++ )
			{
				principalIds.add( allInfo[i][0] );
				principalNames.add( allInfo[i][1] );
				principalHandles.add( allInfo[i][2] );
				principalTypes.add( allInfo[i][3] );				
				reads.add( allInfo[i][4] );
				writes.add( allInfo[i][5] );
				deletes.add( allInfo[i][6] );
				manages.add( allInfo[i][7] );
				readInherits.add( allInfo[i][8] );
				writeInherits.add( allInfo[i][9] );
				deleteInherits.add( allInfo[i][10] );
				manageInherits.add( allInfo[i][11] );
			}

			//add info to permissions hash and return hash obj
			permissionsHash.put( "owner", owner );
			// This holds the same ids as "principalId". savePermissions compares the edited
			// principalId array against this one to find principals that were removed.
			permissionsHash.put( "originalMembers", (String[])principalIds.toArray( new String[0] ) );
			permissionsHash.put( "principalId", (String[])principalIds.toArray( new String[0] ) );
			permissionsHash.put( "principalName", (String[])principalNames.toArray( new String[0] ) );
			permissionsHash.put( "principalHandle", (String[])principalHandles.toArray( new String[0] ) );
			permissionsHash.put( "principalType", (String[])principalTypes.toArray( new String[0] ) );
			permissionsHash.put( "readDefault", (String[])reads.toArray( new String[0] ) );
			permissionsHash.put( "writeDefault", (String[])writes.toArray( new String[0] ) );
			permissionsHash.put( "deleteDefault", (String[])deletes.toArray( new String[0] ) );
			permissionsHash.put( "manageDefault", (String[])manages.toArray( new String[0] ) );
			if ( isAContainer )
			{
				permissionsHash.put( "readInherit", (String[])readInherits.toArray( new String[0] ) );
				permissionsHash.put( "writeInherit", (String[])writeInherits.toArray( new String[0] ) );
				permissionsHash.put( "deleteInherit", (String[])deleteInherits.toArray( new String[0] ) );
				permissionsHash.put( "manageInherit", (String[])manageInherits.toArray( new String[0] ) );
			}
		}
		catch ( Exception e )
		{
			//log it

			log.error( e.toString() );
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"6003",
															new String[]{path} );
			throw new ActionHandlerException( "6003", exceptionMsg, e );
		}

		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( "<<< getPermissionsInfo()" );
		}

		return permissionsHash;

	}

	//////////////////////////////////
	//	clean up id
	//////////////////////////////////
	private String cleanUpId( String idToClean )
	{
		//init local vars
		String idForDisplay = "";

		//handle special cases that need to be altered for display
		if ( idToClean.equals("AUTHENTICATED@PUBLIC") )
		{
			idForDisplay = "Users with Accounts";
		}
		else if ( idToClean.equals("ALL_PRINCIPALS@PUBLIC") )
		{
			idForDisplay = "Public";
		}
		else if ( idToClean.equals("OWNER@PUBLIC") )
		{
			idForDisplay = "Owner";
		}
		else if ( idToClean.equals("NOBODY@PUBLIC") )
		{
			idForDisplay = "Unauthenticated Users";
		}
		else if ( idToClean.equals("NO_USER@PUBLIC") )
		{
			idForDisplay = "No User";
		}
		else
		{
			//find out if we are dealing with a user or group record
			String principalType = "user";
			// Any id containing GLOBAL_GROUP is treated as a group. Everything else is treated as
			// a user.
			int loc = idToClean.indexOf("GLOBAL_GROUP");
			if (loc > -1)
			{
				principalType = "group";
			}

			//either group or a user ( ie name@domain )
			//break up and extract user name portion
			loc = idToClean.indexOf("@");
			// Keeps the text before the first '@'. For example, "jdoe@site" gives "jdoe". An id
			// with no '@' is kept whole.
			if (loc > -1)
			{
				idForDisplay = idToClean.substring( 0, loc );
				if ( principalType.equals("user") )
				{
					idToClean = new String( idForDisplay );
				}
			}
			else
			{
				idForDisplay = new String( idToClean );
			}

			//strip anything from the first colon on
			loc = idForDisplay.indexOf(":");
			// The cut at the first colon is applied after the '@' cut. For example, "abc:1@site"
			// gives "abc".
			if (loc > -1)
			{
				idForDisplay = idForDisplay.substring( 0, loc );
			}

		}

		return idForDisplay;
	}

	//////////////////////////////////
	//	get principal type (user or group)
	//////////////////////////////////
	public String getPrincipalType( String principalId )
	{
		//init local vars
		String principalType = "";

		//handle special cases
		if ( principalId.equals("AUTHENTICATED@PUBLIC") )
		{
			principalType = "group";
		}
		else if ( principalId.equals("ALL_PRINCIPALS@PUBLIC") )
		{
			principalType = "group";
		}
		else if ( principalId.equals("OWNER@PUBLIC") )
		{
			principalType = "user";
		}
		else if ( principalId.equals("NOBODY@PUBLIC") )
		{
			principalType = "group";
		}
		else if ( principalId.equals("NO_USER@PUBLIC") )
		{
			principalType = "user";
		}
		else
		{
			//find out if we are dealing with a user or group record
			int loc = principalId.indexOf("GLOBAL_GROUP");
			// A non-special id counts as a group only if it contains GLOBAL_GROUP; otherwise it is
			// a user. This must agree with the test in cleanUpId.
			if (loc > -1)
			{
				principalType = "group";
			}
			else
			{
				principalType = "user";
			}
		}

		return principalType;
	}

	//////////////////////////////////
	//	setters
	//////////////////////////////////
	public void setLocale( Locale locale )
	{

		//set instance var
		this.locale = locale;

	}

	/*********************************************************************
	 * Local bean lookups
	 *********************************************************************/

	//////////////////////////////////
	//	get local ref to webdav ejb
	//////////////////////////////////
	public void getWebDAVBean()
		throws ActionHandlerException
	{

		//debug
		if ( log.isDebugEnabled() )
		{
			log.info(">>> getWebDAVBean()");
		}

		try
		{
			//Create webdav obj
			wdBean = WebDAVUtil.getLocalHome().create();
		}
		catch ( Exception e )
		{
			//log it
			log.error(e.toString());
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"2031",
															new String[]{"WebDAVBean"} );
			throw new ActionHandlerException( "2031", exceptionMsg, e );
		}

		//debug
		if ( log.isDebugEnabled() )
		{
			log.info("<<< getWebDAVBean()");
		}

	}

	//////////////////////////////////
	//	get local ref to UserManager ejb
	//////////////////////////////////
	public void getUserManagerBean()
		throws ActionHandlerException
	{

		//debug
		if ( log.isDebugEnabled() )
		{
			log.info(">>> getUserManagerBean()");
		}

		try
		{
			//Create user manager obj
			userManagerBean = UserManagerUtil.getLocalHome().create();
		}
		catch ( Exception e )
		{
			//log it
			log.error(e.toString());
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"2031",
															new String[]{"UserManagerBean"} );
			throw new ActionHandlerException( "2031", exceptionMsg, e );
		}

		//debug
		if ( log.isDebugEnabled() )
		{
			log.info("<<< getUserManagerBean()");
		}

	}

	//////////////////////////////////
	//	get local ref to GroupManager ejb
	//////////////////////////////////
	public void getGroupManagerBean()
		throws ActionHandlerException
	{

		//debug
		if ( log.isDebugEnabled() )
		{
			log.info(">>> getGroupManagerBean()");
		}

		try
		{
			//Create group manager obj
			groupManagerBean = GroupManagerUtil.getLocalHome().create();
		}
		catch ( Exception e )
		{
			//log it
			log.error(e.toString());
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"2031",
															new String[]{"GroupManagerBean"} );
			throw new ActionHandlerException( "2031", exceptionMsg, e );
		}

		//debug
		if ( log.isDebugEnabled() )
		{
			log.info("<<< getGroupManagerBean()");
		}

	}

	//////////////////////////////////
	//	get local ref to ObjectModel ejb
	//////////////////////////////////
	public void getObjectModelBean()
		throws ActionHandlerException
	{

		//debug
		if ( log.isDebugEnabled() )
		{
			log.info(">>> getObjectModelBean()");
		}

		try
		{
			//Create om obj
			omBean = ObjectModelUtil.getLocalHome().create();
		}
		catch ( Exception e )
		{
			//log it
			log.error(e.toString());
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"2031",
															new String[]{"ObjectModelBean"} );
			throw new ActionHandlerException( "2031", exceptionMsg, e );
		}

		//debug
		if ( log.isDebugEnabled() )
		{
			log.info("<<< getObjectModelBean()");
		}

	}

	/*********************************************************************
	 * Container Type related methods 
	 *********************************************************************/

	//////////////////////////////////
	//	retrieve the container type names
	//////////////////////////////////
	private Properties getContainerTypes()
		throws ActionHandlerException
	{
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( ">>> getContainerTypes()" );
		}
		
		//init local vars
		Element eTypeDef = null;
		Element eTypeDefName = null;
		Element eIsContainer = null;
		List typeElements = null;
		Iterator iterTypes = null;
		Properties containerTypeDefs = null; 
		
		String xml_element_typeDef = "TypeDef";

		try
		{
			//Get local ref to object model bean
			getObjectModelBean();
			
			//call ejb method to get container type definitions
			Document tdDoc = omBean.getContainerTypeDefs();

			Element root = tdDoc.getRootElement();
			
			containerTypeDefs = new Properties();

			typeElements = root.getChildren(xml_element_typeDef);

			if ( typeElements !=null )
			{
				for (iterTypes=typeElements.iterator(); iterTypes.hasNext(); ) 
				{
					eTypeDef = (Element)iterTypes.next();
					eTypeDefName = eTypeDef.getChild("typeName");
					if ( eTypeDefName !=null )
					{
						eIsContainer = eTypeDef.getChild("isContainer");
						if ( eIsContainer != null )
						{
							// Entries without both typeName and isContainer children are skipped.
							// If a typeName repeats, the last entry wins.
							containerTypeDefs.setProperty( eTypeDefName.getText(), eIsContainer.getText() );
						}
					}
				}
			}
			
		}
		catch ( Exception e )
		{
			//log it
			log.error(e.toString());
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"2036",
															new String[0] );
			throw new ActionHandlerException( "2036", exceptionMsg, e );
		}
		
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( "<<< getContainerTypes()" );
		}

		return containerTypeDefs;
		
	}

	//////////////////////////////////
	//	check if type is considered to be a container type
	//////////////////////////////////
	public boolean isContainerType( String typeDefName )
		throws ActionHandlerException
	{
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( ">>> isContainerType()" );
		}
		
		// A type counts as a container whenever its name is present in containerTypes, whatever
		// its isContainer text is, so an entry with "false" still returns true. A null name makes
		// Properties throw, and that is reported as 6006.
		boolean isContainer = true;

		try
		{
			//look up name of type def in container types
			if ( containerTypes.getProperty(typeDefName) == null )
			{
				isContainer = false;
			}
			
		}
		catch ( Exception e )
		{
			//log it
			log.error(e.toString());

			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"6006",
															new String[0] );
			throw new ActionHandlerException( "6006", exceptionMsg, e );
		}
		
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( "<<< isContainerType()" );
		}

		return isContainer;
		
	}

	//////////////////////////////////
	//	check to see if user can manage this object
	//////////////////////////////////
	public boolean canUserManage( String path
								, String userName )
		throws ActionHandlerException
	{

		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( ">>> canUserManage()" );
		}

		//init local var
		boolean canManage = false;

		try
		{
			//Get local ref to webdav bean
			getWebDAVBean();

			//ask webdav for user perms
			canManage = wdBean.isManageable( path, userName );
		}
		catch ( Exception e )
		{
			//log it
			log.error( e.toString() );
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"6002",
															new String[]{path} );
			throw new ActionHandlerException( "6002", exceptionMsg, e );
		}

		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( "<<< canUserManage()" );
		}

		return canManage;

	}
	
	/*********************************************************************
	 * User & Group related methods 
	 *********************************************************************/

	//////////////////////////////////
	//	get list of all principals
	//////////////////////////////////
	public String[][] getAllPrincipals( String[] principalHandles
									  , MessageResources messages
									  , int[] pageCount
									  , int[] recCount
									  , String retrievalType
									  , String retrievalPattern
									  , boolean includeActiveUsers
									  , boolean includeInactiveUsers
									  , boolean includeRetiredUsers
									  , int pageSize
									  , int pageNumber
									  , String sortBy
									  , String sortDirection )
		throws ActionHandlerException
	{
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( ">>> getAllPrincipals()" );
			log.debug( ">>>    retrievalType = " + retrievalType );
			log.debug( ">>>    retrievalPattern = " + retrievalPattern );
			log.debug( ">>>    includeActiveUsers = " + includeActiveUsers );
			log.debug( ">>>    includeInactiveUsers = " + includeInactiveUsers );
			log.debug( ">>>    includeRetiredUsers = " + includeRetiredUsers );
			log.debug( ">>>    pageSize = " + pageSize );
			log.debug( ">>>    pageNumber = " + pageNumber );
		}
		
		//init local vars
		ArrayList everyone = new ArrayList();
		String[][] principals = (String[][])null;

		try
		{
			// Navigate thru the return elements and build the user list
			int posFound = 0;
			int counter = 0;
			String userKey = null;
			String user = messages.getMessage( "objectaction.objPermission.label.user" ) ;
			Account account = null;
			// The caller's array is sorted in place. Sorting is required because binarySearch
			// below gives undefined results on an unsorted array.
			Arrays.sort( principalHandles );
			
			Iterator it = null;
			PagingResults results = null;
			ArrayList usersList = null;
			
			// translate * wildcards into %
			retrievalPattern = retrievalPattern.replace( '*', '%' );
			//Get local ref to user manager bean
			getUserManagerBean();
			//Call ejb method to get list of all users
			results = userManagerBean.findAccounts(
								retrievalType
							  , retrievalPattern
							  , includeActiveUsers
							  , includeInactiveUsers
							  , includeRetiredUsers
							  , // getting all records
							    999999
							  // always get first page
							  , 1
							  , sortBy
							  , sortDirection );

			counter = 0;
			// The copy is what gets trimmed, while iteration walks the original results. counter
			// is the index into the copy. It only advances when nothing is removed, because each
			// removal shifts the later items left by one.
			usersList = new ArrayList( results.getResults() );
			
			// remove users that exist as principals
			it = null;
			it = results.getResults().iterator();
			while( it.hasNext() )
			{
				account = (Account)it.next();
				posFound = Arrays.binarySearch( principalHandles, account.getUsername() );
				if( posFound >= 0 )
					usersList.remove( counter );
				else
					counter = counter + 1;
			}
			// Return empty two-dimensional if no results exist
			if( usersList.size() > 0 )
			{
				// Subset data on page
					
				// Set record count for page
				pageCount[0] = (usersList.size()-1)/pageSize+1;
				recCount[0] = usersList.size();

				// Move to correct record
				it = usersList.iterator();
				// Page numbers start at 1. For example, page 3 with pageSize 10 skips the first 20
				// records.
				int startPos = pageSize*(pageNumber-1);
				while( it.hasNext() && startPos > 0 )
				{
					it.next();
					startPos--;
				}
				
				// Check if not at end; if so, output records
				if( it.hasNext() )
				{
					// Output up to pageSize records
					counter = 0;
					// The post-increment lets exactly pageSize records through. The test compares
					// 0..pageSize-1 before each record.
					while( it.hasNext() && counter++ < pageSize )
					{
						//Get user info
						String[] tempArray = new String[6];
	
						account = (Account)it.next();
						userKey = account.getUsername();
						//Save rec
						tempArray[0] = userKey; //Lookup id
						tempArray[1] = userKey; //User/group display name
						tempArray[2] = account.getLastname(); //Surname
						tempArray[3] = account.getFirstname(); //Given name
						tempArray[4] = user; //Special keyword 
						tempArray[5] = account.getStatus();
						// Only "active" and "inactive" are localized. Any other status text is
						// passed through unchanged.
						if ( "active".equals(tempArray[5] ) )
						{
							tempArray[5] = messages.getMessage( "objectaction.objPermission.label.active" );
						}
						else if ( "inactive".equals(tempArray[5] ) )
						{
							tempArray[5] = messages.getMessage( "objectaction.objPermission.label.inactive" );
						}
	
						// Add to list
						everyone.add( tempArray );
						
					}
					// Convert list to 2D array
					principals = (String[][])everyone.toArray(new String[0][]);
				}
			}
			else
			{
				pageCount[0] = 0;
				principals = new String[ 0 ][];
			}
		}
		catch ( Exception e )
		{
			//log it
			log.error(e.toString());
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"6004",
															new String[0] );
			throw new ActionHandlerException( "6004", exceptionMsg, e );
		}
		
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( "<<< getAllPrincipals()" );
		}
		
		return ( principals );
	}

	//////////////////////////////////
	//	get list of all groups
	//////////////////////////////////
	public String[][] getAllGroups(   String[] principalHandles
									, MessageResources messages
									, int[] pageCount
									, int[] recCount
									, String retrievalType
									, String retrievalPattern
									, int pageSize
									, int pageNumber
									, String sortBy
									, String sortDirection )
		throws ActionHandlerException
	{
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( ">>> getAllGroups()" );
			log.debug( ">>>    retrievalType = " + retrievalType );
			log.debug( ">>>    retrievalPattern = " + retrievalPattern );
			log.debug( ">>>    pageSize = " + pageSize );
			log.debug( ">>>    pageNumber = " + pageNumber );
		}
		
		//init local vars
		ArrayList everyone = new ArrayList();
		String[][] groups = (String[][])null;

		try
		{
			String[] tempArray;
			ArrayList groupsList;
			Element tempElement= null;
			// Navigate thru the return elements and build the group list
			int posFound = 0;
			int counter = 0;
			String currentItem = null;
			Arrays.sort( principalHandles );
			
			// append % if necessary
			String name_criteria = null;
			String description_criteria = null;
			// A trailing '%' is appended so the search matches by prefix. For example, "adm"
			// becomes "adm%". An empty pattern becomes "%", which matches all groups.
			if( retrievalPattern.length() != 0 )
			{
				if( retrievalPattern.charAt(retrievalPattern.length()-1) != '%' )
					retrievalPattern = retrievalPattern + "%";
			}
			else
			{
				retrievalPattern = "%";
			}	
			// search either by name or by description
			if( retrievalType.equalsIgnoreCase("name") )
				name_criteria = retrievalPattern;
			else if( retrievalType.equalsIgnoreCase("description") )
				description_criteria = retrievalPattern;
			
			//Get local ref to group manager bean
			getGroupManagerBean();
			//call ejb method to get matching groups
			Document groupsDoc = groupManagerBean.findGroups( name_criteria, description_criteria );
			//for debugging
			printXMLDoc( groupsDoc, "All Groups" );

			Element allGroupsRoot = groupsDoc.getRootElement();
			List allGroupsList = allGroupsRoot.getChildren();
			Iterator it =allGroupsList.iterator();
			String group = messages.getMessage( "objectaction.objPermission.label.group" ) ;
			
			// remove groups that exist as principals
			counter = 0;
			// As with users, the copy is trimmed while iteration walks the original list, and
			// counter tracks the shifting index in the copy.
			groupsList = new ArrayList( allGroupsList );
			
			while( it.hasNext() )
			{
				//Get group info
				tempArray = new String[4];
				tempElement = (Element)it.next();
				currentItem = tempElement.getAttributeValue("id");
				// Groups are matched by their id attribute, which is the full principal id used as
				// the group handle in getPermissionsInfo.
				posFound = Arrays.binarySearch( principalHandles, currentItem );
				if( posFound >= 0 )
					groupsList.remove( counter );
				else
					counter = counter + 1;
			}				

			// Return empty two-dimensional if no results exist
			if( groupsList.size() > 0 )
			{
				// Subset data on page
					
				// Set record count for page
				pageCount[0] = (groupsList.size()-1)/pageSize+1;
				recCount[0] = groupsList.size();
					
				// Move to correct record
				it = groupsList.iterator();
				int startPos = pageSize*(pageNumber-1);
				while( it.hasNext() && startPos > 0 )
				{
					it.next();
					startPos--;
				}
				
				// Check if not at end; if so, output records
				if( it.hasNext() )
				{
					// Output up to pageSize records
					counter = 0;
					while( it.hasNext() && counter++ < pageSize )
					{
						//Get group info
						tempArray = new String[4];

						tempElement = (Element)it.next();
						currentItem = tempElement.getAttributeValue("id");

						//Save rec
						tempArray[0] = currentItem; //Lookup id
						tempArray[1] = tempElement.getChildText("name"); //User/group display name
						tempArray[2] = group; //Special keyword
						tempArray[3] = tempElement.getChildText("description");
						everyone.add( tempArray );
						
					}
				}

				// Sorting happens after paging, so it orders rows only within the current page.
				groups = (String[][])everyone.toArray( new String[0][] );	
				if ( groups.length != 0 )
				{
					// Sort by id, keyword (descending), name, then description (descending)
					MultiLevelSort mls = new MultiLevelSort();
					int numberOfElements = 4,
					arrayDepth = groups.length;
					// Rows sort by id ascending, then by keyword (column 2) descending, then by
					// name ascending, then by description descending.
					String[] instructionsArray = {"0,A", "2,D", "1,A", "3,D"};
					mls.sortArray( (Object[]) groups , instructionsArray, false , arrayDepth, numberOfElements );
        		}
			}
			else
			{
				pageCount[0] = 0;
				groups = new String[ 0 ][];
			}
		}
		catch ( Exception e )
		{
			//log it
			log.error(e.toString());
			//setup and throw exception
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"6004",
															new String[0] );
			throw new ActionHandlerException( "6004", exceptionMsg, e );
		}
		
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( "<<< getAllGroups()" );
		}
		
		return ( groups );
	}
	
	/*********************************************************************
	 * Update related methods 
	 *********************************************************************/

	//////////////////////////////////
	//	save information
	//////////////////////////////////
	public void savePermissions( Hashtable inputHash )
		throws ActionHandlerException, PermissionException
	{
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( ">>> savePermissions()" );
		}
		
		//init. local var(s)
		boolean noErrors = true;

		//Parse out hash elements
		String[] originalMembers = (String[])inputHash.get( "originalMembers" );
		String[] principalId = (String[])inputHash.get( "principalId" );
		String[] readDefault = (String[])inputHash.get( "readDefault" );
		String[] writeDefault = (String[])inputHash.get( "writeDefault" );
		String[] deleteDefault = (String[])inputHash.get( "deleteDefault" );
		String[] manageDefault = (String[])inputHash.get( "manageDefault" );
		String[] readInherit = (String[])inputHash.get( "readInherit" );
		String[] writeInherit = (String[])inputHash.get( "writeInherit" );
		String[] deleteInherit = (String[])inputHash.get( "deleteInherit" );
		String[] manageInherit = (String[])inputHash.get( "manageInherit" );
		String path = (String)inputHash.get( "path" );
		// The "isAContainer" entry must be present; a missing entry throws before any work starts.
		boolean isAContainer = ( (Boolean)inputHash.get( "isAContainer" ) ).booleanValue();
		String scope = (String)inputHash.get( "scope" );
		boolean recurse = false;
		// Scope "changesOnly" applies each ACE recursively. "overwriteAll" also propagates the
		// whole ACL afterwards. Any other scope changes only this path.
		if ("changesOnly".equalsIgnoreCase(scope))
		{
			recurse = true;
		}
		boolean propagate = false;
		if ("overwriteAll".equalsIgnoreCase(scope))
		{
			propagate = true;
			recurse = true;
		}

		//determine if any records were deleted from originalMembers array
		try
		{			
			//Get local ref to webdav bean
			getWebDAVBean();

			// A sorted copy is used for the lookups so that principalId keeps its order. The flag
			// arrays are read by the same index as principalId.
			String[] sortableIds = principalId.clone();
			Arrays.sort( sortableIds );

			String currentItem = "";
			for( int i = 0; i < originalMembers.length; i++ )
			{
				currentItem = originalMembers[i];
				int posFound = Arrays.binarySearch( sortableIds, currentItem );
				// A principal that was in the original list but is missing from the submitted ids
				// has its ACE removed.
				if( posFound < 0 )
				{
					if ( isAContainer )
					{
						if ("changesOnly".equalsIgnoreCase(scope)
							|| "overwriteAll".equalsIgnoreCase(scope))
						{
							// The boolean is true only for the two recursive scopes, matching the
							// recurse and propagate settings above.
							wdBean.removeDirectoryAce( path, currentItem, true );
						}
						else
						{
							wdBean.removeDirectoryAce( path, currentItem, false );
						}
					}
					else
					{
						wdBean.removeAce( path, currentItem );
					}
				}
			}
		}
		catch( WebDAVException wde )
		{
			log.error( "WebDAVException - error removing ace: " + wde.toString() );
			noErrors = false;
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"6005",
															new String[]{path} );
			throw new ActionHandlerException( "6005", exceptionMsg, wde );
		}
		catch( Exception e )
		{
			noErrors = false;
			log.error( "EXCEPTION: " + e.toString() );
			String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"6005",
															new String[]{path} );
			throw new ActionHandlerException( "6005", exceptionMsg, e );
		}
		
		// If any removal fails, the failure is logged and reported as error 6005, and no ACEs
		// are set.
		if( noErrors )
		{
			try
			{
				//loop thru input hash and set permissions
				if ( isAContainer )
				{
					//set explicit object acl's
					for ( int i=0; i<principalId.length; i++ )
					{
						// Every flag array must be at least as long as principalId, and the
						// inherit arrays must be present for containers. Boolean.valueOf gives
						// true only for "true", ignoring case, and false for anything else,
						// including null.
						DirectoryAceImpl tempAce = new DirectoryAceImpl(
															principalId[i]
															, Boolean.valueOf(readDefault[i])
															, Boolean.valueOf(writeDefault[i])
															, Boolean.valueOf(deleteDefault[i])
															, Boolean.valueOf(manageDefault[i])
															, Boolean.valueOf(readInherit[i])
															, Boolean.valueOf(writeInherit[i])
															, Boolean.valueOf(deleteInherit[i])
															, Boolean.valueOf(manageInherit[i]) );
						// ACEs are written one principal at a time, so a failure partway through
						// leaves the earlier ones already applied.
						wdBean.setDirectoryAce( path, tempAce, recurse );
					}
					if ( propagate )
					{
						// Propagation runs only after all explicit ACEs are set, so it pushes the
						// final ACL down.
						wdBean.propagateAcl( path );
					}
				}
				else
				{
					for ( int i=0; i<principalId.length; i++ )
					{
						AceImpl tempAce = new AceImpl(
															principalId[i]
															, Boolean.valueOf(readDefault[i])
															, Boolean.valueOf(writeDefault[i])
															, Boolean.valueOf(deleteDefault[i])
															, Boolean.valueOf(manageDefault[i]) );
						wdBean.setAce( path, tempAce );
					}
				}
			}
			catch ( PermissionException pe )
			{
				//log it
				log.error( pe.toString() );
				//check what happened
				String filePath = pe.getPath();
				log.error( "filePath = " + filePath );
	
				//setup and throw exception
				String exceptionMsg = "";
				String code = pe.getCode();
				// Code wd020 becomes us0103 when the reported path is empty or "not found", naming
				// the requested path instead; otherwise it becomes us0100 with the failing path.
				// In both cases the code thrown is us0100.
				if ( "wd020".equals(code) )
				{
					if ( "not found".equalsIgnoreCase(filePath) || "".equals(filePath))
					{
						exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																locale,
																"us0103",
																new String[]{path} );
					}
					else
					{
						exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
								locale,
								"us0100",
								new String[]{filePath} );
					}
					throw new PermissionException( "us0100", exceptionMsg, pe );
				}
				else
				{
					exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															locale,
															"6001",
															new String[]{filePath} );
					throw new PermissionException( "6001", exceptionMsg, pe );
				}
			}
			catch ( Exception e )
			{
				//log it
				log.error( e.toString() );
				log.error( "path = " + path );
	
				//setup and throw exception
				String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																locale,
																"6005",
																new String[]{path} );
				throw new ActionHandlerException( "6005", exceptionMsg, e );
			}
		}
		
		//debug
		if ( log.isDebugEnabled() )
		{
			log.debug( "<<< savePermissions()" );
		}
		
	}

	/*********************************************************************
	 * Helper methods
	 *********************************************************************/

	//////////////////////////////////
	//	Print XML document to log file
	//////////////////////////////////
	private void printXMLDoc( Document xmlDoc 
							, String comment )
	{

		//init local vars
		String header = null;
		header = "--- xml doc start: " + comment + " --- ";

		String xmlString = null;
		if ( xmlDoc == null )
		{
			xmlString = "***** xmlDocument was null *****"; 
		}
		else
		{
			//Output doc to string 
			XMLOutputter xmlOut = new XMLOutputter();
			// The whole document is turned into a string and logged at info level on every call.
			xmlString = xmlOut.outputString(xmlDoc);
		}

		//print to log
		log.info( header );
		log.info( xmlString );
		log.info( "--- xml doc end --- " );

	}

	//////////////////////////////////
	//	Get no of records in xml document
	//////////////////////////////////
	private int getUserRecordCount( Document xmlDoc )
	{
		
		//init local vars
		int recordCount = 0;

		//get root element
		if ( xmlDoc != null )
		{
			//get element
			Element e = xmlDoc.getRootElement();

			//get attribute in element
			String recordCountStr = e.getAttributeValue( "record-count" );
			// A missing or non-numeric record-count attribute throws NumberFormatException. A null
			// document gives 0.
			recordCount = Integer.parseInt( recordCountStr );
		}

		//return it
		return recordCount;

	}
	
} /* end of ObjPermissionServiceHandler.java */
