package com.ralnoro.ibiomatics.ofs.core.context;

import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * The access of one authenticated client to one domain: the client's principal, attributes that
 * the services keep for it, and its open transactions.
 */
public class DomainToken {

    /**
     * Every DomainToken comes from DomainImpl.access, which passes its own domain, so this is
     * never null for those tokens.
     */
    private Domain domain;

    private Principal principal;

    private Map attributes = new HashMap();

    /**
     * The open transactions, keyed by their id.
     */
    private Map transactions = new HashMap();

    /**
     * @param domain the domain accessed
     * @param subject the authenticated subject; its first principal is the client
     */
    public DomainToken(Domain domain, Subject subject) {
        this.domain = domain;
        // The client is the first principal in the set's iteration order. A subject with no
        // principals throws NoSuchElementException here.
        this.principal = subject.getPrincipals().iterator().next();
    }

    public Domain getDomain() {
        return domain;
    }

    public Principal getPrincipal() {
        return principal;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        // A repeated name replaces the earlier value.
        attributes.put(name, value);
    }

    /**
     * Returns the open transaction with the id, which is the name of the transaction's class.
     * A transaction is created and begun on its first use.
     * @param id the transaction id
     * @return the transaction
     * @throws Exception if the transaction class cannot be created
     */
    public synchronized Transaction getTransaction(String id) throws Exception {
        Transaction transaction = (Transaction) transactions.get(id);
        if (transaction == null) {
            // The class needs a public no-argument constructor. If the class is not a Transaction,
            // a ClassCastException is thrown and nothing is stored.
            transaction = (Transaction) Class.forName(id).newInstance();
            // init runs before begin. The map entry is added only after begin returns, so a failed
            // begin leaves no entry and the next call tries again.
            transaction.init(this);
            transaction.begin();
            transactions.put(id, transaction);
        }
        return transaction;
    }

    /**
     * Commits the open transactions.
     */
    public synchronized void commit() {
        // The transactions stay in the map, so later calls return the same committed instances. An
        // exception from one commit stops the loop.
        for (Iterator i = transactions.values().iterator(); i.hasNext();) {
            ((Transaction) i.next()).commit();
        }
    }

    /**
     * Rolls back the open transactions; the next use begins new ones.
     */
    public synchronized void rollback() {
        for (Iterator i = transactions.values().iterator(); i.hasNext();) {
            ((Transaction) i.next()).rollback();
        }
        // This is reached only if every rollback returned. After one throws, all entries are kept.
        transactions.clear();
    }

    public String toString() {
        return "DomainToken [domain: " + domain.getId() + "] [principal: " + principal.getName() + "]";
    }
}
