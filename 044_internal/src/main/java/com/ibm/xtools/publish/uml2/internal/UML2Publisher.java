package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.AbstractXSLTPublisher;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.PublishDetailLevel;
import com.ibm.xtools.publish.core.internal.PublishDriver;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.publish.core.internal.PublisherTransformState;
import com.ibm.xtools.publish.core.internal.PublisherTransformStateManager;
import com.ibm.xtools.publish.core.internal.XSLT.XSLTransform;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.uml2.internal.l10n.UML2PublishResourceManager;
import com.ibm.xtools.transform.core.ITransformContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.internal.operation.ElementOperations;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * UML2-specific publisher. Most of the logic comes from AbstractXSLTPublisher.
 */
public class UML2Publisher
		extends AbstractXSLTPublisher {

	/** Name that localized string tables are given by default.*/
	private static final String STRING_TABLE_DEFAULT_NAME = "messages.xml"; //$NON-NLS-1$

	/** Extension on string tables.*/
	private static final String STRING_TABLE_EXTENSION = ".xml"; //$NON-NLS-1$

	/** Separator string used when localizing output files.*/
	private static final String STRING_TABLE_SEPARATOR = "_"; //$NON-NLS-1$

	/** Localized string table root name.*/
	private static final String STRING_TABLE_ROOT_NAME = "messages"; //$NON-NLS-1$

	/** Suffix used to generate the root source html file.*/
	private static final String ROOT_FILE_SUFFIX = "_root.html"; //$NON-NLS-1$

	/** Attribute name on a publish context supplying the XSL filename (whether an absolute path or
	 * relative to the plug-in).*/
	private static final String XSLT_FILE_ATTR = "xsltFile"; //$NON-NLS-1$

	/** Attribute name on a publish context supplying the OCL query used for reporting mode.*/
	private static final String OCL_QUERY_ATTR = "oclQuery"; //$NON-NLS-1$

	/** Attribute name on a publish context which determines the 'self' for the OCL query (used for
	 * reporting mode).*/
	private static final String OCL_SELF_TYPE_ATTR = "oclSelfType"; //$NON-NLS-1$

	/** OCL constants needed for per-package publish.*/
	private static final String PERPACKAGE_OCL_QUERY = "self.oclIsKindOf(Package)"; //$NON-NLS-1$
	private static final String PERPACKAGE_OCL_SELF = "Package"; //$NON-NLS-1$

	/** XML constants needed for per-package publish.*/
	private static final String PUBLISH_PACKAGES = "publish:packages"; //$NON-NLS-1$
	private static final String PUBLISH_DIAGRAMS = "publish:diagrams"; //$NON-NLS-1$
	private static final String PUBLISH_ELEMENTS = "publish:elements"; //$NON-NLS-1$

	/** File names needed for per-package publish.*/
	private static final String PACKAGES_FILE = "packages.xml"; //$NON-NLS-1$
	private static final String DIAGRAMS_FILE = "diagrams.xml"; //$NON-NLS-1$
	private static final String ALLELEMENTS_FILE = "allelements.xml"; //$NON-NLS-1$

	/**
	 * Constructor, which uses the web publish XSL transformation of this plug-in.
	 * 
	 * @throws ParserConfigurationException
	 * @throws IOException
	 *             if the plug-in path cannot be determined.
	 */
	public UML2Publisher()
			throws ParserConfigurationException, IOException {
		// cache off the file path - this will be used when running multiple transforms
		mXSLTFile = getXSLTransformFilePath();
	}

	/**
	 * Constructor, which uses the given XSL transformation.
	 * 
	 * @param XSLTFile
	 *            the String path to the XSL transformation.
	 * @param isXSLTGeneratingOutFile
	 *            whether the XSL transformation generates the output file in web modes.
	 * @throws ParserConfigurationException
	 */
	public UML2Publisher(String XSLTFile, boolean isXSLTGeneratingOutFile)
			throws ParserConfigurationException {
		mXSLTFile = XSLTFile;
		mIsXSLTGeneratingOutFile = isXSLTGeneratingOutFile;
	}

	protected void setStyleSheetParams(PublishMode mode, IPublisherContext context,
			XSLTransform transform) {

		super.setStyleSheetParams(mode, context, transform);

		String pathToUserConfig = null;
		try {
			pathToUserConfig = UML2PublishPlugin.getPluginOSPath();
			transform.setStylesheetParam("foContextDir", pathToUserConfig); //$NON-NLS-1$
		} catch (IOException e) {
			// log and continue
			Trace.catching(UML2PublishPlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_CATCHING,
					UML2Publisher.class, e.getMessage(), e);

			String[] args = new String[1];
			args[0] = pathToUserConfig;
			UML2PublishPlugin.logException("UML2Publish_ERROR_setXSLTparamsFailure", //$NON-NLS-1$
					args, 6, e);
		}

	}

	protected String getXSLTFilePath(PublishMode mode, IPublisherContext context) {

		// Web mode always uses the cached stylesheet path. Per-package mode returns null because
		// it gets its transform from getXSLTransform. Any other mode is handled as reporting.
		if (mode.getOrdinal() == PublishMode.WEB.getOrdinal()) {

			return mXSLTFile;

		} else if (mode.getOrdinal() == PublishMode.WEB_PERPACKAGE.getOrdinal()) {

			// ignorable value
			return null;

		} else {

			// assume REPORTING mode

			// first check if the publish context has identified a customized style sheet,
			// i.e. "customer.xsl"
			Object xslt_file = context.getPropertyValue(XSLT_FILE_ATTR);

			if (xslt_file == null) {
				return null;
			}

			String xsltPath = (String) xslt_file;

			// assume there is some indication here of a <scheme>://file<path> URI
			if (xsltPath.indexOf(':') >= 0) {

				URI xsltURI = URI.createURI(xsltPath);

				// toFileString gives null for a URI that is not a file URI. Such a path is then
				// kept as given.
				String xsltFileString = xsltURI.toFileString();
				if (xsltFileString != null) {
					xsltPath = xsltFileString;
				}

				File xsltFile = new File(xsltPath);

				if (xsltFile.isAbsolute()) {
					return xsltPath;
				}

			}

			String pluginPath = null;
			try {
				pluginPath = UML2PublishPlugin.getPluginOSPath();
			} catch (Exception e) {
				PublishRuntimeException.throwWrappedException(e);
			}

			// allocate string buffer large enough to avoid resizing
			StringBuffer buff = new StringBuffer(pluginPath.length() + xsltPath.length() + 1);
			buff.append(pluginPath).append(File.separatorChar).append(xsltPath);

			return buff.toString();

		}

	}

	protected XSLTransform getXSLTransform(PublishMode mode, IPublisherContext context) {

		// Only per-package mode supplies its own transform. Returning null lets the superclass
		// choose the default.
		if (mode.getOrdinal() != PublishMode.WEB_PERPACKAGE.getOrdinal()) {
			// use default value - this will be the normal case for most modes
			return null;
		}

		// The transform is built lazily from the web stylesheet and cached in the static field, so
		// each of the many package transforms reuses it.
		if (mTransform == null) {
			String xslPath = getXSLTFilePath(PublishMode.WEB, context);
			mTransform = createTransform(xslPath, context);
		}

		return mTransform;

	}

	/**
	 * In the web modes, reports whether the XSL transformation generates the output file as
	 * configured; in all other modes the output file is always generated.
	 */
	protected boolean doesXSLTGenerateOutFile(PublishMode mode, IPublisherContext context) {

		if (mode.getOrdinal() == PublishMode.WEB.getOrdinal()
				|| mode.getOrdinal() == PublishMode.WEB_PERPACKAGE.getOrdinal()) {
			return mIsXSLTGeneratingOutFile;
		}

		// otherwise, default is to simply use whatever is reported...
		return true;

	}

	protected void traverse(PublishMode mode, Document doc, Object root, IPublisherContext context)
			throws Exception, PublishRuntimeException {

		// The root must be a non-null EObject; anything else fails the assertion.
		Assert.isNotNull(root);
		Assert.isTrue(root instanceof EObject);

		EObject rootObj = (EObject) root;

		try {
			if (mode.getOrdinal() == PublishMode.WEB.getOrdinal()
					|| mode.getOrdinal() == PublishMode.WEB_PERPACKAGE.getOrdinal()) {

				executeWebPubTransform(mode, doc, rootObj, context);

			} else if (mode.getOrdinal() == PublishMode.REPORT.getOrdinal()) {

				executeReportingTransform(doc, rootObj, context);
			}
		}
		finally {

			// since we did a lot of work in caching the names of the element icons during the
			// traverse above,
			// clean out the icon name cache now. We don't want to hold onto this information for
			// future publish runs,
			// for which the user may well have changed the icons...
			IconExtractorHelper.cleanIconNameCache();
		}
	}

	private void executeWebPubTransform(PublishMode mode, Document doc, EObject rootObj,
			IPublisherContext context)
			throws Exception {

		executePublishTransform(mode, doc, doc, rootObj, context);
		String rootId = EObjectUtil.getID(rootObj);

		// output convenience file name (used as landing page)
		StringBuffer buff = new StringBuffer(rootId.length() + ROOT_FILE_SUFFIX.length());
		buff.append(rootId).append(ROOT_FILE_SUFFIX);
		context.setPropertyValue("OUTPUT_FILE", buff.toString()); //$NON-NLS-1$

	}

	private void executeReportingTransform(Document rootDoc, EObject rootObj,
			IPublisherContext context)
			throws Exception {

		// the source element simply needs to provide the OCL query...
		Object oclObj = context.getPropertyValue(OCL_QUERY_ATTR);
		Object oclSelf = context.getPropertyValue(OCL_SELF_TYPE_ATTR);
		// The OCL query and self type must be Strings in the context; the casts fail otherwise.
		Set resultSet = PublishUtil.executePublishOcl((String) oclObj, (String) oclSelf, rootObj);

		Iterator iter = resultSet.iterator();

		// An empty result only logs a warning. The report still gets its root node and is produced
		// empty.
		if (!iter.hasNext()) {
			// if results are empty, log an warning with an explanation for the user...
			String message = UML2PublishResourceManager
					.getI18NString("UML2Publish.reportingNoElements"); //$NON-NLS-1$
			Log.warning(UML2PublishPlugin.getInstance(), 2, message);
		}

		// set up the doc with the new root node for this report
		Element rootElem = rootDoc.createElementNS("http://schemas.publish.example/Publish", //$NON-NLS-1$
				"publish:report"); //$NON-NLS-1$
		// The report root element is created and decorated once. Every result element below is
		// then transformed under it.
		UML2PublishDecoratingRule.decorateRootNode(rootElem);
		rootDoc.appendChild(rootElem);

		while (iter.hasNext()) {

			EObject eObj = (EObject) iter.next();

			// transform, using context document as result tree and the source element as the
			// content root...
			executePublishTransform(PublishMode.REPORT, rootDoc, rootElem, eObj, context);

		}

		// we want to use the name of the report as the title of the link to this source element
		String reportName = (String) context.getPropertyValue("name"); //$NON-NLS-1$
		context.setPropertyValue("OVERVIEW_LINK_NAME", reportName); //$NON-NLS-1$

		String outFileName = (String) context.getPropertyValue("OUTPUT_FILE"); //$NON-NLS-1$
		Assert.isNotNull(outFileName);

		// the report lies in the content folder, below the overview that links it
		StringBuffer buff = new StringBuffer(
				outFileName.length() + "content/".length()); //$NON-NLS-1$
		buff.append("content/").append(outFileName); //$NON-NLS-1$
		context.setPropertyValue("OVERVIEW_LINK_FILE", buff.toString()); //$NON-NLS-1$
		context.setPropertyValue("OVERVIEW_LINK_DESCR", //$NON-NLS-1$
				context.getPropertyValue("description")); //$NON-NLS-1$

	}

	private UML2PublishTransform executePublishTransform(PublishMode mode, Document doc, Node target,
			EObject rootObj, IPublisherContext context)
			throws Exception {

		UML2PublishTransform transform = null;

		try {
			// The transform is created fresh for each call. If throwWrappedException rethrows,
			// transform is never null when used below.
			transform = UML2PublishTransform
					.newTransform("com.ibm.xtools.publish.uml2.PublishTransform", mode); //$NON-NLS-1$
		} catch (IllegalAccessException e) {
			PublishRuntimeException.throwWrappedException(e);
		}

		Resource resource = rootObj.eResource();
		// The root's resource must be an XMLResource; otherwise this cast fails.
		XMIHelperImpl xmlHelper = new XMIHelperImpl((XMLResource) resource);

		ITransformContext transformContext = transform.createContext(null);
		transformContext.setPropertyValue("CONTEXT_SOURCE", rootObj); //$NON-NLS-1$
		transformContext.setPropertyValue("CONTEXT_TARGET_CONTAINER", target); //$NON-NLS-1$
		transformContext.setPropertyValue("CONTEXT_TARGET", target); //$NON-NLS-1$
		transformContext.setPropertyValue("com.ibm.xtools.publish.document_node", doc); //$NON-NLS-1$
		transformContext.setPropertyValue("com.ibm.xtools.publish.xml_helper", xmlHelper); //$NON-NLS-1$
		transformContext.setPropertyValue("uml2.publish.property.publish_context", context); //$NON-NLS-1$

		// Per-package mode leaves out the progress monitor here, because publishPerPackage reports
		// progress once for each package itself.
		if (mode != PublishMode.WEB_PERPACKAGE) {
			// only pass in the progress monitor property if we're not in per-package mode...
			transformContext.setPropertyValue("CONTEXT_PROGRESS_MONITOR", context //$NON-NLS-1$
					.getPropertyValue("PROGRESS_MONITOR")); //$NON-NLS-1$
		}

		transformContext.setPropertyValue("DISPLAY", context //$NON-NLS-1$
				.getPropertyValue("DISPLAY")); //$NON-NLS-1$

		transformContext.setPropertyValue("ROOTS", context //$NON-NLS-1$
				.getPropertyValue("ROOTS")); //$NON-NLS-1$

		transform.execute(transformContext);

		return transform;

	}

	/**
	 * The display argument is not used when loading. The result goes into slot 0 of the array, and
	 * stays null if loading fails.
	 */
	private void loadResource(final Resource[] resToPublish, final Object display,
			final String filePath) {
		resToPublish[0] = ResourceUtil.load(filePath);
	}

	/**
	 * When a Display is given, unloading runs synchronously on the UI thread. Without one it runs
	 * on the calling thread.
	 */
	private void unloadResource(final Resource resource, final Object display) {
		// switch to the UI thread to satisfy threading constraints of resource unloading
		if (display != null) {
			Assert.isTrue(display instanceof Display);
			((Display) display).syncExec(new Runnable() {

				public void run() {
					ResourceUtil.unload(resource);
				}

			});
		} else {
			ResourceUtil.unload(resource);
		}
	}

	private boolean isResourceLoaded(IFile fileRes) {
		Resource res = ResourceUtil.findResource(fileRes.getLocation().toString());
		if (res != null) {
			return true;
		}
		return false;
	}

	/**
	 * The most specific table found is used: first "messages_<lang>_<country>.xml", then
	 * "messages_<lang>.xml", then "messages.xml". All three are looked for under resources/l10n in
	 * the plug-in. If the plug-in path cannot be found, the error is logged and the default is
	 * kept.
	 */
	protected String getStringTableFileName(Locale locale) {
		String stringTableFileName = STRING_TABLE_DEFAULT_NAME;

		try {
			// Create a path that will be continually reused as the base path for all file location
			// checks.
			StringBuffer localizedTableRootPathBuffer = new StringBuffer(
					UML2PublishPlugin.getPluginPath());

			localizedTableRootPathBuffer.append(File.separator);
			localizedTableRootPathBuffer.append("resources"); //$NON-NLS-1$
			localizedTableRootPathBuffer.append(File.separator);
			localizedTableRootPathBuffer.append("l10n"); //$NON-NLS-1$
			localizedTableRootPathBuffer.append(File.separator);

			// Check for existence of file based on the country
			// and language strings
			// i.e. "messages_en_US.xml".
			String languageAndCountryFileName = generateLanguageAndCountryStringTableFileName(locale);

			StringBuffer languageAndCountryPathBuffer = new StringBuffer();
			languageAndCountryPathBuffer.append(localizedTableRootPathBuffer);
			languageAndCountryPathBuffer.append(languageAndCountryFileName);

			File languageAndCountryFile = new File(languageAndCountryPathBuffer.toString());

			if (languageAndCountryFile.exists() && languageAndCountryFile.isFile()) {
				stringTableFileName = languageAndCountryFileName;
			}
			// Check for existence of file based solely on language
			// i.e. "messages_fr.xml".
			else {

				String languageOnlyFileName = generateLanguageOnlyStringTableFileName(locale);

				StringBuffer languagePathBuffer = new StringBuffer();
				languagePathBuffer.append(localizedTableRootPathBuffer);
				languagePathBuffer.append(languageOnlyFileName);

				File languageFile = new File(languagePathBuffer.toString());

				if (languageFile.exists() && languageFile.isFile()) {
					stringTableFileName = languageOnlyFileName;
				}

			}
		} catch (java.io.IOException e) {
			Trace.catching(UML2PublishPlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_CATCHING,
					this.getClass(), e.getMessage(), e);

			// Log arguments are given only when a locale is present.
			String[] args = null;
			if (locale != null) {
				args = new String[1];
				args[0] = locale.toString();
			}
			UML2PublishPlugin.logException("UML2Publish_ERROR_localeDataFailure", args, //$NON-NLS-1$
					5, e);
		}

		Trace.trace(UML2PublishPlugin.getInstance(), PublishDebugOptions.XSL_TRANSFORM, new StringBuffer(
				"Using localized string file '").append(stringTableFileName.toString()).append("'") //$NON-NLS-1$ //$NON-NLS-2$
				.toString());

		return stringTableFileName;
	}

	private String generateLanguageAndCountryStringTableFileName(Locale locale) {
		StringBuffer fileNameBuffer = new StringBuffer();
		fileNameBuffer.append(STRING_TABLE_ROOT_NAME);
		fileNameBuffer.append(STRING_TABLE_SEPARATOR);
		fileNameBuffer.append(locale.getLanguage());
		fileNameBuffer.append(STRING_TABLE_SEPARATOR);
		fileNameBuffer.append(locale.getCountry());
		fileNameBuffer.append(STRING_TABLE_EXTENSION);

		return fileNameBuffer.toString();
	}

	private String generateLanguageOnlyStringTableFileName(Locale locale) {
		StringBuffer fileNameBuffer = new StringBuffer();
		fileNameBuffer.append(STRING_TABLE_ROOT_NAME);
		fileNameBuffer.append(STRING_TABLE_SEPARATOR);
		fileNameBuffer.append(locale.getLanguage());
		fileNameBuffer.append(STRING_TABLE_EXTENSION);

		return fileNameBuffer.toString();
	}

	private String getXSLTransformFilePath()
			throws IOException {
		StringBuffer transformFilePath = new StringBuffer(UML2PublishPlugin.getPluginOSPath());
		// A forward slash is appended after the OS path. Java file APIs accept it on Windows as
		// well.
		transformFilePath.append("/resources/WebPublish.xsl"); //$NON-NLS-1$

		Trace.trace(UML2PublishPlugin.getInstance(), PublishDebugOptions.XSL_TRANSFORM, new StringBuffer(
				"Using transform file '").append(transformFilePath.toString()) //$NON-NLS-1$
				.append("'").toString()); //$NON-NLS-1$

		return transformFilePath.toString();
	}

	/**
	 * Operatable method that carries out the publish operation.
	 */
	public void publish(PublishMode mode, Object root, IPublisherContext context)
			throws PublishRuntimeException {

		// Normalization must happen before publishing, because publishEObject casts
		// EXTRACTING_DIAGRAMS and USING_ICONS to Boolean.
		normalizeContext(context);

		if (root instanceof IFile) {

			publishFile(mode, (IFile) root, context);

		} else if (root instanceof EObject) {

			publishEObject(mode, (EObject) root, context);

		} else {

			// our only known root types...
			Assert.isTrue(false, "Unknown root element passed to UML2Publisher.publish"); //$NON-NLS-1$
		}

	}

	/**
	 * A context may hold these values as strings, from the dialog or when built in code. They are
	 * turned into the typed values that later code casts to. Values that are not strings are left
	 * as they are.
	 */
	private static void normalizeContext(IPublisherContext context) {

		Object val = context.getPropertyValue("DETAIL_LEVEL"); //$NON-NLS-1$
		if (val instanceof String) {
			// normalize - per user dialog, may need to ensure value from string conversion
			context.setPropertyValue("DETAIL_LEVEL", PublishDetailLevel //$NON-NLS-1$
					.resolveName((String) val));
		}

		val = context.getPropertyValue("DIAGRAM_FORMAT"); //$NON-NLS-1$
		if (val instanceof String) {
			// normalize - per user dialog, may need to ensure enum value from string conversion
			context.setPropertyValue("DIAGRAM_FORMAT", ImageFileFormat //$NON-NLS-1$
					.resolveImageFormat((String) val));
		}

		val = context.getPropertyValue("EXTRACTING_DIAGRAMS"); //$NON-NLS-1$
		if (val instanceof String) {
			// this is normalized here as the context can be programmatically created, and in that
			// case,
			// an attribute may inadvertently be set using "true or false" strings
			context.setPropertyValue("EXTRACTING_DIAGRAMS", Boolean //$NON-NLS-1$
					.valueOf((String) val));
		}

		val = context.getPropertyValue("USING_ICONS"); //$NON-NLS-1$
		if (val instanceof String) {
			// this is normalized here as the context can be programmatically created, and in that
			// case,
			// an attribute may inadvertently be set using "true or false" strings
			context.setPropertyValue("USING_ICONS", Boolean //$NON-NLS-1$
					.valueOf((String) val));
		}

	}

	private void publishFile(PublishMode mode, IFile file, IPublisherContext context) {

		// The loaded state is recorded before loading. A resource that was already open is then
		// left loaded, and only one this method loaded itself is unloaded.
		boolean isLoaded = isResourceLoaded(file);
		IPath filePath = file.getLocation();
		Resource[] resToPublish = new Resource[1];
		final Object display = context.getPropertyValue("DISPLAY"); //$NON-NLS-1$
		loadResource(resToPublish, display, filePath.toOSString());

		// nothing to publish if the resource could not be loaded
		if (resToPublish[0] == null) {
			return;
		}

		try {

			EObject rootObj = ResourceUtil.getFirstRoot(resToPublish[0]);
			PublishDriver pubDriver = PublishDriver.getPublishDriver();
			pubDriver.doPublish(mode, rootObj, context);

		}
		finally {
			// Unloading runs in finally so that a resource this method loaded is released even if
			// publishing fails.
			if (!isLoaded) {
				unloadResource(resToPublish[0], display);
			}
		}

	}

	private void publishEObject(PublishMode mode, EObject root, IPublisherContext context) {

		try {

			String imgLoc = null;
			if (mode.getOrdinal() == PublishMode.WEB.getOrdinal()
					|| mode.getOrdinal() == PublishMode.WEB_PERPACKAGE.getOrdinal()) {

				// web platform version lives in same dir as content html

				imgLoc = "images/"; //$NON-NLS-1$

			} else {

				// reporting version lives in a dir prefixed with the output file name

				String name = (String) context.getPropertyValue("OUTPUT_FILE"); //$NON-NLS-1$
				// In reporting mode the images dir is named after the output file, e.g.
				// "report.html" gives "report.html_images/". A null name gives "null_images/".
				imgLoc = new StringBuffer(String.valueOf(name))
						.append('_').append("images/").toString(); //$NON-NLS-1$

			}

			context.setPropertyValue("imagesDir", imgLoc); //$NON-NLS-1$

			// need to be sure we create the temp directory in the same volume used by the images
			// dir...

			Object val = context.getPropertyValue("EXTRACTING_DIAGRAMS"); //$NON-NLS-1$
			// These casts expect Boolean values. normalizeContext has already turned
			// "true"/"false" strings into Booleans, and a missing value counts as false.
			boolean extracting_diagrams = (val == null) ? false : ((Boolean) val).booleanValue();

			val = context.getPropertyValue("USING_ICONS"); //$NON-NLS-1$
			boolean using_icons = (val == null) ? false : ((Boolean) val).booleanValue();

			String tmpLoc = null;
			// No temp location is needed when neither diagrams nor icons are written, so the
			// images dir is used in its place.
			if (!extracting_diagrams && !using_icons) {
				tmpLoc = imgLoc;
			} else {
				try {
					String output_path = (String) context
							.getPropertyValue("OUTPUT_PATH"); //$NON-NLS-1$
					Assert.isTrue(output_path != null);
					File outDir = new File(output_path);

					if (!outDir.exists()) {
						outDir.mkdir();
					}

					// createTempFile is used only to get a unique name inside the output
					// directory. The file is deleted right away, and only its name plus '/' is
					// kept as the relative temp dir. This keeps temp content on the same volume as
					// the images dir.
					File tmpDir = File.createTempFile("modelpublish", //$NON-NLS-1$
							"tmp", outDir); //$NON-NLS-1$
					tmpLoc = tmpDir.getName() + '/';
					tmpDir.delete();
				} catch (IOException e) {
					PublishRuntimeException.throwWrappedException(e);
				}
			}
			context.setPropertyValue("tempDir", tmpLoc); //$NON-NLS-1$

			String output_path = (String) context.getPropertyValue("OUTPUT_PATH"); //$NON-NLS-1$
			Assert.isNotNull(output_path);

			// allocate string buffer large enough to avoid resizing
			StringBuffer buff = new StringBuffer(
					output_path.length() + File.separator.length() + imgLoc.length());
			buff.append(output_path).append(File.separator).append(imgLoc);

			context.setPropertyValue("IMAGES_PATH", buff.toString()); //$NON-NLS-1$

			// need to set the model name up front so that it is available to every XSLT output
			// doc...
			if (!(root instanceof Profile)) {

				String modelName = ((ElementOperations
						.getModel((org.eclipse.uml2.Element) root))).getName();
				context.setPropertyValue("MODEL_NAME", modelName); //$NON-NLS-1$

			}

			if (mode.getOrdinal() == PublishMode.WEB_PERPACKAGE.getOrdinal()) {

				publishPerPackage(root, context);

			} else {

				super.publish(mode, root, context);

			}

			// Report mode sets its own overview link values in executeReportingTransform, so they
			// are set here only for the web modes.
			if (mode.getOrdinal() != PublishMode.REPORT.getOrdinal()) {

				String rootId = EObjectUtil.getID(root);

				// allocate string buffer large enough to avoid resizing
				buff = new StringBuffer(rootId.length() + ROOT_FILE_SUFFIX.length()
						+ "content/".length()); //$NON-NLS-1$
				// Example: for root id "abc" the link file is "content/abc_root.html". This
				// matches the OUTPUT_FILE name set in executeWebPubTransform.
				buff.append("content/").append(rootId).append( //$NON-NLS-1$
						ROOT_FILE_SUFFIX);

				context.setPropertyValue("OVERVIEW_LINK_FILE", buff.toString()); //$NON-NLS-1$
				context.setPropertyValue("OVERVIEW_LINK_DESCR", //$NON-NLS-1$
						com.ibm.xtools.uml2.msl.internal.operations.ElementOperations
								.getDocumentation((org.eclipse.uml2.Element) root));

				context.setPropertyValue("OVERVIEW_LINK_NAME", EObjectUtil //$NON-NLS-1$
						.getName(root));

			}

		} catch (OperationCanceledException e) {

			// let cancellation propagate out of the publisher
			throw e;

		} catch (Exception e) {

			PublishRuntimeException.throwWrappedException(e);

		}
	}

	private void publishPerPackage(EObject root, IPublisherContext context)
			throws Exception {

		// Garbage collection is off here. When turned on, finalization and a full collection run
		// after every GC_STEP packages, e.g. after packages 50, 100 and 150 with GC_STEP = 50.
		boolean GARBAGE_COLLECT = false; // when true, reclaims memory consumed by each pkg publish
		int GC_STEP = 50; // number of packages between garbage collections
		Document packagesDoc = null;
		Document elementsDoc = null;
		Document diagramsDoc = null;

		Object val = context.getPropertyValue("EXTRACTING_DIAGRAMS"); //$NON-NLS-1$
		boolean extract_diagrams = (val == null) ? false : ((Boolean) val).booleanValue();

		// set up a doc for packages (this will be saved off after all packages are processed)
		packagesDoc = PublishUtil.createEmptyDoc();
		seedDocument(packagesDoc, PUBLISH_PACKAGES);
		context.setPropertyValue("PACKAGES_XML", packagesDoc); //$NON-NLS-1$

		// set up a doc for all elements (this will be saved off after all packages are processed)
		elementsDoc = PublishUtil.createEmptyDoc();
		Element rootNode = seedDocument(elementsDoc, PUBLISH_ELEMENTS);

		// declare the XML schema instance namespace on the elements document
		rootNode.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", //$NON-NLS-1$ //$NON-NLS-2$
				"http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$
		context.setPropertyValue("ELEMENTS_XML", elementsDoc); //$NON-NLS-1$

		// A diagrams document is created and saved only when diagrams are being extracted.
		if (extract_diagrams) {
			// set up a doc for all diagrams that will be saved off after all packages are processed
			diagramsDoc = PublishUtil.createEmptyDoc();
			seedDocument(diagramsDoc, PUBLISH_DIAGRAMS);
			context.setPropertyValue("DIAGRAMS_XML", diagramsDoc); //$NON-NLS-1$
		}

		// save off top-most element GUID - to avoid conflicts with sub package documents, name the
		// main junction XML files in the content dir based on the top-level guid...
		String topElementId = EObjectUtil.getID(root);
		context.setPropertyValue("TOP_LEVEL_GUID", topElementId); //$NON-NLS-1$

		Set set = PublishUtil.executePublishOcl(PERPACKAGE_OCL_QUERY, PERPACKAGE_OCL_SELF, root);
		int numPackages = set.size();
		IProgressMonitor monitor = (IProgressMonitor) context
				.getPropertyValue("PROGRESS_MONITOR"); //$NON-NLS-1$

		boolean bIsCancelled = false;

		// The monitor is closed and started again with numPackages units, so each package
		// transformed reports one unit of work.
		if (monitor != null) {
			// close out the progress of the earlier transform steps, then set up the progress
			// for the transform of the publish elements in this step...
			monitor.done();
			monitor.beginTask(UML2PublishResourceManager
					.getI18NString("PublishProgress.TransformingModel"), //$NON-NLS-1$
					numPackages);
		}

		try {
			// Transform states build up during the per-package loop and are popped in the XSLT
			// pass below. Clearing them first keeps states left over from an earlier run out of
			// this one.
			PublisherTransformStateManager.clear();

			// When the OCL query finds zero or one package, the root is published once as a whole.
			// Otherwise each package found is published on its own, and the root is not published
			// as well.
			if (numPackages <= 1) {

				// degenerate case - only one package - just publish it as normal
				super.publish(PublishMode.WEB_PERPACKAGE, root, context);

			} else {

				// i counts packages, both for progress text and for the GC step check. j counts
				// the collections that have run.
				int i = 1;
				int j = 1; // just for GC message

				// transform each package first; the XSLT step runs after all packages are done
				for (Iterator iter = set.iterator(); iter.hasNext() && !bIsCancelled;) {

					EObject pkg = (EObject) iter.next();

					if (monitor != null) {
						String format = UML2PublishResourceManager
								.getI18NString("PublishProgress.PackageDetails"); //$NON-NLS-1$
						Object[] args = {Integer.toString(i), Integer.toString(numPackages)};
						String message = MessageFormat.format(format, args);
						monitor.subTask(message);
					}

					// publish this package only, in per-package mode
					super.publish(PublishMode.WEB_PERPACKAGE, pkg, context);

					if (monitor != null) {
						monitor.worked(1);
						bIsCancelled = monitor.isCanceled();
					}

					if (GARBAGE_COLLECT && i % GC_STEP == 0) {
						System.runFinalization();
						System.gc();
						System.out.println("Garbage collection #" + j++); //$NON-NLS-1$
					}

					i++;

				}

			}

		}
		finally {
			if (monitor != null) {
				monitor.done();
			}
		}

		// An abort caused by accumulated errors is treated like a user cancel. No junction files
		// are saved and no XSLT pass runs.
		if (PublishErrorHandling.isAborted()) {
			// the publish has been aborted because of accumulated errors;
			// if so, we don't want to do *any* remaining work...
			bIsCancelled = true;
		}

		if (!bIsCancelled) {

			// The monitor is started again for the second pass with the same unit count, one per
			// saved package document.
			if (monitor != null) {
				// re-start the monitor for our next loop
				monitor.beginTask(UML2PublishResourceManager
						.getI18NString("PublishProgress.TransformingXmls"), //$NON-NLS-1$
						numPackages);
			}

			try {
				// Base the names of the junction XML files on the top level GUID - this way, we are
				// guaranteed not to conflict with any generated package root file.
				String contentLoc = (String) context.getPropertyValue("CONTENT_PATH"); //$NON-NLS-1$
				PublishUtil.createDir(contentLoc);

				// The junction file names are prefixed with the top-level GUID and a dash, e.g.
				// "<contentPath><guid>-packages.xml". This keeps them from clashing with
				// per-package root files. CONTENT_PATH must already end in a separator, because
				// none is added here.
				contentLoc = new StringBuffer(String.valueOf(contentLoc)).append(topElementId)
						.append("-").toString(); //$NON-NLS-1$

				PublishUtil.saveDocument(packagesDoc, new StringBuffer(String.valueOf(contentLoc))
						.append(PACKAGES_FILE).toString());
				PublishUtil.saveDocument(elementsDoc, new StringBuffer(String.valueOf(contentLoc))
						.append(ALLELEMENTS_FILE).toString());

				if (extract_diagrams) {
					Assert.isNotNull(diagramsDoc);
					PublishUtil.saveDocument(diagramsDoc, new StringBuffer(String
							.valueOf(contentLoc)).append(DIAGRAMS_FILE).toString());
				}

				if (GARBAGE_COLLECT) {
					System.gc();
				}

				// run the XSL transformation on each saved package document
				PublisherTransformState state = PublisherTransformStateManager.popState();
				int i = 1;
				while (state != null && !bIsCancelled) {

					String filepath = state.get_xmlFilepath();
					// The stream is closed in the finally block even if the transformation throws.
					// A failure while opening the file escapes before the try and needs no close.
					FileInputStream stream = new FileInputStream(filepath);
					try {
						Source source = new StreamSource(stream);

						if (monitor != null) {
							String format = UML2PublishResourceManager
									.getI18NString("PublishProgress.PackageDetails"); //$NON-NLS-1$
							Object[] args = {Integer.toString(i), Integer.toString(numPackages)};
							String message = MessageFormat.format(format, args);
							monitor.subTask(message);
						}

						executeXSLTransformation(PublishMode.WEB_PERPACKAGE, state.get_context(), source);
					} finally {
						stream.close();
					}

					if (monitor != null) {
						monitor.worked(1);
						bIsCancelled = monitor.isCanceled();
					}

					state = PublisherTransformStateManager.popState();
					i++;
				}
			}
			finally {
				if (monitor != null) {
					monitor.done();
				}
			}

		}

	}

	/**
	 * Creates the root element in the publish namespace and declares the publish and xmi prefixes
	 * on it. The root is appended to the document and returned so that callers can add further
	 * declarations.
	 */
	private Element seedDocument(Document doc, String rootNodeName) {

		Element rootNode = doc.createElementNS("http://schemas.publish.example/Publish", rootNodeName); //$NON-NLS-1$

		// quite generic namespace declarations on every transformed XML...
		rootNode.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:publish", //$NON-NLS-1$ //$NON-NLS-2$
				"http://schemas.publish.example/Publish"); //$NON-NLS-1$
		rootNode.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xmi", //$NON-NLS-1$ //$NON-NLS-2$
				"http://www.omg.org/XMI"); //$NON-NLS-1$

		doc.appendChild(rootNode);
		return rootNode;

	}

	private boolean mIsXSLTGeneratingOutFile = true;

	private String mXSLTFile = null;

	/**
	 * Static, so the per-package transform is built once and then shared by every UML2Publisher
	 * instance for the rest of the session. It is built from whichever instance's web XSL path and
	 * context come first; later publishes with a different XSL file or context reuse that first
	 * transform.
	 */
	private static XSLTransform mTransform = null;

}
