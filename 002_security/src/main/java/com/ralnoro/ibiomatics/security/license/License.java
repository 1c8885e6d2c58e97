package com.ralnoro.ibiomatics.security.license;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One license of a license group, made from the attributes of a <code>&lt;license&gt;</code>
 * element: <code>component</code>, <code>users</code> (licensed users),
 * <code>concurrent</code> (concurrent sessions), <code>expires</code> (yyyy-MM-dd, the last
 * day the license is valid) and <code>signature</code> (set by the license group).
 */
public class License {

    public static final String COMPONENT  = "component";
    public static final String USERS      = "users";
    public static final String CONCURRENT = "concurrent";
    public static final String EXPIRES    = "expires";
    public static final String SIGNATURE  = "signature";

    /** Format of the expiry date */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private Map attributes;

    public License(Map attributes) {
        // Copies the map, so later changes to the caller's map do not reach this license, and
        // setAttribute changes only this copy. A null map throws NullPointerException.
        this.attributes = new HashMap(attributes);
    }

    /**
     * Checks that the counts are numbers and that the license has not expired.
     *
     * @throws LicenseException LICENSE_INVALID or LICENSE_EXPIRED
     */
    public void validate() throws LicenseException {
        // The counts are checked before the date, so a license with a malformed count reports
        // LICENSE_INVALID even when it has also expired.
        checkInt(USERS);
        checkInt(CONCURRENT);
        // Parsed as the midnight that starts the day, in the JVM default time zone. Adding one day
        // refuses the license from the following midnight on.
        Date expires = getExpires();
        // the license is valid through the whole expiry day
        if (System.currentTimeMillis() >= expires.getTime() + 24L * 60 * 60 * 1000)
            throw new LicenseException(LicenseException.LICENSE_EXPIRED, "License expired on " + getAttribute(EXPIRES));
    }

    public String getComponent() {
        return getAttribute(COMPONENT);
    }

    public String getUsers() {
        return getAttribute(USERS);
    }

    /**
     * @return the licensed users; a validated license holds a number
     */
    public int getUsersInt() {
        // Throws NumberFormatException for a license that would fail validate().
        return Integer.parseInt(getUsers());
    }

    /**
     * @return the licensed concurrent sessions; a validated license holds a number
     */
    public int getConcurrentInt() {
        return Integer.parseInt(getAttribute(CONCURRENT));
    }

    private Date getExpires() throws LicenseException {
        String value = getAttribute(EXPIRES);
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
            // Non-lenient parsing rejects a month 13 or a day 32 instead of rolling them into a
            // later date. Text after the date is ignored by parse. A missing value also ends as
            // LICENSE_INVALID.
            format.setLenient(false);
            return format.parse(value);
        } catch (Exception e) {
            throw new LicenseException(LicenseException.LICENSE_INVALID, "License expiry date is invalid: " + value, e);
        }
    }

    public String getAttribute(String name) {
        return (String) attributes.get(name);
    }

    /**
     * Package-private. LicenseGroup stores the signature through this method.
     */
    void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * @return the attributes, sorted by name
     */
    Map getAttributes() {
        // The name order fixes the order of the signed text and of the printed attributes. The
        // result is a copy, so callers cannot change the license through it.
        return new TreeMap(attributes);
    }

    private void checkInt(String name) throws LicenseException {
        String value = getAttribute(name);
        try {
            // A missing attribute (null) also throws NumberFormatException and so reports
            // LICENSE_INVALID. Negative numbers pass.
            Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new LicenseException(LicenseException.LICENSE_INVALID, "License " + name + " is invalid: " + value, e);
        }
    }

    public String toString() {
        return "License[component=" + getComponent() + ", users=" + getUsers()
            + ", concurrent=" + getAttribute(CONCURRENT) + ", expires=" + getAttribute(EXPIRES) + "]";
    }
}
