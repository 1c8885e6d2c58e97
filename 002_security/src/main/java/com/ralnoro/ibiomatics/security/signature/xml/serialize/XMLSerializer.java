package com.ralnoro.ibiomatics.security.signature.xml.serialize;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.w3c.dom.Document;

/**
 * Base class for any custom serializers used to write XML signature files.
 *
 */
public abstract class XMLSerializer {


  /**
   * Serializes and writes an XML manifest to the given output stream. 
   */
  public static void serialize(Document doc, OutputStream out) throws IOException {
    // A new serializer is chosen on every call, from the document's runtime class.
    getSerializer(doc).write(doc, out);
  }
  
  
  /**
   * Serializes and writes an XML manifest to the given character stream. 
   */
  public static void serialize(Document doc, Writer writer) throws IOException {
    getSerializer(doc).write(doc, writer);
  }
  
  
  /**
   * Returns a serializer for the given document type.
   */
  public static XMLSerializer getSerializer(Document doc) {
    // This compares exact class names, so a subclass of either DOM implementation falls through to
    // the generic serializer. The check itself loads neither parser's classes.
    if (doc.getClass().getName().equals("org.apache.crimson.tree.XmlDocument")) {
      return new CrimsonSerializer();
    } else if (doc.getClass().getName().equals("org.apache.xerces.dom.DocumentImpl")) {
      return new XercesSerializer();
    } else {
      return new XMLSerializerImpl();
    }
  }


  /**
   * Write the XML document to the given output stream.
   */
  public abstract void write(Document doc, OutputStream out) throws IOException;  
  
  /**
   * Write the XML document to the given character stream.
   */
  public abstract void write(Document doc, Writer writer) throws IOException;  

}
