/*
 * JUnit tests for the chart3d data sources, each read from input made for it. They cover data
 * files (grid, point and one with no type word), XML read through a Reader or from a File, and
 * JDBC result sets from in-memory HSQLDB databases. Each test builds one source and checks the
 * grid values, z values, labels, hole value and counts it reports.
 */
package com.klg.jclass.chart3d.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.vecmath.Point3d;

import org.junit.Test;
import org.xml.sax.InputSource;

/** The chart3d data sources, each read from input written for it. */
public class Chart3dDataSourceTest {

    /**
     * Turns a resource beside this class into a file system path, since createDataSourceFromFile
     * takes a path. A missing resource makes getResource return null, and the test fails here.
     */
    private static String path(String name) throws Exception {
        return new File(Chart3dDataSourceTest.class.getResource(name).toURI()).getPath();
    }

    @Test
    public void gridFileGivesEvenlySpacedGridLabelsAndXMajorValues() throws Exception {
        Base3dDataSource ds = JCFile3dDataSource.createDataSourceFromFile(path("grid.dat"));

        // grid.dat must yield the editable grid type; the cast on the next line depends on it.
        assertTrue(ds instanceof JCEditable3dGridDataSource);
        Base3dGridDataSource grid = (Base3dGridDataSource) ds;
        // A delta of 0 demands exact values. Here x runs 10, 10.5, 11 in steps of 0.5 and y runs
        // 100, 102 in a step of 2.
        assertArrayEquals(new double[] { 10, 10.5, 11 }, grid.getXGrid(), 0);
        assertArrayEquals(new double[] { 100, 102 }, grid.getYGrid(), 0);
        // getZValues()[1] holds the z values at the second x value, one per y value, so it has
        // getNumY() = 2 entries.
        assertArrayEquals(new double[] { 3, 4 }, grid.getZValues()[1], 0);
        assertArrayEquals(new String[] { "lo", "mid", "hi" }, grid.getXLabels());
        assertArrayEquals(new String[] { "front", "back" }, grid.getYLabels());
        assertEquals(-999, grid.getHoleValue(), 0);
        assertEquals(3, grid.getNumX());
        assertEquals(2, grid.getNumY());
    }

    @Test
    public void pointFileGivesEditableSeries() throws Exception {
        // If points.dat is not read as an editable point source, this cast throws
        // ClassCastException.
        JCEditable3dPointDataSource ds = (JCEditable3dPointDataSource) JCFile3dDataSource.createDataSourceFromFile(path("points.dat"));

        assertEquals(2, ds.getNumSeries());
        assertArrayEquals(new String[] { "first", "second" }, ds.getSeriesLabels());
        assertEquals(-1, ds.getHoleValue(), 0);
        assertEquals(new Point3d(1, 1, 2), ds.getPoint(0, 1));
        assertEquals(new Point3d(5, 5, 5), ds.getPoint(1, 0));
        // Index (1, 1) must give null, an entry with no point.
        assertNull(ds.getPoint(1, 1));
        // setZValue must report the edit as taken, and the point at index (1, 0) then has z 7
        // instead of 5.
        assertTrue(ds.setZValue(new com.klg.jclass.chart3d.JCData3dPointIndex(1, 0), 7));
        assertEquals(7, ds.getPoint(1, 0).z, 0);
    }

    /**
     * The 10 second limit fails the test, rather than leaving it hanging, if reading a file
     * without a type word never returns.
     */
    @Test(timeout = 10000)
    public void fileWithoutATypeWordGivesNoDataSource() throws Exception {
        assertNull(JCFile3dDataSource.createDataSourceFromFile(path("notype.dat")));
    }

    @Test
    public void xmlInputSourceWithAReaderIsRead() throws Exception {
        FileReader reader = new FileReader(path("grid.xml"));
        // The reader is closed in finally, whether parsing or an assert fails.
        try {
            JCXML3dDataSource ds = new JCXML3dDataSource(new InputSource(reader));

            assertEquals("Survey", ds.getDataSourceName());
            // The same z row is expected as in the File-based test below, so both constructors
            // must read grid.xml alike.
            assertArrayEquals(new double[] { 4, 5, 6 }, ds.getZValues()[1], 0);
        } finally {
            reader.close();
        }
    }

    @Test
    public void xmlFileIsValidatedAgainstTheDtdAndRead() throws Exception {
        // Two x labels and the y grid 10, 20, 30 mean each z row holds getNumY() = 3 values.
        JCXML3dDataSource ds = new JCXML3dDataSource(new File(path("grid.xml")));

        assertEquals("Survey", ds.getDataSourceName());
        assertEquals(-1, ds.getHoleValue(), 0);
        assertArrayEquals(new String[] { "north", "south" }, ds.getXLabels());
        assertArrayEquals(new double[] { 10, 20, 30 }, ds.getYGrid(), 0);
        assertArrayEquals(new double[] { 4, 5, 6 }, ds.getZValues()[1], 0);
        assertEquals(3, ds.getNumY());
    }

    @Test
    public void resultSetColumnsBecomeZValuesAndTheRowColumnYLabels() throws Exception {
        // Each JDBC test uses its own in-memory database name, so their READINGS tables do not
        // clash.
        Connection con = DriverManager.getConnection("jdbc:hsqldb:mem:chart3d", "SA", "");
        try {
            Statement st = con.createStatement();
            st.execute("CREATE TABLE READINGS (A INT, B DOUBLE, SITE VARCHAR(10))");
            st.execute("INSERT INTO READINGS VALUES (1, 1.5, 'east')");
            st.execute("INSERT INTO READINGS VALUES (2, 2.5, 'west')");
            // ORDER BY A fixes the row order that the expected arrays below follow.
            ResultSet rs = st.executeQuery("SELECT A, B, SITE FROM READINGS ORDER BY A");

            // SITE is named as the row column. The remaining columns A and B each become one z
            // row, giving getNumX() = 2, and each SITE value becomes a y label.
            JDBC3dDataSource ds = new JDBC3dDataSource(rs, null, "SITE", null);

            assertEquals(2, ds.getNumX());
            assertArrayEquals(new double[] { 1, 2 }, ds.getZValues()[0], 0);
            assertArrayEquals(new double[] { 1.5, 2.5 }, ds.getZValues()[1], 0);
            assertArrayEquals(new String[] { "east", "west" }, ds.getYLabels());
            // No x labels are expected here, so getXLabels must be null.
            assertNull(ds.getXLabels());
        } finally {
            con.close();
        }
    }

    @Test
    public void aNullInTheRowColumnGivesAnEmptyLabel() throws Exception {
        Connection con = DriverManager.getConnection("jdbc:hsqldb:mem:chart3dnull", "SA", "");
        try {
            Statement st = con.createStatement();
            st.execute("CREATE TABLE READINGS (A INT, SITE VARCHAR(10))");
            st.execute("INSERT INTO READINGS VALUES (1, 'east')");
            // The second row's SITE is SQL NULL. Its label must come out as "", while its A value
            // still gives z 2.
            st.execute("INSERT INTO READINGS VALUES (2, NULL)");
            ResultSet rs = st.executeQuery("SELECT A, SITE FROM READINGS ORDER BY A");

            // Built exactly as in the previous test, so only the handling of the null SITE
            // differs.
            JDBC3dDataSource ds = new JDBC3dDataSource(rs, null, "SITE", null);

            assertArrayEquals(new double[] { 1, 2 }, ds.getZValues()[0], 0);
            assertArrayEquals(new String[] { "east", "" }, ds.getYLabels());
        } finally {
            con.close();
        }
    }
}
