/*
 * Static helpers with no instance state, in three groups. makeKLIcon hands a grid of characters
 * and a table mapping characters to colours to JCIconCreator to paint a logo, and the makeKLImage
 * and Component overloads all funnel into it. The getEvalMessage pair build an HTML or plain-text
 * notice from fixed fragments, choosing a documentation block from two flags. The getProperty and
 * setProperty overloads join their arguments into a dotted key and go through a private
 * read-modify-write path on a properties file. That file's location comes from a system property
 * or the user's home directory, it is read anew on every call, and it is written with defaults
 * when missing.
 */
package com.klg.jclass.util.internal;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Provides the JClass logo, the evaluation messages and access to the
 * JClass properties file, which is created on first use.
 *
 */

public class JClassInfo
{
    /**
     * Pixel rows of the logo, one string per row and one character per pixel; each character is a
     * key into the colour table built in makeKLIcon, and the 32 strings here match the height
     * passed to JCIconCreator there.
     */
    private static String[] quest_logo = {
        "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDDDDddzz...nhoii##pCahDDDDDDDDDDDDDDDDd.nhhhn.dDDDd...dDDDDDd...Dd.........zDDDz.hhhhmdDDz...........zDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDiib##kaaCCCCCCCCCCCahDDDDDDDDDDDDDDdm#CCCCCCC#ndD.CCcnDDDDDoCCCzoCCCCCCCCCfddhpCCCCCClmdfCCCCCCCCCCCfDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCCCCCCCCCCCCCCCCahDDDdddddDDDDDDACCc#onh#cCCoD.CCgmDDDDDhaCCzhcCgbbbbbfhdjCCaiAh#CCk.Afbb#cCafbbbADDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCCCCCCCCCCCCCCCCaADdxvrerqxdDDD.gCcfdDDDDbcCC..CCamDDDDDhaCCzhcClDDDDDDD.lCCiDDDzlploDDDDngCpzDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCCCCCCCCCCCCCCCCguwqeeeeeeeqdDDoCCkmDDDDD.pCCj.CCgnDDDDDhaCCzhcCp.z.z.zdzlCCln.zDdzzdDDDDngCkzDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCCCCCCCCCCCCCCCCCBreeqvssqresDdbCCldDDDDDD#CCfmcCgmDDDDDhaCCzhcCcppppkkADjgCCCpfjh.dDDDDDAgCkzDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCCCCCCCCCCCCCCCC#eeqxDDDDDwrsDdfCC#dDDDDDD#CCfmcCgmDDDDDhaCCzhcCckkkkkkoDDmb#kcCCCkb.DDDDngCkzDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCccCCCCCCCCCCCC#.qvdDwsvqswwwDDjCCp.DDDDDz#CCj.CCamDDDDDoaCczhcCpm.m.mmdzzzz.mhi#CCCbDDDDAgCkzDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCapgCCCCCCCCCC#zzuDdvreeeeesDDDnCCaoDDDDDhgClzdCCaoDDDDDiCCpdhcClDDDDDDDhl#fdDDDdpCCpDDDDngCkzDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCCpblCCCCCCCCfzdfAwqeeeqqreexDDdfCCkhzdzAlCCozdbCClnzdzhgCCoDhcCkmmmmmm.oCCCo.dznkCCbDDDDngCkzDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCcgC#jjfaCCg#odzbCBqeevwdDdsesDDDzbCCCl#lCCCCkpizbCCgl#lCCCizDoCCCagaaaa#miCCCl#laCCbzDDDDhCCazDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCafkCpim.nnmdDm#CyteesDDxsxdxxDDDDznj#kgpbibbbbhDzhi#pgkfindDDmbbbbbbbbbjzzhb#kglljAzDDDDDmibidDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCCCljlCapin.zhfgCahrrwDsreeerxDDDDDDDdz..zdddddzdDDDdzz.zzdDDDDDddddddddddDDDdz..zzdDDDDDDDDdddDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCckCfniCCCgkkaCCpmdvwdqeeereeexDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDCCcl#C#mmikCCCCljdDoAdreevxdwvesDDDDDdmAhhnzDDDDDDDznhhhnzDDDDzmmmmmmmmmzdmmmmmmmmmmmm.mmmDDDDdmmm.DDDDzmmmDDzmmm.DDDDDzmmmmmmm.dDDDzmmmmmmmmm.DDD",
        "DDDCCCgjfCgjddmnnmdD.faBrerwDDDDDsxDDDdjlaCCCckjdDDD.bpaCCCakb.DDnkaaaaaacgongcaaaaaaaaaljaal.DDDnkccpzDDdjccbdDiaacpzDDDdjcaaaacaklizDnaaaaaaaac#DDD",
        "DDDCCCClnbCCabndDzAfaCyteqdDDDDDDDDDDdfCCgbobaCCidDngCCgboigCCanDAgCCaaaaaghmgaaaCCCcaaa#maCahDDDbcCCCmDDzlCahDmpCCCCoDDDdjCCcaaaaCCClDACCCaaaaacfDDD",
        "DDDCCCCCf.ogcCCCCCCCcpAqqDDDDDDDDDDDDnCCgnDDDhkgpzzkCC#dDDDdfCCkzngCkDDDDDDDDDDDd#CCoDDDDdfCCiDD.lCcCCjDDmaCl.DiCcpaCldDDdiCC#zDDDicCc.nCCgzDDDDDDDDD",
        "DDDCCCCCC#.zjpaaaaagizzudDDDDDDDDDDDDnCCajzdddz..DocCamDDDDDmkCChAgCkddddddDDDDDz#CCjDDDDDhCCfzDhgCiaCgDDoCCbDmkCl.lCChDDdjCC#zDDdoaCgznCCg.dddddDDDD",
        "DDDCCCCCCCaodzmAhhn.D.buDDDDDDDDDDDDD.pCCCk#bo.dDDbcCkdDDDDDzfCCjhgCc#f#f#b.DDDDz#CCjDDDDD.aCgmDbCazfCCmdfCghDiCCoDoaCpdDdjCCkoAobgCgoDACCc##f###ADDD",
        "DDDCCCCCCCCCaimzdddzhkChDDDDDDDDDDDDDDzblgcCCCClnDbCCkdDDDDDdbCCjogCCccccckmDDDDz#CCjDDDDDdbCCo.lCbDhcCidkC#zmgCp.DdpCCnDdjCCCCCCCCcjDDACCCagggggoDDD",
        "DDDCCCCCCCCCCCCa#f#aCCahDDDDDDDDDDDDDdDDdnjbfgCCCmbcCkzDDDDDz#CCjhgCaoohoohzDDDDz#CCjDDDDDDhCCbjgChD.aC#nCCiDiCCloAnlCC#DdjCCgbbifgCChDACCghmmmmmzDDD",
        "DDDCCCCCCCCCCCCCCCCCCCahDDDDDDDDDDDDdjiihDDDDhgCCohCCanDDDDDngCCAngCkDDDDDDDDDDDz#CCjDDDDDDmkCkkCg.Dd#CglCgm.kCCCCCCCCCCmDiCC#DDDDbCC#DACCkdDDDDDDDDD",
        "DDDCCCCCCCCCCCCCCCCCCCahDDDDDDDDDDDDdlCCgmzd.ogCCmd#CCpmzdzn#CClzngCkdDDDDDDDDDDz#CCjDDDDDDzbCCCCbdDDjCCCC#djCClibbbilCC#djCC#zDDDoaCpdnCCghmmmmmmDDD",
        "DDDCCCCCCCCCCCCCCCCCCCahDDDDDDDDDDDDDmgCCgfflCCcbdD.#CCaff#aCC#mDhaCgzDDDDDDDDDDzlCCjDDDDDDDoCCCCADDD.cCCCi.gCanDDDDDmcCCnoCCl.DDDhaCc.nCCCCcCcCCgDDD",
        "DDDhhjjifflpgaccCCCCCCcoDDDDDDDDDDDDDDmblaCCalbAdDDDzofgCCCkfozDDm#lfdDDDDDDDDDDzblphDDDDDDD.#ppf.DDDDfll#mhkpidDDDDDDblljhllbzDDD.flpAmllllplplp#DDD",
        "DDDDDDDdzz..mmnAojibf##nDDDDDDDDDDDDDDDd.mmmm.dDDDDDDDz.mmmmzDDDDd...DDDDDDDDDDDDz.mzDDDDDDDd....DDDDDz...Dz..zDDDDDDDz...z...DDDDd...zd..........DDD",
        "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD"
    };

    /**
     * HTML fragment with product links; getEvalMessage places it after the purchasing notice and
     * before one of the documentation tables.
     */
    public final static String product_info =
        "<B>For information about JClass products:</B>" +
        "<TABLE>" +
            "<TR><TD>JClass General Info:</TD><TD><A HREF=http://www.vendor.example/products/>http://www.vendor.example/products/</A></TD></TR>" +
            "<TR><TD>JClass Developers Forum:</TD><TD><A HREF=http://www.vendor.example/cgi-bin/dnewsweb/>http://www.vendor.example/cgi-bin/dnewsweb/</A></TD></TR>" +
        "</TABLE>" +
        "<p>";

    /**
     * Plain-text counterpart of product_info, placed in the same middle position by
     * getEvalMessageNonHTML.
     */
    public final static String product_info_txt =
        "For information about JClass products:\n" +
        "  JClass General Info:     http://www.vendor.example/products/\n" +
        "  JClass Developers Forum: http://www.vendor.example/cgi-bin/dnewsweb/\n" +
        "\n";

    /**
     * Key and value pairs that createPropertyFile writes, in this order, as key=value lines when
     * the properties file does not exist yet; none of these keys begins with jclass., so the
     * one-argument getProperty cannot reach them and the dotted two- or three-part overloads must
     * be used.
     */
    private final static String [][] defaultProperties = {
            { "datasource.data_bean_component.customizer.show_tips_at_start", "true" },
            { "datasource.tree_data_bean_component.customizer.show_tips_at_start", "true" },
            { "datasource.jdbc.drivers",           "sun.jdbc.odbc.JdbcOdbcDriver" },
            { "datasource.jdbc.urls",              "" },
            { "datasource.jdbc.urls.delimiter",    "#!#*#" },
            { "higrid.higrid_bean_component.customizer.show_tips_at_start", "true"}
    };


    /**
     * Opening HTML block of every string returned by getEvalMessage, whatever the flags.
     */
    private final static String evalMessage =
        "<p>To purchase permanent JClass product licenses, including technical support services and/or source code, " +
        "or to inquire about any of the other tools Northwind Labs provides Java developers, you can go direct to " +
        "Northwind Labs, or to a reseller. </p>" +
        "<p>To find a list of resellers near you, please go to <A HREF=http://www.vendor.example/resellers/findreseller.shtml>http://www.vendor.example/resellers/findreseller.shtml</a></p><p>" +
        "To contact Northwind Labs directly, please go to <A HREF=http://www.vendor.example>http://www.vendor.example</A> " +
        "or call: " +
        "<TABLE>" +
            "<TR><TD>North America:</TD><TD>1 800 555 0199</TD></TR>" +
            "<TR><TD>Europe:</TD><TD>+31 (0) 20 555 01 99</TD></TR>" +
            "<TR><TD>Rest of World:</TD><TD>+1 555 555 0199</TD></TR>" +
        "</TABLE></p>";

    /**
     * Plain-text counterpart of evalMessage with explicit line breaks, always the first part of
     * getEvalMessageNonHTML's result.
     */
    private final static String evalMessage_txt =
        "To purchase permanent JClass product licenses, including\n technical support services and/or source code, " +
        "or to\n inquire about any of the other tools Northwind Labs provides\n Java developers, you can go direct to " +
        "Northwind Labs, or to a reseller.\n\nTo find a list of resellers near you, please go to\n" +
        "http://www.vendor.example/resellers/findreseller.shtml\n\nTo contact Northwind Labs directly, please go to\n " +
        "http://www.vendor.example or call: \n" +
        "  North America: 1 800 555 0199\n  Europe:        +31 (0) 20 555 01 99\n  Rest of World: +1 555 555 0199\n\n";

    /**
     * Documentation table for the client case, chosen by getEvalMessage when serverpkg is false;
     * the server variant below changes only the local docs row, while the combined one adds a
     * second local row and opens with a font tag instead of bold.
     */
    public final static String docsupMessage =
        "<B>For product documentation and support:</B>" +
        "<TABLE>" +
            "<TR><TD>Local:</TD><TD>JCLASS_HOME/docs</TD></TR>" +
            "<TR><TD>Online at Northwind Labs:</TD><TD><A HREF=http://www.vendor.example/products/>http://www.vendor.example/products/</A></TD></TR>" +
            "<TR><TD>Documentation Centre:</TD><TD><A HREF=http://www.vendor.example/support/jclass/documentation.shtml>http://www.vendor.example/support/jclass/documentation.shtml</A></TD></TR>" +
            "<TR><TD>Knowledge Base:</TD><TD><A HREF=http://www.vendor.example/support/jclass/kb.shtml>http://www.vendor.example/support/jclass/kb.shtml</A></TD></TR>" +
        "</TABLE>" +
        "<p>";

    public final static String docsupMessage_server =
        "<B>For product documentation and support:</B>" +
        "<TABLE>" +
            "<TR><TD>Local:</TD><TD>JCLASS_SERVER_HOME/docs</TD></TR>" +
            "<TR><TD>Online at Northwind Labs:</TD><TD><A HREF=http://www.vendor.example/products/>http://www.vendor.example/products/</A></TD></TR>" +
            "<TR><TD>Documentation Centre:</TD><TD><A HREF=http://www.vendor.example/support/jclass/documentation.shtml>http://www.vendor.example/support/jclass/documentation.shtml</A></TD></TR>" +
            "<TR><TD>Knowledge Base:</TD><TD><A HREF=http://www.vendor.example/support/jclass/kb.shtml>http://www.vendor.example/support/jclass/kb.shtml</A></TD></TR>" +
        "</TABLE>" +
        "<p>";

    /**
     * Used only when both flags are true; its two local rows list both home directories.
     */
    public final static String docsupMessage_both =
        "<font size=2>For product documentation and support:" +
        "<TABLE>" +
            "<TR><TD>Local:</TD><TD>JCLASS_HOME/docs</TD></TR>" +
            "<TR><TD> </TD><TD>JCLASS_SERVER_HOME/docs</TD></TR>" +
            "<TR><TD>Online at Northwind Labs:</TD><TD><A HREF=http://www.vendor.example/products/>http://www.vendor.example/products/</A></TD></TR>" +
            "<TR><TD>Documentation Centre:</TD><TD><A HREF=http://www.vendor.example/support/jclass/documentation.shtml>http://www.vendor.example/support/jclass/documentation.shtml</A></TD></TR>" +
            "<TR><TD>Knowledge Base:</TD><TD><A HREF=http://www.vendor.example/support/jclass/kb.shtml>http://www.vendor.example/support/jclass/kb.shtml</A></TD></TR>" +
        "</TABLE>" +
        "<p>";

    /**
     * Plain-text documentation block for getEvalMessageNonHTML when serverpkg is false; the
     * _server and _both variants below are selected the same way as their HTML counterparts.
     */
    public final static String docsupMessage_txt =
        "For product documentation and support:\n" +
        "  Local:              JCLASS_HOME/docs\n" +
        "  Online at Northwind Labs: http://www.vendor.example/products/\n" +
        "  Documentation Centre: http://www.vendor.example/support/jclass/documentation.shtml\n" +
        "  Knowledge Base:     http://www.vendor.example/support/jclass/kb.shtml\n" +
        "\n";

    public final static String docsupMessage_txt_server =
        "For product documentation and support:\n" +
        "  Local:              JCLASS_SERVER_HOME/docs\n" +
        "  Online at Northwind Labs: http://www.vendor.example/products/\n" +
        "  Documentation Centre: http://www.vendor.example/support/jclass/documentation.shtml\n" +
        "  Knowledge Base:     http://www.vendor.example/support/jclass/kb.shtml\n" +
        "\n";

    public final static String docsupMessage_txt_both =
        "For product documentation and support:\n" +
        "  Local:              JCLASS_HOME/docs\n" +
        "                      JCLASS_SERVER_HOME/docs\n" +
        "  Online at Northwind Labs: http://www.vendor.example/products/\n" +
        "  Documentation Centre: http://www.vendor.example/support/jclass/documentation.shtml\n" +
        "  Knowledge Base:     http://www.vendor.example/support/jclass/kb.shtml\n" +
        "\n";

    /**
     * Returned as is by getEvalPackageNames, so a caller writing into the array changes what later
     * callers see.
     */
    private final static String[] evalPackageNames =
        {
            "chart", "datasource", "field", "higrid", "jarmaster", "page", "swing", "table", "chart3d"
        };
    /**
     * Same length as evalPackageNames, nine entries, but only index 0 holds a name; callers of
     * getEvalServerPackageNames must allow for null elements.
     */
    private final static String[] evalServerPackageNames =
        {
            "schart", null, null, null, null, null, null, null, null
        };

    /**
    * @see JCIconCreator
    */
    public static Image makeKLImage(Component comp)
    {
        // A null component gives a null background; the cast relies on makeKLIcon returning an
        // ImageIcon from JCIconCreator.getIcon and would throw ClassCastException otherwise.
        return ((ImageIcon)makeKLIcon(comp == null ? null : comp.getBackground())).getImage();
    }

    /**
    * @see JCIconCreator
    */
    public static Image makeKLImage(Color background)
    {
        // Same cast as the Component overload; background may be null and is passed straight on.
        return ((ImageIcon)makeKLIcon(background)).getImage();
    }

    /**
    * @see JCIconCreator
    */
    public static Icon makeKLIcon(Component comp)
    {
        // Reads the component's background once, at call time, so the returned icon does not
        // follow later background changes.
        return makeKLIcon(comp == null ? null : comp.getBackground());
    }

    /**
    * @see JCIconCreator
    */
    public static Icon makeKLIcon(Color background)
    {
        // 'G' stands for the background color
        JCIconCreator jci = new JCIconCreator(149, 32);
        // Both branches hand the value to setColor for 'G', so a null background reaches
        // JCIconCreator unchanged.
        if (background != null)
        {
            jci.setColor('G', background);
        }
        else
        {
            jci.setColor('G', null);
        }
        // Fixed RGB colours for the characters that quest_logo uses; the table is filled before
        // setPixels receives the rows, so this table and the rows must be kept in step whenever
        // either changes.
        jci.setColor('.', new Color(0x2f2f2f));
        jci.setColor('#', new Color(0xc6c6c6));
        jci.setColor('a', new Color(0xf4f4f4));
        jci.setColor('b', new Color(0xa6a6a6));
        jci.setColor('c', new Color(0xfafafa));
        jci.setColor('d', new Color(0x11100f));
        jci.setColor('e', new Color(0xf9d133));
        jci.setColor('f', new Color(0xb7b7b7));
        jci.setColor('g', new Color(0xececec));
        jci.setColor('h', new Color(0x686868));
        jci.setColor('i', new Color(0x979797));
        jci.setColor('j', new Color(0x888888));
        jci.setColor('k', new Color(0xe2e2e2));
        jci.setColor('l', new Color(0xd2d2d2));
        jci.setColor('m', new Color(0x444444));
        jci.setColor('n', new Color(0x585858));
        jci.setColor('o', new Color(0x767676));
        jci.setColor('p', new Color(0xdbdbdb));
        jci.setColor('q', new Color(0xab9023));
        jci.setColor('r', new Color(0xd4b129));
        jci.setColor('s', new Color(0x6a5914));
        jci.setColor('t', new Color(0xeacc59));
        jci.setColor('u', new Color(0x726a4d));
        jci.setColor('v', new Color(0x90791f));
        jci.setColor('w', new Color(0x352c0a));
        jci.setColor('x', new Color(0x493d0f));
        jci.setColor('y', new Color(0xfdf9ed));
        jci.setColor('z', new Color(0x1e1e1d));
        jci.setColor('A', new Color(0x615f58));
        jci.setColor('B', new Color(0xb1a77f));
        jci.setColor('C', new Color(0xffffff));
        jci.setColor('D', new Color(0x0));
        // The 32 rows go in last, after every colour is set, and getIcon then returns the finished
        // icon.
        jci.setPixels(quest_logo);
        return jci.getIcon();
    }

    //----------------------------------------------------------------
    public static String getEvalMessage()
    {
        // Defaults to the client-only case, so the result ends with docsupMessage.
        return getEvalMessage(true, false);
    }

    //----------------------------------------------------------------
    public static String getEvalMessage(boolean clientpkg, boolean serverpkg)
    {
        // Only serverpkg matters unless both flags are true: (true, true) picks the combined
        // table, (false, true) the server table, and (true, false) or (false, false) the client
        // table.
        if (clientpkg && serverpkg)
            return evalMessage + product_info + docsupMessage_both;
        else if (serverpkg)
            return evalMessage + product_info + docsupMessage_server;
        else
            return evalMessage + product_info + docsupMessage;
    }

    //----------------------------------------------------------------
    public static String getEvalMessageNonHTML()
    {
        // Client-only default, ending with docsupMessage_txt.
        return getEvalMessageNonHTML(true, false);
    }

    //----------------------------------------------------------------
    public static String getEvalMessageNonHTML(boolean clientpkg, boolean serverpkg)
    {
        // Same flag logic as getEvalMessage; for example (false, true) yields evalMessage_txt,
        // then product_info_txt, then docsupMessage_txt_server.
        if (clientpkg && serverpkg)
            return evalMessage_txt + product_info_txt + docsupMessage_txt_both;
        else if (serverpkg)
            return evalMessage_txt + product_info_txt + docsupMessage_txt_server;
        else
            return evalMessage_txt + product_info_txt + docsupMessage_txt;
    }

    //----------------------------------------------------------------
    public static String[] getEvalPackageNames()
    {
        // Gives back the field itself rather than a copy.
        return evalPackageNames;
    }

    //----------------------------------------------------------------
    public static String[] getEvalServerPackageNames()
    {
        return evalServerPackageNames;
    }

    public static String getProperty(String property)
    {
        // Adds the jclass. prefix, so getProperty("x") looks up jclass.x in the file;
        // Properties.getProperty returns null when the key is absent.
        return getJClassProperty("jclass." + property);
    }

    public static String getProperty(String property, String component)
    {
        // Joins with a single dot and no prefix: ("datasource", "jdbc") looks up datasource.jdbc.
        return getJClassProperty(property + "." + component);
    }

    public static String getProperty(String property, String component, String attribute)
    {
        // ("datasource", "jdbc", "urls") builds datasource.jdbc.urls, one of the keys written by
        // createPropertyFile.
        return getJClassProperty(property + "." + component + "." + attribute);
    }

    //----------------------------------------------------------------------
    public static void setProperty(String property, String value)
    {
        // Uses the same jclass. prefix as the one-argument getProperty, so a value set here is
        // read back there.
        setJClassProperty("jclass." + property, value);
    }

    //----------------------------------------------------------------------
    public static void setProperty(String property, String component, String value)
    {
        // Key form matches the two-part getProperty.
        setJClassProperty(property + "." + component, value);
    }

    //----------------------------------------------------------------------
    public static void setProperty(String property, String component, String attribute, String value)
    {
        // Key form matches the three-part getProperty; setting datasource, jdbc, urls overwrites
        // that default in the file.
        setJClassProperty(property + "." + component + "." + attribute, value);
    }

    public static String getPropertyFilePath()
    {
        // JCLASS_HOME here is the name of a Java system property read with System.getProperty, not
        // an environment variable.
        return getPropertyFilePath("JCLASS_HOME");
    }

    public static String getPropertyFilePath(String path)
    {
        String jclass_home = null;

        try
        {
            // path names a system property whose value is the directory holding jclass.properties.
            jclass_home = System.getProperty(path);
        }
        catch (Throwable t)
        {
            // A failure reading the property, such as a SecurityException, yields an empty
            // directory; getPropertyFile then returns the separator followed by jclass.properties,
            // for example /jclass.properties where the separator is /.
            System.out.println("WARNING: Error retrieving " + path);
            return "";
        }

        if (jclass_home == null)
        {
             // Fall back to a "jclass" directory below user.home
            String home = new String(System.getProperty("user.home"));
            String sep = System.getProperty("file.separator");

            // Adds a separator only when user.home lacks a trailing one, so "/home/u" and
            // "/home/u/" both become "/home/u/".
            if (!home.endsWith(sep))
                home += sep;
            // Continuing that example with separator /, the result is /home/u/./jclass, a path
            // that keeps a literal . segment.
            jclass_home = home + "." + sep + "jclass";
        }
        if ( jclass_home == null )
        {
            jclass_home = ".";
        }
        // The fallback has no trailing separator because getPropertyFile adds one; a value from
        // the system property is returned exactly as given.
        return jclass_home;
    }

    //----------------------------------------------------------------------
    public static String getPropertyFile()
        {
            // Resolved again on each call, so a change to the system property between calls moves
            // the file.
            String home = getPropertyFilePath();
            String sep = System.getProperty("file.separator");

            // For example /home/u/./jclass becomes /home/u/./jclass/jclass.properties.
            return home + sep + "jclass.properties";
        }

    //----------------------------------------------------------------------
    private static Properties getJClassProperties()
    {
        // Builds a new Properties from the file on every call with no caching, so each get or set
        // pays for a full read.
        String home = getPropertyFile();
        Properties prop = new Properties();

        try
        {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(home));

            try
            {
                prop.load(bis);
            }
            finally
            {
                // The stream is closed even when load fails; that failure then reaches the generic
                // Exception handler below, and an empty or partly filled Properties is returned.
                bis.close();
            }
        }
        // make the properties file
        catch(FileNotFoundException f)
        {
            // A missing file is the expected first-use case: the file is created with defaults and
            // read again, so the first call already sees the defaults.
            try
            {
                // If creating or rereading the file fails, the IOException is dropped and the
                // empty Properties is returned, so getProperty yields null.
                createPropertyFile();
                // this should succeed since the file was just created
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(home));
                try
                {
                    prop.load(in);
                }
                finally
                {
                    in.close();
                }
            }
            catch(IOException ioe) {
            }
        }
        catch(Exception exc)
        {
            // Any other failure, including an IOException other than FileNotFoundException during
            // the first read, is printed, and the method still returns whatever was loaded.
            exc.printStackTrace();
        }
        return prop;
    }

    //----------------------------------------------------------------------
    private static String getJClassProperty(String prop)
    {
        // Reads the whole file for a single lookup.
        Properties prop_properties = getJClassProperties();

        return prop_properties.getProperty(prop);
    }

    //----------------------------------------------------------------------
    private static void setJClassProperty(String prop, String value)
    {
        Properties prop_properties = getJClassProperties();

        // Read, change, write back: other keys survive because the full set is reloaded first; a
        // null value makes Properties.put throw NullPointerException, which escapes since only
        // IOException is caught.
        prop_properties.put(prop, value);
        try
        {
            // Opening the stream truncates the file, so the current contents exist only in memory
            // until store finishes.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(getPropertyFile()));

            // The file path itself is written as the header comment.
            prop_properties.store(bos, getPropertyFile());
            bos.flush();
            bos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    //----------------------------------------------------------------------

    /**
     * Creates the JClass properties file with the default properties.
     *
     */
    private static void createPropertyFile() throws IOException
    {
        // Same directory that getPropertyFile uses, so the file lands where getJClassProperties
        // looks for it.
        String home = getPropertyFilePath();

        (new File(home)).mkdirs();

        // FileWriter replaces any existing file and uses the platform default character encoding.
        FileWriter fw = new FileWriter(getPropertyFile());

        for (int i = 0; i < defaultProperties.length; i++)
        {
            // Written as raw key=value lines rather than through Properties.store, so any key or
            // value added to defaultProperties must already be in a form that Properties.load
            // reads back.
            fw.write(defaultProperties[i][0] + "=" + defaultProperties[i][1]);
            // Platform line separator; Properties.load accepts all three common line endings.
            fw.write(System.getProperty("line.separator"));
        }
        // Closing flushes the buffered text; getJClassProperties opens the file right after this
        // returns.
        fw.close();
    }
}
