/*
 * Exercises the static helpers of the utils package: path splitting, temporary SAS file naming,
 * copying and recursive delete, XML round trips with a star placeholder, bundle lookup, ASCII
 * range checks, zone-aware date text and SAS name checks. The date test changes the JVM default
 * zone and puts it back in a finally block.
 */
package com.ralnoro.ibiomatics.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class UtilsTest {

    @Test
    public void fileUtilsPathHelpers() {
        // Only the text after the last dot counts, so the dot in "a.b" is ignored and "tar.gz"
        // gives "gz".
        assertEquals("gz", FileUtils.getExtension("/a.b/c.tar.gz"));
        // A file name without a dot gives null even when a directory name has one.
        assertNull(FileUtils.getExtension("/a.b/README"));
        assertEquals("/a.b/README", FileUtils.removeExtension("/a.b/README"));
        assertEquals("C:\\dir\\f", FileUtils.removeExtension("C:\\dir\\f.sas"));
        assertEquals("f.sas", FileUtils.removePath("C:\\dir\\f.sas"));
        assertEquals("/a/b", FileUtils.removeFileName("/a/b/c.txt"));
        // A bare file name has no directory part, giving an empty string.
        assertEquals("", FileUtils.removeFileName("c.txt"));
        assertEquals("c", FileUtils.getBaseName("/a/b/c.txt"));
        assertEquals("xpt", FileUtils.getFileExtension("/x.y/file.xpt", "/"));
        assertEquals("a/b/c", FileUtils.convertFileSeparator("a\\b\\c"));
        // Gives the file's path relative to the base directory, with forward slashes.
        assertEquals("sub/f.txt", FileUtils.removePath(new File("/tmp/base"), new File("/tmp/base/sub/f.txt")));
    }

    @Test
    public void fileUtilsTempFilesCopyAndDelete() throws Exception {
        File dir = Files.createTempDirectory("fu").toFile();
        // The name is made SAS-safe: the leading digit gets an underscore prefix, and the space
        // and hyphen become underscores.
        String a = FileUtils.createTempSasFile(dir.getPath(), "1 bad-name", "sas7bdat");
        // The first call leaves its name taken, so the same request gets the counter 1 before the
        // extension.
        String b = FileUtils.createTempSasFile(dir.getPath(), "1 bad-name", "sas7bdat");
        assertEquals("_1_bad_name.sas7bdat", new File(a).getName());
        assertEquals("_1_bad_name1.sas7bdat", new File(b).getName());
        FileUtils.writeString(new File(a), "data x;");
        FileUtils.copyFile(a, dir + "/copy.sas");
        assertEquals("data x;", FileUtils.readFile(new File(dir, "copy.sas")));
        // Deletes the directory together with the files in it and reports true.
        assertTrue(FileUtils.deleteFile(dir));
        assertFalse(dir.exists());
    }

    @Test
    public void xmlClientUtilsRoundTrip() {
        // Parsing decodes the &amp; entity to a plain ampersand.
        Document doc = XMLClientUtils.convertXmlString("<files><file name='a &amp; b.txt'>*</file></files>");
        assertEquals("a & b.txt", doc.getRootElement().getChild("file").getAttributeValue("name"));
        String text = XMLClientUtils.convertToString(doc);
        // The text itself is the failure message, so a failed check shows what was written.
        assertTrue(text, text.contains(XMLClientUtils.STAR_REPLACE));
        // Going through the three-argument convertToString and XMLUtils gives back both the name
        // and the literal star.
        Document back = XMLUtils.convertXmlString(XMLClientUtils.convertToString(doc, false, 80));
        Element file = back.getRootElement().getChild("file");
        assertEquals("a & b.txt", file.getAttributeValue("name"));
        assertEquals("*", file.getTextTrim());
    }

    @Test
    public void propertyUtilsReadsABundle() {
        // The test bundle has to be on the class path under this base name.
        assertEquals("Selector", PropertyUtils.getProperty("com.ralnoro.ibiomatics.utils.testbundle", "app.title"));
        Properties window = PropertyUtils.getProperties("com.ralnoro.ibiomatics.utils.testbundle", "app.window");
        // The test bundle yields exactly one property for app.window.
        assertEquals(1, window.size());
        // A missing bundle gives null rather than an exception.
        assertNull(PropertyUtils.getProperty("com.ralnoro.ibiomatics.utils.nosuchbundle", "app.title"));
    }

    @Test
    public void stringUtilsAsciiChecks() {
        assertTrue(StringUtils.isAscii("plain"));
        assertFalse(StringUtils.isAscii("r\u00e9sum\u00e9"));
        // é is U+00E9, above 127 but within 0 to 255; € is U+20AC, beyond that range.
        assertTrue(StringUtils.isExtendedAscii("r\u00e9sum\u00e9"));
        assertFalse(StringUtils.isExtendedAscii("\u20ac"));
    }

    @Test
    public void aDateIsReadInTheZoneItIsGivenIn() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Noon GMT would read 07:00 in New York, so finding 12:00:00 shows the given zone, not
            // the default one, is used.
            String shown = DateUtils.convertToLongString("2020-01-01T12:00:00", "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("GMT"), Locale.US);
            assertTrue(shown, shown.contains("12:00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aBlankNameIsNoSasName() {
        assertTrue(SASutils.isValidSASName("DM"));
        // A name of blanks only is rejected.
        assertFalse(SASutils.isValidSASName("   "));
    }
}
