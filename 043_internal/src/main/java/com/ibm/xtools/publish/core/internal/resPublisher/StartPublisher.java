package com.ibm.xtools.publish.core.internal.resPublisher;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.util.FileCopyUtil;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.publish.core.internal.AbstractXSLTPublisher;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.XSLT.XSLTransform;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Publisher that builds the start (index) page of a publishing run
 * and dispatches the selected elements to their publishers.
 */
public class StartPublisher 
	extends AbstractXSLTPublisher {

	/**
	 * Constants
	 */
	// file name of the "home" file
	public static final String INDEX_FILENAME  = "index.html";
	// name of the index xml file
	public static final String INDEX_XML_FILENAME  = "index.xml";
	// start publisher context property types
	public static final String MULTIPLE_SEL = "MULTIPLE_SEL";
	/**
	 * These values are stored under MULTIPLE_SEL to mark the first, middle and last element of a
	 * multiple selection.
	 */
	public static final String BEGIN_VAL = "BEGIN";
	public static final String ROLLING_VAL = "ROLLING";
	public static final String END_VAL = "END";
	
	/**
	 * Private constants
	 */
	private static final String PUBLISH_PROJECT_ATTR = "publish:project";

	/**
	 * Class member variables
	 */
	private String mXSLTFile = null;
	/**
	 * This is set in traverse, so addDocumentLink only works once traverse has created the root
	 * node.
	 */
	private Document mDocument = null;
	// plugin path
	private static String pluginPath = ""; 
	
	/**
	 * Constructor. Loads the XSL transform file
	 * @throws ParserConfigurationException
	 * @throws IOException
	 */
	public StartPublisher() throws ParserConfigurationException, IOException {
		super();
		// The plugin path is static, so each new StartPublisher overwrites it for every instance.
		pluginPath = PublishCorePlugin.getPluginPath();
		mXSLTFile = getXSLTransformFilePath();
		// Error state is reset for each new run, so an abort from an earlier run does not stop
		// this one.
		PublishErrorHandling.reset();
	}

	/**
	 * Implements abstract superclass method
	 * 
	 * @see com.ibm.xtools.publish.core.internal.AbstractXSLTPublisher#getXSLTFilePath(PublishMode, IPublisherContext)
	 */
	protected String getXSLTFilePath(PublishMode mode, IPublisherContext context){
		return mXSLTFile;
	}

	/**
	 * Implements abstract superclass method
	 * 
	 * @see com.ibm.xtools.publish.core.internal.AbstractXSLTPublisher#getXSLTransform(PublishMode, IPublisherContext)
	 */
	protected XSLTransform getXSLTransform(PublishMode mode, IPublisherContext context){
		// Returning null leaves the transform to the XSLT file path returned above.
		return null;
	}

	/**
	 * Implements abstract superclass method
	 * 
	 * @see com.ibm.xtools.publish.core.internal.AbstractXSLTPublisher#doesXSLTGenerateOutFile(PublishMode, IPublisherContext)
	 */
	protected boolean doesXSLTGenerateOutFile(PublishMode mode, IPublisherContext context){
		return false;
	}

	/**
	 * Implements abstract superclass method
	 * 
	 * @see com.ibm.xtools.publish.core.internal.AbstractXSLTPublisher#traverse(PublishMode mode, Document, Object, IPublisherContext)
	 */
	protected void traverse(PublishMode mode, Document doc, Object root, IPublisherContext context){

		// the starting publisher creates a root node with the project name.
		// then it iterates the collection, and handles each node.
		String title = null;
		Object val = context.getPropertyValue("START_PAGE_TITLE");
		if (val == null){
			// set a default title if start page title has not been set
			title = PublishResourceManager.getI18NString("PublisherCore.defProjectTitle");
		} else {
			title = (String)val;
		}
		// The root node must exist before the document is stored and links are appended to it.
		createRootNode(doc, title);
		
		// store the doc
		mDocument = doc;
		
		// if an external link is provided by the context,
		// add it to the index document before processing any node
		String externalLinkName = (String)context.getPropertyValue("EXTERNAL_LINK_NAME");
		String externalLinkPath = (String)context.getPropertyValue("EXTERNAL_LINK_PATH");
		// The external link is added before any element, so it comes first in the index.
		if (externalLinkName != null && externalLinkPath != null)
			addDocumentLink(externalLinkName, externalLinkPath, null);

		// so we have the root elements collection and
		// a document that contains a single root node
		// we can process each node individually
		Assert.isTrue(root instanceof Collection);	
		Collection collection = (Collection)root;

		// collect the root elements of the selection into the context
		ArrayList rootList = new ArrayList();
		for (Iterator iter = collection.iterator();iter.hasNext();){
			Object obj = iter.next();
			// ROOTS is filled from the whole selection before any element is published, so
			// publishers can see all the roots.
			addToRootList(obj, rootList, context);
		}
		context.setPropertyValue("ROOTS", rootList);
		
		// init the counter
		int count = 0;
		// MULTIPLE_SEL is set only when more than one element is selected. For 3 elements, count
		// gives BEGIN, ROLLING, END. For a single element the property is never touched.
		for (Iterator iter = collection.iterator();iter.hasNext();){
			// indicate if multiple selection is selected
			if (collection.size() > 1){
				// if multiple nodes selected indicate the multiple sel property
				if (count++ == 0)
					context.setPropertyValue(MULTIPLE_SEL, BEGIN_VAL);
				else if (count == collection.size())
					context.setPropertyValue(MULTIPLE_SEL, END_VAL);
				else
					context.setPropertyValue(MULTIPLE_SEL, ROLLING_VAL);
			}
			Object obj = iter.next();
			// prepare the elem to publish data structure
			AbstractPublisherAdapter publisher = null;
			// handling viewer element (e.g. IResource)
			Object elemToPublish = obj;
			// Objects that are neither viewer elements nor EObjects are skipped.
			if (obj instanceof IViewerElement) {
				publisher = new ViewerPublisherAdaptor(this);
			} else if (obj instanceof EObject) {
				// handling model elements (e.g. EObject)
				publisher = new EObjectPublisherAdapter(this);
			}
			if (publisher != null) {
				publisher.doPublish(mode, elemToPublish, context);
			}
		}
		// set OUTPUT_FILE
		context.setPropertyValue("OUTPUT_FILE", INDEX_FILENAME);
		// the default content path is by default the output path
		context.setPropertyValue("CONTENT_PATH", context.getPropertyValue("OUTPUT_PATH"));		
	}

	/**
	 * Implements abstract superclass method
	 * 
	 * @see com.ibm.xtools.publish.core.internal.AbstractXSLTPublisher#getStringTableFileName(Locale)
	 */
	protected String getStringTableFileName(Locale locale){
		return null;
	}
	
	/**
	 * Returns the path of the project publish xslt file inside the plugin directory.
	 */	
	private String getXSLTransformFilePath() throws IOException {
		StringBuffer transformFilePath = new StringBuffer(pluginPath);
		transformFilePath.append("/resources/ProjectPublish.xslt"); //$NON-NLS-1$
		Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.XSL_TRANSFORM,
			new StringBuffer("Using transform file '").append(transformFilePath.toString()).append("'").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		return transformFilePath.toString();
	}
	
	/**
	 * Creates a context node(doc) element in the document with the given name.
	 * This is the base node of the XML
	 * 
	 * @param doc		The document that the element will be added to.
	 * @param projName The name of the project that publish is started from
	 * @return 		    The newly created root element.
	 */
	 private Element createRootNode(Document doc, String projName) {
		String projectName = projName;
		if (projectName == null)
			projectName = PublishResourceManager.getI18NString("PublisherCore.defProjectTitle");
		Element rootElem = doc.createElementNS(
			"http://namespace.example/xtools/publish", PUBLISH_PROJECT_ATTR);
		rootElem.setAttributeNS("http://www.w3.org/2000/xmlns/",
			"xmlns:publish", "http://namespace.example/xtools/publish");
		rootElem.setAttribute("name", projectName);
		doc.appendChild(rootElem);
		return rootElem;
	}

	 /**
	  * Adds a link to the document root. Embedded HTML scripture is added to the 
	  *    root of the document to reference the output of an externally-developed publisher. 
	  *    The output file is controlled by the externally-developed publisher
	  *  The embedded scripture looks like this               

	  *  <publish:link name="UML Model" publish:filename="EA_Project/NewModel/NewModel.html" '/>
	  * @param nodeName  			The name of the output. Goes into report document.
	  * @param output_file			The real output file to be referenced from the index. Includes the (sub)path to the file.
	  * @param descr			    The description, if any, for the root node
	  */     
	 void addDocumentLink(String nodeName, String output_file, String descr) {
		// add a scripture to the index document
		// get root element
		Element docElem = mDocument.getDocumentElement();
		Assert.isNotNull(docElem);
		Element newElem = mDocument.createElementNS(
			"http://namespace.example/xtools/publish", "publish:link");
		newElem.setAttribute("name", nodeName);
		newElem.setAttributeNS(
			"http://namespace.example/xtools/publish", "publish:filename", output_file);			
		if (descr != null)
			newElem.setAttributeNS(
				"http://namespace.example/xtools/publish", "publish:description", descr);			
		docElem.appendChild(newElem);
	 }

	/**
	 * Copies the banner picture file to the output path and, if a preview is requested,
	 * launches the outputted HTML file. Completes the publishing process.
	 * 
	 * @see com.ibm.xtools.publish.core.internal.AbstractXSLTPublisher#publish(PublishMode, Object, IPublisherContext)
	 */
	public void publish(PublishMode mode, Object root, IPublisherContext context) {	
		 try {
			super.publish(mode, root, context);
			// stop here if publishing was aborted
			if (PublishErrorHandling.isAborted()) {
				return;
			}
			// add the banner jpg file in the output folder
			String output_path = (String) context.getPropertyValue("OUTPUT_PATH");
			StringBuffer bannerFilePath = new StringBuffer(pluginPath);	
			bannerFilePath.append("/resources/overview_banner.jpg");
			FileCopyUtil.copyFile(bannerFilePath.toString(), output_path);
			// launch only if preview is expected
			Object previewOutput = context.getPropertyValue("PREVIEW_OUTPUT");
			// PREVIEW_OUTPUT must be a Boolean if it is set; any other type fails the cast and is
			// wrapped below.
			if (previewOutput != null && (Boolean)previewOutput) {
				// compute and pop the browser
				String root_file = (String) context.getPropertyValue("OUTPUT_FILE");
				// The capacity is sized exactly. For example, "out" plus "/" plus "index.html"
				// gives 14.
				StringBuffer buff = new StringBuffer(output_path.length() + File.separator.length() + root_file.length());	
				buff.append(output_path);
				buff.append(File.separator);
				buff.append(root_file);
				final IPath path = new Path(buff.toString());
				
				Object display = context.getPropertyValue("DISPLAY");
				if (display != null) {
					// the publishing thread may not be the UI thread,
					// so show the browser in the display's thread
					Assert.isTrue(display instanceof Display);
					((Display)display).syncExec(
						new Runnable(){
							public void run() {
								showInBrowser(path);
							}								
						});
				} 
				else {	
					// no display given, show the browser from the current thread
					showInBrowser(path);
				}	
			}
		} catch (Throwable e) {
			Trace.catching(
					PublishCorePlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					StartPublisher.class,
					e.getMessage(),
					e);
			// wrap the exception with PublishRuntimeException
			PublishRuntimeException.throwWrappedException(e);
		}
	}

	 /**
	  * The method show the html index file in browser, called from either
	  *  UI thread (when preview) OR from publishig thread (for an export) 
	  * @param url the path of the top-level HTML file to be shown in the browser
	  */
	 private void showInBrowser(IPath url) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			// With no active window or page, for example during shutdown, nothing is launched.
			if (window == null)
				return;
			IWorkbenchPage page = window.getActivePage();
			if (page == null)
				return;
			try {
				String urlStr = CheckAndAdjustURL(url.toOSString());
				// CheckAndAdjustURL returns a file: URL string, so Program.launch opens it with
				// the system handler.
				if (urlStr != null && urlStr.length() > 0) {
					Program.launch(urlStr);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return; 
			}
	 }

	/*
	 * Helper class used to get real name for file editor input.
	 */
	private static class EditorInput_
		implements IEditorInput {
		
		String urlStr;
		
		EditorInput_() {}

		public boolean exists() { return false; }
		
		public ImageDescriptor getImageDescriptor() { return null; }
	
		public String getName() { return urlStr; }
		
		public IPersistableElement getPersistable() { return null; }
	
		public String getToolTipText() { return urlStr; }

		public Object getAdapter(Class adapter) { return null; }
	}
	
	static class EditorInputHelper {
		static EditorInput_ input = new EditorInput_();	
	}
	
	private String CheckAndAdjustURL(String url)
			throws MalformedURLException {
		String Answer = "";
	    File F = new File(url);
	    // The path is turned into a URL through File, so a relative path resolves against the
	    // working directory.
	    URL U = F.toURL();
	    Answer = U.toString();
	    return Answer;
	}
	
	/**
	 * Adds a root element
	 * 
	 * @param obj
	 * @param rootList
	 * @param context
	 */
	private void addToRootList(Object obj, ArrayList rootList, IPublisherContext context) {
		// Any failure is logged and only skips this one object; the other elements of the
		// selection are still processed.
		try {
			if (obj instanceof EObject) {
				rootList.add(obj);
			} else if (obj instanceof IViewerElement) {
				IViewerElement viewer = (IViewerElement)obj;
				Object containedElement = viewer.getElement();
				addToRootList(containedElement, rootList, context);
			} else if (obj instanceof IContainer) {
				// include all the elements inside a folder
				// so that each project will be flat list
				IContainer container = (IContainer)obj;
				// Containers are flattened recursively, so roots from nested folders end up in a
				// single list.
				IResource[] resources = container.members();
				for (int i = 0;i<resources.length;i++) {
					IResource resource = resources[i];
					addToRootList(resource, rootList, context);
				}
			} else if (obj instanceof IFile) {
				IFile file = (IFile)obj;
				IPath filePath = file.getLocation();
				// make sure it is a model file
				String path = filePath.toString();
				// Only these extensions are treated as model files; any other file adds nothing to
				// the list.
				if (path.endsWith(".emx") || 
					path.endsWith(".tpx") ||
					path.endsWith(".dnx") ||
					path.endsWith(".epx")) {
					Resource res = ResourceUtil.findResource(path);
					boolean resourceLoaded = false;
					try {
						// A resource that is already loaded is reused and left loaded; only one
						// loaded here is unloaded in the finally block.
						if (res == null || !res.isLoaded()) {
							res = ResourceUtil.load(filePath.toOSString());
							resourceLoaded = true;
						}
						if (res == null) {
							return;
						}
						// The first root is read before the finally block may unload the resource,
						// so the list can hold an element of a resource that is no longer loaded.
						Object rootObj = ResourceUtil.getFirstRoot(res);
						rootList.add(rootObj);
					}
					finally {
						if (resourceLoaded) {						
							ResourceUtil.unload(res);
						}
					}
				}
			}
		} catch (Exception e) {
			Trace.catching(
				PublishCorePlugin.getInstance(),
				PublishDebugOptions.EXCEPTIONS_CATCHING,
				StartPublisher.class,
				e.getMessage(),
				e);
			PublishCorePlugin.logException("Publisher_ERROR_topElementPreparationFailure", null, 11, e);
		}		
	}
}
