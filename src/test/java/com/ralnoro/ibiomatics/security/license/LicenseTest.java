/*
 * Checks how licenses are refused. Before any test runs, keytool builds a throwaway RSA key pair
 * in a PKCS12 store in a class-wide temporary folder. Each signedFile call writes a license file
 * of two groups, signs it with that key and rewrites it in place, and verify checks it against the
 * same key. The tests cover a missing license file, a file signed by the wrong key, a change to a
 * value after signing, and a past expiry date. The license-file system property is cleared after
 * each test so that no test sees a file set by another.
 */
package com.ralnoro.ibiomatics.security.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ralnoro.ibiomatics.p21.server.common.license.Licenser;

/**
 * The license check refuses; the signatures are made here with a key pair made here only.
 */
public class LicenseTest {

    /**
     * Used as both the store password and the key password, for keytool and for the Licenses
     * calls.
     */
    private static final String PASS = "test-only";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static File keystore;

    /**
     * Runs once for the class; the keytool of the running JRE generates a 2048-bit RSA pair under
     * alias license with a one-day validity, its output is thrown away, and a non-zero exit fails
     * the whole class.
     */
    @BeforeClass
    public static void makeKeyPair() throws Exception {
        keystore = new File(folder.getRoot(), "test.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
            "-genkeypair", "-alias", "license", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=test",
            "-validity", "1", "-storetype", "PKCS12", "-keystore", keystore.getPath(),
            "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, keytool.waitFor());
    }

    @After
    public void clearFile() {
        // LicenseManager reads this property, so leaving it set would hand one test's file to the
        // next.
        System.clearProperty(LicenseManager.LICENSE_FILE_PROPERTY);
    }

    /** Writes a license file of two groups, signed with the test key. */
    private File signedFile(String expires) throws Exception {
        // newFile gives each call its own file, so two calls in one test do not overwrite each
        // other.
        File file = folder.newFile();
        // Only the platform license of group P takes the expiry given by the caller; the other
        // group always expires far in the future.
        String xml = "<licenses>"
            + "<license-group format=\"1\" product=\"other\" release=\"1.0\">"
            + "<license component=\"viewer\" users=\"5\" concurrent=\"5\" expires=\"2999-12-31\"/></license-group>"
            + "<license-group format=\"1\" product=\"P\" release=\"3.2\">"
            + "<license component=\"platform\" users=\"10\" concurrent=\"4\" expires=\"" + expires + "\"/></license-group>"
            + "</licenses>";
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        Licenses licenses = new Licenses(file.getPath());
        // Signatures are generated over the parsed content, and print then writes the signed form
        // back over the unsigned file.
        licenses.generateSignatures(new FileInputStream(keystore), PASS, "license", PASS);
        OutputStream out = new FileOutputStream(file);
        licenses.print(out);
        out.close();
        return file;
    }

    private boolean verify(File file) throws Exception {
        // The keystore is opened anew for each check and closed in finally.
        InputStream in = new FileInputStream(keystore);
        try {
            return new Licenses(file.getPath()).verifySignatures(in, PASS, "license");
        } finally {
            in.close();
        }
    }

    @Test
    public void missingFileAndMissingKeystore() throws Exception {
        // A path in the temporary folder that is never created, so getInstance must fail with
        // LICENSE_NOT_FOUND.
        System.setProperty(LicenseManager.LICENSE_FILE_PROPERTY, new File(folder.getRoot(), "none.xml").getPath());
        try {
            LicenseManager.getInstance();
            fail();
        } catch (LicenseException e) {
            assertEquals(LicenseException.LICENSE_NOT_FOUND, e.getErrorCode());
        }
        try {
            // Licenser throws its own LicenseException class from another package, so that
            // exception is caught here and its code is not checked.
            Licenser.validateLicense();
            fail();
        } catch (com.ralnoro.ibiomatics.p21.server.common.license.LicenseException e) {
            // refused
        }

        // a file signed with any key but the one of the shipped keystore (none ships) is refused
        System.setProperty(LicenseManager.LICENSE_FILE_PROPERTY, signedFile("2999-12-31").getPath());
        try {
            LicenseManager.getInstance().verifySignatures();
            fail();
        } catch (LicenseException e) {
            assertEquals(LicenseException.LICENSE_CONFIGURATION, e.getErrorCode());
        }
    }

    @Test
    public void changedSignature() throws Exception {
        File file = signedFile("2999-12-31");
        assertTrue(verify(file));

        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The signed value users=10 becomes 99 in the text on disk; the signature no longer
        // matches, while the untouched file above still verified.
        Files.write(file.toPath(), xml.replace("users=\"10\"", "users=\"99\"").getBytes(StandardCharsets.UTF_8));
        assertFalse(verify(file));
    }

    @Test
    public void expiredDate() throws Exception {
        // Going back two days rather than one keeps the formatted date before today's date even on
        // a 23-hour or 25-hour day.
        String yesterday = new SimpleDateFormat(License.DATE_FORMAT).format(new Date(System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000));
        File file = signedFile(yesterday);
        // The expired file still verifies, so the expiry date is checked apart from the signature.
        assertTrue(verify(file));
        License license = new Licenses(file.getPath()).getLicenseGroup("P").getLicense("platform");
        try {
            license.validate();
            fail();
        } catch (LicenseException e) {
            assertEquals(LicenseException.LICENSE_EXPIRED, e.getErrorCode());
        }
        // A control case: the same shape of file with a far-future date validates without
        // throwing.
        new Licenses(signedFile("2999-12-31").getPath()).getLicenseGroup("P").getLicense("platform").validate();
    }
}
