// Stand-in (small replacement) for the TSIK key information: the certificate or key of a signature read by xml-security.
package com.verisign.xmlsig;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

public class KeyInfo {

    private X509Certificate certificate;
    private PublicKey keyValue;

    KeyInfo(X509Certificate certificate, PublicKey keyValue) {
        this.certificate = certificate;
        this.keyValue = keyValue;
    }

    /** The serial number of the certificate, or null without certificate. */
    public String getSerialNumber() {
        return certificate == null ? null : certificate.getSerialNumber().toString();
    }

    public PublicKey getKeyValue() {
        return keyValue;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }
}
