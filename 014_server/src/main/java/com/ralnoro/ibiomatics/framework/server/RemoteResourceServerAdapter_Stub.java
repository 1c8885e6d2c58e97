/*
 * Client-side proxy for the remote adapter; it declares no remote operations, only the two
 * constructors RemoteStub needs: one empty, one bound to a RemoteRef.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 *
 *
 *          RMI stub for RemoteResourceServerAdapter.
 *
 */
public final class RemoteResourceServerAdapter_Stub
    extends RemoteStub
    implements Remote
{
    private static final long serialVersionUID = 2;
    
    private static final Operation[] operations = new Operation[] {
    };
    
    /**
     * Same value as the skeleton's interfaceHash, which dispatch compares on every call.
     */
    private static final long interfaceHash = 3103311997983563335L;

    public RemoteResourceServerAdapter_Stub() {
	super();
    }
    
    public RemoteResourceServerAdapter_Stub(RemoteRef ref) {
	super(ref);
    }


}
