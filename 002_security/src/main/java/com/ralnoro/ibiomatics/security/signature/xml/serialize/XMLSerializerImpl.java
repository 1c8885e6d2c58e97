/*
 * Serializer for documents that are neither Crimson nor Xerces: it writes the fixed HEADER text
 * and then whatever the root element's toString() returns. The output is only as good as that DOM
 * class's toString().
 */
package com.ralnoro.ibiomatics.security.signature.xml.serialize;

import com.ralnoro.ibiomatics.security.signature.xml.XMLDocumentBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.w3c.dom.Document;

/**
 * Custom serializer for a generic XML document object (uses toString()).
 *
 */
public class XMLSerializerImpl extends XMLSerializer {


  /**
   * Written exactly as it stands, before the element text, by both write methods.
   */
  private static final String HEADER = "<?xml version=\"1.0\"";

  
  public void write(Document doc, OutputStream out) throws IOException {
    // The buffer wraps the caller's stream. flush pushes all buffered bytes through, but the
    // caller's stream is not closed.
    BufferedOutputStream bo = new BufferedOutputStream(out);
    // getBytes() uses the platform default charset, so non-ASCII element text is encoded with
    // whatever charset the JVM runs with.
    bo.write(HEADER.getBytes());
    bo.write(doc.getDocumentElement().toString().getBytes());
    bo.flush();
  }
  
  
  public void write(Document doc, Writer writer) throws IOException {
    writer.write(HEADER);
    // Nothing is flushed here, so the caller must flush or close the writer for the text to
    // appear.
    writer.write(doc.getDocumentElement().toString());
  }
  
  
  public static void main(String[] args) {
    try {
      Document doc = XMLDocumentBuilder.createDocument(new FileInputStream(new File("C:/_desktop/sdd_signatures/v1_gimp-2.0.5-i586-setup.zip.xmlsig")), false);
      XMLSerializerImpl serializer = new XMLSerializerImpl();
      serializer.write(doc, System.out);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
