package com.ibm.xtools.publish.uml2.internal.ant.task;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.PublishDriver;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.PublisherContext;
import com.ibm.xtools.publish.core.internal.ReportManifestInfo;
import com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;
import com.ibm.xtools.publish.core.internal.resPublisher.StartPublisher;
import com.ibm.xtools.publish.uml2.internal.UML2PublishPlugin;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;

/**
 * Ant task for command line publish of a UML model. The model is
 * opened and published through a report, but not saved upon exit. 
 * 
 */
public class CLReportPublish extends AbstractAntTask
{
	// constant definitions for ant task attributes
	
	/**
	 * Default constructor
	 */
	public CLReportPublish()
	{
		super();
	}

		
	/**
	 * Convenience constant for the name of the attribute in the ant task definition 
	 * that specifies the model path of a model to be published.
	 */
	private static final String MODEL_PATH_ATTRIBUTE = "modelPath";
	/**
	 * Convenience constant for the name of the attribute in the ant task definition 
	 * that specifies the output directory of the published model.
	 */
	private static final String TARGET_OUPUT_FOLDER_ATTRIBUTE = "targetOutputFolder";
	/**
	 * Convenience constant for the name of the attribute in the ant task definition 
	 * that specifies the output file of the published model.
	 */
	private static final String TARGET_OUPUT_FILE_ATTRIBUTE = "targetOutputFile";
	/**
	 * Convenience constant for the name of the attribute in the ant task definition 
	 * that specifies a specific HTML report publish manifest to use.
	 */
	private static final String REPORT_NAME_FILE_ATTRIBUTE = "reportName";

	/**
	 * Convenience constant for the name of the attribute in the ant task definition 
	 * that specifies if the published output should overwrite any existing output.
	 */
	private static final String OVERWRITE_EXISTING_ATTRIBUTE = "overwriteExisting";
	/**
	 * Convenience constant for the name of the attribute in the ant task definition 
	 * that specifies if the published output should be displayed via the default browser.
	 */
	private static final String AUTO_SHOW_PUBLISHED_OUTPUT_ATTR = "autoShowPublishedOutput";
	/**
	 * Controls how errors are handled during publishing. Valid values are ignore and abort:
	 * ignore - any errors are ignored, and publish attempts to continue;
	 * abort - upon encountering an error, publish is aborted with no further operations.
	 */
	private static final String ERROR_HANDLING_ATTR = "errorHandling";

	/**
	 * Indicates whether node should be published automatically displayed by the default
	 * browser. User could view the published output from the browser if set true or 
	 * check the output locator if set false.
	 */
	private String autoShowPublishedOutput = null;


	/**
	 * Specifies the path to a repository/model to be published, may be a fully
	 * qualified OS path, relative path OS path, or a resolvable UML URI.
	 */
	private String modelPath = null;
	
	/**
	 * Specifies where published output should be placed, may be a fully
	 * qualified OS path or a relative path OS path.
	 */
	private String targetOutputFolder = null;
	
	/**
	 * Specifies the name of the filename for the generated output.
	 */
	private String targetOutputFile = null;
	
	/**
	 * Specifies the report that will we used.
	 */
	private String reportName = null;
	
	/**
	 * The error handling setting
	 */
	private String errorHandling = null;
	
	/**
	 * Specifies if any previous created output should be overwritten.
	 */
	private String overwriteExisting = null;

	/** 
	 * Ant task implementation method - called when an Ant task execution begins,
	 * concrete publishes need not override or access.
	 * 
	 * @param theProgressMonitor Progress monitor for long running task processing
	 * @return IStatus for completion of the operation
	 */
	protected IStatus doAntTask(IProgressMonitor theProgressMonitor)
		throws AntBuildException
	{
		IStatus doAntStatus = null;
		
		final CLPreparedData theData = configureWebPublishSettings();
		// A null result means configureWebPublishSettings found no manifest entry whose name
		// matches reportName. The error status therefore names the reportName attribute and its
		// value.
		if( theData == null )
		{
            //
            // Build an error to indicate that this is an invalid 
            // or unsupported action
            //
            String frmt = 
                PublishResourceManager.getI18NString("_ERROR_AbstractAntTask.ErrorIllegalAntTaskAttribute");

            // The localized message is expected to take the attribute name as {0} and the rejected
            // value as {1}.
            String msg = MessageFormat.format( frmt,  REPORT_NAME_FILE_ATTRIBUTE, getReportName() );
                
            doAntStatus = new Status( 
                IStatus.ERROR, 
                PublishCorePlugin.getPluginId(),
                22,
                msg,
                null);

		}
		else
		{
		    // The publish runs inside OperationUtil.runSilent around the MRunnable, and the model
		    // is never saved; the task only reads and unloads it.
		    OperationUtil.runSilent(new MRunnable() {
		            public Object run() {
		                Display D = null;
		    		    try {
		    		        // If no default Display can be obtained, the publish is skipped
		    		        // entirely, yet the task still reports an OK status below.
		    		        D = Display.getDefault();
		    		    } catch (Exception e) {
		    		        D = null;
		    		    }
		    		    
		    		    if (D != null) {
		    		    	// The whole load, publish and unload sequence runs synchronously on
		    		    	// the display thread, so doAntTask does not return until the report
		    		    	// has been written.
		    		    	D.syncExec(new Runnable() {
		                        public void run() {
		     		               PublishMode mode = PublishMode.REPORT;
		    		               StartPublisher publisher;
		    		        	    
		    	                   if ((theData.theModelsToPublish != null) &&
		    	                		   (theData.theModelsToPublish.length > 0)) {
		    	                       ArrayList R = new ArrayList();
		    	                       ArrayList L = new ArrayList();
		    		        
		    	                       // Every model in theModelsToPublish is loaded, and its
		    	                       // resource is kept in R at the same index, so the unload
		    	                       // loop below can match R.get(i) with shouldClose[i].
		    	                       for (int i = 0; i < theData.theModelsToPublish.length; i++) {
		    	            		       R.add(ResourceUtil.load(theData.theModelsToPublish[i]));
		    	            		       // Only the first root object of each resource is
		    	            		       // published; L holds one root per model, in the same
		    	            		       // order as the model paths.
		    	            		       EObject rootObj = ResourceUtil.getFirstRoot((Resource) R.get(i));
		    	            		       L.add(rootObj);
		    	                       }
		    	            		   
     	            		           // StartPublisher's constructor can throw
     	            		           // ParserConfigurationException or IOException. Both are
     	            		           // rethrown unchecked so they can leave the run method,
     	            		           // which declares no checked exceptions.
     	            		           try {
     	            		               publisher = new StartPublisher();
     	            		               
     	            		               if (getErrorHandling() != null)
     	            		               {
     	            		            	    // The comparison ignores case, so "Ignore" and
     	            		            	    // "IGNORE" both select state 1. Any other non-null
     	            		            	    // value, including a misspelling, selects state 2
     	            		            	    // (abort).
     	            		            	    if (getErrorHandling().equalsIgnoreCase("ignore"))
     	            		    				{
     	            		            	       // ignore
     	            		            	       PublishErrorHandling.setState(1);
     	            		    				}
     	            		            	    else
     	            		            	    {
     	            		            	    	// otherwise treat all other values as abort
     	            		            	    	PublishErrorHandling.setState(2);
     	            		            	    }
     	            		               }
     	            		               else
     	            		               {
     	            		            	   // default is ignore
     	            		            	   PublishErrorHandling.setState(1);
     	            		               }
     	            		    		} 
     	            		    		catch (ParserConfigurationException e) {
     	            		    			throw new PublishRuntimeException(e.getMessage(), e);
     	            		    		} 
     	            		    		catch (IOException e) {
     	            		    			throw new PublishRuntimeException(e.getMessage(), e);
     	            		    		}
	    		
     	            		    		publisher.publish(mode, L, theData.theContext);
     	            		    
		    	                       // Only resources flagged in shouldClose are unloaded, so a
		    	                       // model that shouldClose does not mark keeps its loaded
		    	                       // resource after the publish.
		    	                       for (int i = 0; i < theData.theModelsToPublish.length; i++) {
		    		        	          if (theData.shouldClose[i]) {
		    		            		      ResourceUtil.unload((Resource) R.get(i));
		    		                      }
		    	            		   }
		    	                   }
		    	               }});
		    		    	}
		    		    
		    		    return null;
		    	    }});

			// OK is returned once the runnable finishes; it does not reflect whether any models
			// were actually loaded or published.
			doAntStatus = new Status( IStatus.OK, UML2PublishPlugin.getPluginId(),
				0, 
				new StringBuffer( "Report Publish " ).append( getReportName() ).append( " Ant Task Completed" ).toString(), 
				null );
		}
		return doAntStatus;
	}

	/**
	 * Override to perform each ant task attributes retrieval, 
	 * providing an array of AntAttributes used in performing the publish.  Override as
	 * needed, acquiring only those attributes used by a particular publish ant task. 
	 * @return Array of AntAttributes, non-null.
	 */
	protected AntAttribute[] getAntAttributes()
	{
		// These arrays list the only accepted values for the enumerated attributes, and they are
		// handed to AntAttribute for validation.
		final String [] TrueFalse = { "true", "false" };
		final String [] ErrorTypes = { "ignore", "abort" };
		
		// The attributes are modelPath, targetOutputFolder, targetOutputFile and reportName,
		// followed by three optional attributes restricted to enumerated values. The order of the
		// boolean flags must match AntAttribute's constructor.
		return new AntAttribute[]
			{
	    	    new AntAttribute( 
	    	    	MODEL_PATH_ATTRIBUTE, 
	    			getModelPath(),
					true,
					true,
					true,
					false,
					null ),
	    		new AntAttribute( 
		    	    TARGET_OUPUT_FOLDER_ATTRIBUTE, 
		    		getTargetOutputFolder(),
		            true,
		            true,
		            false,
		            false,
		            null ),
		        new AntAttribute( 
		    		TARGET_OUPUT_FILE_ATTRIBUTE, 
		            getTargetOutputFile(),
		            true,
		            false,
		            false,
		            false,
		            null ),
		        new AntAttribute( 
		            REPORT_NAME_FILE_ATTRIBUTE, 
		            getReportName(),
		            true,
		            false,
		            false,
		            false,
		            null ),
		        new AntAttribute( 
		            OVERWRITE_EXISTING_ATTRIBUTE, 
		            getOverwriteExisting(),
		            false,
		    		false,
		            false,
		            true,
		            TrueFalse ),		            
		        new AntAttribute( 
		            AUTO_SHOW_PUBLISHED_OUTPUT_ATTR, 
		            getAutoShowPublishedOutput(),
		            false,
		    	  	false,
		            false,
		            true,
		            TrueFalse ),		            
		        new AntAttribute( 
		            ERROR_HANDLING_ATTR, 
		            getErrorHandling(),
		            false,
		    	  	false,
		            false,
		            true,
		            ErrorTypes ) 		                    
	        };
		}
	    
	/**
	 * Overridable method for each publish child to validate its attributes data being
	 * retrieved.  Override to provide publish specific checking; base behavior calls
	 * the standard validate for the Antattribute, if no Exception raised then no 
	 * further checking is done.
	 * @param theAttribute AntAttributed to be validated.
	 * @throws IllegalAntAttributeException Is raised if the attribute is not valid
	 */
	protected void ValidateAttribute(AntAttribute theAttribute) 
		throws IllegalAntAttributeException
	{
		// Only the standard AntAttribute validation is applied; this task adds no checks of its
		// own.
		theAttribute.validate();
	}
	
	/**
	 * Overriden method for individual publish ant tasks to return the final message to be associated
	 * with any failed task status.
	 * @return String, description of the publish failure, cannot be null
	 */
	protected String getAntTaskFailedMessage()
	{
		// The failure message is formatted with the model path as {0} and the target output folder
		// as {1}.
		String FormatString = PublishResourceManager.getI18NString(
				"_ERROR_AbstractAntTask.ReportPublishSpecificFailMessage" ); //$NON-NLS-1$
		
		String msg = MessageFormat.format(FormatString,
					    getModelPath(),
						getTargetOutputFolder() );
		
		return msg;
	}
	
	// returns null if no manifest entry matches the report name
	private CLPreparedData configureWebPublishSettings() {
		CLPreparedData theData = new CLPreparedData(getModelPath());

		IPublisherContext theContext = new PublisherContext();
	 	
		// drive in the properties defined by the manifest file for the report
		if ( getManifestEntry(theContext) == false)
		{
			return null;
		}
		
	 	if (getTargetOutputFolder() != null) {
	       	theContext.setPropertyValue("OUTPUT_PATH", getTargetOutputFolder());
		}

	 	if (getTargetOutputFile() != null) {
	        theContext.setPropertyValue("OUTPUT_FILE", getTargetOutputFile());
       	}

	 	// Only the literal "true", in any case, clears the output folder. Any other value leaves
	 	// the existing output in place.
	 	if (getOverwriteExisting() != null && getOverwriteExisting().equalsIgnoreCase("true")) {
	 		File OFolder = new File(getTargetOutputFolder());
	 		deleteAllFiles(OFolder); 
	 	}
	 	
	   	if (getAutoShowPublishedOutput() != null) {
	        String value = getAutoShowPublishedOutput();
	        // Boolean.valueOf yields TRUE only for "true", ignoring case; every other string gives
	        // FALSE.
	        Boolean B = Boolean.valueOf(value);
	        theContext.setPropertyValue("PREVIEW_OUTPUT", B);
	   	}
	  	
	 	// must setup up these dir at runtime	
       	String OutputPath = getTargetOutputFolder();
       	StringBuffer buff = new StringBuffer (OutputPath.length() + File.separator.length() + "content/".length());        	
       	buff.append(OutputPath).append(File.separator).append("content/");    	
        theContext.setPropertyValue("CONTENT_PATH", buff.toString());
       	// The buffer is cleared so the same StringBuffer can be reused to build IMAGES_PATH.
       	buff.delete(0,buff.length());
       	buff.append(OutputPath).append(File.separator).append("images/");    	
        theContext.setPropertyValue("IMAGES_PATH", buff.toString());    	
       	theContext.setPropertyValue("OVERVIEW_FILE", "index.html");    	
        theContext.setPropertyValue("contentDir", "content/");

       	theData.theContext = theContext;	    	
        
		return theData;
    }

	/**
	 * Deletion walks the tree recursively and removes files only. The directories themselves,
	 * including path, are left in place, now empty of files.
	 */
	private void deleteAllFiles(File path) {
		// path should be directory
		if (path.exists()) {
			// Nothing happens if path does not exist, so a first publish into a new folder is not
			// an error.
			File[] files = path.listFiles();
			for (int i=0; i<files.length; i++) {
				if (files[i].isDirectory()) {
					deleteAllFiles(files[i]);
				}
				else {
					files[i].delete();
				}
			}
		}
	}
	
	/**
	 * Retrieves the specified model path for the ant task.
	 */
	public String getModelPath() {
		return modelPath;
	}

	/**
	 * Sets the model path specified in the Ant Interface.
	 */
	public void setModelPath(String theModelPath) {
		modelPath = theModelPath;
	}

	/**
	 * Gets the target output folder specified in the Ant Interface.
	 */
	public String getTargetOutputFolder() {
		return targetOutputFolder;
	}

	/**
	 * Sets the target output folder specified in the Ant Interface.
	 */
	public void setTargetOutputFolder(String theTargetFolder) {
		targetOutputFolder = theTargetFolder;
	}
	
	/**
	 * Retrieves whether all previously published files (in the output directory) should be 
	 * deleted prior to publising.
	 */
	public String getOverwriteExisting() {
		return overwriteExisting;
	}

	/**
	 * Sets whether all previously published files (in the output directory) should be 
	 * deleted prior to publising.
	 */
	public void setOverwriteExisting(String overwriteExisting) {
		this.overwriteExisting = overwriteExisting;
	}
	
	/**
	 * Indicates whether the node will be published automatically shown by default browser. User could
	 * view the published output from the browser if set true or check the output locator if set false.
	 */
	public String getAutoShowPublishedOutput() {
		return autoShowPublishedOutput;
	}

	/**
	 * Sets whether the node will be published automatically shown by default browser. User could
	 * view the published output from the browser if set true or check the output locator if set false.
	 */
	public void setAutoShowPublishedOutput(String autoShowPublishedOutput) {
		this.autoShowPublishedOutput = autoShowPublishedOutput;
	}

	/**
	 * Identifies the target output file
	 */
	public String getTargetOutputFile() {
		return targetOutputFile;
	}

	/**
	 * Set the target output file
	 */
	public void setTargetOutputFile(String targetOutputFile) {
		this.targetOutputFile = targetOutputFile;
	}

	/**
	 * Get the name of the report 
	 */
	public String getReportName() {
		return reportName;
	}

	/**
	 * Set the name of the report 
	 */
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	/**
	 * This returns true only when a manifest entry's "name" property matches reportName, ignoring
	 * case. Any exception during lookup is traced and treated as no match.
	 */
	private boolean getManifestEntry(IPublisherContext theContext)
    {
		boolean bRet = false;
		try
		{
			Collection result = new ArrayList(10);
			File [] manifests = null;

			String ReportNameToFind = getReportName();
			
			// Go and get the manifest data for the default manifest for this product
			final String PluginPath = this.CalcLocationOfManifestFile();				

			IPath pathObj = new Path(PluginPath);
			
			// Manifests from every manifest file under the plugin's reports directory are gathered
			// into one list. The first name match in that order wins.
			manifests = ReportManifestInfo.getManifestFiles(pathObj.toFile());
			for (int i = 0; i < manifests.length; i++) {
									   
				result.addAll(ReportManifestInfo.getManifests(manifests[i]));
			}

     	    // find the report we need to use in the result array list
			ArrayList AL = (ArrayList)result;
			int count = 0;
			for ( count = 0; count < AL.size(); count++)
			{
				ReportManifestInfo RMI = (ReportManifestInfo)AL.get(count);
				String Name = RMI.getPropertyValue("name");
				// An entry with no "name" property, or a null reportName, would end up in the
				// catch block below and count as no match.
				if (Name.equalsIgnoreCase(ReportNameToFind))
				{
					// found the entry we are looking for make it the one						
					setUpContextFromReportManifestInfo ( RMI, theContext );
					bRet = true;
					break;
				}							
			}
		}
		
		catch(Exception e)
		{
			Trace.catching(PublishCorePlugin.getInstance(), 
                    PublishDebugOptions.EXCEPTIONS_CATCHING, 
                    PublishDriver.class, 
                    e.getMessage(),
                    e);
		}
		return bRet;
   }
	
    /**
     * Every property name and value from the chosen manifest is copied into the context as a
     * string. An existing value with the same name is replaced.
     */
    private void setUpContextFromReportManifestInfo(ReportManifestInfo RMI, IPublisherContext theContext)
    {
	    // build up the published Context information to be given to the publisher
		Iterator namesIter = RMI.getPropertyNames().iterator();
		while (namesIter.hasNext()) {
			String curPropertyName = (String) namesIter.next();
			String curPropertyValue = RMI.getPropertyValue(curPropertyName);
			theContext.setPropertyValue(curPropertyName, curPropertyValue);
		}
	
    }

    private String CalcLocationOfManifestFile()
    {
	   String manifestPath = null;

	   try
	   {
		   // The path of the report manifests inside the plugin
		   manifestPath = UML2PublishPlugin.getPluginOSPath();
		   // The reports directory is appended with the platform's separators after the plugin's OS
		   // path.
		   manifestPath += File.separator + "resources" + File.separator + "reports";		   

	   } catch (IOException e) {
		   e.printStackTrace();
	   }

	   return manifestPath;
    }

	/**
	 * Gets the error handling setting 
	 */
	public String getErrorHandling() {
		return errorHandling;
	}

	/**
	 * Sets the error handling settings 
	 */
	public void setErrorHandling(String errorHandling) {
		this.errorHandling = errorHandling;
	}


}
