/*
 * Annotation tag handler for the doclet tag package. After each build it marks the resource of
 * every annotated compilation unit that still exists with the javamodel resource type.
 * DataObjectBuilder routes files of that type to addJavaFile. It then makes sure the data object
 * builder is in the project's build spec.
 */
package com.ibm.etools.dataobject.gen;

import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler;
import com.ibm.wsspi.rd.classify.ResourceType;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaModelStatusConstants;
import org.eclipse.jdt.core.JavaModelException;

public class DataObjectDocletHandler extends DynamicModelAnnotationTagHandler {

	public DataObjectDocletHandler() {
		// Registers the doclet tag package so its tags are recognised by this handler.
		registerTagEPackage(DataObjectDocletPackage.eINSTANCE);
	}

	/**
	 * @see com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler#getEAnnotationSource()
	 */
	protected String getEAnnotationSource() {
		return DataObjectGenPlugin.PLUGIN_ID;
	}
	
	/**
	 * @see com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler#requiresInMemoryModel()
	 */
	protected boolean requiresInMemoryModel() {
		return false;
	}

	
	/**
	 * @see com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler#getMetaURI()
	 */
	protected URI getMetaURI() {
		return null;
	}
	
	/**
	 * @see com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler#getMetaBundleName()
	 */
	protected String getMetaBundleName() {
		return null;
	}
	
	protected void doEndBuild(IProject aProject) {
		// The superclass finishes its end-of-build work before the annotated units are read.
		super.doEndBuild(aProject);
		
		Collection anns = getAnnotatedCUs();
		// With no annotated units the builder is never added to the project.
		if(anns.isEmpty()){
			return;
		} //if
		for(Iterator iter = anns.iterator(); iter.hasNext();){
			try{
				ICompilationUnit unit = (ICompilationUnit)iter.next();
				// Units deleted since being recorded are skipped, not classified.
				if(unit.exists()){
					classifyForDataObject(unit);
				}
			} 
			catch(JavaModelException e){
				// A missing element is expected and ignored quietly; any other model error is
				// logged, and the loop moves on to the next unit.
				if(e.getJavaModelStatus().getCode() != IJavaModelStatusConstants.ELEMENT_DOES_NOT_EXIST){
					Logger.getLogger().logError(e);
				}
			}
			catch(CoreException e){
				Logger.getLogger().logError(e);
			}
		} //for loop
		// Runs after the loop even when some units failed, so one bad unit does not stop builder
		// registration.
		addBuilderIfNecessary();
	}
	
	private void classifyForDataObject(ICompilationUnit unit)throws CoreException{
		// A unit without an underlying resource is left unclassified.
		IResource res = unit.getUnderlyingResource();
		if(res != null){
			ResourceType.fromString("com.ibm.etools.dataobject.javamodel").setType(res);			
		}
	}
	
	private void addBuilderIfNecessary(){
		// With no current project there is no build spec to update.
		if(getCurrentProject() == null){
			return;
		}
		
		try{
			//The DataObject builder has to run before the JDT builder
			ProjectBuilderUtility.addToBuildSpecBefore(DataObjectBuilder.BUILDER_ID, "org.eclipse.jdt.core.javabuilder", getCurrentProject());	
		} catch(CoreException e){
			// The failure is only logged, so doEndBuild still completes normally.
			Logger.getLogger().logError(e);
		}
	}
}
