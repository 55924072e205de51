package com.ibm.rational.jscrib.core;

/**
 * A report document: its title, its styles and its items.
 */
public class DDocument extends DItem {

	public static final String TAG = "JSCRIB";

	private DStyleRegistry styleRegistry = new DStyleRegistry();
	private DDocument next;

	public DDocument() {
		super(TAG);
	}

	public DDocument(String title) {
		this();
		setTitle(title);
	}

	public String getTitle() {
		return getAttribute("title");
	}

	public void setTitle(String title) {
		setAttribute("title", title);
	}

	/**
	 * The name of the document, also the name of its file in a multi-document
	 * report.
	 */
	public String getTag() {
		return getAttribute("tag");
	}

	public void setTag(String tag) {
		setAttribute("tag", tag);
	}

	/**
	 * The document that follows this one in a multi-document report.
	 */
	public DDocument getNext() {
		// Null for the last document; the documents form a chain.
		return next;
	}

	public void setNext(DDocument next) {
		this.next = next;
	}

	public DStyleRegistry getStyleRegistry() {
		return styleRegistry;
	}

	public void setStyleRegistry(DStyleRegistry registry) {
		// Null becomes an empty registry, so getStyleRegistry never returns null.
		styleRegistry = registry == null ? new DStyleRegistry() : registry;
	}
}
