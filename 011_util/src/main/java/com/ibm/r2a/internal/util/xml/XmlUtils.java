package com.ibm.r2a.internal.util.xml;

import com.ibm.r2a.internal.util.ExceptionContainer;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.SerializerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlUtils {

	
	/**
	 * Collects every parse warning and error instead of stopping on the first, so all can be
	 * reported together.
	 */
	private static final class ICErrorHandler implements ErrorHandler {
		/**
		 * Adding without throwing lets the parse continue and collect further problems.
		 */
		public void error (SAXParseException e) {
			container.add (e);
		}
		
		/**
		 * Fatal errors are collected too; the parser may still abort after this call returns.
		 */
		public void fatalError (SAXParseException e) {
			container.add (e);
		}
		
		/**
		 * Warnings also go into the container, so any warning makes the parse fail after it
		 * finishes.
		 */
		public void warning (SAXParseException e) {
			container.add (e);
		}
		
		public ExceptionContainer getExceptions () {
			return container;
		}

		/**
		 * Each parse uses a new handler, so errors never carry over between documents.
		 */
		private ExceptionContainer container = new ExceptionContainer ();
	}
	
	/**
	 * Parse the specified file
	 * 
	 * @param aFile file to be parsed.
	 * @return resulting XML document
	 * @exception Exception this error can be thrown for a variaty of reasons, amongst which
	 * you can find parsing/validation errors, IO problems, etc ...
	 */
	public static Document getDocument (File aFile)
	throws ParserConfigurationException, ExceptionContainer, SAXException, IOException {
		FileInputStream fis = null;
		
		try {
			// The stream is closed in finally even if parsing throws.
			fis = new FileInputStream (aFile);
			return getDocument (fis);
		}
		finally {
			if (fis != null) {
				fis.close ();
			}
		}
	}
	
	/**
	 * Parse the specified URL
	 * 
	 * @param aUrl URL to be parsed.
	 * @return resulting XML document
	 * @exception Exception this error can be thrown for a variaty of reasons, amongst which
	 * you can find parsing/validation errors, IO problems, etc ...
	 */
	public static Document getDocument (URL aUrl)
	throws ParserConfigurationException, ExceptionContainer, SAXException, IOException {
		InputStream is = null;
		
		try {
			is = aUrl.openStream ();
			return getDocument (is);
		}
		finally {
			if (is != null) {
				is.close ();
			}
		}
	}

	/**
	 * Parse a document from a stream
	 * 
	 * @param streamToRead stream being parsed.
	 * @return resulting XML document
	 * @exception Exception this error can be thrown for a variaty of reasons, amongst which
	 * you can find parsing/validation errors, IO problems, etc ...
	 */
	public static Document getDocument (InputStream streamToRead)
	throws ParserConfigurationException, ExceptionContainer, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance ();
		// No validation and no namespaces: prefixed names are kept as plain node names, which the
		// handlers look up by name.
		factory.setValidating (false);
		factory.setNamespaceAware (false);
		// do not resolve external entities or load external DTDs
		factory.setFeature ("http://xml.org/sax/features/external-general-entities", false);
		// setFeature throws ParserConfigurationException when the parser does not support one of
		// these features.
		factory.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder db = factory.newDocumentBuilder ();
		ICErrorHandler container = new ICErrorHandler ();
		db.setErrorHandler (container);
		Document doc = db.parse (streamToRead);
		// A document is returned only if no warning, error or fatal error was reported.
		if (container.getExceptions ().getExceptionCount () > 0)
			throw container.getExceptions ();
		else
			return doc;
	}

	/**
	 * Create a copy of the specified node, and return it.
	 * <p>
	 * The copied node <b>will not</b> have any children nor any attributes.
	 * It will become the orphan child of the specified <i>root</i> document.
	 * 
	 * @param copiedNode node to have a copy made from
	 * @param root selected root that will become the parent document of the returned 
	 * <code>Node</code>
	 * @return new node, derived from the specified node.
	 */
	public static Node copy (Node copiedNode, Document root) {
		// Only the node's own name and value are copied; children and attributes are added later
		// by the handlers.
		Node newNode = null;
		
		switch (copiedNode.getNodeType()) {
			case Node.ATTRIBUTE_NODE:
				newNode = root.createAttribute (copiedNode.getNodeName ());
				break;
			case Node.CDATA_SECTION_NODE:
				// The node name of a CDATA section is a fixed name, not its content; the content
				// comes from setNodeValue below.
				newNode = root.createCDATASection (copiedNode.getNodeName ());
				break;
			case Node.COMMENT_NODE:
				newNode = root.createComment (copiedNode.getNodeName ());
				break;
			case Node.ELEMENT_NODE:
				newNode = root.createElement (copiedNode.getNodeName ());
				break;
			case Node.ENTITY_REFERENCE_NODE:
				newNode = root.createEntityReference (copiedNode.getNodeName ());
				break;
			default:
				// Processing instructions, document types and other unlisted types all become text
				// nodes, which loses their kind.
				newNode = root.createTextNode (copiedNode.getNodeName ());
				break;
		}
		// Elements and entity references have a null value, so this sets nothing on them.
		newNode.setNodeValue (copiedNode.getNodeValue ());
		return newNode;
	}

	/**
	 * Create and return a <code>String</code> representation of the specified
	 * <code>Document</code>, preserving space.
	 * 
	 * @param doc document being rendered into a <code>String</code>
	 * @return a <code>String</code> representation of the specified <code>Document</code>.
	 * @throws IOException
	 */
	public static final String toString (final Document doc) throws IOException {
		return toString (doc, true);
	}

	/**
	 * Create and return a <code>String</code> representation of the specified
	 * <code>Document</code>.
	 * 
	 * @param doc document being rendered into a <code>String</code>
	 * @param preserveSpace wether space should be preserved or not
	 * @return a <code>String</code> representation of the specified <code>Document</code>.
	 * @throws IOException
	 */
	public static final String toString (final Document doc, boolean preserveSpace) throws IOException {
		StringWriter writer = new StringWriter ();
		// The HTML method is used, so empty tags and some elements are written in HTML form rather
		// than strict XML.
		OutputFormat format = new OutputFormat (doc, "UTF-8", true);
		format.setPreserveSpace (preserveSpace);
		org.apache.xml.serialize.DOMSerializer serializer = SerializerFactory.getSerializerFactory (org.apache.xml.serialize.Method.HTML).makeSerializer (writer, format).asDOMSerializer ();
		serializer.serialize (doc);
		
		return writer.getBuffer ().toString ();
	}

	/**
	 * Create and return a <code>String</code> representation of the specified
	 * <code>Element</code>, preserving space.
	 * 
	 * @param el element being rendered into a <code>String</code>
	 * @return a <code>String</code> representation of the specified <code>Element</code>.
	 * @throws IOException
	 */
	public static final String toString (final Element el) throws IOException {
		return toString (el, true);
	}
		
	/**
	 * Create and return a <code>String</code> representation of the specified
	 * <code>Element</code>, without XML declaration nor document type.
	 * 
	 * @param el element being rendered into a <code>String</code>
	 * @param preserveSpace wether space should be preserved or not
	 * @return a <code>String</code> representation of the specified <code>Element</code>.
	 * @throws IOException
	 */
	public static final String toString (final Element el, boolean preserveSpace) throws IOException {
		StringWriter writer = new StringWriter ();
		// No document is passed to the format, so no settings are taken from an owner document.
		OutputFormat format = new OutputFormat ((String)null, "UTF-8", true);
		format.setPreserveSpace (preserveSpace);
		format.setOmitXMLDeclaration (true);
		format.setOmitDocumentType (true);
		org.apache.xml.serialize.DOMSerializer serializer = SerializerFactory.getSerializerFactory (org.apache.xml.serialize.Method.XML).makeSerializer (writer, format).asDOMSerializer ();
		serializer.serialize (el);
		
		return writer.getBuffer ().toString ();
	}
		
	/**
	 * Create a new document with the <i>cloned</i> node as a child.
	 * <p>
	 * @param node node being cloned and added in the new document.
	 * @return new document containing the <i>cloned</i> node as a child.
	 */
	public static final Document createDocument (Node node) throws ParserConfigurationException {
		Document doc = DocumentBuilderFactory.newInstance ().newDocumentBuilder ().newDocument ();
		// A deep clone, so the returned document's contents do not depend on the original node.
		doc.appendChild (node.cloneNode (true));
		return doc;

	}

	/**
	 * Perform XSL transformation on specified document.
	 * Convert a document after applying the specified XSLT.
	 *  
	 * @param document document to convert 
	 * @param xslt stylesheet being applied 
	 * @return a new <i>converted</i> document.
	 * @throws TransformerException
	 */
	public static Document transform (Document document, StreamSource xslt) throws TransformerException {
		return transform (document, xslt, null);
	}
	
	/**
	 * Perform XSL transformation on specified document.
	 * Convert a document after applying the specified XSLT.
	 *  
	 * @param document document to convert 
	 * @param xslt stylesheet being applied 
	 * @param resolver resolver used for URIs referenced by the stylesheet
	 * @return a new <i>converted</i> document.
	 * @throws TransformerException
	 */
	public static Document transform (Document document, StreamSource xslt, URIResolver resolver) throws TransformerException {
		TransformerFactory factory = TransformerFactory.newInstance ();
		// A null resolver leaves the factory's default resolution in place.
		factory.setURIResolver(resolver);
		Transformer transf = factory.newTransformer (xslt);
		DOMResult result = new DOMResult ();
		transf.transform (new DOMSource (document), result);
		// DOMResult without a node makes the transformer create a new Document, which is what is
		// cast here.
		return (Document)result.getNode ();
	}

	/**
	 * Save the specified document in the specified file.
	 * 
	 * @param doc document to save in the specified url
	 * @param url url where the document is being saved
	 * @exception FileNotFoundException
	 * @exception IOException
	 */
	public static final void save (Document doc, URL url) throws FileNotFoundException, IOException {
		// The URL's path is treated as a local file path, so this works only for file URLs.
		save (doc, new FileOutputStream (url.getFile ()));
	}

	/**
	 * Save the specified document to the specified stream.
	 * @param doc document to save in the specified OutputStream
	 * @param out stream to use to save the document
	 * @exception IOException
	 */
	public static final void save (Document doc, OutputStream out) throws IOException {
		DataOutputStream dos = null;
		try {
			dos = new DataOutputStream (out);
			// The root element is written as XML (toString of the document writes HTML), in plain
			// UTF-8 bytes.
			dos.write (toString (doc.getDocumentElement ()).getBytes ("UTF-8"));	
		}
		finally {
			// Closing the wrapper also closes the caller's stream.
			if (dos != null)
				dos.close ();
		}
	}
}
