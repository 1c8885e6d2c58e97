/*
 * Tests three shared utilities on literal input. It covers path and component URL encoding
 * together with the decoder, exceptions that carry a code, a cause or a list of per-path failures,
 * and the password-keyed encryption facility. No server is started.
 */
package com.ralnoro.ibiomatics.common;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Iterator;

import org.junit.Test;

import com.ralnoro.ibiomatics.common.exception.ChainedException;
import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.common.exception.ServerEntryException;

public class CommonTest {

    @Test
    public void urlEncodingKeepsPathsLegalAndDecodesBack() throws Exception {
        String path = "/Study A/50%+ résumé/f.txt";
        // encodePathElementsOnly escapes within each element but keeps the '/' separators. For
        // example, é becomes its two UTF-8 bytes %C3%A9, a literal % becomes %25, a space %20 and
        // + %2B.
        String encoded = URLEncoder.encodePathElementsOnly(path);
        assertEquals("/Study%20A/50%25%2B%20r%C3%A9sum%C3%A9/f.txt", encoded);
        // legal in a URI path, and java.net.URI decodes it to the same text
        assertEquals(path, new java.net.URI("//SDD" + encoded).getPath());
        assertEquals(path, URLDecoder.decode(encoded));
        // Unlike the path form, encode escapes '/' as %2F as well, so the whole text stays one
        // path component.
        assertEquals("a%2Fb%20c", URLEncoder.encode("a/b c"));
        // '+' and a stray '%' survive a decode of text that is already decoded
        assertEquals("50%+ x", URLDecoder.decode("50%+ x"));
        assertEquals("100%", URLDecoder.decode("100%"));
        assertNull(URLDecoder.decode(null));
    }

    @Test
    public void chainedExceptionKeepsCodeAndCause() {
        IOException cause = new IOException("disk");
        ChainedException ex = new ChainedException("om001", "cannot save", cause);
        assertEquals("om001", ex.getCode());
        assertEquals("cannot save", ex.getMessage());
        assertSame(cause, ex.getCause());
        // A code is optional: the message-only constructor leaves getCode null.
        assertNull(new ChainedException("no code").getCode());

        RecursiveServerException rse = new RecursiveServerException("delete failed", cause);
        rse.addException(new ServerEntryException(new Exception("locked"), "/a/b.txt"));
        // The iterator yields the added entries in order; one entry was added, so hasNext is false
        // after the first.
        Iterator it = rse.getExceptions();
        ServerEntryException see = (ServerEntryException) it.next();
        assertEquals("/a/b.txt", see.getPath());
        assertEquals("locked", see.getMessage());
        assertFalse(it.hasNext());
    }

    @Test
    public void encryptionFacilityRoundTripNeedsThePassword() {
        // Setup is called statically with the password before encrypt and decrypt are used.
        EncryptionFacility.setupEncryptionFacility("secret".toCharArray());
        String enc = EncryptionFacility.encrypt("db-password".toCharArray());
        assertNotEquals("db-password", enc);
        assertEquals("db-password", new String(EncryptionFacility.decrypt(enc)));
        // After setup with another password, decrypt of the same text may give null or other
        // characters, but not the original value.
        EncryptionFacility.setupEncryptionFacility("other".toCharArray());
        char[] wrong = EncryptionFacility.decrypt(enc);
        assertFalse(wrong != null && "db-password".equals(new String(wrong)));
    }
}
