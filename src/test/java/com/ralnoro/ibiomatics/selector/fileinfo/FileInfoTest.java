package com.ralnoro.ibiomatics.selector.fileinfo;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class FileInfoTest {

    @Test
    public void domainUriAndBack() {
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
        FileInfo fi = new FileInfo("dir/f.txt", FileInfo.TYPE_ITEM);
        assertEquals(FileInfo.SOURCE_RELATIVE, fi.getSource());
        assertEquals("f.txt", fi.getName());
        assertEquals(FileInfo.LATEST_VERSION, fi.getVersion());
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
        assertEquals("/Study/data/dm.sas7bdat", ((FileInfo) back.getFileInfoList().get(0)).getPath());
    }
}
