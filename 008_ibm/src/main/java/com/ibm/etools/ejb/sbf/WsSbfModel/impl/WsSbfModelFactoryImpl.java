/*
 * Creates the four SBF model objects, either by a direct call or by Ecore classifier ID through
 * create, and supplies each project's root ProjectSBFModel. getModel(IProject) loads or creates
 * the project's metadata resource and hands it to getModel(Resource). That method adds an empty
 * root to a resource that has no contents and then returns the first content object.
 */
package com.ibm.etools.ejb.sbf.WsSbfModel.impl;

import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryFragment;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelPackage;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.framework.Bundle;

public class WsSbfModelFactoryImpl extends EFactoryImpl implements WsSbfModelFactory {


	public ProjectSBFModel createProjectSBFModel() {

		return new ProjectSBFModelImpl();

	}

	public QueryFragment createQueryFragment() {

		return new QueryFragmentImpl();

	}

	public QueryModel createQueryModel() {

		return new QueryModelImpl();

	}

	public SBFModel createSBFModel() {

		return new SBFModelImpl();

	}


	public EObject create(EClass eClass) {

		// Each case ID matches the ID that the package's createPackageContents assigned to that
		// class; any other class throws IllegalArgumentException.
		switch (eClass.getClassifierID()) {

			case WsSbfModelPackage.PROJECT_SBF_MODEL : 
				return  createProjectSBFModel();

			case WsSbfModelPackage.QUERY_FRAGMENT : 
				return  createQueryFragment();

			case WsSbfModelPackage.QUERY_MODEL : 
				return  createQueryModel();

			case WsSbfModelPackage.SBF_MODEL : 
				return  createSBFModel();

			default :
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}

	}

	public WsSbfModelPackage getWsSbfModelPackage() {

		return (WsSbfModelPackage)getEPackage();

	}

	public static WsSbfModelPackage getPackage() {

		return WsSbfModelPackage.eINSTANCE;

	}

	public ProjectSBFModel getModel(IProject project) {

		ProjectSBFModel model = null;
		Resource resource = null;
		Bundle bundle = null;

		if (project != null) {

			WorkbenchResourceHelper.getResourceSet(project);

			try {

				bundle = Platform.getBundle("com.ibm.etools.ejb.sbf");
				// If this throws IOException, the error is logged and resource stays null, so the
				// getModel(resource) call below returns null instead of propagating the failure.
				resource = AnnotationUtil.INSTANCE.getOrCreateMetaResource(WsSbfModelFactory.RESOURCE_URI, project,
						bundle);

			} catch (IOException ie) {

				Logger.getLogger().logError(ie);

			}

			model = getModel(resource);

		}

		return model;

	}

	public ProjectSBFModel getModel(Resource resource) {

		// Seeding an empty resource with a new root means index 0 below always exists. A non-empty
		// resource must already hold a ProjectSBFModel first, or the cast throws
		// ClassCastException.
		if ((resource != null) && resource.getContents().isEmpty()) {

			resource.getContents().add(WsSbfModelFactory.eINSTANCE.createProjectSBFModel());

		}

		return (resource == null) ? null : (ProjectSBFModel)resource.getContents().get(0);

	}

}
