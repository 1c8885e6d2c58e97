/*
 * Serializes a DOM document with Xerces's org.apache.xml.serialize.XMLSerializer, using an
 * OutputFormat built from the document itself. The two write methods differ only in whether the
 * output goes to a byte stream or a character stream. getSerializer chooses this class for Xerces
 * DocumentImpl documents, but write takes any Document.
 */
package com.ralnoro.ibiomatics.security.signature.xml.serialize;

import com.ralnoro.ibiomatics.security.signature.xml.XMLDocumentBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.apache.xml.serialize.OutputFormat;
import org.w3c.dom.Document;

/**
 * Custom Xerces serializer for an <code>org.apache.xerces.dom.DocumentImpl</code>
 * object.
 *
 */
public class XercesSerializer extends XMLSerializer {


  public void write(Document doc, OutputStream out) throws IOException {
    // Output settings come from the document rather than from fixed values.
    OutputFormat format = new OutputFormat(doc);
    org.apache.xml.serialize.XMLSerializer serializer = new org.apache.xml.serialize.XMLSerializer(format);
    // A fresh serializer is made on every call, so none of its state carries over between
    // documents. Reset runs before the target is set, and the target must be set before serialize
    // runs.
    serializer.reset();
    serializer.setOutputByteStream(out);
    // Only the root element's subtree is passed in, so top-level comments or processing
    // instructions beside the root are not part of what is serialized.
    serializer.serialize(doc.getDocumentElement());
  }
  
  
  public void write(Document doc, Writer writer) throws IOException {
    OutputFormat format = new OutputFormat(doc);
    org.apache.xml.serialize.XMLSerializer serializer = new org.apache.xml.serialize.XMLSerializer(format);
    serializer.reset();
    // Same steps as the byte version, but the output goes to the caller's Writer.
    serializer.setOutputCharStream(writer);
    serializer.serialize(doc.getDocumentElement());
  }
  
  
  public static void main(String[] args) {
    // Same check as the other serializers' main methods: parse the fixed file and write it to
    // standard output.
    try {
      Document doc = XMLDocumentBuilder.createDocument(new FileInputStream(new File("C:/_desktop/sdd_signatures/v1_gimp-2.0.5-i586-setup.zip.xmlsig")), false);
      XercesSerializer serializer = new XercesSerializer();
      serializer.write(doc, System.out);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
