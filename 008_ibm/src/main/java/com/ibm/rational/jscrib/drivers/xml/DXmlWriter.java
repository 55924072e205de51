/*
 * Writes report data as XML for DXmlReader. write picks the root by the runtime type of its
 * argument. writeDocument writes a JSCRIB element with its styles and children, writeChildren
 * recurses through the item tree, and attribute escapes values. Both flags are read during each
 * write, so they must be set before calling it; newLine is the only source of whitespace between
 * elements.
 */
package com.ibm.rational.jscrib.drivers.xml;

import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.core.IDItem;
import com.ibm.rational.jscrib.core.IDStyle;
import com.ibm.rational.jscrib.jstml.JSTMLAnalyser;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes a report document, or a style registry alone, as XML (UTF-8): the
 * form {@link DXmlReader} reads.
 */
public class DXmlWriter {

	/**
	 * Shared with DXmlReader, which finds the styles block by these names.
	 */
	static final String STYLES = "STYLES";
	static final String STYLE = "STYLE";

	private boolean writeCompleteDocument = true;
	private boolean autoIndent = false;

	/**
	 * With true (the default) the styles are written with the document; with
	 * false only its items.
	 */
	public void setWriteCompleteDocument(boolean complete) {
		writeCompleteDocument = complete;
	}

	/**
	 * Indents the elements, one per line.
	 */
	public void setAutoIndentMode(boolean indent) {
		autoIndent = indent;
	}

	/**
	 * Writes a {@link DDocument}, several (DDocument[], each a JSCRIB element
	 * under a JSCRIBS root) or a {@link DStyleRegistry}.
	 */
	public void write(OutputStream os, Object object) throws Exception {
		Writer w = new OutputStreamWriter(os, "UTF-8");
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		newLine(w, 0);
		if (object instanceof DDocument) {
			writeDocument(w, (DDocument) object, 0);
		} else if (object instanceof DDocument[]) {
			DDocument[] documents = (DDocument[]) object;
			w.write("<JSCRIBS>");
			for (int i = 0; i < documents.length; i++)
				writeDocument(w, documents[i], 1);
			newLine(w, 0);
			w.write("</JSCRIBS>");
		} else if (object instanceof DStyleRegistry) {
			// A registry on its own is wrapped in a JSCRIB root that holds only the STYLES
			// element.
			w.write("<" + DDocument.TAG + ">");
			writeStyles(w, (DStyleRegistry) object, 1);
			newLine(w, 0);
			w.write("</" + DDocument.TAG + ">");
		} else {
			throw new IllegalArgumentException("Not a document: " + object);
		}
		newLine(w, 0);
		w.flush();
	}

	private void writeDocument(Writer w, DDocument document, int depth) throws Exception {
		newLine(w, depth);
		w.write("<" + DDocument.TAG);
		writeAttributes(w, document.getAttributes());
		w.write(">");
		// With false no STYLES element is written, so reading the result back gives an empty
		// registry.
		if (writeCompleteDocument)
			writeStyles(w, document.getStyleRegistry(), depth + 1);
		writeChildren(w, document.getChildren(), depth + 1);
		newLine(w, depth);
		w.write("</" + DDocument.TAG + ">");
	}

	private void writeStyles(Writer w, DStyleRegistry registry, int depth) throws Exception {
		// A document without a registry gets no STYLES element, rather than an empty one.
		if (registry == null)
			return;
		newLine(w, depth);
		w.write("<" + STYLES + ">");
		for (Iterator it = registry.iterator(); it.hasNext();) {
			IDStyle style = (IDStyle) it.next();
			newLine(w, depth + 1);
			w.write("<" + STYLE);
			attribute(w, "id", style.getID());
			attribute(w, "name", style.getName());
			if (style.getFont() != null) {
				attribute(w, "font-name", style.getFont().getName());
				attribute(w, "font-family", style.getFont().getFamily());
				// Written for every font, because DXmlReader rebuilds a font only when font-size
				// is present.
				attribute(w, "font-size", String.valueOf(style.getFont().getSize()));
				attribute(w, "font-style", String.valueOf(style.getFont().getStyle()));
			}
			if (style.getForeColor() != null)
				attribute(w, "fore", DColor.toString(style.getForeColor()));
			if (style.getBackColor() != null)
				attribute(w, "back", DColor.toString(style.getBackColor()));
			attribute(w, "numbering", style.getNumberingFormat());
			attribute(w, "wallpaper", style.getWallpaper());
			w.write("/>");
		}
		newLine(w, depth);
		w.write("</" + STYLES + ">");
	}

	private void writeChildren(Writer w, List children, int depth) throws Exception {
		for (int i = 0; i < children.size(); i++) {
			IDItem item = (IDItem) children.get(i);
			newLine(w, depth);
			w.write("<" + item.getElementName());
			writeAttributes(w, item.getAttributes());
			// An item with text is written as one element holding only its escaped text; its
			// children, if any, are not written.
			if (item.getText() != null) {
				w.write(">" + JSTMLAnalyser.escape(item.getText()) + "</" + item.getElementName() + ">");
			} else if (item.getChildren().isEmpty()) {
				w.write("/>");
			} else {
				w.write(">");
				writeChildren(w, item.getChildren(), depth + 1);
				newLine(w, depth);
				w.write("</" + item.getElementName() + ">");
			}
		}
	}

	private static void writeAttributes(Writer w, Map attributes) throws Exception {
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			attribute(w, (String) e.getKey(), (String) e.getValue());
		}
	}

	private static void attribute(Writer w, String name, String value) throws Exception {
		if (value != null)
			w.write(" " + name + "=\"" + JSTMLAnalyser.escape(value) + "\"");
	}

	private void newLine(Writer w, int depth) throws Exception {
		// Without indentation the whole output is one line; with it, depth 2 gives a newline and
		// four spaces. The reader drops whitespace-only text, so indentation adds no items when
		// read back.
		if (!autoIndent)
			return;
		w.write("\n");
		for (int i = 0; i < depth; i++)
			w.write("  ");
	}
}
