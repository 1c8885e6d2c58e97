package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
* Action bean to support the group object
*/
public final class GlobalGroupAction extends Action 
{
    /**
    * Create, edit, view or save a group definition.
    *
    * @param mapping              The mapping utilized to select this instance
    * @param form                 The optional populated <code>ActionForm</code> for this instance
    * @param request              The HTTP request we are processing
    * @param response             The HTTP response we are creating
    * 
    * @exception IOException      When an IO exception occurs
    * @exception ServletException When a servlet exception occurs
    */
    public ActionForward perform( ActionMapping mapping,
									ActionForm form,
									HttpServletRequest request,
									HttpServletResponse response )
		throws IOException, ServletException 
	{
        Document group = null;
        boolean initialize = false;
        
        MessageResources mr = ( MessageResources )getServlet().getServletContext().getAttribute( "org.apache.struts.action.MESSAGE" );

		// cast the form to GlobalGroupForm
		GlobalGroupForm globalGroupForm = ( GlobalGroupForm )form;
		// Every field the form exposes is read below without null checks, so the form must arrive
		// with non-null retrievalType, includeActiveUsers, includeInactiveUsers, actionType and
		// groupId, or a NullPointerException follows.
		log.info( ">>>perform(): globalGroupForm = " + globalGroupForm.toString() );

		// get the url from JSP and save it in the ActionForm.
		String redirURLcoded = request.getParameter( "redirURL" );
		
		String redirURL;
		if ( redirURLcoded == null )
			redirURL = "";
		else
			redirURL = URLDecoder.decode( redirURLcoded );
		// A missing parameter and an empty decoded value both fall back to the group list view, so
		// the cancel and save exits always have a target.
		if ( redirURL.equals( "" ) )
			redirURL = "globalGroups.do?actionType=view";

		globalGroupForm.setRedirURL( redirURL );
        
		String retrievalType = globalGroupForm.getRetrievalType();
        String retrievalPattern = globalGroupForm.getRetrievalPattern();
        String[] groupPrincipals = globalGroupForm.getAssigned();
        String activeUsersVal = globalGroupForm.getIncludeActiveUsers();
        // Only the exact text "checked", in any case, turns a filter on; any other value,
        // including "unchecked", turns it off.
        boolean includeActiveUsers = activeUsersVal.equalsIgnoreCase( "checked" );
		if ( log.isDebugEnabled() )
			log.debug( "includeActiveUsers = " + includeActiveUsers );
        String inactiveUsersVal = globalGroupForm.getIncludeInactiveUsers();
        boolean includeInactiveUsers = inactiveUsersVal.equalsIgnoreCase( "checked" );
		if ( log.isDebugEnabled() )
			log.debug( "includeInactiveUsers = " + includeInactiveUsers );
		
        // Set filtering to all active users for the first time this screen is invoked 
		if ( retrievalType.equals( "" ) ) {
			retrievalType = "username";
			globalGroupForm.setRetrievalType( retrievalType );
			includeActiveUsers = true;
			globalGroupForm.setIncludeActiveUsers( "checked" );
			initialize = true;
		}
        
        // Handle a filter reset or save the group definition.
		String actionType = globalGroupForm.getActionType();
		if ( actionType.equalsIgnoreCase("resetFilter") ) {
			log.info( ">>Reset Filter" );
			includeActiveUsers = true;
			includeInactiveUsers = false;
			globalGroupForm.setIncludeActiveUsers( "checked" );
			globalGroupForm.setIncludeInactiveUsers( "unchecked" );
			retrievalType = "username";
			globalGroupForm.setRetrievalType( retrievalType );
			retrievalPattern = "";
			globalGroupForm.setRetrievalPattern( retrievalPattern );
			// The group id arrives as the text "null" for a group not yet saved, so this compares
			// against the string, not the null reference.
			if ( globalGroupForm.getGroupId().equals( "null" ) )
				actionType = "new";
			else
				actionType = "edit";
			globalGroupForm.setActionType( actionType );
		}			
        else if ( actionType.equalsIgnoreCase( "save" ) ) {
			log.debug( "   Save a group definition and exit" );
			GroupManagerLocal groupBean = getGroupManagerBean();
            String groupName = globalGroupForm.getGroupName();
            String groupDescription = globalGroupForm.getGroupDescription();
			if ( globalGroupForm.getGroupId().equals( "null" ) ) { 	// Save new group definition
				// An empty name silently saves nothing, and the request still leaves through
				// successOK.
				if ( groupName.length() != 0 ) {
					try {
						// A taken name switches actionType back to "new", so the check below
						// redisplays the form with the error message instead of exiting.
						if ( groupBean.exists( groupName ) ) {
							actionType = "new";
                            request.setAttribute( "usageErrorMsg", mr.getMessage( "admin.globalGroup.groupNameDefined" ) );
						} else createNewGroup( groupBean, groupName, groupDescription, getPrincipalIds( globalGroupForm.getAssigned() ) );
					}
					catch ( Exception e ) {
						throw new ServletException( e.getMessage(), e );
					}
				}
			}
			else	// Save changes to an existing group definition
                setGroupData( groupBean, globalGroupForm.getGroupId(), groupDescription, getPrincipalIds( globalGroupForm.getAssigned() ) );
		}
        
		// Perform new/edit/view actions to the group record
		if ( ! actionType.equalsIgnoreCase( "save" ) && !actionType.equalsIgnoreCase( "cancel" ) ) {
			if ( actionType.equalsIgnoreCase( "new" ) ) {
				log.info( "Create a new group" );
				GroupManagerLocal groupBean = getGroupManagerBean();
				UserManagerLocal userBean = getUserManagerBean();
				group = null;
                globalGroupForm.setGroupNameHtml( createGroupNameHtml( actionType, globalGroupForm.getGroupName() ) );
				globalGroupForm.setGroupDescriptionHtml( createGroupDescriptionHtml( actionType, globalGroupForm.getGroupDescription() ) );
                globalGroupForm.setValInfo( "var valData = new Array(\"groupName TEXT MAXLENGTH 30 REQUIRED\",\n" +
                        "                        \"groupDescription TEXT MAXLENGTH 255\");" );
				// Display a list of user accounts that have not already been assigned to group
				request.setAttribute( "principalsHtml", createGroupPrincipalsHtml( groupPrincipals ) );
				// The page size of 999999 with page 1 fetches every matching account in one call,
				// so the list can show every available user.
				request.setAttribute( "allUsersHtml", createGroupUsersHtml( groupPrincipals, getAllUsers( retrievalType, 
                    retrievalPattern, includeActiveUsers, includeInactiveUsers, false, 999999, 
                    1, retrievalType, "desc" ) ) );
			} else if ( actionType.equalsIgnoreCase( "edit" ) ) {
				log.info( "Edit an existing group" );
				GroupManagerLocal groupBean = getGroupManagerBean();
				UserManagerLocal userBean = getUserManagerBean();
				// getGroup returns null on failure, so an unknown group id fails with a
				// NullPointerException here.
				group = getGroup( groupBean, globalGroupForm.getGroupId() );
                Element root = group.getRootElement();
                globalGroupForm.setGroupNameHtml( createGroupNameHtml( actionType, root.getChild("name").getText() ) );
				String description = globalGroupForm.getGroupDescription();
				// A description typed into the form takes priority over the stored one; an empty
				// one falls back to the group document.
				if ( description.equals( "" ) )
					description = root.getChild("description").getText();
				globalGroupForm.setGroupDescriptionHtml( createGroupDescriptionHtml( actionType, description ) );
				globalGroupForm.setValInfo( "var valData = new Array(\"groupName TEXT MAXLENGTH 30 REQUIRED\",\n" +
                        "                        \"groupDescription TEXT MAXLENGTH 255\");" );
				// Outside the first visit the posted assignments are kept, so filter changes don't
				// drop edits that haven't been saved.
				if ( initialize )
					groupPrincipals = getGroupPrincipals( userBean, root );
				request.setAttribute( "principalsHtml", createGroupPrincipalsHtml( groupPrincipals ) );
				request.setAttribute( "allUsersHtml", createGroupUsersHtml( groupPrincipals, getAllUsers( retrievalType, 
                    retrievalPattern, includeActiveUsers, includeInactiveUsers, false, 999999, 
                    1, retrievalType, "desc" ) ) );
			} else if ( actionType.equalsIgnoreCase("view") ) {
				log.info( "View an existing group" );
				GroupManagerLocal groupBean = getGroupManagerBean();
				UserManagerLocal userBean = getUserManagerBean();
				group = getGroup( groupBean, globalGroupForm.getGroupId() );
                Element root = group.getRootElement();
                globalGroupForm.setGroupNameHtml( createGroupNameHtml( actionType, root.getChild("name").getText() ) );
                globalGroupForm.setGroupDescriptionHtml( createGroupDescriptionHtml( actionType, root.getChild("description").getText() ) );
				// Display a list of assigned user accounts
				request.setAttribute( "principalsHtml", createGroupPrincipalsHtml( getGroupPrincipals( userBean, root ) ) );
			}
			log.info( "<<< perform()" );
			return mapping.findForward("success");
		} else {
			log.info( "<<<perform(): Exit all group views/creation/edits and exit" );
			globalGroupForm.setRedirURL( redirURL );
			return mapping.findForward("successOK");
		}
	}

    /**
    * Retrieve the Group Manager bean
    * @return The Group Manager bean
    * @throws RuntimeException if the bean could not be created
    */
    private GroupManagerLocal getGroupManagerBean()
	{
		log.info( ">>> getGroupManagerBean()" );
		GroupManagerLocal bean = null;
        try {
        	bean = GroupManagerUtil.getLocalHome().create();
        }
        catch ( Exception ex ) {
            // The cause is dropped, so the thrown exception carries no message or stack of the
            // original failure.
            throw new RuntimeException();
        }
		return bean;
    }
    
    /**
    * Retrieve the User Manager bean
    * @return The User Manager bean
    * @throws RuntimeException if the bean could not be created
    */
    private UserManagerLocal getUserManagerBean()
	{
		log.info( ">>> getUserManagerBean()" );
		UserManagerLocal bean = null;
        try {
        	bean = UserManagerUtil.getLocalHome().create();
        }
        catch ( Exception ex ) {
            throw new RuntimeException();
        }
		return bean;
    }

    /**
    * Retrieve the Group document
    * 
    * @param groupBean The Group Manager bean
    * @param groupId The id of the group
    * @return The group document, null if it could not be retrieved
    */
    private Document getGroup( GroupManagerLocal groupBean, final String groupId )
	{
		Document group = null;
		if ( log.isDebugEnabled() ) {
			log.debug( ">>> getGroup()" );
			log.debug( ">>> getGroup(): groupBean = " + groupBean );
			log.debug( ">>> getGroup(): groupId = " + groupId );
		}
		try
		{
			group = groupBean.findById( groupId );
            // Only reached when findById throws nothing; a failure leaves group as null.
            printXML( group, "Group Document" );
        }
		catch ( Exception ex )
		{
			if ( log.isDebugEnabled() ) {
				log.debug( ">>> getGroup(): exception" );
            }
        }
		if ( log.isDebugEnabled() ) {
			log.debug( "<<< getGroup()" );
        }
		return group;
    }
    
    /**
    * Retrieve a collection of all users
    * 
    * @param retrievalType The type of search to be performed
    * @param retrievalPattern The user search pattern
    * @param includeActiveUsers Include active users in results
    * @param includeInactiveUsers Include inactive users in results
    * @param includeRetiredUsers Include retired users in results
    * @param pageSize Number of users to be returned per page
    * @param pageNumber Page number for which the data is needed
    * @param sortBy The Account field for sorting
    * @param sortDirection The sort order, either "asc" or "desc"
    * @return The users formatted for display
    */
    private String[] getAllUsers( String retrievalType, String retrievalPattern,
                            boolean includeActiveUsers, 
                            boolean includeInactiveUsers, 
                            boolean includeRetiredUsers,
                            int pageSize,
                            int pageNumber,
                            String sortBy,
                            String sortDirection )
	{
		if ( log.isDebugEnabled() ) {
			log.debug( ">>> getUsers()" );
			log.debug( ">>> getUsers(): retrievalType = " + retrievalType );
			log.debug( ">>> getUsers(): retrievalPattern = " + retrievalPattern );
			log.debug( ">>> getUsers(): includeActiveUsers = " + includeActiveUsers );
			log.debug( ">>> getUsers(): includeInactiveUsers = " + includeInactiveUsers );
			log.debug( ">>> getUsers(): includeRetiredUsers = " + includeRetiredUsers );
			log.debug( ">>> getUsers(): pageSize = " + pageSize );
			log.debug( ">>> getUsers(): pageNumber = " + pageNumber );
        }
        Vector allUsers = new Vector();
        Account account = null;
        try {
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            PagingResults results = bean.findAccounts( retrievalType, retrievalPattern, includeActiveUsers,
				includeInactiveUsers, includeRetiredUsers, pageSize, pageNumber, sortBy, sortDirection );

            for( Iterator i = results.getResults().iterator(); i.hasNext(); ) {
                account = (Account)( i.next() );
                // Produces "First Last&nbsp;&nbsp;&nbsp;(username)"; stripPersona and
                // escapeUserEntry both depend on this exact shape.
                allUsers.add( account.getFirstname() + " " + account.getLastname() +"&nbsp;&nbsp;&nbsp;(" + account.getUsername() + ")" );
            }
        } 
        catch ( Exception ex ) {
			// A lookup failure yields an empty array rather than an exception.
			FileUtils.printException( ex );
        }

		return ( String[] )allUsers.toArray( new String[ 0 ] );
    }

    /**
    * Retrieve a list of users currently assigned to a group
    * 
    * @param userBean The User Manager Bean
    * @param e Root element of the group document
    * @return The assigned users formatted for display, null if the group has no members
    */
    private String[] getGroupPrincipals( UserManagerLocal userBean, Element e )
    {
        // A group document without a members element fails here with a NullPointerException.
        e = e.getChild("members");
        List pList = e.getChildren("principal");
        ListIterator indx = pList.listIterator();
		if ( indx.hasNext() ) {
			Vector principals = new Vector();
            Account account = null;
			while ( indx.hasNext() ) {
                e = (Element)indx.next();
				try
				{
					account = userBean.findAccountByUsername( e.getText() );
					// A principal whose account cannot be found is listed by its user name alone,
					// so that the next save keeps it in the group.
					if ( account != null )
                        principals.add( account.getFirstname() + " " + account.getLastname() + 
                            "&nbsp;&nbsp;&nbsp;(" + account.getUsername() + ")" );
                }
				catch ( Exception ex ) {
					principals.add( "&nbsp;&nbsp;&nbsp;(" + e.getText() + ")" );
				}
            } 
            Collections.sort( principals, String.CASE_INSENSITIVE_ORDER );
			return ( String[] )principals.toArray( new String[ 0 ] );
        } else
           return null;
    }

    /**
    * Strip the persona from a string in the format [user first name] [user last name] &nbsp;&nbsp;&nbsp;([user name])
    * 
    * @param s the string to be stripped
    * @return the stripped string
    */
    private String stripPersona( String s )
	{
		// Takes the text between the last "(" and the last ")", for example "Ann
		// Lee&nbsp;&nbsp;&nbsp;(alee)" gives "alee"; an entry with no parentheses throws.
		return s.substring( s.lastIndexOf ( "(" ) + 1, s.lastIndexOf( ")" ) );
	}
    
    /**
    * Construct a list of principal ids from an array of principal names
    * 
    * @param principals the array of principals
    * @return the list of principal ids
    */
    private String[] getPrincipalIds( String[] principals )
	{
		// Stays null for a null input; createNewGroup then skips setMembers and setGroupData sends
		// an empty array, clearing all members.
		String[] ids = null;
		if ( principals != null ) {
			ids = new String[ principals.length ];
			for ( int i = 0; i < principals.length; ++i ) {
				ids[ i ] = stripPersona( principals[ i ] );
			}
		}
		return ids;
	}
    
    /**
    * Create a new group
    * 
    * @param groupBean the Group Manager bean
    * @param name the name of the group
    * @param description the description of the group
    * @param principals the array of principals
    */
    
    private void createNewGroup ( GroupManagerLocal groupBean,
                                 final String name,
                                 final String description,
                                 final String[] principals ) throws Exception
    {
        String groupId = groupBean.create( name, description );
        if ( principals != null ) {
            groupBean.setMembers( groupId, principals );
        }
    }
    

    /**
    * Update the group
    * 
    * @param groupBean the Group Manager bean
    * @param groupId the id of the group
    * @param description the description of the group
    * @param principals the array of principals
    */
    private void setGroupData ( GroupManagerLocal groupBean,
									final String groupId,
									final String description,
									final String[] principals )
	{
		try {
			groupBean.setDescription( groupId, description );
			// A null list is sent as an empty array, so saving with nothing assigned removes every
			// member.
			groupBean.setMembers( groupId, ( principals == null? new String[0] : principals ) );
		} catch ( Exception ex ) {
			throw new RuntimeException( ex );
		}
	}
	
	/**
     * Construct the Group Name html.
     * 
     * @param mode Action type character. Only "new", "edit" and "view" are valid values.
	 * @param groupName		Name of the group
     * @return The Group Name html
     */
    private String createGroupNameHtml( String mode, String groupName )
    {
        String safeName = escapeHtml( groupName );
        // The non-short-circuit | still gives the right result because both sides are plain
        // comparisons with no side effects.
        if ( mode.equalsIgnoreCase( "edit" ) | mode.equalsIgnoreCase( "view" ) ) {
            log.info( "groupname:" + groupName );
            // In edit and view modes the name is fixed and sent back in a hidden field, so the
            // group can't be renamed.
            return "<p> " + safeName + "<input name='groupName' type='hidden' value='" + safeName + "'></p>";
		} else
            return "<input name='groupName' type='text' size='40' value='" + safeName + "'>";
    }
        
    /**
     * Construct the Group Description html.
     * 
     * @param mode Action type character. Only "new", "edit" and "view" are valid values.
	 * @param groupDescription		Description of the group
     * @return The Group Description html
     */
    private String createGroupDescriptionHtml( String mode, String groupDescription)
	{
        String safeDescription = escapeHtml( groupDescription );
        // Unlike the name, the description stays editable in edit mode and is shown as read-only
        // text only in view mode.
        if ( mode.equalsIgnoreCase( "view" ) ) {
            log.info( "groupDescription:" + groupDescription ); 
            return "<p> " + safeDescription + "<input name='groupDescription' type='hidden' value='" + safeDescription + "'></p>";
		} else
            return "<input name='groupDescription' type='text' size='40' value='" + safeDescription + "'>";
    }

    /**
     * Escape the characters that have a special meaning in html text and attribute values.
     * 
     * @param s the text to escape
     * @return the escaped text, null if the text is null
     */
    private String escapeHtml( String s )
    {
        if ( s == null )
            return null;
        // The ampersand has to be replaced first, or the entities added by the later replacements
        // would be escaped a second time.
        return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" )
                .replace( "\"", "&quot;" ).replace( "'", "&#39;" );
    }

    /**
     * Escape a user entry for an option list, keeping the non-breaking spaces
     * that separate the persona from the user name.
     * 
     * @param s the user entry to escape
     * @return the escaped entry, null if the entry is null
     */
    private String escapeUserEntry( String s )
    {
        String escaped = escapeHtml( s );
        if ( escaped == null )
            return null;
        // Undoes the escaping of the separator's own "&nbsp;" so it still renders as spaces; this
        // also turns a literal "&nbsp;" typed inside a name back into a space.
        return escaped.replace( "&amp;nbsp;", "&nbsp;" );
    }
        
    /**
     * Construct the list of users assigned to this group as html.
     * 
	 * @param principals		List of principals
     * @return The User Assigned list html
     */
    private String createGroupPrincipalsHtml( String[] principals )
	{
		if ( log.isDebugEnabled() ) {
			log.debug( ">>> createGroupPrincipalsHtml()" );
			log.debug( ">>> createGroupPrincipalsHtml(): principals = " + principals );
        }
		if ( principals != null && principals.length > 0 ) {
			StringBuffer s = new StringBuffer();
			for ( int i = 0; i < principals.length; i++ ) {
				String principal = escapeUserEntry( principals[ i ] );
				s.append( "<option value=\"" + principal + "\">" + principal + "</option>" );
            }
			return s.toString();
        } else    
            return null;
    }

    
    /**
     * Construct the list of users that can be assigned to this group as html.
     * 
	 * @param principals		List of principals
	 * @param usernames			List of users that the principals can be selected from
     * @return The list of unassigned users as html
     */
    private String createGroupUsersHtml( String[] principals, String[] usernames )
    {
		String[] users = null;
		if ( principals != null ) {
			if ( usernames != null ) {
				// Keyed by user name, so two accounts with the same name in parentheses collapse
				// into one entry.
				Hashtable uH = new Hashtable( usernames.length );
				for ( int i = 0; i < usernames.length; i++ )
					uH.put( stripPersona( usernames[ i ] ), usernames[ i ] );
				String key;
				// Removes users who are already assigned, so a user appears in only one of the two
				// lists.
				for ( int j = 0; j < principals.length; j++ ) {
					key = stripPersona( principals[ j ] );
					if ( uH.containsKey( key ) )
						uH.remove( key );
                }
				if ( uH != null ) {
					Collection values = uH.values();
					users = ( String[] )values.toArray( new String[ 0 ] );
                }
            }
        } else if ( usernames != null )
			users = usernames;
		if(users != null) {
			// Sorting is needed because Hashtable values come back in no particular order.
			Arrays.sort( users, String.CASE_INSENSITIVE_ORDER );
			StringBuffer s = new StringBuffer();
			for ( int i = 0; i < users.length; i++ )
			{
				String user = escapeUserEntry( users[ i ] );
				s.append( "<option value=\"" + user + "\">" + user + "</option>" );
            }
			return s.toString();
        } else    
           return null;
    }
    
    /**
     * Write the Document to the debug log.
     */
    private void printXML( Document element, String tag) {
        XMLOutputter outputter;
        if(log.isDebugEnabled()) {
            log.debug( ">>> JDOM XML Element start: " + tag );
			if ( element == null )
				log.debug( "    XML document is null" );
			else {
				outputter=new XMLOutputter();
				log.debug( outputter.outputString( element ) );
			}
			log.debug( "<<< JDOM XML Element stop: " + tag );
        }
    }

    private static Log log = LogFactory.getLog( GlobalGroupAction.class.getName() );
}
