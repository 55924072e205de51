/*
 * Turns a report document into one HTML page. write(OutputStream, DDocument) writes the head and
 * one CSS rule per registry style through writeStyle. It then walks the item tree through
 * writeItems and writeItem, which picks an element for each item tag and writes its attributes
 * through attribute. The multi-document write first copies the policy's extension and directory
 * into the fields, then writes one file per document; href reads that extension, so links written
 * in the same run point at those files.
 */
package com.ibm.rational.jscrib.drivers.html;

import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.jscrib.core.IDFont;
import com.ibm.rational.jscrib.core.IDItem;
import com.ibm.rational.jscrib.core.IDStyle;
import com.ibm.rational.jscrib.jstml.JSTMLAnalyser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes a report document as one HTML page (UTF-8): the styles become CSS
 * classes, the items HTML elements (SECTION div, TITLE h1..h6, PARAGRAPH p,
 * TEXT span, LINK a, IMAGE img, TABLE/ROW/CELL table/tr/td or th when the
 * cell has header="true", LIST/ITEM ul/li, BR br, TAG an anchor). A link to
 * "/document/anchor" goes to that document's file.
 */
public class DHtmlWriter {

	/**
	 * Maps an item tag to an HTML element. TITLE is absent because writeItem derives h1..h6 from
	 * its level, and header cells become th before this lookup; unknown tags fall back to div.
	 */
	private static final Map ELEMENTS = new HashMap();

	static {
		ELEMENTS.put("SECTION", "div");
		ELEMENTS.put("PARAGRAPH", "p");
		ELEMENTS.put("TEXT", "span");
		ELEMENTS.put("LINK", "a");
		ELEMENTS.put("IMAGE", "img");
		ELEMENTS.put("TABLE", "table");
		ELEMENTS.put("ROW", "tr");
		ELEMENTS.put("CELL", "td");
		ELEMENTS.put("LIST", "ul");
		ELEMENTS.put("ITEM", "li");
		ELEMENTS.put("BR", "br");
		ELEMENTS.put("TAG", "a");
	}

	private String dirname;
	private String fileExtension = "html";
	private String graphicExtensionClass;

	/**
	 * Sets the directory the page is written in (images and links are relative
	 * to it).
	 */
	public void setDirname(String dirname) {
		this.dirname = dirname;
	}

	public String getDirname() {
		return dirname;
	}

	/**
	 * Names the class that would draw charts; charts are written as tables.
	 */
	public void setGraphicExtensionClass(String className) {
		graphicExtensionClass = className;
	}

	public String getGraphicExtensionClass() {
		return graphicExtensionClass;
	}

	/**
	 * Writes each document into its own file, named after its tag, in the
	 * policy's directory.
	 */
	public void write(DMultiDocumentPolicy policy, DDocument[] documents) throws Exception {
		// These fields stay set after the call, so later single-document writes build links with
		// this extension too.
		fileExtension = policy.getFileExtension();
		dirname = policy.getBaseDirectoryPath();
		for (int i = 0; i < documents.length; i++) {
			String tag = documents[i].getTag();
			// An untagged document is named by its position: the policy's index document becomes
			// "index", and an untagged document at position 2 becomes "document2".
			if (tag == null || tag.length() == 0)
				tag = documents[i] == policy.getIndexDocument() ? "index" : "document" + i;
			OutputStream out = new FileOutputStream(new File(dirname, tag + "." + fileExtension));
			// The file is closed in finally even when writing fails; the inner write only flushes.
			try {
				write(out, documents[i]);
			} finally {
				out.close();
			}
		}
	}

	public void write(OutputStream os, DDocument document) throws Exception {
		// Closing this writer would close the caller's stream, so it is only flushed at the end.
		Writer w = new OutputStreamWriter(os, "UTF-8");
		w.write("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\"/>\n");
		if (document.getTitle() != null)
			w.write("<title>" + JSTMLAnalyser.escape(document.getTitle()) + "</title>\n");
		w.write("<style type=\"text/css\">\n");
		for (Iterator it = document.getStyleRegistry().iterator(); it.hasNext();)
			writeStyle(w, (IDStyle) it.next());
		w.write("</style>\n</head>\n<body>\n");
		writeItems(w, document.getChildren());
		w.write("\n</body>\n</html>\n");
		w.flush();
	}

	/**
	 * The CSS class name of a style id.
	 */
	public static String cssClass(String styleId) {
		// Every character other than a letter, digit, underscore or hyphen becomes an underscore,
		// so "my style.1" gives "s_my_style_1". Items pass their style attribute through the same
		// function, so it matches the rule writeStyle writes.
		return "s_" + styleId.replaceAll("[^A-Za-z0-9_-]", "_");
	}

	private static void writeStyle(Writer w, IDStyle style) throws Exception {
		// A style without an id has no class name, so it gets no rule.
		if (style.getID() == null)
			return;
		w.write("." + cssClass(style.getID()) + " {");
		IDFont font = style.getFont();
		if (font != null) {
			if (font.getName() != null)
				w.write(" font-family: '" + font.getName() + "', sans-serif;");
			w.write(" font-size: " + font.getSize() + "pt;");
			if ((font.getStyle() & IDFont.BOLD) != 0)
				w.write(" font-weight: bold;");
			if ((font.getStyle() & IDFont.ITALIC) != 0)
				w.write(" font-style: italic;");
			if ((font.getStyle() & IDFont.UNDERLINE) != 0)
				w.write(" text-decoration: underline;");
		}
		if (style.getForeColor() != null)
			w.write(" color: " + DColor.toString(style.getForeColor()) + ";");
		if (style.getBackColor() != null)
			w.write(" background-color: " + DColor.toString(style.getBackColor()) + ";");
		w.write(" }\n");
	}

	private void writeItems(Writer w, List items) throws Exception {
		for (int i = 0; i < items.size(); i++)
			writeItem(w, (IDItem) items.get(i));
	}

	private void writeItem(Writer w, IDItem item) throws Exception {
		String tag = item.getElementName();
		// A TEXT item with no attributes is written as bare escaped text; with any attribute it
		// becomes a span.
		if ("TEXT".equals(tag) && item.getAttributes().isEmpty()) {
			// plain text needs no element
			w.write(JSTMLAnalyser.escape(String.valueOf(item.getText())));
			return;
		}
		String element;
		if ("TITLE".equals(tag)) {
			int level = 1;
			try {
				// A missing or non-numeric level makes parseInt throw, which keeps level 1;
				// numbers are clamped, so "9" gives h6 and "0" gives h1.
				level = Math.max(1, Math.min(6, Integer.parseInt(item.getAttribute("level"))));
			} catch (NumberFormatException e) {
				// level 1
			}
			element = "h" + level;
		} else if ("CELL".equals(tag) && "true".equals(item.getAttribute("header"))) {
			element = "th";
		} else {
			element = (String) ELEMENTS.get(tag);
			if (element == null)
				element = "div";
		}
		w.write("<" + element);
		if (item.getAttribute("style") != null)
			w.write(" class=\"" + cssClass(item.getAttribute("style")) + "\"");
		if ("LINK".equals(tag))
			attribute(w, "href", href(item.getAttribute("target")));
		if ("IMAGE".equals(tag)) {
			attribute(w, "src", item.getAttribute("src"));
			attribute(w, "alt", item.getAttribute("alt"));
		}
		if ("TABLE".equals(tag))
			w.write(" border=\"1\" cellspacing=\"0\" cellpadding=\"3\"");
		attribute(w, "colspan", item.getAttribute("colspan"));
		attribute(w, "rowspan", item.getAttribute("rowspan"));
		attribute(w, "id", item.getAttribute("anchor"));
		// An img or br is written self-closed, and any text or children of these items are not
		// written.
		if ("IMAGE".equals(tag) || "BR".equals(tag)) {
			w.write("/>");
			return;
		}
		w.write(">");
		if ("SECTION".equals(tag) && item.getAttribute("title") != null)
			w.write("<h2>" + JSTMLAnalyser.escape(item.getAttribute("title")) + "</h2>");
		if (item.getText() != null)
			w.write(JSTMLAnalyser.escape(item.getText()));
		writeItems(w, item.getChildren());
		w.write("</" + element + ">");
		// Line breaks follow only these closing tags, so no whitespace is added between spans and
		// links.
		if ("PARAGRAPH".equals(tag) || "TABLE".equals(tag) || "SECTION".equals(tag) || "ROW".equals(tag) || "TITLE".equals(tag))
			w.write("\n");
	}

	/**
	 * "/document/anchor" gives "document.html#anchor", a plain name "#name";
	 * URLs are kept.
	 */
	private String href(String target) {
		// Returned unchanged: null (so attribute writes no href), anything with a colon (URLs) or
		// a dot (file names), and targets already starting with '#'.
		if (target == null || target.indexOf(':') >= 0 || target.indexOf('.') >= 0 || target.startsWith("#"))
			return target;
		if (target.startsWith("/")) {
			// The second slash splits the document from the anchor: "/report/sec2" gives
			// "report.html#sec2" and "/report" gives "report.html"; a plain "intro" falls through
			// to "#intro".
			int slash = target.indexOf('/', 1);
			return slash < 0 ? target.substring(1) + "." + fileExtension
				: target.substring(1, slash) + "." + fileExtension + "#" + target.substring(slash + 1);
		}
		return "#" + target;
	}

	private static void attribute(Writer w, String name, String value) throws Exception {
		if (value != null)
			w.write(" " + name + "=\"" + JSTMLAnalyser.escape(value) + "\"");
	}
}
