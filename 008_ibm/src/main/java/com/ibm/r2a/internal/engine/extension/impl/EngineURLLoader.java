/*
 * Locates data files under a plugin root. The bundle URL is turned into a file URL once. If it is
 * null the root stays null, and getURLsFor returns an empty Vector without scanning. Per-class
 * file lists come from BaseFileURLExtractor over that root. Folder URLs are built by joining a
 * name to the base's absolute file path.
 */
package com.ibm.r2a.internal.engine.extension.impl;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

public class EngineURLLoader {

	
	public EngineURLLoader(URL bundleURL) throws MalformedURLException{
		super();
		rootWithData = updateRootWithData(bundleURL);
	}
	
	private URL updateRootWithData(URL pluginRoot) throws MalformedURLException{
		if (pluginRoot != null) return update(pluginRoot);
		return null;
	}

	private URL update(URL initial)throws MalformedURLException{
		return new File(initial.getFile()).toURL();
	}
	
	/**
	 * Builds a new extractor and rescans the root on every call, with no caching.
	 */
	public List getURLsFor (Class c)  throws IOException{
		return	fileCollection(c);
	}

	private List fileCollection(Class c)  throws IOException{
		if (rootWithData != null) return  new BaseFileURLExtractor(rootWithData).collect(c);
		else return new Vector();
	}
	
	/**
	 * Only the StyleSheet class is supported, mapping to the stylesheets folder under the root.
	 * Any other class throws UnsupportedOperationException.
	 */
	public URL getRootURLFor (Class c) throws MalformedURLException{
		if(c.equals(styleSheetClass == null ? (styleSheetClass = EngineURLLoader.loadClass("org.w3c.dom.stylesheets.StyleSheet")) : styleSheetClass)){
			return makeUrl(rootWithData, "stylesheets");
		}
		throw new UnsupportedOperationException();
	}

	/**
	 * Gives the absolute local path of the same folder rather than a URL.
	 */
	public String getRootURIFor(Class c) throws MalformedURLException{
		return new File(getRootURLFor(c).getFile()).getAbsolutePath();
	}
	
	public URL appendFileURL(URL base,String file) throws MalformedURLException{
		return makeUrl(base,file);
	}

	/**
	 * Example: base file:/opt/p with file rules gives file:/opt/p/rules. The target does not have
	 * to exist.
	 */
	private URL makeUrl(URL base,String file) throws MalformedURLException{
		return new File(new File(base.getFile()).getAbsolutePath()+ "/" +file).toURL();
	}
	
	private URL rootWithData;

	private URL localizedStart;
	static Class styleSheetClass;

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException exception) {
			throw (NoClassDefFoundError)
				new NoClassDefFoundError().initCause(exception);
		}
	}
	
}
