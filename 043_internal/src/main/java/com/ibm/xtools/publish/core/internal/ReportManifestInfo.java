package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Class for handling and providing access to information required for report manifests (reportManifest elements)
 * It also provides some utility methods for loading manifests
 *
 */
public class ReportManifestInfo {
	// ----------------------- public constants -----------------------
	/**
	 * The string file extension for manifest files.
	 */
	public static final String MANIFEST_FILE_EXTENSION = ".manifest";
	
	/**
	 * The string representing the "reportManifest" element.
	 */
	public static final String MANIFEST_NODE = "reportManifest";
	
	/**
	 * The string representing the "reportManifestLoc" element.
	 */
	public static final String MANIFEST_LOCATION_NODE = "reportManifestLoc";

	/**
	 * The string representing the "name" attribute.
	 */
	public static final String NAME_ATTR = "name";
	
	/**
	 * The string representing the "description" attribute.
	 */
	public static final String DESCR_ATTR = "description";
	
	/**
	 * The string representing the "author" attribute.
	 */
	public static final String AUTHOR_ATTR = "author";
	
	/**
	 * The string representing the "outFileExt" attribute.
	 */
	public static final String OUTFILE_EXT_ATTR = "outFileExt";
	
	/**
	 * The string representing the "path" attribute.
	 */
	public static final String PATH_ATTR = "path";

	// ----------------------- private data -----------------------
	private HashMap propertiesTable;

	/**
	 * Every reportManifest element must carry all four attributes. If one is missing, only that
	 * element is dropped (and logged), not the rest of the file.
	 */
	private static final String[] requiredManifestAttr = { NAME_ATTR, DESCR_ATTR,
			AUTHOR_ATTR, OUTFILE_EXT_ATTR };

	/**
	 * A reportManifestLoc element needs only a path, which names a directory of further manifest
	 * files.
	 */
	private static final String[] requiredManifestLocAttr = { PATH_ATTR };

	// ----------------------- public methods -----------------------
	/**
	 * Get collection of ReportManifestInfo(s) using the given
	 * <code>manifest</code> to load from.
	 * 
	 * @param manifestPath
	 *            the string of an uri to a manifest file to load from. It may
	 *            contain reportManifest and reportManifestLoc elements.
	 * @return the collection of <code>ReportManifestInfo</code>s loaded from the
	 *         given <code>manifestPath</code>; null is returned if the
	 *         load is unsuccessful.
	 */
	public static Collection getManifests(String manifestPath) {
		// On any failure the exception is traced, the path is logged as the message argument, and
		// null is returned. An empty collection instead means the file parsed but held no valid
		// elements.
		try {
			InputSource source = new InputSource(manifestPath);
			Reader r = source.getCharacterStream();
			try {
				return parseManifestFile(source, null);
			} finally {
				if (r != null)
					r.close();
			}
		} catch (Exception e) {
			
			Trace.catching(PublishCorePlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					ReportManifestInfo.class,  
					e.getMessage(), e);
			Trace.catching(PublishCorePlugin.getInstance(),
						PublishDebugOptions.EXCEPTIONS_CATCHING,
						ReportManifestInfo.class,  
						e.getMessage(), e); 

		    String[] args = new String[]{manifestPath};
			PublishCorePlugin
		 	    .logException(
					"Publisher_ERROR_manifestLoadFailure", //$NON-NLS-1$
					args, 
					19,
					e);			
		} 
		return null;
	}

	/**
	 * Get collection of ReportManifestInfo(s) using the given
	 * <code>manifest</code> to load from.
	 * 
	 * @param manifest
	 *            a file to load from. It may contain reportManifest and
	 *            reportManifestLoc elements.
	 * @return the collection of <code>ReportManifestInfo</code>s loaded from the
	 *         given <code>manifest</code>; null is returned if the load is
	 *         unsuccessful.
	 */
	public static Collection getManifests(File manifest) {
		BufferedReader br = null;
		Collection manifestCollection = null;
		try {
			br = new BufferedReader(new FileReader(manifest));
			manifestCollection = parseManifestFile(new InputSource(br), null);
		} catch (Exception e) {
			
			Trace.catching(PublishCorePlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					ReportManifestInfo.class,  
					e.getMessage(), e);

			String[] args = new String[]{manifest.getAbsolutePath()};
			PublishCorePlugin
		 	    .logException(
					"Publisher_ERROR_manifestLoadFailure", //$NON-NLS-1$
					args, 
					19,
					e);			
		} finally {
			// A close failure is logged under its own message and does not discard the collection
			// already parsed.
			try {
				if (br != null)
					br.close();
			} catch (IOException e) {
				Trace.catching(PublishCorePlugin.getInstance(),
						PublishDebugOptions.EXCEPTIONS_CATCHING,
						ReportManifestInfo.class,  
						e.getMessage(), e);

				String[] args = new String[]{manifest.getAbsolutePath()};
				PublishCorePlugin
			 	    .logException(
						"Publisher_ERROR_fileCloseFailure", //$NON-NLS-1$
						args, 
						20,
						e);			
			}
		}
		return manifestCollection;
	}

	/**
	 * Returns the value of the given attribute property
	 * 
	 * @param propertyId
	 *            the id of the property to lookup
	 * @return the value of the given property id
	 */
	public String getPropertyValue(String propertyId) {
		// Returns null for an attribute name the element did not carry. Values are the attribute
		// text as written.
		return (String) propertiesTable.get(propertyId);
	}

	/**
	 * Returns an unmodifiable set that contains all of the attribute property
	 * names for this manifest.
	 * 
	 * @return an unmodifiable Set that contains all of the strings which are the
	 *         name ids for the attribute properties
	 */
	public Set getPropertyNames() {
		// The table is filled only in the constructor, so this view never changes after
		// construction.
		return Collections.unmodifiableSet(propertiesTable.keySet());
	}

	/**
	 * Get manifest files under the given directory
	 * 
	 * @param dir
	 *            the directory to list all manifests for
	 * @return an array of File(s) of the manifest files found files under the
	 *         given directory
	 */
	public static File[] getManifestFiles(File dir) {
		// Precondition: dir must be an existing directory. Otherwise the assertion fails rather
		// than an empty array being returned.
		Assert.isTrue(dir.isDirectory(), dir
				+ " not a directory.");

		// Accepts only non-directories whose name ends with ".manifest", matched case-sensitively.
		// A directory named "x.manifest" is skipped.
		FilenameFilter manifestFilter = new FilenameFilter() {
			public boolean accept(java.io.File dir, String name) {
				File file = new File(dir, name);
				if (file.isDirectory())
					return false;
				return name.endsWith(MANIFEST_FILE_EXTENSION);
			}
		};
		// Not recursive: only direct children of dir are listed.
		return dir.listFiles(manifestFilter);
	}

	// ----------------------- private methods -----------------------
	private static Collection parseManifestFile(InputSource src,
			ArrayList manifestCollection) throws ParserConfigurationException,
			SAXException, IOException {

		DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();
		dFactory.setNamespaceAware(true);
		// do not resolve external entities of the manifest
		dFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		dFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$

		DocumentBuilder docBuilder = dFactory.newDocumentBuilder();

		Document xmlDoc = docBuilder.parse(src);

		// A recursive call appends to the caller's list, so a whole tree of locations yields one
		// flat list. A top-level call starts a fresh one.
		ArrayList manifestList = manifestCollection == null ? new ArrayList()
				: manifestCollection;

		// getElementsByTagName matches at any depth, in document order, so nested elements are
		// found too.
		NodeList nl = xmlDoc.getElementsByTagName(MANIFEST_NODE);
		int numManifests = nl.getLength();
		NodeList nlManifestLoc = xmlDoc
				.getElementsByTagName(MANIFEST_LOCATION_NODE);
		int numManifestLoc = nlManifestLoc.getLength();
		// A file with neither element is valid and gives an empty list, not null.
		if (numManifests == 0 && numManifestLoc == 0) {
			return manifestList;
		}

		if (numManifests != 0) {
			// Reserves space only; elements failing the attribute check are not added.
			manifestList.ensureCapacity(manifestList.size() + numManifests);
			for (int i = 0; i < numManifests; i++) {
				Element elem = (Element) nl.item(i);
				if (checkForRequiredAttr(elem, requiredManifestAttr)) {
					manifestList.add(new ReportManifestInfo(elem));
				}
			}
		}

		if (numManifestLoc == 0) {
			return manifestList;
		}
		manifestList.ensureCapacity(manifestList.size() + numManifestLoc);
		for (int i = 0; i < numManifestLoc; i++) {
			Element elem = (Element) nlManifestLoc.item(i);
			if (checkForRequiredAttr(elem, requiredManifestLocAttr)) {
				String manifestLocPath = elem.getAttribute(PATH_ATTR);
				// A failure in one location is logged with that location's path and stops only
				// that location. Manifests already appended from it stay, and later location
				// elements are still processed.
				try {
					// The path is read as a URI and converted to a file path, so a file: URI such as
					// "file:/reports/extra" names the directory /reports/extra.
					URI uriObj = URI.createURI(manifestLocPath);
					IPath pathObj = new Path(uriObj.toFileString());
					File[] manifestFiles = getManifestFiles(pathObj.toFile());
					for (int j = 0; j < manifestFiles.length; j++) {
						BufferedReader br = null;
							br = new BufferedReader(new FileReader(
									manifestFiles[j]));
							try {
								// Recursive: a manifest found in a location may itself contain
								// reportManifestLoc elements.
								parseManifestFile(new InputSource(br), manifestList);
							} finally {
								if (br != null)
									br.close();
							}
					}
				} catch (Exception e) {
					Trace.catching(PublishCorePlugin.getInstance(),
							PublishDebugOptions.EXCEPTIONS_CATCHING,
							ReportManifestInfo.class,  
							e.getMessage(), e);

					String[] args = new String[]{manifestLocPath};
					PublishCorePlugin
				 	    .logException(
							"Publisher_ERROR_manifestFailure", //$NON-NLS-1$
							args, 
							9,
							e);			
				} 
			}
		}
		return manifestList;
	}

	/**
	 * Creates a manifest info holding all attributes of the given element.
	 */
	private ReportManifestInfo(Element elem) {
		// Keys are the attribute node names as written. Every attribute is kept, not only the
		// required ones.
		propertiesTable = new HashMap();
		NamedNodeMap attr = elem.getAttributes();
		for (int j = 0; j < attr.getLength(); j++) {
			Node attrNode = attr.item(j);
			propertiesTable.put(attrNode.getNodeName(), attrNode.getNodeValue());
		}
	}

	/**
	 * Stops at the first missing attribute, so only that one is reported. An attribute that is
	 * present but empty still passes.
	 */
	private static boolean checkForRequiredAttr(Element elem,
			String[] requiredAttr) {
		for (int i = 0; i < requiredAttr.length; i++) {
			if (elem.getAttributeNode(requiredAttr[i]) == null) {
				Object[] attr = { requiredAttr[i] };

				MessageFormat mf = new MessageFormat(
						PublishResourceManager
								.getI18NString("Publisher_ERROR_missingRequiredAttr"));

				String s = mf.format(attr);

				Trace.trace(PublishCorePlugin
						.getInstance(), s);
				Log.error(
					PublishCorePlugin.getInstance(),
					PublishStatusCodes.MISSING_REQUIRED_ATTR,s
					);
				return false;
			}
		}
		return true;
	}
}
