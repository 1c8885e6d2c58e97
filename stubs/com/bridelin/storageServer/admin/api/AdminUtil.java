// Stands in for the com.bridelin file-server API (outside product; a working replacement): the administrator's context, which may do everything.
package com.bridelin.storageServer.admin.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.ContextImpl;
import com.bridelin.security.api.Context;
import com.bridelin.security.api.UserBase;

public class AdminUtil {
    /** The reason names the caller (such as "ADD_ADMIN"); every admin context acts as the store's administrator. */
    public static Context getContextForAdmin(String p_reason) throws BridelinException {
        return new ContextImpl(new UserBase(Store.ADMIN_ID), true);
    }
}
