/*
 * Incremental project builder that gathers data object model files and then generates code from
 * them. Each resource passed to build is sorted by its resource type into a generator model that
 * is shared and created lazily. finish runs a DataObjectWithDeletesGenerator over that model.
 * finalize drops the model, so the next round starts empty.
 */
package com.ibm.etools.dataobject.gen;

import com.ibm.etools.wrd.extensions.util.BaseProjectBuilder;
import com.ibm.wsspi.rd.classify.ResourceType;
import com.ibm.wsspi.rd.classify.ResourceTypeGroup;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.DataObjectGeneratorModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * A RMS builder for SDO model artifacts (XSDs, etc.) which are contained in a project
 *
 */
public class DataObjectBuilder extends BaseProjectBuilder
{
	public static final String BUILDER_ID = DataObjectGenPlugin.PLUGIN_ID + ".DataObjectBuilder";
	
	protected DataObjectGeneratorModel model;
	
	public DataObjectBuilder()
	{
		super();
		
		Logger.getLogger().logInfo("[DataObjectBuilder] Creating DataObjectBuilder");
		
    setResourceTypeGroup(ResourceTypeGroup.fromString("com.ibm.etools.dataobject.model"));	
  }
    
	protected void build(IResource aResource, IResourceDelta delta, IProgressMonitor monitor) throws CoreException
  {
  	try
    {
      // The cast assumes every resource handed in is a file; any other resource throws
      // ClassCastException.
      IFile modelFile = (IFile)aResource;
      
      // All 100 units of work are reported in one step once the file has been sorted.
      monitor.beginTask(modelFile.getFullPath().toString(),100);
      
      Logger.getLogger().logInfo("[DataObjectBuilder] Processing DataObject model " + modelFile.getFullPath());
      
      initializeDataObjectFile(modelFile);
      monitor.worked(100);
      
      Logger.getLogger().logInfo("[DataObjectBuilder] done");
    }
    finally
    {
      // Done in finally, so the monitor is closed even when classification throws CoreException.
      monitor.done();
    }
  }
	
	protected void initializeDataObjectFile(IFile aFile) throws CoreException
	{
		// Files that match none of the four types are ignored and never call getModel, so the
		// model can stay null for a whole round.
		ResourceType type = ResourceType.getType(aFile);
  	
  	if ( ResourceType.fromString("com.ibm.etools.dataobject.xsd").equals(type))
  	{
  		getModel().addXSDFile(aFile);
  	}
  	else if (ResourceType.fromString("com.ibm.etools.dataobject.ecore").equals(type))
  	{
  		getModel().addEcoreFile(aFile);
  	}
  	else if (ResourceType.fromString("com.ibm.etools.dataobject.wsdl").equals(type))
  	{
  		getModel().addWSDLFile(aFile);
  	} else if (ResourceType.fromString("com.ibm.etools.dataobject.javamodel").equals(type)){
  		getModel().addJavaFile(aFile);
  	}
	}
	
	
	/**
	 * The model is created on first use, bound to the project, and then reused for every later
	 * file until finalize clears it.
	 */
	protected DataObjectGeneratorModel getModel(){
		if(model == null){
			model = new DataObjectGeneratorModel();
			model.setProperty("DataObjectGeneratorModel.project", getProject());
		}
		return model;
	}
	
	protected void finish(IProgressMonitor monitor) throws CoreException
	{
		// A null model means no file matched a known type, so there is nothing to generate.
		if(model == null){
			return;
		}//if

		try
    {
      monitor.beginTask(getProject().getFullPath().toString(),100);
	    WTPOperation generator = 
	    	new DataObjectWithDeletesGenerator(this.model);
	    try{
	      // Any failure from the generator is wrapped in a CoreException carrying the plugin's
	      // error status, so the build reports it instead of dropping it.
	      generator.run(new SubProgressMonitor(monitor,90));
	    }
	    catch(Exception e){
	      throw new CoreException(DataObjectGenPlugin.newErrorStatus(
	        "[DataObjectBuilder] Failed generating data objects.",e));
	    }
	      
	    monitor.worked(100);    
    }
    finally
    {
      monitor.done();
    }		
	}

	protected void finalize(IProgressMonitor monitor) throws CoreException
	{
		// Clearing the model makes the next round build a fresh one, and makes finish skip
		// generation if no file gets added.
		this.model = null;
	}
	
	protected void buildClean(IProject aProject, IProgressMonitor monitor) throws CoreException
	{
		// Clean only logs a message; it deletes no generated files.
		monitor.beginTask(aProject.getFullPath().toString(),100);
		Logger.getLogger().logInfo("[DataObjectBuilder] Build clean");
    monitor.done();
	}
	
}
