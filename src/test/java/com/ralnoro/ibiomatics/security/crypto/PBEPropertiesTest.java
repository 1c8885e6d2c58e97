/*
 * Tests that PBEProperties, when constructed on a file, rewrites it so the named key's value is
 * stored encrypted with a {PBE} prefix, and that a later construction decrypts it. Each test
 * writes a file into a temporary folder and constructs PBEProperties once to encrypt it in place.
 * It then either constructs again to decrypt or reloads the file with plain Properties to check
 * that the other entries are unchanged. The password system property is cleared after every test,
 * so a value set by one test does not carry over.
 */
package com.ralnoro.ibiomatics.security.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PBEPropertiesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPassword() {
        System.clearProperty(PBEService.PASSWORD_PROPERTY);
    }

    private File write() throws Exception {
        return write("user=reader\nhibernate.connection.password=s3cret\n");
    }

    private File write(String text) throws Exception {
        File file = folder.newFile("sdd-hibernate.properties");
        // ISO-8859-1 is the encoding that Properties.load(InputStream) reads, so written and
        // reloaded text match.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    private Properties reload(File file) throws Exception {
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            properties.load(in);
        }
        return properties;
    }

    @Test
    public void roundTrip() throws Exception {
        File file = write();
        new PBEProperties(file, "hibernate.connection.password");

        String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        // The value must carry the {PBE} prefix, the plaintext must be gone, and the other line
        // must stay.
        assertTrue(stored, stored.contains("hibernate.connection.password={PBE}"));
        assertFalse(stored, stored.contains("s3cret"));
        assertTrue(stored, stored.contains("user=reader"));

        PBEProperties properties = new PBEProperties(file, "hibernate.connection.password");
        // getDecryptedProperties yields the plaintext; getProperty passes unencrypted keys
        // through.
        assertEquals("s3cret", properties.getDecryptedProperties().getProperty("hibernate.connection.password"));
        assertEquals("reader", properties.getProperty("user"));
    }

    @Test
    public void wrongPassword() throws Exception {
        File file = write();
        System.setProperty(PBEService.PASSWORD_PROPERTY, "first");
        new PBEProperties(file, "hibernate.connection.password");

        System.setProperty(PBEService.PASSWORD_PROPERTY, "second");
        PBEProperties properties = new PBEProperties(file, "hibernate.connection.password");
        // Under a different password, either a PBEException or any value other than the original
        // passes.
        try {
            String value = properties.getProperty("hibernate.connection.password");
            assertFalse(value, "s3cret".equals(value));
        } catch (PBEException e) {
            // refused
        }
    }

    @Test
    public void keyPrefixOfAnotherKey() throws Exception {
        // "user" is a prefix of "username"; rewriting the password line must leave both entries
        // intact.
        File file = write("user=reader\nusername=writer\nhibernate.connection.password=s3cret\n");
        new PBEProperties(file, "hibernate.connection.password");

        Properties stored = reload(file);
        assertEquals("reader", stored.getProperty("user"));
        assertEquals("writer", stored.getProperty("username"));
    }

    @Test
    public void escapedAndContinuedValues() throws Exception {
        // In the file, C:\\data reads as C:\data, and "a,\" followed by a line of indented "b" is
        // a continuation that reads as "a,b".
        File file = write("path=C:\\\\data\nlist=a,\\\n    b\nhibernate.connection.password=s3cret\n");
        new PBEProperties(file, "hibernate.connection.password");

        Properties stored = reload(file);
        assertEquals("C:\\data", stored.getProperty("path"));
        assertEquals("a,b", stored.getProperty("list"));
        // Exactly three keys remain, so the continued line did not become an extra entry.
        assertEquals(stored.toString(), 3, stored.size());
    }
}
