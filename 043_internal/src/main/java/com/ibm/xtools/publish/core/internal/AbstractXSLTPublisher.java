package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.XSLT.XSLTransform;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Assert;
import org.w3c.dom.Document;

/**
 * 
 * This abstract class is extended by the XSLT based Publishers
 */
public abstract class AbstractXSLTPublisher implements IPublisher {
    /**
     * w3 name space uri
     */
    public static final String W3_NS = "http://www.w3.org/2000/xmlns/"; //$NON-NLS-1$

     /**
	 * Used to generate and define a publish namespace with scalable prefix
	 */
	public static final String PUBLISH_NS_ATTR = "xmlns:publish"; //$NON-NLS-1$
	
	/**
	 * Define namespace of the publish processing instructions, for example: 
	 * &lt;publish:description ...&gt;
	 */
	public static final String PUBLISH_NS = "http://www.ibm.com/Rational/XTools/Publish"; //$NON-NLS-1$
	
	/**
	 * ICON attribute for topic image
	 */
	public static final String PUBLISH_ICON_ATTR = "publish:icon"; //$NON-NLS-1$
	
	/**
	 * Link name
	 */
	public static final String PUBLISH_LINK = "publish:link"; //$NON-NLS-1$
	
	/**
	 * FileName for link.
	 */
	public static final String PUBLISH_FILENAME_ATTR = "publish:filename"; //$NON-NLS-1$

	/**
	 * value to be displayed in title bar (instead of title)
	 */
	public static final String PUBLISH_VALUE_ATTR = "publish:value"; //$NON-NLS-1$
	
    /**
     * Description attribute
     */
    public static final String PUBLISH_DESCRIPTION_ATTR = "publish:description"; //$NON-NLS-1$

	/**
	 * Category attribute (tool specific)
	 */
	public static final String PUBLISH_CATEGORY_ATTR = "publish:category"; //$NON-NLS-1$
	
	/**
	 * QualifiedName attribute
	 */
	public static final String PUBLISH_QUALIFIEDNAME_ATTR = "publish:qualifiedname"; //$NON-NLS-1$

	/**
	 * Properties element
	 */
	public static final String PUBLISH_PROPERTIES_ELMT = "publish:properties"; //$NON-NLS-1$

	/**
	 * Property element
	 */
	public static final String PUBLISH_PROPERTY_ELMT = "publish:property"; //$NON-NLS-1$

	/**
	 * Name attribute
	 */
	public static final String NAME_ATTR = "name"; //$NON-NLS-1$

	 /**
     * Alias attribute
     */
    public static final String ALIAS_ATTR = "alias"; //$NON-NLS-1$

    
	/**
	 * URL attribute
	 */
	public static final String URL_ATTR = "url_link"; //$NON-NLS-1$

	/**
	 * report
	 */
	public static final String PUBLISH_REPORT_ELMT = "publish:report"; //$NON-NLS-1$

	/**
	 * owner model name attribute for topics
	 */
	public static final String PUBLISH_MODELNAME_ATTR = "publish:modelname"; //$NON-NLS-1$

    /**
     * the top level element guid in which the element is contained.
     */
    public static final String PUBLISH_TOPLEVELELEMENTGUID_ATTR = "publish:toplevelguid"; //$NON-NLS-1$

	/**
	 * Set to true if pointed by an external to the model element (relationship)
	 */
	public static final String PUBLISH_ISMODELLINK_ATTR = "publish:ismodellink"; //$NON-NLS-1$
    
    static PublishTimming timmingHelper = null; // timming
    /**
     * xml file extension
     */
    private static final String XML = "xml";//$NON-NLS-1$
    
    /**
     * dot "."
     */
    private static final String DOT = "."; //$NON-NLS-1$

    /**
     * xml file extension
     */
    private static final String XML_EXTENSION = DOT + XML; 
    
    /**
	 * SINGLE xml processing mode string
	 */
	private static final String XML_MODE_SINGLE = "SINGLE"; //$NON-NLS-1$
	
	/**
	 * SPLIT xml processing mode string
	 */
	private static final String XML_MODE_SPLIT = "SPLIT"; //$NON-NLS-1$
	
    /**
     * output directory
     */
    private static final String OUTPUT_DIR = "outputDir";//$NON-NLS-1$
    
    /**
     * String name to get String table from string table element. It must match with the name used
     * in the XSL filter.
     */
    private static final String STRING_TABLE_FILENAME = "stringTableFileName"; //$NON-NLS-1$
    
	/**
	 * This is the name of the root file
	 */
	protected static final String ROOT_FILE = "rootFile";//$NON-NLS-1$
	
	/**
	 * This is the name of the overview file
	 */
	private static final String OVERVIEW_FILE = "overviewFile"; //$NON-NLS-1$
	
	/**
	 * The name of the parameter specifying which processing mode the xslt filters have to run in
	 */
	private static final String XML_PROCESSING_MODE = "xmlProcessingMode"; //$NON-NLS-1$
	
	/**
	 * The name of the model used as source content, active model
	 */
	private static final String MODEL_NAME = "modelName"; //$NON-NLS-1$
	
    /**
     * Gets the file path of the XSLT to apply when publishing
     * 
     * @param mode
     *            Publish mode (PART,PACK,etc)
     * @param context
     *            The publish context
     * @return String of the xslt to apply
     */
    protected abstract String getXSLTFilePath(PublishMode mode, IPublisherContext context);

    /**
     * Gets the xslt transform to apply when publishing
     * 
     * @param mode
     *            Publish mode (PART,PACK,etc)
     * @param context
     *            The publish context
     * @return XSLTransform of the xslt to apply
     */
    protected abstract XSLTransform getXSLTransform(PublishMode mode, IPublisherContext context);

    /**
     * Returns true if the current publish mode requires to save a DOM source as an xml file, before
     * transforming with XSLT
     * 
     * @param mode
     *            the publish mode
     * @param context
     *            the publish context
     * @return TRUE true if an intermediate representation is required
     */
    protected abstract boolean doesXSLTGenerateOutFile(PublishMode mode, IPublisherContext context);

    /**
     * Does the actual traversal of the model contents and generates the intermediate representation
     * in a DOM tree
     * 
     * @param mode
     *            Publish mode (PART/PACK/ol stuff)
     * @param resultDoc
     *            the doc to obtain the XML
     * @param root
     *            Root of the container to be traversed
     * @param context
     *            Publish context
     * @throws Exception
     * @throws PublishRuntimeException
     */
    protected abstract void traverse(PublishMode mode, Document resultDoc, Object root,
        IPublisherContext context) throws Exception, PublishRuntimeException;

    /**
     * @param locale
     * @return The filename of the string table
     */
    protected abstract String getStringTableFileName(Locale locale);

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.publish.core.internal.IPublisher#publish(com.ibm.xtools.publish.core.internal.PublishMode,
     *      java.lang.Object, com.ibm.xtools.publish.core.internal.IPublisherContext)
     */
    public void publish(PublishMode mode, Object root, IPublisherContext context)
        throws PublishRuntimeException {
    	
    	String key;
    	String value;
		Properties props;
    	
        // Fails fast on a null root or context, before any traversal work or system property
        // change is done.
        Assert.isNotNull(root);
        Assert.isNotNull(context);

            
            try {
                // create an intermediate rep tree of the traversed model
                Document doc = PublishUtil.createEmptyDoc();
                // this call can accommodate several different algorithms for traversal
                traverse(mode, doc, root, context);

                // The choice of TransformerFactory goes into JVM-wide system properties, so it
                // affects every later TransformerFactory lookup in the process, not only this
                // publish run.
                if (mode.isCompiledXSLTMode()) {
                    key = "javax.xml.transform." //$NON-NLS-1$
                        + "TransformerFactory";//$NON-NLS-1$
                    value = "org.apache.xalan.xsltc.trax." //$NON-NLS-1$
                        + "TransformerFactoryImpl";//$NON-NLS-1$
					// The value is put into the live system Properties object; setProperties then
					// installs that same object again.
					props = System.getProperties();
					props.put(key, value);
					System.setProperties(props);
                } else {
                    key = "javax.xml.transform." //$NON-NLS-1$
                        + "TransformerFactory";//$NON-NLS-1$
                    value = "org.apache.xalan." //$NON-NLS-1$
                        + "processor.TransformerFactoryImpl";//$NON-NLS-1$
					props = System.getProperties();
					props.put(key, value);
					System.setProperties(props);                	
                }

                // now run the XSLTransformation
                String output_file = (String) context.getPropertyValue("OUTPUT_FILE"); //$NON-NLS-1$
                // With no OUTPUT_FILE property the traversed document is built and then dropped:
                // nothing is saved and no transform runs.
                if (output_file != null) {
                	
                	String xmlFilepath = null;

                    // SAVING_INTERM_REPR must hold a Boolean when present; any other type throws
                    // ClassCastException, which the generic catch below logs.
                    Object val = context.getPropertyValue("SAVING_INTERM_REPR");//$NON-NLS-1$
                    if (val != null && ((Boolean) val).booleanValue()) {
                        // save the XML for later use by the xslt processing
                        String contentLoc = (String) context.getPropertyValue("CONTENT_PATH"); //$NON-NLS-1$
                        // CONTENT_PATH is assumed set whenever the intermediate XML is saved; a
                        // null here fails on the length call and is logged, not thrown.
                        PublishUtil.createDir(contentLoc);
                        StringBuffer buff = new StringBuffer(contentLoc.length()
                            + File.separator.length() + output_file.length());
                        buff.append(contentLoc).append(File.separator).append(output_file);
                        // Example: contentLoc "out" and output_file "a.html" give "out/a.html" on
                        // a '/' separator system; saveSourceDocument then writes "out/a.xml".
                        xmlFilepath = buff.toString();
                        saveSourceDocument(doc, xmlFilepath); 
                    }
                   
                  // In per package mode push the transformer state through the transformer pipeline,
                  // except for index.html which is transformed right away
                    if (mode.getOrdinal() == PublishMode.WEB_PERPACKAGE.getOrdinal()
                    		&& !output_file.equals("index.html")) { //$NON-NLS-1$
                    	// If the intermediate XML was not saved, xmlFilepath is still null here,
                    	// and the dot lookup in getXMLFilepathFromOutputPath throws
                    	// NullPointerException, which the catch below logs.
                    	xmlFilepath = getXMLFilepathFromOutputPath(xmlFilepath);
                    	// The context is cloned because the queued state is transformed later,
                    	// after this caller may have changed its own context.
                    	PublisherTransformState state = new PublisherTransformState(
                    			xmlFilepath, context.cloneContext());
                    	PublisherTransformStateManager.pushState(state);
                    } else {
                        // Every mode other than per-package, and index.html within per-package, is
                        // transformed at once from the in-memory DOM.
                        this.executeXSLTransformation(mode, context, doc);                   	
                    }
                }

            } catch (OperationCanceledException e) {
            	// Cancellation is rethrown so the caller can stop the whole operation; every other
            	// exception is only traced and logged, so publish returns normally on failure.
            	throw e;
            } catch (Exception e) {
                Trace.catching(PublishCorePlugin.getInstance(),
                    PublishDebugOptions.EXCEPTIONS_CATCHING, AbstractXSLTPublisher.class, e
                        .getMessage(), e);
                PublishCorePlugin.logException("Publisher_ERROR_publishOperationFailure", null, //$NON-NLS-1$
                    12, e);
            }
        
    }

    /**
     * Given a model container to publish the XSLTransform is executed on a DOM doc. The doc is
     * created by the traverse
     * 
     * @param mode
     *            Publish mode (PART,PACK,etc)
     * @param context
     *            The publish context
     * @param xml
     *            the source XML DOM doc that needs to be transformed
     * @throws IOException
     * @throws TransformerException
     */
    protected void executeXSLTransformation(PublishMode mode, IPublisherContext context, Document xml)
        throws IOException, TransformerException {
        DOMSource src = new DOMSource(xml);
        executeXSLTransformation(mode, context, src);
    }

    /**
     * Given a source transform it according to the target XSLT. Either the target HTML is
     * generated, or a DOMResult which is the result of the transformation on a DOMSource
     * 
     * @param mode
     *            Publish mode (PART,PACK,etc)
     * @param context
     *            The publish context
     * @param xml
     *            the source XML that needs to be transformed
     * @throws IOException
     * @throws TransformerException
     */
    protected void executeXSLTransformation(PublishMode mode, IPublisherContext context, Source xml)
        throws IOException, TransformerException {

        // A null transform means no XSLT applies to this mode, so the call does nothing.
        XSLTransform transform = internalGetXSLTransform(mode, context);

        if (transform == null) {
            return;
        }

        // set out Dir & more parameters in the transorm
        setStyleSheetParams(mode, context, transform);
        String output_file = (String) context.getPropertyValue("OUTPUT_FILE"); //$NON-NLS-1$
        // ROOT_FILE is set after the shared parameters, so it wins over any same-named value set
        // in setStyleSheetParams.
        transform.setStylesheetParam(ROOT_FILE, output_file);

        // ok, ready to run
        applyXSLTransformation(xml, transform, context, output_file, // will be used for the output file
            !doesXSLTGenerateOutFile(mode, context)); // means we finally produce HTML output file
    // otherwise this transform is producing an
    // intermediate rep for later further
    // transformations
    }

    /**
     * Generates the file path of the output XML file that will be generated for the given output
     * file path.
     * @param output_path The full output path of the generated HTML file
     * @return String The xml file path
     */
    private String getXMLFilepathFromOutputPath(String output_path) {
    	// Swaps only the last extension: "dir/a.b.html" becomes "dir/a.b.xml", and a path with no
    	// dot just gets ".xml" appended. A dot in a directory name with no extension on the file
    	// is also cut there.
    	String result;
    	int index = output_path.lastIndexOf(DOT);
    	if (-1 != index) {
    		result = output_path.substring(0, index);
    	} else {
    		result = output_path;
    	}
        result = new StringBuffer(result).append(XML_EXTENSION).toString();
    	return result;
    }
    
    /**
     * @param doc
     *            The Document to be saved as intermediate result
     * @param output_file_path
     *            The path of the HTML output file
     */
    private void saveSourceDocument(Document doc, String output_file_path) {
        // 'trim' the 'htm(l)' extension, only keep e.g. 'xx.xml' extension for Source Tree Doc
    	String xml_source = getXMLFilepathFromOutputPath(output_file_path);
    	        
        try {
            // A failed save is only logged; the caller goes on with the in-memory document.
            PublishUtil.saveDocument(doc, xml_source);
        } catch (IOException e) {
            Trace.catching(PublishCorePlugin.getInstance(),
                PublishDebugOptions.EXCEPTIONS_CATCHING, getClass(), e.getMessage(), e);
            PublishCorePlugin.logException("Publisher_ERROR_saveXMLFailure", //$NON-NLS-1$
                null, 7, e);
        }
    }

    
    /**
     * Gets the xslt transform to be used for the current profile.
     * @param mode
     *            Publish mode (PART,PACK,etc)
     * @param context
     *            The publish context
     * @return XSLTransform The xslt transform for the current profile.
     */
    protected XSLTransform internalGetXSLTransform(PublishMode mode, IPublisherContext context) {
    	XSLTransform transform = null;
        
        // A non-null stylesheet path wins; only when the path is null is the subclass asked for a
        // ready-made transform.
        String xsltFilePath = getXSLTFilePath(mode, context);
        if (xsltFilePath == null) {
            transform = getXSLTransform(mode, context);
        } else {
        	transform = createTransform(xsltFilePath, context);
        }

        return transform;
    }

    /**
	 * Get XSLT transform to use
	 * 
	 * @param xsl_file_path
	 * @return XSLTransform, or null if it could not be created
	 */
	protected XSLTransform createTransform(String xsl_file_path, IPublisherContext context) {
		XSLTransform transform = null;
		
		// When a PROGRESS_MONITOR is present it must be an IProgressMonitor; the stylesheet can
		// then poll it for cancellation during the run.
		Object monitorObj = context.getPropertyValue("PROGRESS_MONITOR"); //$NON-NLS-1$
		
		try {
            if (monitorObj != null) {
            	transform = XSLTransform.newTransform(xsl_file_path, 
            			new CancelTransform((IProgressMonitor)monitorObj));
            } else {
            	transform = XSLTransform.newTransform(xsl_file_path, null);            	
            }
		} catch (TransformerConfigurationException e) {
			// A stylesheet that fails to compile is printed, not thrown; the null result makes
			// executeXSLTransformation skip the transform.
			System.out.println("Exception in AbstractXSLTPublisher: " + e);
			e.printStackTrace();
			transform = null;
		}
		
		return transform;
	}

	   /**
     * @param src
     *            The source in which the transform will be applied
     * @param transform
     *            The XSL transform descriptor
     * @param context
     *            Publish context
     * @param output_file
     *            The output file in case of HTML is the result
     * @param generate_output
     *            Is an output file image to be created or a DOMResult is the result
     * @throws IOException
     * @throws TransformerException
     */
     protected void applyXSLTransformation(Source src, XSLTransform transform,
        IPublisherContext context, String output_file, boolean generate_output)
        throws IOException, TransformerException {

        StreamResult strResult = null;
        try {

            if (generate_output) {
                // CONTENT_PATH is required only when a file is written; the DOMResult path never
                // reads it.
                String contentLoc = (String) context.getPropertyValue("CONTENT_PATH");//$NON-NLS-1$
                Assert.isNotNull(contentLoc);
                PublishUtil.createDir(contentLoc);
                StringBuffer buff = new StringBuffer(contentLoc.length()
                    + File.separator.length() + output_file.length());
                buff.append(contentLoc).append(File.separator).append(output_file);
                
                // The stream opens before the transform runs, so a failed transform can still
                // leave a partly written or empty file.
                strResult = new StreamResult(new FileOutputStream(buff.toString()));
                transform.runTransformation(src, strResult);
            } else {
                // non-HTML and so needs to return as a DOMResult
                transform.runTransformation(src, new DOMResult());
            }

        } finally {
            // strResult stays null if the FileOutputStream constructor threw, so there is nothing
            // to close then.
            if (strResult != null) {
                OutputStream outStream = strResult.getOutputStream();
                Assert.isNotNull(outStream);
                outStream.close(); // closing off the file that was allocated (if it was allocated
                                    // at all)
            }
        }
    }
  
    // set more stylesheet params
    protected void setStyleSheetParams(PublishMode mode, IPublisherContext context,
        XSLTransform transform) {

        // The "mode" parameter is always set; each other parameter is set only when its context
        // property is non-null, so the stylesheet falls back to its own defaults.
        transform.setStylesheetParam("mode", mode.getName());//$NON-NLS-1$

        // set out Dir
        String output_path = (String) context.getPropertyValue("OUTPUT_PATH"); //$NON-NLS-1$
        if (output_path != null) {
            transform.setStylesheetParam(OUTPUT_DIR, output_path);
        }

        // set image Dir
        String imgDir = (String) context.getPropertyValue("imagesDir"); //$NON-NLS-1$
        if (imgDir != null) {
            transform.setStylesheetParam("imagesDir", imgDir);//$NON-NLS-1$
        }
        // set content Dir
        String contentDir = (String) context.getPropertyValue("contentDir"); //$NON-NLS-1$
        if (contentDir != null) {
            transform.setStylesheetParam("contentDir", contentDir);//$NON-NLS-1$
        }
        // set temp Dir
        String tmpDir = (String) context.getPropertyValue("tempDir"); //$NON-NLS-1$
        if (tmpDir != null) {
            transform.setStylesheetParam("tempDir", tmpDir);//$NON-NLS-1$
        }

        // Get the string table file name, based on locale
        String stringTableFileName = getStringTableFileName(Locale.getDefault());
        if (stringTableFileName != null) {
            transform.setStylesheetParam(STRING_TABLE_FILENAME, stringTableFileName);
        }

		// Set the overview filename parameter. This is handled in a generic fashion, to enable us
		// to point to the generated overview file as an html file, regardless of the format used
		String overviewFile = (String) context.getPropertyValue("OVERVIEW_FILE"); //$NON-NLS-1$
		if (overviewFile != null) {
			transform.setStylesheetParam(OVERVIEW_FILE, overviewFile);
		}
		
		/*
		 * 	Set the XML processing mode parameter on the transform. This is required to tell the
		 * 	XSLT filters whether to generate attributes on every node to work with all XML nodes 
		 * 	in a single file (SINGLE); or generate minimal treeview only data (SPLIT)
		 * 	Web (single) should always be single but other modes (web per topic/ diagram) should
		 * 	always be SPLIT mode.
		 */
		if (mode.getOrdinal() == PublishMode.WEB.getOrdinal()) {
			transform.setStylesheetParam(XML_PROCESSING_MODE, XML_MODE_SINGLE);
		} else { 
			transform.setStylesheetParam(XML_PROCESSING_MODE, XML_MODE_SPLIT);
		}
		
		// Set the model name parameter on the transform.
		String modelName = (String) context.getPropertyValue("MODEL_NAME"); //$NON-NLS-1$
		if (modelName != null) {
			transform.setStylesheetParam(MODEL_NAME, modelName);
		}
    }
				
}
