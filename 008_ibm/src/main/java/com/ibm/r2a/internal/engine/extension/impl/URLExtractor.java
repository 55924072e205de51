package com.ibm.r2a.internal.engine.extension.impl;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

/**
 * this class extracts all URLs and returns these file references appropriately
 */
public abstract class URLExtractor {
	/**
	 * collects all URLs
	 * @param clazz class to test for
	 * @return a list of URLs that can further be processed
	 * @throws IOException error fetching or get file information
	 */
	public abstract List collect (Class clazz) throws IOException;

	/**
	 * Subclasses add URLs through this method; the list keeps duplicates and insertion order.
	 */
	protected void updateEntries (URL u)
	{
		collected.add(u);
	}
	/**
	 * The list is created once per instance and never cleared, so repeated collect calls
	 * accumulate entries unless a subclass clears them.
	 */
	protected final List collected = new Vector();
	
	public static final String DOTXML = ".xml";
	public static final String DOTEMF = ".emf";
	public static final String DOTXSL = ".xsl";
	protected static final String STYLESHEETSDIR="stylesheets";
}
