package com.ralnoro.ibiomatics.p21.server.security.spi;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * <code>SecurityProviderException</code>
 *
 */
public class SecurityProviderException extends ChainedException {

    /**
     * Create a new SecurityProviderException instance.
     */
    public SecurityProviderException() {
        super();
    }

    /**
     * Create a new SecurityProviderException instance.
     * @param message
     */
    public SecurityProviderException(String message) {
        super(message);
    }

    /**
     * Create a new SecurityProviderException instance.
     * @param nested
     */
    public SecurityProviderException(Throwable nested ) {
        super(nested);
    }

    /**
     * Create a new SecurityProviderException instance.
     * @param message
     * @param nested
     */
    public SecurityProviderException(String message, Throwable nested ) {
        super(message, nested);
    }

    /**
     * Constructor for SecurityProviderException
     * @param messageID
     * @param defaultMessage
     */
    public SecurityProviderException(String messageID, String defaultMessage ) {
        // messageID comes before defaultMessage, so two-String calls must keep that order.
        super(messageID, defaultMessage);
    }

    /**
     * Constructor for SecurityProviderException
     * @param messageID
     * @param defaultMessage
     * @param nested
     */
    public SecurityProviderException(String messageID, String defaultMessage, Throwable nested ) {
        super(messageID, defaultMessage, nested);
    }
}
