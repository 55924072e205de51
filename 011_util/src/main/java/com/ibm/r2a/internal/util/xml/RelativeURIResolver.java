package com.ibm.r2a.internal.util.xml;

import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.R2AGraphPlugin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Resolves URIs relative to a base location.
 * 
 * This class has a defaultUrl string (the fallback root location) and
 * a baseUrl (where the current xsl is loaded from). When resolving, we first look up
 * at the baseUrl through the plugin. If it fails, we try to resolve at the defaultUrl. 
 */
public class RelativeURIResolver implements URIResolver {
	/**
	 * Location tried first through the plugin's localized lookup.
	 */
	private String baseUrl;
	/**
	 * Fallback file system root, used when the plugin finds nothing.
	 */
	private String defaultUrl;
	private AbstractR2APlugin plugin;
	
	public RelativeURIResolver (String defaultUrl, String baseUrl, AbstractR2APlugin plugin) {
		this.baseUrl = baseUrl;
		this.defaultUrl = defaultUrl;
		this.plugin = plugin;
	}

	/**
	 * The base argument from the transformer is ignored; href is always resolved against baseUrl,
	 * then defaultUrl.
	 */
	public Source resolve (String href, String base) throws TransformerException {
		IPath fullPath = new Path (baseUrl).append (href);
		StreamSource source = null;
		URL url = plugin.findLocalizedURL (fullPath);
		if (url == null)
			url = tryAnother (href, base);
		if (url != null) {
			try {
				// The opened stream is handed to the transformer, which is left to close it.
				source = new StreamSource (url.openStream ());
			} catch (IOException e) {
				// On failure the error is logged and null is returned, letting the transformer
				// apply its own resolution.
				R2AGraphPlugin.getDefault ().error (e);
			}
		}
		return source;
	}

	private URL tryAnother (String href, String base) {
			IPath fullPath = new Path (getInitialRoot ()).append (href);
			URL url = null;
			try {
				// A file URL is built even if the file does not exist; failure shows up only when
				// the stream is opened.
				url = fullPath.toFile ().toURL ();
			} catch (MalformedURLException e) {
				R2AGraphPlugin.getDefault ().error (e);
			}
			return url;
	}

	private String getInitialRoot () {
		return new Path (defaultUrl).toOSString ();
	}
}
