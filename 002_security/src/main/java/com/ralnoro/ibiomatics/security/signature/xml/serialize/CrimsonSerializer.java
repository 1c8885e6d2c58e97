/*
 * Writes a DOM document by casting it to Crimson's XmlDocument and handing the stream or writer to
 * that class's own write method. The main method parses a fixed local signature file and prints it
 * to standard output.
 */
package com.ralnoro.ibiomatics.security.signature.xml.serialize;

import com.ralnoro.ibiomatics.security.signature.xml.XMLDocumentBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.apache.crimson.tree.XmlDocument;
import org.w3c.dom.Document;

/**
 * Custom Crimson serializer for an <code>org.apache.crimson.tree.XmlDocument</code>
 * object.
 *
 */
public class CrimsonSerializer extends XMLSerializer {


  public void write(Document doc, OutputStream out) throws IOException {
    // Any other DOM class fails here with ClassCastException. XMLSerializer.getSerializer picks
    // this class only when the document's runtime class name is Crimson's XmlDocument.
    XmlDocument xml = (XmlDocument) doc;
    xml.write(out);
  }
  
  
  public void write(Document doc, Writer writer) throws IOException {
    XmlDocument xml = (XmlDocument) doc;
    xml.write(writer);
  }
  
  
  public static void main(String[] args) {
    try {
      Document doc = XMLDocumentBuilder.createDocument(new FileInputStream(new File("C:/_desktop/sdd_signatures/v1_gimp-2.0.5-i586-setup.zip.xmlsig")), false);
      CrimsonSerializer serializer = new CrimsonSerializer();
      serializer.write(doc, System.out);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
