package com.ralnoro.ibiomatics.ofs.core.repository;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceManager;
import com.ralnoro.ibiomatics.ofs.core.context.Transaction;

/**
 * Base class of the entities: an entity belongs to a transaction of a domain token.
 */
public abstract class EntityBase implements Entity {

  private Transaction transaction;

  protected EntityBase(Transaction transaction) {
    // The entity stays bound to this one transaction.
    this.transaction = transaction;
  }

  protected Transaction getTransaction() {
    return transaction;
  }

  protected DomainToken getDomainToken() {
    return transaction.getDomainToken();
  }

  /**
   * Returns the service manager of the entity's domain.
   */
  protected ServiceManager getServiceManager() {
    // Goes from transaction to token to domain, so an entity always uses the services of its
    // transaction's domain.
    return getDomainToken().getDomain().getServiceManager();
  }
}
