/*
 * Declares persistence operations for Property entities: single entities, bulk work by a scope
 * string or by a list of ids, and lookup by scope, namespace and key. Every operation reports
 * failure as PropertyDAOException.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao;

import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.Property;

import java.util.List;
import java.util.Set;

public interface PropertyDAO {

	void create( Property p ) 
	  throws PropertyDAOException;
	  
	void update( Property p ) 
	  throws PropertyDAOException;
	  
	void save( Property p ) 
	  throws PropertyDAOException;
	  	 	 	
	void save( String scope, Set properties ) 
	  throws PropertyDAOException;
	  	 	 	
	void delete( Property p ) 
	  throws PropertyDAOException;
	  
	void delete( String scope ) 
	  throws PropertyDAOException;
	  
	void delete( List ids ) 
	  throws PropertyDAOException;
	  	 	 	
	Property find( String scope, String namespace, String key ) 
	  throws PropertyDAOException;
	  	 	 	
}
