/*
 * Rebuilds a report document from the XML form written by DXmlWriter. read parses through the
 * injected IXmlParser and copies the root's attributes onto a new DDocument. It sends any STYLES
 * child to readStyles and every other child node to readItem, which recurses down the element
 * tree. The registry built on the way is kept in a field, replaced by each read and returned by
 * getStyleRegistry.
 */
package com.ibm.rational.jscrib.drivers.xml;

import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.jscrib.core.DFont;
import com.ibm.rational.jscrib.core.DItem;
import com.ibm.rational.jscrib.core.DStyle;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.core.DText;
import com.ibm.rational.jscrib.core.IDItem;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a report document written by {@link DXmlWriter} (or by a template):
 * a root element JSCRIB, an optional STYLES element of STYLE elements, then
 * items, one element per item (tag and attributes kept), text as TEXT items.
 */
public class DXmlReader {

	private final IXmlParser parser;
	private DStyleRegistry styleRegistry;

	public DXmlReader(IXmlParser parser) {
		this.parser = parser;
	}

	/**
	 * Reads the document from the stream.
	 */
	public DDocument read(InputStream in) throws Exception {
		Document dom = parser.parse(in);
		Element root = dom.getDocumentElement();
		// one text item per run of text, however the parser split it
		root.normalize();
		DDocument document = new DDocument();
		copyAttributes(root, document);
		styleRegistry = new DStyleRegistry();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && DXmlWriter.STYLES.equals(n.getNodeName()))
				readStyles((Element) n, styleRegistry);
			else
				readItem(n, document);
		}
		document.setStyleRegistry(styleRegistry);
		return document;
	}

	/**
	 * Returns the styles of the last document read.
	 */
	public DStyleRegistry getStyleRegistry() {
		return styleRegistry;
	}

	private static void readStyles(Element styles, DStyleRegistry registry) {
		// Matches STYLE elements at any depth under STYLES, in document order.
		NodeList list = styles.getElementsByTagName(DXmlWriter.STYLE);
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			DFont font = null;
			// A font is built only when font-size is present, and the writer writes font-size for
			// every font. A non-numeric size falls back to 10. A missing or non-numeric font-style
			// falls back to 0, because an absent attribute reads as "" and parseInt rejects it.
			if (e.hasAttribute("font-size"))
				font = new DFont(attribute(e, "font-name"), attribute(e, "font-family"), toInt(e.getAttribute("font-size"), 10),
					toInt(e.getAttribute("font-style"), 0));
			DStyle style = new DStyle(e.getAttribute("name"), font, DColor.parse(e.getAttribute("fore")), DColor.parse(e.getAttribute("back")));
			style.setID(e.getAttribute("id"));
			if (e.hasAttribute("numbering"))
				style.setNumberingFormat(e.getAttribute("numbering"));
			if (e.hasAttribute("wallpaper"))
				style.setWallpaper(e.getAttribute("wallpaper"));
			registry.putStyle(style);
		}
	}

	private static String attribute(Element e, String name) {
		// Gives null for a missing attribute, where getAttribute would give "".
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	private static int toInt(String s, int defaultValue) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	private static void readItem(Node node, DItem parent) {
		if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
			String value = node.getNodeValue();
			// Whitespace-only text, such as the writer's indentation, is dropped; other text is
			// kept untrimmed.
			if (value.trim().length() > 0)
				parent.addChild(new DText(value));
			return;
		}
		if (!(node instanceof Element))
			return;
		Element e = (Element) node;
		DItem item;
		// A TEXT element becomes one text item holding all of its nested text; elements inside it
		// are not read as children.
		if (IDItem.TEXT.equals(e.getNodeName())) {
			item = new DText(e.getTextContent());
			copyAttributes(e, item);
		} else {
			item = new DItem(e.getNodeName());
			copyAttributes(e, item);
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
				readItem(n, item);
		}
		parent.addChild(item);
	}

	private static void copyAttributes(Element e, DItem item) {
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			item.setAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
	}
}
