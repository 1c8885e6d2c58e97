package com.ralnoro.ibiomatics.p21.portal.service;

import java.io.Serializable;

/**
 * The browser information of a portal session (Session.getSnooper); the portal renders one form
 * of its pages for every browser, so it holds nothing yet.
 */
public class Snooper implements Serializable
{
    /**
     * Holds no state; it is serializable like the other objects kept in the session.
     */
    public Snooper()
    {
    }
}
