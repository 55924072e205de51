/*
 * Turns SDO value-object annotation tags into model objects at the end of each build, then
 * generates code for the SDO models that need it. doEndBuild transforms all tags through an
 * SDOModelContentHandler only when the base class reports changes, and keeps that handler's dirty
 * and deleted models. getAdditionalDirtySDOModels then adds models of bean classes in files
 * flagged for cleaning and models returned by reconciling derived fields, and SDOGenerator runs on
 * the result. doValidateTag places error markers on bad value-object type names and on method tags
 * whose method name does not start with "get". The project-interest overrides redirect a project
 * with no registered J2EE runtime to the EJB project that getEJBProjectFromEJBClientProject finds
 * for it.
 */
package com.ibm.etools.ejb.sdo.handler;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.gen.SDOGenerator;
import com.ibm.etools.ejb.sdo.util.SDOMessage;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectUtilities;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler;
import com.ibm.ws.rd.annotations.core.MethodTagData;
import com.ibm.ws.rd.annotations.core.TagData;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;

public class SDODynamicTagHandler extends DynamicModelAnnotationTagHandler {

	public static final String EANNOTATION_SOURCE = "com.ibm.etools.ejb.sdo";

	public static final String MARKER_ID = "com.ibm.etools.ejb.sdo.SDOProblemMarker";
	
	public SDODynamicTagHandler() {
		super();
	}

	protected String getEAnnotationSource() {
		return EANNOTATION_SOURCE;
	}
	
	protected void doEndBuild(IProject project){
		super.doEndBuild(project);
		Collection dirtySDOs = null;
		Collection deletedSDOs = null;
		// With no changes the transform is skipped, so dirtySDOs and deletedSDOs stay null, and
		// getAdditionalDirtySDOModels accepts a null argument.
		if (hasAnyChanges()) {
			SDOModelContentHandler contentHandler = createModelContentHandler();
			transformAll(contentHandler);
			dirtySDOs = contentHandler.getDirtyModelObjects(); 
			deletedSDOs = contentHandler.getDeletedModelObjects();
		}
		
		// A non-empty dirty collection from the content handler is extended in place and returned,
		// not copied.
		Collection sdosToBeGenerated = getAdditionalDirtySDOModels(dirtySDOs);			
		
		// Generation also runs when only deletions exist; a null deleted collection is handed to
		// setDeletedModels unchanged.
		if (!sdosToBeGenerated.isEmpty()  ||   (deletedSDOs != null && !deletedSDOs.isEmpty())) {
			SDOGenerator generator = new SDOGenerator(getCurrentProject(), sdosToBeGenerated, getAnnotationProcessor() );
			generator.setDeletedModels(deletedSDOs);
			try {
				generator.generate();
			} catch (CoreException e) {
				// A generation failure is logged and not rethrown, so the build end still
				// completes.
				Logger.getLogger().logError(e);
			}
		}
	}
	
	private Collection getAdditionalDirtySDOModels(Collection dirtySDOs) {
		Collection sdosToBeGenerated =  dirtySDOs;
		
		if (sdosToBeGenerated != null && !sdosToBeGenerated.isEmpty()) {
			sdosToBeGenerated.addAll(getSDOModelsRequiringCleaning());
		} else{
			sdosToBeGenerated = getSDOModelsRequiringCleaning();
		}
		
		// Checking isEmpty before addAll means the collection is replaced, not added to, when it
		// may be the immutable Collections.EMPTY_LIST returned by the helpers.
		if (sdosToBeGenerated.isEmpty()) {
			sdosToBeGenerated = reconcileFieldDescriptors();
		} else{
			sdosToBeGenerated.addAll(reconcileFieldDescriptors());
		}
		
		return sdosToBeGenerated;
	}

	private Collection getSDOModelsRequiringCleaning() {
		Collection filesRequiringClean = getFilesRequiringClean();
		if( filesRequiringClean.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		
		ProjectSDOModel projectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(getCurrentProject());
		Collection sdoModelsToClean = new ArrayList();
		// Each flagged file adds the SDO models of every bean class it declares that the project
		// SDO model knows.
		for (Iterator it = filesRequiringClean.iterator(); it.hasNext();) {
			IFile file = (IFile) it.next();
			collectSdoModels(file, projectSDOModel, sdoModelsToClean);
		} 

		return sdoModelsToClean;
	}

	private void collectSdoModels(IFile file, ProjectSDOModel projectSDOModel, Collection sdoModels) {
		IType[] types = getJavaTypes(file);
		// A file whose Java types cannot be resolved contributes no models.
		if( types == null) {
			return;
		}
		
		for (int i=0; i<types.length; i++){
			// The lookup is by fully qualified type name; types without a bean-class model are
			// skipped.
			BeanClassSDOModel beanClassSDOModel = projectSDOModel.getBeanClassModel(types[i].getFullyQualifiedName());
			if (beanClassSDOModel != null ){
				sdoModels.addAll( beanClassSDOModel.getSdoModels() );
			}
		}
		
	}

	private Collection reconcileFieldDescriptors() {
		// With no annotated compilation units no reconciler is created and an immutable empty list
		// is returned.
		if (getAnnotatedCUs().isEmpty()){
			return Collections.EMPTY_LIST;
		}
		
		return new SDODerivedFieldReconciler(getCurrentProject()).reconcile(getAnnotatedCUs());
	}

	/**
	 * Simple Factory Method
	 */
	private SDOModelContentHandler createModelContentHandler() {
		return new SDOModelContentHandler(getCurrentProject());
	}

	protected EStructuralFeature getUniqueStructuralFeature(EClassifier eClassifier) {
		// Classifier IDs of the value object class and method types
		switch (eClassifier.getClassifierID()){
		 case 0:
	    	 return WsSdoDocletPackage.eINSTANCE.getValueObjectClass_Name();
		 case 1:
	    	 return WsSdoDocletPackage.eINSTANCE.getValueObjectMethod_Match();
		}
		// Any classifier other than IDs 0 and 1 falls back to the base class's unique feature.
		return super.getUniqueStructuralFeature(eClassifier);
	}

	protected boolean doValidateTag(TagData tagData) {
		// Only the ws.sbf.value-object type tag has its name checked; method tags are checked for
		// a getter, and all other tags pass.
		if( tagData.isTypeTag() && "ws.sbf.value-object".equals(tagData.getTagName())  ) {
			return validateName(tagData);
		}	
		if( tagData.isMethodTag() ) {
			return valideAnnotationOnCorrectMethod(tagData);
		}
			
		return true;
	}
	
	private boolean valideAnnotationOnCorrectMethod(TagData tagData) {
		MethodTagData methodTagData = (MethodTagData)tagData;
		String methodName = methodTagData.getMethodName();
		// This is a plain prefix test: "getName" passes, and so do "get" and "getter", while
		// "isActive" or a null name fails and gets a marker.
		if( methodName != null && methodName.startsWith("get") ) {
			return true;
		}

		createErrorMarker(tagData, SDOMessage.getResourceString("4_ERROR_"));
		
		return false;
	}
	
	private boolean validateName(TagData tagData) {
		Object obj = tagData.get("name");
		// A value-object tag without a name attribute passes; only a supplied name is validated.
		if( obj != null  ) {
			String name = (String)obj;
			// For example "my-bean" fails because a hyphen is not allowed in a Java type name, and
			// the status message becomes the marker text.
			IStatus status = JavaConventions.validateJavaTypeName(name);
			if( !status.isOK() ) {
				createErrorMarker(tagData, status.getMessage());
				return false;
			}
		}	
		return true;
	}
	
	/**
	 * Factory Method
	 */	
	protected URI getMetaURI() {
		return WsSdoModelFactory.RESOURCE_URI;
	}

	protected String getMarkerTypeID() {
		return MARKER_ID;
	}

	protected String getMetaBundleName() {
		return EANNOTATION_SOURCE;
	}

	public List getInterrestedProjects(IProject project) {
		if( J2EENature.getRegisteredRuntimeID(project) == null) { 		
			IProject ejbProject = J2EEProjectUtilities.getEJBProjectFromEJBClientProject(project);
			// When no EJB project is found, the base class's list is returned instead of a
			// single-element list.
			return ejbProject == null ? super.getInterrestedProjects(project) : Collections.singletonList(ejbProject);
		}
		return super.getInterrestedProjects(project);
	}
	
	public boolean isInterrestedProject(IProject project) {
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		// A project with an EJB nature runtime counts only if it has an EJB client JAR project;
		// any other project falls back to the base class.
		return runtime != null ? runtime.hasEJBClientJARProject() : super.isInterrestedProject(project);
	}

}
