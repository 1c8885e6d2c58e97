/*
 * Server-side dispatcher for the remote adapter: dispatch rejects a negative method id, then
 * rejects any interface hash other than its own, casts the target, and selects a case by method
 * number.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 *
 *          RMI skeleton for RemoteResourceServerAdapter.
 *
 */
public final class RemoteResourceServerAdapter_Skel
    implements Skeleton
{
    private static final Operation[] operations = new Operation[] {
    };
    
    /**
     * Must equal the stub's interfaceHash; any call carrying another hash gets
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = 3103311997983563335L;

    /**
     * Returns a copy, so callers cannot change the shared static table.
     */
    public Operation[] getOperations() {
	return (Operation[]) operations.clone();
    }

    public void dispatch(Remote remote, RemoteCall remoteCall, int methodId, long hash) throws java.lang.Exception {
	if (methodId < 0) {
	    throw new UnmarshalException("invalid method hash");
	}
	if (hash != interfaceHash) {
	    throw new SkeletonMismatchException("interface hash mismatch");
	}

	RemoteResourceServerAdapter server = (RemoteResourceServerAdapter) remote;
	// With no cases here, every id that passes both checks reaches default and is rejected.
	switch (methodId) {

	default:
	    throw new UnmarshalException("invalid method number");
	}

    }
}
