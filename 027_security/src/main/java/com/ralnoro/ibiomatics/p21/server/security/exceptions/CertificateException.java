package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;

/**
 * The CertificateException indicates that an exception has occurred during
 * the certificate process.
 */
public class CertificateException extends SecurityRealmException {

    /**
     * Create a new CertificateException instance.
     */
    public CertificateException() {
        super();
    }

    /**
     * Create a new CertificateException instance.
     * @param message
     */
    public CertificateException(String message) {
        super(message);
    }

    /**
     * Create a new CertificateException instance.
     * @param nested
     */
    public CertificateException(Throwable nested) {
        super(nested);
    }


    /**
     * Create a new CertificateException instance.
     * @param message
     * @param nested
     */
    public CertificateException(String message, Throwable nested) {
        super(message, nested);
    }

    /**
     * Create a new CertificateException instance.
     * @param code
     * @param message
     */
    public CertificateException(String code, String message) {
        // The code comes before the message, so two-String calls must keep that order.
        super(code, message);
    }

    /**
     * Create a new CertificateException instance.
     * @param code
     * @param message
     * @param nested
     */
    public CertificateException(String code, String message, Throwable nested) {
        super(code, message, nested);
    }
}
