/*
 * Collects the entities changed during a transaction and saves them, at commit, through a single
 * handler bound to the domain token. init must run before commit, because it creates the handler.
 * begin must run before addChangedEntity, removeChangedEntity or commit, because it creates the
 * change list. rollback drops the list without saving anything.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.Transaction;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectModelTransaction implements Transaction {

   private static Log log = LogFactory.getLog(ObjectModelTransaction.class.getName());
   public static final String ID = ObjectModelTransaction.class.getName();
   private DomainToken domainToken = null;
   private ArrayList changed = null;
   /**
    * Created once in init and shared by every commit of this transaction.
    */
   private ObjectModelHandler handler = null;

   public void init( DomainToken token ) {
      domainToken = token;
      handler = new ObjectModelHandler( domainToken );
   }

   public DomainToken getDomainToken() {
      return this.domainToken;
   }

   public String getId() {
      return ID;
   }

   public void begin() {
      changed = new ArrayList();
   }

   /**
    * A failed save is logged, and commit goes on with the rest, so one bad entity does not
    * stop the others from saving; the failure is then thrown to the caller.
    */
   public void commit() {
      Exception failed = null;
      for ( Iterator iter = changed.iterator(); iter.hasNext(); ) {
         ObjectModelEntity entity = (ObjectModelEntity)iter.next();
         try {
            handler.saveEntity( entity );
         } catch ( Exception e ) {
            log.error( "Saving entity: " + entity, e );
            // Only the most recent failure is kept, and it is the one rethrown as an unchecked
            // exception.
            failed = e;
         }
      }
      // The list is cleared before any failure is thrown, so the same transaction can collect
      // changes again afterwards.
      changed = new ArrayList();
      if ( failed != null ) throw new RuntimeException( failed.getMessage(), failed );
   }

   public void rollback() {
      changed = null;
   }

   void addChangedEntity( ObjectModelEntity entity ) {
      // An entity already in the list (by equals) is not added twice, so commit saves it only
      // once.
      if ( ! changed.contains( entity ) ) changed.add( entity );
   }

   void removeChangedEntity( ObjectModelEntity entity ) {
      changed.remove( entity );
   }
}
