/*
 * Adds no Oracle-specific statements to the inherited event history SQL; its one field registers a
 * version string when the class loads.
 */
package com.bridelin.storageServer.notification.sql.oracle;

import com.bridelin.common.api.ClassVersionCache;

public class EventHistorySql extends com.bridelin.storageServer.notification.sql.EventHistorySql
{

   private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/storageServer/notification/sql/oracle/EventHistorySql.java,v 42.0 2003/12/05 01:58:33 userthree Exp $");
}
