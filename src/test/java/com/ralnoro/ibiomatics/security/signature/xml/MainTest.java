/*
 * Before each test, writes a small text file and builds a detached XML signature for it with the
 * Apache XML Security library and a fresh RSA key. The signature is an enveloped Object with id
 * entity that holds the file's SHA digest in the layout the command-line verifier reads, a
 * reference to that object, and the public key. Each test runs Main on a signature path, captures
 * what it prints, and looks for the verdict lines: both parts authentic, the signed file changed,
 * the signature block changed, or the signature file missing.
 */
package com.ralnoro.ibiomatics.security.signature.xml;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.Init;
import org.apache.xml.security.signature.ObjectContainer;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.apache.xml.security.utils.Constants;
import org.apache.xml.security.utils.XMLUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The command line verifier on a detached signature made here with a key pair made here.
 */
public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File signed;
    private File signature;

    /**
     * Runs before each test, so every test gets newly written files and a new 2048-bit key pair,
     * and the changes made in changed do not leak into another test.
     */
    @Before
    public void sign() throws Exception {
        signed = folder.newFile("report.txt");
        Files.write(signed.toPath(), "rows=42\n".getBytes(StandardCharsets.UTF_8));
        signature = new File(folder.getRoot(), "report.txt.xmlsig");

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();

        // The library must be initialised before any XMLSignature or Transforms is built.
        Init.init();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // The signature elements live in the XML Signature namespace, which a builder that is not
        // namespace-aware would not keep.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().newDocument();
        XMLSignature sig = new XMLSignature(doc, "", XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA256);
        // The Signature element is the document's root, so the saved file holds the signature and
        // nothing else.
        doc.appendChild(sig.getElement());

        // the block verifySignedFile reads: entity/file with the digest of the signed file
        String digest = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA").digest(Files.readAllBytes(signed.toPath())));
        // SHA is the JCA standard alias for SHA-1; the digest is taken over the exact bytes
        // rows=42 and a newline, so any later change to the file changes it.
        Element file = doc.createElement("file");
        file.appendChild(element(doc, "digestMethod", "algorithm", "SHA"));
        file.appendChild(element(doc, "digestEncoding", "type", "base64"));
        Element value = doc.createElement("digestValue");
        value.appendChild(doc.createTextNode(digest));
        file.appendChild(value);
        Element entity = doc.createElement("entity");
        entity.appendChild(file);
        ObjectContainer object = new ObjectContainer(doc);
        // This id is what the reference #entity below points at, so the entity block with its
        // digest is covered by the signature.
        object.setId("entity");
        object.appendChild(entity);
        sig.appendObject(object);

        Transforms transforms = new Transforms(doc);
        transforms.addTransform(Transforms.TRANSFORM_C14N_OMIT_COMMENTS);
        // The object is canonicalised without comments and digested with SHA-1 before signing, so
        // changing any attribute or text inside the entity block breaks the signature value.
        sig.addDocument("#entity", transforms, Constants.ALGO_ID_DIGEST_SHA1);
        // Main is given only a path, so the public key carried in KeyInfo is the key it has to
        // check with.
        sig.addKeyInfo(keys.getPublic());
        sig.sign(keys.getPrivate());

        OutputStream out = new FileOutputStream(signature);
        XMLUtils.outputDOM(doc, out);
        out.close();
    }

    private static Element element(Document doc, String name, String attribute, String value) {
        Element element = doc.createElement(name);
        element.setAttribute(attribute, value);
        return element;
    }

    private String verify(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on and run finishes before the buffer is read, so the returned string holds
        // all of Main's output.
        new Main().run(new String[] { path }, new PrintStream(out, true));
        return out.toString();
    }

    @Test
    public void authentic() {
        String out = verify(signature.getPath());
        // The leading newline makes the test require the verdict at the start of a line.
        assertTrue(out, out.contains("\nSignature is authentic!"));
        assertTrue(out, out.contains("\nSigned file is authentic!"));
    }

    @Test
    public void changed() throws Exception {
        // The file content changes after signing, while the signature over the entity block stays
        // valid; only the file digest check fails.
        Files.write(signed.toPath(), "rows=43\n".getBytes(StandardCharsets.UTF_8));
        String out = verify(signature.getPath());
        assertTrue(out, out.contains("\nSignature is authentic!"));
        assertTrue(out, out.contains("Signed file is NOT authentic!!!"));

        String xml = new String(Files.readAllBytes(signature.toPath()), StandardCharsets.UTF_8);
        // The algorithm attribute sits inside the signed entity block, so changing it makes the
        // signature itself fail.
        Files.write(signature.toPath(), xml.replace("algorithm=\"SHA\"", "algorithm=\"MD5\"").getBytes(StandardCharsets.UTF_8));
        out = verify(signature.getPath());
        assertTrue(out, out.contains("Signature file is NOT authentic!!!"));
    }

    @Test
    public void missingFile() {
        String out = verify(new File(folder.getRoot(), "none.txt.xmlsig").getPath());
        // A path with no file behind it produces a message on the output rather than an exception
        // out of run.
        assertTrue(out, out.contains("Could not find signature file"));
    }
}
