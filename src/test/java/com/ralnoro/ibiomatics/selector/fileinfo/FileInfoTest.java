/*
 * Tests how FileInfo splits a domain URI of the form //system/path?version=v into system, source,
 * parent, name, version and extension, and how it builds the URI back. It also covers relative
 * paths and the default version, the XML round trip of FileInfoSet through FileInfoUtils, equality
 * of copies, and file comparators for local files found from a base file or a folder.
 */
package com.ralnoro.ibiomatics.selector.fileinfo;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class FileInfoTest {

    @Test
    public void domainUriAndBack() {
        // The host SDD becomes the system and the source is domain. %20 and %25 are decoded once,
        // giving "/Study A/data" and "ae%.sas7bdat". version=1.2 becomes the version, and the text
        // after the last dot becomes the extension. getDomainURI re-encodes to the exact input.
        FileInfo fi = new FileInfo("//SDD/Study%20A/data/ae%25.sas7bdat?version=1.2", FileInfo.TYPE_ITEM);
        assertEquals("SDD", fi.getSystem());
        assertEquals(FileInfo.SOURCE_DOMAIN, fi.getSource());
        assertEquals("/Study A/data", fi.getParent());
        assertEquals("ae%.sas7bdat", fi.getName());
        assertEquals("1.2", fi.getVersion());
        assertEquals("sas7bdat", fi.getExtension());
        assertEquals("//SDD/Study%20A/data/ae%25.sas7bdat?version=1.2", fi.getDomainURI());
        assertEquals(fi, new FileInfo(fi.getDomainURI(), FileInfo.TYPE_ITEM));
    }

    @Test
    public void uriWithoutHostIsRelativeAndWithoutVersionIsLatest() {
        // Without a leading // the source is relative; without a query the version is
        // LATEST_VERSION.
        FileInfo fi = new FileInfo("dir/f.txt", FileInfo.TYPE_ITEM);
        assertEquals(FileInfo.SOURCE_RELATIVE, fi.getSource());
        assertEquals("f.txt", fi.getName());
        assertEquals(FileInfo.LATEST_VERSION, fi.getVersion());
    }

    @Test
    public void relativeFileFromAPathWithoutVersionHasNoVersionInItsUri() {
        // A null version adds no version query to toString.
        assertEquals("dir/f.txt", new FileInfo(FileInfo.SOURCE_RELATIVE, FileInfo.SOURCE_RELATIVE, "dir/f.txt", FileInfo.TYPE_ITEM, null).toString());
    }

    @Test
    public void fileInfoSetElementRoundTrip() throws Exception {
        FileInfo folder = new FileInfo("//SDD/Study/data", FileInfo.TYPE_CONTAINER);
        FileInfoSet set = new FileInfoSet(folder, new TreeSet(Arrays.asList(new String[] {"DATA", "XPT"})), 1,
            Arrays.asList(new FileInfo[] {new FileInfo(folder, "dm.sas7bdat", FileInfo.TYPE_ITEM)}));
        FileInfoSet back = FileInfoUtils.elementToFileInfoSet(FileInfoUtils.fileInfoSetToElement(set));
        assertEquals(1, back.getSetType());
        assertEquals(set.getFilterList(), back.getFilterList());
        assertEquals("/Study/data", back.getSourceContainer().getPath());
        // Each member's path is the folder path followed by its name.
        assertEquals("/Study/data/dm.sas7bdat", ((FileInfo) back.getFileInfoList().get(0)).getPath());
    }

    @Test
    public void aNameWithAnEncodedPercentIsDecodedOnce() {
        // %2541 decodes once to %41; decoding it a second time would change the name.
        assertEquals("50%41.xpt", new FileInfo("//SDD/d/50%2541.xpt", FileInfo.TYPE_ITEM).getName());
    }

    @Test
    public void aCopyOfAVersionedFileEqualsIt() {
        FileInfo fi = new FileInfo("//SDD/d/ae.xpt?version=1.2", FileInfo.TYPE_ITEM);
        // The copy constructor must carry the versioned flag for the copy to stay equal.
        fi.setVersioned(true);
        assertEquals(fi, new FileInfo(fi));
    }

    @Test
    public void localFilesFoundFromABaseOrAFolderDescribeThemselves() throws Exception {
        File dir = Files.createTempDirectory("fi").toFile();
        File sub = new File(dir, "sub");
        sub.mkdir();
        FileUtils.writeString(new File(dir, "base.sas"), "abc");
        FileUtils.writeString(new File(sub, "b.txt"), "hello");
        FileInfo relative = new FileInfo("sub/b.txt", FileInfo.TYPE_ITEM);
        // A relative FileInfo with nothing to resolve against has no comparator.
        assertNull(relative.getFileComparator());
        FileInfo base = new FileInfo(FileInfo.SOURCE_LOCAL, FileInfo.SOURCE_LOCAL, new File(dir, "base.sas").getPath(), FileInfo.TYPE_ITEM, null);
        // Resolving sub/b.txt against the base file's folder finds the file written with "hello",
        // whose size is 5 bytes.
        assertEquals(5, relative.resolveRelativePathToBase(base).getFileComparator().getSize());
        FileInfo folder = new FileInfo(FileInfo.SOURCE_LOCAL, FileInfo.SOURCE_LOCAL, sub.getPath(), FileInfo.TYPE_CONTAINER, null);
        // A child built from the local folder reaches the same 5-byte file.
        assertEquals(5, new FileInfo(folder, "b.txt", FileInfo.TYPE_ITEM).getFileComparator().getSize());
        FileUtils.deleteFile(dir);
    }
}
