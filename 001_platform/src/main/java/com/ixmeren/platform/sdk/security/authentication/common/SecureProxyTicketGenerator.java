package com.ixmeren.platform.sdk.security.authentication.common;

import com.ixmeren.platform.coreservice.security.authentication.common.ProxyAuthentication;

/**
 * Convenience class for generating Secure Proxy Tickets, to simplify the
 * calling code.
 */
public class SecureProxyTicketGenerator
{

    /**
     * Delegates unchanged to ProxyAuthentication and adds no check on the secret.
     */
    public static final String genVistaProxyTicket(String secret)
    {
        return ProxyAuthentication.genVistaProxyTicket(secret);
    }
}
