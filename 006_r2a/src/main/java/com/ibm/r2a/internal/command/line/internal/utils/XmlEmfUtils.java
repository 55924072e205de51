package com.ibm.r2a.internal.command.line.internal.utils;

import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.filters.StringInputStream;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.w3c.dom.Document;

/**
 * Utilities on EMF objects
 */
public final class XmlEmfUtils {

    /**
     * private constructor
     * default constructor
     */
    private XmlEmfUtils() {
        super();
    }

    /**
     * convert an emf object in xml document
     * @param object
     * @return xml document
     * @throws Exception
     */
    public static Document getDocument(EObject object) throws Exception {
        // A fresh resource for each call; adding the object to it can move it out of the resource
        // it belonged to before.
        Resource resource = new XMIResourceImpl();
        resource.getContents().add(object);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resource.save(out, EmfUtils.DEFAULT_SERIALIZATION_OPTIONS);
        // The bytes are decoded as UTF-8, so the serialization options must write UTF-8 or
        // non-ASCII text is corrupted.
        return XmlUtils.getDocument( new StringInputStream( out.toString("UTF-8")));
    }
    
    /**
     * convert a list of emf object in xml document
     * @param object
     * @return xml document
     * @throws Exception
     */
    public static Document getDocument(EObject[] object) throws Exception {
        Resource resource = new XMIResourceImpl();
        for (int i = 0; i < object.length; i++) {
            // The array order becomes the order of the root elements in the document.
            resource.getContents().add(object[i]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resource.save(out, EmfUtils.DEFAULT_SERIALIZATION_OPTIONS);
        return XmlUtils.getDocument( new StringInputStream( out.toString("UTF-8")));
    }
      
    
    /**
     * convert back xml document in emf object tree
     * @param node
     * @return EObject
     * @throws Exception
     */
    public static EObject getFromDocument(Document node) throws Exception {
       Resource resource = new XMIResourceImpl();
       ByteArrayOutputStream out = new ByteArrayOutputStream();
       saveXMLDocument(node, out);
       resource.load( new StringInputStream( out.toString("UTF-8")), EmfUtils.DEFAULT_SERIALIZATION_OPTIONS);
       // Only the first root object is returned; with no root contents this throws
       // IndexOutOfBoundsException.
       return (EObject)resource.getContents().get(0);
    }
    
    /**
     * Save the specified document as an XML document to the
     * specified file.
     * 
     * @param document the document to be saved
     * @param file the file to which the XML should be persisted
     */
    public static void saveXMLDocument(Document document, File file) throws Exception {
        FileOutputStream output = new FileOutputStream(file);
        saveXMLDocument(document, output);
        // The stream is not closed if the transform throws.
        output.close();
    }

    private static void saveXMLDocument(Document doc, OutputStream output) throws Exception {
        DOMSource domSource = new DOMSource(doc);
  
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer;
        // A transformer with no stylesheet copies the DOM to the stream unchanged.
        transformer = tFactory.newTransformer();
        transformer.transform(domSource, new StreamResult(output));
    }    
}
