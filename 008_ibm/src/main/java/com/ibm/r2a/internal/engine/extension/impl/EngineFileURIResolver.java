/*
 * Resolves stylesheet include and import references as files relative to a fixed base URL and
 * opens each one as a StreamSource for an XSLT transformer. A bad URL or a failed open is logged
 * to the given plugin, and resolve then returns null.
 */
package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.util.AbstractR2APlugin;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class EngineFileURIResolver implements URIResolver {

	
	public EngineFileURIResolver(URL baseUrl,AbstractR2APlugin plugin) {
		baseUrlFileObj = baseUrl;
		this.plugin = plugin;
	}

	/**
	 * The second argument is not used. Only the reference is joined to the base.
	 */
	public Source resolve(String URI, String relativePath)
	throws TransformerException {

		StreamSource source = null;
		URL fullUrl = getURL(URI);
		if (fullUrl != null) {
			try {
				source = new StreamSource(fullUrl.openStream());
			} catch (IOException e) {
                plugin.error(e);
			}
		}
		return source;
	}

	/**
	 * Example: a base file /p/xsl with reference a.xsl gives file:/p/xsl/a.xsl.
	 */
	private URL getURL(String uri) {

		URL url = null;
		try {
			// included or imported files are resolved relative to the base URL
			url = (new File(new File(baseUrlFileObj.getFile()).getAbsolutePath() + "/" + uri)).toURL();
		} catch (MalformedURLException e) {
			plugin.error(e);
		}
		return url;

	}
	
	private URL baseUrlFileObj;

	private AbstractR2APlugin plugin;

}
