package com.ralnoro.ibiomatics.security.license;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the license file of this installation and checks it. The file is named by the system
 * property <code>sdd.license.file</code> (default <code>sdd-license.xml</code>, found on the file
 * system or the class path). Its signatures are checked with the license certificate stored under
 * the alias <code>license</code> in the keystore <code>license.keystore</code> that ships beside
 * this class; without that keystore no license is accepted.
 */
public class LicenseManager {

    public static final String LICENSE_FILE_PROPERTY = "sdd.license.file";
    public static final String LICENSE_FILE = "sdd-license.xml";

    private static final String KEYSTORE = "license.keystore";
    private static final String ALIAS = "license";

    private static LicenseManager instance = null;

    private Licenses licenses;

    private LicenseManager(Licenses licenses) {
        this.licenses = licenses;
    }

    /**
     * @return the manager of the license file, read on the first call that finds it
     * @throws LicenseException LICENSE_NOT_FOUND or LICENSE_INVALID
     */
    public static synchronized LicenseManager getInstance() throws LicenseException {
        // A read that throws leaves instance null, so the next call reads again. After one
        // success, the file name is fixed and later changes to the property are ignored.
        if (instance == null)
            instance = new LicenseManager(new Licenses(System.getProperty(LICENSE_FILE_PROPERTY, LICENSE_FILE)));
        return instance;
    }

    /**
     * Verifies the signatures of all license groups.
     *
     * @throws LicenseException LICENSE_CONFIGURATION without keystore, LICENSE_UNVERIFIED for a bad signature
     */
    public void verifySignatures() throws LicenseException {
        // The name has no leading slash, so it is looked up in this class's package.
        InputStream keystore = LicenseManager.class.getResourceAsStream(KEYSTORE);
        if (keystore == null)
            throw new LicenseException(LicenseException.LICENSE_CONFIGURATION, "License keystore not found: " + KEYSTORE);
        try {
            // A null password loads the keystore without an integrity check. Only the signatures
            // are relied on.
            if (!licenses.verifySignatures(keystore, null, ALIAS))
                throw new LicenseException(LicenseException.LICENSE_UNVERIFIED, "License signature is not valid");
        } finally {
            // The stream is closed whatever the outcome. A close failure is ignored, since the
            // result is already decided.
            try {
                keystore.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }

    /**
     * @throws LicenseException LICENSE_NOT_FOUND if the file holds no group for the product
     */
    public LicenseGroup getLicenseGroup(String product) throws LicenseException {
        // Reading the file does not check signatures. Callers need verifySignatures for that.
        LicenseGroup group = licenses.getLicenseGroup(product);
        if (group == null)
            throw new LicenseException(LicenseException.LICENSE_NOT_FOUND, "No license for product: " + product);
        return group;
    }

    /**
     * @throws LicenseException LICENSE_NOT_FOUND if the product has no license for the component
     */
    public License getLicense(String product, String component) throws LicenseException {
        // Returns the license without validate() or a signature check. Callers must call both
        // before trusting its counts or date.
        License license = getLicenseGroup(product).getLicense(component);
        if (license == null)
            throw new LicenseException(LicenseException.LICENSE_NOT_FOUND, "No license for component: " + component);
        return license;
    }
}
