/*
 * Service interface answering, with one boolean each, whether a domain supports versioning,
 * writes, transactions, check-out and layout.
 */
package com.ralnoro.ibiomatics.ofs.core.supports;

import com.ralnoro.ibiomatics.ofs.core.context.Service;

/**
 * Tells which optional features a domain supports.
 */
public interface SupportsService extends Service {

    public boolean supportsVersioning();

    public boolean supportsWrite();

    public boolean supportsTransactions();

    public boolean supportsCheckOut();

    public boolean supportsLayout();
}
