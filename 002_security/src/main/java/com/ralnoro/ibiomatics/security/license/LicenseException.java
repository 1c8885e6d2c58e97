package com.ralnoro.ibiomatics.security.license;

/**
 * Checked exception of the license check. The error code tells why a license was refused.
 */
public class LicenseException extends Exception {

    public static final int LICENSE_UNKNOWN_ERROR = 0;
    public static final int LICENSE_UNVERIFIED    = 1;
    public static final int LICENSE_INVALID       = 2;
    public static final int LICENSE_EXPIRED       = 3;
    public static final int LICENSE_VIOLATION     = 4;
    public static final int LICENSE_CONFIGURATION = 5;
    public static final int LICENSE_NOT_FOUND     = 6;

    /**
     * Both constructors overwrite this default, so getErrorCode returns whatever code was passed.
     * Any int is accepted, not only the constants above.
     */
    private int errorCode = LICENSE_UNKNOWN_ERROR;

    public LicenseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public LicenseException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * @return the license error code
     */
    public int getErrorCode() {
        return errorCode;
    }
}
