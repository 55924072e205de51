/*
 * Plugs session bean facade annotations into dynamic model tag handling. It validates
 * ws.sbf.session-facade and ws.sbf.query type tags and reports problems as markers. At the end of
 * a build, changed annotation or SDO model state is transformed through an SBFModelContentHandler,
 * and models in files needing a clean are added. An SBFGenerator then runs over the dirty and
 * deleted models. The handler also redirects interest from an EJB client project to its EJB
 * project.
 */
package com.ibm.etools.ejb.sbf.handler;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sbf.gen.SBFGenerator;
import com.ibm.etools.ejb.sbf.util.SBFMessage;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectUtilities;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler;
import com.ibm.etools.wrd.extensions.transform.ModelDependencyTracker;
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
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;

public class SBFDynamicTagHandler extends DynamicModelAnnotationTagHandler {

	/**
	 * Flags a change only when the changed object's class is the SDO model class; the feature id
	 * is ignored.
	 */
	private static class MyModelDependencyTracker extends ModelDependencyTracker {
		/* (non-Javadoc)
		 * @see com.ibm.etools.wrd.extensions.transform.ModelDependencyTracker#isInterrested(org.eclipse.emf.ecore.EClass, int)
		 */
		protected boolean isInterrested(EClass ec, int featureId) {
			return ec.equals(WsSdoModelPackage.eINSTANCE.getSDOModel());
		}
	}
	
	static final String MARKER_ID = "com.ibm.etools.ejb.sbf.SBFProblemMarker";
	private ModelDependencyTracker sdoModelTracker;
	
	SBFDynamicTagHandler() {
		super();
	}
	
	ModelDependencyTracker getSDOModelDependencyTracker() {
		if (sdoModelTracker == null)
			sdoModelTracker = new MyModelDependencyTracker();
		return sdoModelTracker;
	}

	protected String getEAnnotationSource() {
		return "com.ibm.etools.ejb.sbf";
	}
	
	protected void doEndBuild(IProject project) {
		super.doEndBuild(project);
		
		Collection dirtyModels = null;
		Collection deletedModels = null;
		SBFModelContentHandler contentHandler = null;
		
		// Transformation runs only when annotations or tracked SDO models changed; otherwise both
		// collections stay null and only the clean list can trigger generation.
		if (hasAnyChanges() || sdoModelTracker.hasChanges()) { 
			contentHandler = new SBFModelContentHandler(project, sdoModelTracker);
			transformAll(contentHandler);
			dirtyModels = contentHandler.getDirtySBFModels();
			deletedModels = contentHandler.getDeletedSBFModels();
		}
		
		dirtyModels = getAdditionalDirtySBFModels(dirtyModels);
			
		// Generation runs if anything is dirty or deleted; removed root descriptors are passed
		// only when a transform ran.
		if (!dirtyModels.isEmpty() || (deletedModels != null && !deletedModels.isEmpty())) {
			SBFGenerator generator = 
				new SBFGenerator(getCurrentProject(), dirtyModels, getAnnotationProcessor());
			generator.setDeletedModels(deletedModels);
			if (contentHandler != null)
				generator.setRemovedRootDescriptors(contentHandler.getRemovedRootDescriptors());			
			try {
				generator.generate();
			} catch (CoreException e) {
				Logger.getLogger().logError(e);
			}
		}
	}
	
	/**
	 * When the caller's collection has entries, the cleaning models are added into it. Otherwise
	 * the cleaning list itself is returned, and it may be the immutable empty list, so callers
	 * must not add to the result.
	 */
	private Collection getAdditionalDirtySBFModels(Collection dirtySBFModels) {
		Collection result = dirtySBFModels;
		if (result != null && !result.isEmpty()) {
			result.addAll(getSBFModelsRequiringCleaning());
		} else {
			result = getSBFModelsRequiringCleaning();
		}
		
		return result;
	}
	
	/**
	 * Maps each file needing a clean to the SBF models declared in its Java types, using the
	 * project's SBF model; files with no Java types add nothing.
	 */
	private Collection getSBFModelsRequiringCleaning() {
		Collection filesRequiringClean = getFilesRequiringClean();
		if (filesRequiringClean.isEmpty())
			return Collections.EMPTY_LIST;
		ProjectSBFModel pm = WsSbfModelFactory.eINSTANCE.getModel(getCurrentProject());
		ArrayList result = new ArrayList();
		Iterator it = filesRequiringClean.iterator();
		while (it.hasNext()) {
			collectSbfModels((IFile)it.next(),  pm, result);
		}
		return result;
	}

	private void collectSbfModels(IFile file, ProjectSBFModel pm, List result) {
		IType[] types = getJavaTypes(file);
		if (types == null) return;
		for (int i = 0; i < types.length; i++) {
			result.addAll(pm.getSbfModelsInType(types[i]));
		}
		
	}

	protected EStructuralFeature getUniqueStructuralFeature(EClassifier ec, TagData data) {
		// Classifier 1 keys on name when present, else on match, and otherwise falls through to
		// the query name. Classifier 0 keys on the query name, and other classifiers use the
		// inherited rule.
		switch (ec.getClassifierID()) {
			case 1:
				if (data.get("name") != null)
					return WsSbfDocletPackage.eINSTANCE.getSessionFacadeClass_Name();
				if (data.get("match") != null)
					return WsSbfDocletPackage.eINSTANCE.getSessionFacadeClass_Match();
				// neither name nor match set: falls through to the query name
			case 0:
				return WsSbfDocletPackage.eINSTANCE.getQueryDoclet_Name();
			default:
				return super.getUniqueStructuralFeature(ec, data);
		}
	}
	
	protected boolean doValidateTag(TagData data) {
		boolean isValid = true;
		if (data.isTypeTag()) {
			if ("ws.sbf.session-facade".equals(data.getTagName())) {
				// Both checks run before the results are combined, so one tag can get a marker
				// from each failing check instead of stopping at the first.
				boolean validNameOrMatch = validateNameAndMatch(data); 
				boolean validVoOrQuery =  validateValueObjectAndQueryEntry(data);
				isValid = validateName(data) && validNameOrMatch && validVoOrQuery;
			} else if ("ws.sbf.query".equals(data.getTagName())) {
			    isValid = validateName(data);
			}
		}
		return isValid;
	}
	
	/**
	 * A missing name passes. A present name must be a valid Java type name by JDT rules; for
	 * example "My Facade" fails, and its status message becomes the marker text.
	 */
	private boolean validateName(TagData data) {
	    String name = data.get("name");
	    if (name != null) {
	        IStatus status = JavaConventions.validateJavaTypeName(name);
	        if (!status.isOK()) {
                createErrorMarker(data, status.getMessage());
                return false;
            }
	    }
	    return true;
	}

	private boolean validateValueObjectAndQueryEntry(TagData data) {
		String vo = data.get("value-objects");
		// Only missing or empty value-objects and queries together is an error; either one alone
		// satisfies the tag.
		if (vo == null || vo.length() == 0) {
			String queryEntry = data.get("queries"); 
			if (queryEntry == null || queryEntry.length() == 0) {
				createErrorMarker(data, SBFMessage.getResourceString("7_ERROR_"));
				return false;
			}
		}
		return true;
	}
	
	private boolean validateNameAndMatch(TagData data) {
		String name = data.get("name");
		String match = data.get("match");
		// Exactly one of name and match must be given. Only null counts as missing here, so an
		// empty string is a present value.
		if (name == null && match == null) {
			createErrorMarker(data, SBFMessage.getResourceString("5_ERROR_"));
			return false;
		} else if (name != null && match != null) {
			createErrorMarker(data, SBFMessage.getResourceString("6_ERROR_"));
			return false;
		}
		return true;
	}

	protected String getMarkerTypeID() {
		return MARKER_ID;
	}

	protected URI getMetaURI() {
		return WsSbfModelFactory.RESOURCE_URI;
	}
	
	protected boolean shouldResolveAnnotationProxies() {
		return true;
	}
	
	protected String getMetaBundleName() {
		return "com.ibm.etools.ejb.sbf";
	}
	
	public List getInterrestedProjects(IProject currentProject) {
	    // A project with no registered J2EE runtime ID that is the client of an EJB project is
	    // handled through that EJB project alone.
	    if (J2EENature.getRegisteredRuntimeID(currentProject) == null) {
	        IProject ejbProject = J2EEProjectUtilities.getEJBProjectFromEJBClientProject(currentProject);
	        if (ejbProject != null)
	            return Collections.singletonList(ejbProject);
	    }
	    return super.getInterrestedProjects(currentProject);
	}
	
	public boolean isInterrestedProject(IProject currentProject) {
		EJBNatureRuntime ejbRuntime = EJBNatureRuntime.getRuntime(currentProject);
		// An EJB project is of interest only when it has an EJB client JAR project; other projects
		// fall back to the inherited test.
		if (ejbRuntime != null)
		    return ejbRuntime.hasEJBClientJARProject();
		return super.isInterrestedProject(currentProject);
	}
}
