package com.ibm.xtools.emf.msl.internal.domain;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;

/**
 * The editing domain of the model services layer; {@link #INSTANCE} is the
 * one shared by the modeling tools.
 */
public class MSLEditingDomain
	extends MEditingDomain {

	/**
	 * The shared domain, set by {@link MEditingDomain} when it creates it, so
	 * that it is the same whichever of the two classes is initialized first.
	 */
	public static MSLEditingDomain INSTANCE;

	/**
	 * Creates a domain with a resource set of its own.
	 */
	public MSLEditingDomain() {
		super();
	}

	/**
	 * Reads the <code>xsi:schemaLocation</code> of the root element of an XML
	 * document.
	 * 
	 * @param stream the document; read up to its root element, not closed
	 * @return the location of each namespace URI that the root element names
	 *         (empty if it names none)
	 * @throws IOException if the document cannot be read or parsed
	 */
	public Map getSchemaToLocationMap(InputStream stream)
		throws IOException {
		final Map result = new HashMap();
		// This single instance acts as a marker: the identity check below tells the deliberate
		// stop apart from real parse errors.
		final SAXException stop = new SAXException("root element read"); //$NON-NLS-1$
		DefaultHandler handler = new DefaultHandler() {

			public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
				String locations = attributes.getValue("http://www.w3.org/2001/XMLSchema-instance", //$NON-NLS-1$
					"schemaLocation"); //$NON-NLS-1$
				if (locations != null) {
					StringTokenizer tokens = new StringTokenizer(locations);
					while (tokens.hasMoreTokens()) {
						String namespace = tokens.nextToken();
						// With an odd number of tokens, the last namespace has no location and is
						// dropped.
						if (tokens.hasMoreTokens()) {
							result.put(namespace, tokens.nextToken());
						}
					}
				}
				// Always thrown at the first element, so only the root is read and the rest of the
				// stream is left unparsed.
				throw stop;
			}
		};
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// Namespace awareness is needed for the attribute lookup by namespace URI to find
			// xsi:schemaLocation.
			factory.newSAXParser().parse(stream, handler);
		} catch (SAXException e) {
			if (e != stop) {
				// Real parse errors surface as IOException carrying only the message.
				throw new IOException(e.getMessage());
			}
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage());
		}
		return result;
	}
}
