package com.ralnoro.services.information.metadata;

/**
 * The <code>LogicalServerInterface</code> interface specifies the data access
 * requirements of logical repository servers. It just clarifies the naming
 * within the Foundation Services packaging framework.
 */
public interface LogicalServerInterface extends ServerInterface {

}
