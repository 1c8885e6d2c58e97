package com.ralnoro.ibiomatics.ofs.core.context;

/**
 * A unit of changes made through a domain token. DomainToken creates it by its id, the name of
 * its class.
 */
public interface Transaction {

    /**
     * DomainToken.getTransaction calls this once, right after creating the transaction and before
     * begin.
     */
    public void init(DomainToken token);

    public DomainToken getDomainToken();

    public String getId();

    public void begin();

    public void commit();

    public void rollback();
}
