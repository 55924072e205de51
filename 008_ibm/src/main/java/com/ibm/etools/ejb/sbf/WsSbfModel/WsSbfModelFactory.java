package com.ibm.etools.ejb.sbf.WsSbfModel;

import com.ibm.etools.ejb.sbf.WsSbfModel.impl.WsSbfModelFactoryImpl;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Creates the objects of the WsSbfModel model.
 */
public interface WsSbfModelFactory extends EFactory {
	/** The project-relative URI of the resource that holds a project's model. */
	URI RESOURCE_URI = URI.createURI(".settings/sbfmodel.xml"); //$NON-NLS-1$

	/** The singleton instance of the factory. */
	WsSbfModelFactory eINSTANCE = new WsSbfModelFactoryImpl();

	/** @return a new ProjectSBFModel */
	ProjectSBFModel createProjectSBFModel();

	/** @return a new QueryFragment */
	QueryFragment createQueryFragment();

	/** @return a new QueryModel */
	QueryModel createQueryModel();

	/** @return a new SBFModel */
	SBFModel createSBFModel();

	/** @return the package of this factory */
	WsSbfModelPackage getWsSbfModelPackage();

	/** Returns the 'model' feature. */
	ProjectSBFModel getModel(IProject project);

	/** Returns the 'model' feature. */
	ProjectSBFModel getModel(Resource resource);

}
