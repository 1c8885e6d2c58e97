package com.ralnoro.ibiomatics.p21.server.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationResult;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocalHome;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ObjectModel bean as the server start deploys it, on the document store, called by the web
 * tier's user sddadmin, whose certificate the test puts in the user store beside a key pair of its
 * own (a test keystore made here with keytool).
 */
public class ObjectModelBeanTest {

    private static final String PASS = "test-only";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static Context ctx;
    private static ObjectModelLocal om;
    private static String root;
    private static byte[] keystore;

    @BeforeClass
    public static void signIn() throws Exception {
        File store = new File(folder.getRoot(), "signer.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
            "-genkeypair", "-alias", "signer", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=sddadmin",
            "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
            "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, keytool.waitFor());
        keystore = Files.readAllBytes(store.toPath());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new java.io.ByteArrayInputStream(keystore), PASS.toCharArray());
        String pem = "-----BEGIN CERTIFICATE-----\n"
            + Base64.getMimeEncoder().encodeToString(ks.getCertificate("signer").getEncoded())
            + "\n-----END CERTIFICATE-----\n";

        UserManagerLocal users = ((UserManagerLocalHome) TestServer.context().lookup(UserManagerLocalHome.JNDI_NAME)).create();
        if (!users.userExists("sddadmin")) {
            Element user = users.getUserXML();
            user.getChild("username").setText("sddadmin");
            user.getChild("password").setText("Secret#1");
            user.getChild("lastname").setText("Admin");
            user.addContent(new Element("policies").addContent(new Element("policy").setText("UserManager"))
                .addContent(new Element("policy").setText("PolicyManager")));
            users.create(new Document(user));
        }
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        env.put(Context.SECURITY_PRINCIPAL, "sddadmin");
        env.put(Context.SECURITY_CREDENTIALS, "sddadmin");
        ctx = new InitialContext(env);
        users = ((UserManagerLocalHome) ctx.lookup(UserManagerLocalHome.JNDI_NAME)).create();
        Element me = users.findByUsername("sddadmin").getRootElement();
        Element cert = me.getChild("certificate");
        if (cert == null)
            me.addContent(cert = new Element("certificate"));
        cert.setText(pem);
        users.update(new Document((Element) me.detach()));

        om = ((ObjectModelLocalHome) ctx.lookup(ObjectModelLocalHome.JNDI_NAME)).create();
        root = "/om" + Long.toString(System.nanoTime() % 100000000000L, 36);
        om.saveEntity(entity("folder", root), null);
    }

    @AfterClass
    public static void signOut() throws Exception {
        ctx.close();
    }

    /** A new entity of the type, from the bean's template, at the path. */
    private static Document entity(String type, String path) throws Exception {
        Document doc = om.createEntityByName(type);
        doc.getRootElement().setAttribute("path", path);
        doc.getRootElement().getChild("displayname").setText(path.substring(path.lastIndexOf('/') + 1));
        return doc;
    }

    private static File file(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A document saved with the text as its file; returns its path. */
    private static String document(String name, String text) throws Exception {
        String path = root + "/" + name;
        Document doc = entity("document", path);
        doc.getRootElement().getChild("description").setText("about " + name);
        om.saveEntity(doc, file(text));
        return path;
    }

    private static String contents(String path, String version) throws Exception {
        File out = new File(folder.getRoot(), "v" + System.nanoTime());
        assertTrue(om.getEntityVersionToFile(path, version, out.getPath()));
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void savedEntityPropertiesAreReadBack() throws Exception {
        String path = document("read.txt", "one");
        Element props = om.getEntityPropsByPath(path).getRootElement();
        assertEquals("document", props.getName());
        assertEquals("about read.txt", props.getChildText("description"));
        assertEquals("sddadmin", props.getChildText("createdBy"));
        assertEquals(props.getChildText("id"), om.getEntityIdFromPath(path));
        assertEquals(path, om.getEntityPathFromId(props.getChildText("id")));
    }

    @Test
    public void versionedEntityKeepsEarlierContents() throws Exception {
        String path = document("versioned.txt", "first");
        assertTrue(om.setEntityVersioningByPath(path, true));
        Document doc = om.getEntityPropsByPath(path);
        om.saveEntity(doc, file("second"));
        int latest = om.getLatestVersionNumber(path);
        assertEquals("second", contents(path, Integer.toString(latest)));
        assertEquals("first", contents(path, Integer.toString(latest - 1)));
    }

    @Test
    public void lockedEntityNamesItsLocker() throws Exception {
        String path = document("locked.txt", "lock me");
        assertTrue(om.lockEntityByPath(path, 0));
        assertTrue(om.isEntityLockedByPath(path));
        assertEquals("sddadmin", om.getEntityPropsByPath(path).getRootElement().getAttributeValue("lockedBy"));
        assertTrue(om.unlockEntityByPath(path));
        assertFalse(om.isEntityLockedByPath(path));
    }

    @Test
    public void movedEntityLeavesItsPathAndDeletedEntityIsGone() throws Exception {
        String path = document("moved.txt", "move me");
        String target = root + "/moved-here.txt";
        assertTrue(om.moveEntityByPath(path, target));
        assertFalse(om.entityExistsByPath(path));
        assertEquals("move me", contents(target, Integer.toString(om.getLatestVersionNumber(target))));
        assertTrue(om.deleteEntityByPath(target));
        assertFalse(om.entityExistsByPath(target));
    }

    @Test
    public void entitySavedWithoutDisplayNameKeepsItsName() throws Exception {
        String path = document("named.txt", "keep my name");
        Document doc = om.getEntityPropsByPath(path);
        doc.getRootElement().removeChild("displayname");
        doc.getRootElement().getChild("description").setText("changed");
        om.saveEntity(doc, null);
        assertTrue(om.entityExistsByPath(path));
        assertEquals("changed", om.getEntityPropsByPath(path).getRootElement().getChildText("description"));
        assertFalse(om.entityExistsByPath(root + "/null"));
    }

    /** A batch load takes its files from the shared temporary area, and no other file of the server. */
    @Test
    public void batchLoadTakesFilesFromTheTemporaryArea() throws Exception {
        File staged = new File(om.getTemporaryAreaRoot(), "staged" + System.nanoTime() + ".txt");
        Files.write(staged.toPath(), "staged".getBytes(StandardCharsets.UTF_8));
        Element entities = new Element("entities");
        entities.addContent(new Element("entity").setAttribute("path", "staged.txt").setAttribute("type", "document")
            .addContent(new Element("lastUploadPath").setText(staged.getPath())));
        entities.addContent(new Element("entity").setAttribute("path", "elsewhere.txt").setAttribute("type", "document")
            .addContent(new Element("lastUploadPath").setText(file("elsewhere").getPath())));
        assertEquals(1, om.loadEntities(new Document(entities), root).size());
        assertEquals("staged", contents(root + "/staged.txt", Integer.toString(om.getLatestVersionNumber(root + "/staged.txt"))));
        assertFalse(om.entityExistsByPath(root + "/elsewhere.txt"));
    }

    private static ObjectModelException refused(Document doc, File file) throws Exception {
        try {
            om.saveEntity(doc, file);
            fail("saved");
            return null;
        } catch (ObjectModelException e) {
            return "om014".equals(e.getCode()) ? (ObjectModelException) e.getCause() : e;
        }
    }

    @Test
    public void entitiesThatBreakTheTypeRulesAreRefused() throws Exception {
        String path = document("taken.txt", "first");
        assertEquals("om020", refused(entity("document", path), file("again")).getCode());
        assertEquals("first", contents(path, null));
        assertEquals("om077", refused(entity("document", root + "/nofile.txt"), null).getCode());
        assertEquals("om078", refused(entity("folder", root + "/withfile"), file("x")).getCode());
        assertFalse(om.entityExistsByPath(root + "/nofile.txt"));
    }

    @Test
    public void validationRuleRefusesActivityRisksOutOfOrder() throws Exception {
        Document doc = entity("activity", root + "/activity");
        doc.getRootElement().getChild("activityrisk3").setText("high");
        ValidationException e = (ValidationException) refused(doc, null);
        assertEquals("om094", e.getCode());
        ValidationResult result = (ValidationResult) e.getValidationResults().get(0);
        assertEquals(2, result.getValidationFailures().size());
        assertFalse(om.entityExistsByPath(root + "/activity"));

        doc = entity("activity", root + "/activity");
        doc.getRootElement().getChild("activityrisk1").setText("low");
        om.saveEntity(doc, null);
        assertTrue(om.entityExistsByPath(root + "/activity"));
    }

    /** The results of verifying the signatures, as test name = result. */
    private static Properties verified(Document signatures) throws Exception {
        Properties results = new Properties();
        Element result = (Element) om.verifySignatures(signatures).getRootElement().getChildren("result").get(0);
        for (Iterator i = result.getChildren("test").iterator(); i.hasNext();) {
            Element test = (Element) i.next();
            results.setProperty(test.getAttributeValue("name"), test.getAttributeValue("result"));
        }
        return results;
    }

    private static Element sign(String path) throws Exception {
        Element request = new Element("entity").setAttribute("path", path)
            .setAttribute("version", Integer.toString(om.getLatestVersionNumber(path)))
            .setAttribute("reason", "approval").setAttribute("userDesc", "checked");
        return (Element) om.signEntities(new Document(new Element("sigRequests").addContent(request)), PASS, PASS, null)
            .getRootElement().getChildren().get(0);
    }

    @Test
    public void signatureVerifiesUntilTheFileChanges() throws Exception {
        String path = document("signed.txt", "the text signed");
        assertTrue(om.startSigningSession(keystore, PASS, PASS, null, null));
        try {
            Element result = sign(path);
            assertEquals(result.getText(), null, result.getAttributeValue("error"));
        } finally {
            om.stopSigningSession(null);
        }
        assertEquals("1", om.isEntitySigned(path));
        Document signatures = om.getEntitySignatures(path);
        Properties results = verified(signatures);
        assertEquals("true", results.getProperty("signatureIntact"));
        assertEquals("true", results.getProperty("versionDigestMatches"));

        Element signature = (Element) signatures.getRootElement().getChildren().get(0);
        Document tampered = new Document(new Element("signatures").addContent((Element) signature.clone()));
        Element entity = ((Element) tampered.getRootElement().getChildren().get(0))
            .getChild("Object", signature.getNamespace()).getChild("entity");
        entity.setAttribute("reason", "review");
        assertEquals("false", verified(tampered).getProperty("signatureIntact"));

        om.saveEntity(om.getEntityPropsByPath(path), file("the text changed"));
        results = verified(signatures);
        assertEquals("true", results.getProperty("signatureIntact"));
        assertEquals("false", results.getProperty("versionDigestMatches"));
    }

    @Test
    public void signingWithoutSessionIsRefused() throws Exception {
        String path = document("unsigned.txt", "not signed");
        try {
            sign(path);
            fail("signed");
        } catch (ObjectModelException e) {
            assertEquals("om056", e.getCode());
        }
        assertEquals("0", om.isEntitySigned(path));
    }
}
