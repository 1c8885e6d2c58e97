package com.ralnoro.ibiomatics.p21.server.security.spi;

/**
 * This factory is used return a SecurityProvider to a caller.
 */
public class SecurityProviderFactory {


    /**
     * Return the security provider.
     * @return SecurityProvider
     */
    public static SecurityProviderInterface getProvider() throws SecurityProviderException {

        // create the security provider
        SecurityProviderInterface result = null;
        // A new provider is built on each call, so callers share no instance.
        try {
            result = new SecurityProviderBridelin();
        } catch (Exception e) {
            // The trace goes to stderr, then the cause is wrapped so callers see only
            // SecurityProviderException.
            e.printStackTrace();
            throw new SecurityProviderException(e);
        }

        // return the results
        return result;
    }
}
