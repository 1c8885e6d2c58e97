/*
 * Reports which features this provider offers: versioning, writes, transactions, check-out and
 * layout all return a constant true, with no runtime check.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.ServiceBase;
import com.ralnoro.ibiomatics.ofs.core.supports.SupportsService;

public class ObjectModelSupportsService extends ServiceBase implements SupportsService {

   public boolean supportsVersioning() {
      return true;
   }

   public boolean supportsWrite() {
      return true;
   }

   public boolean supportsTransactions() {
      return true;
   }

   public boolean supportsCheckOut() {
      return true;
   }

   public boolean supportsLayout() {
      return true;
   }

}
