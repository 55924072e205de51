package com.ibm.etools.ejb.sdo.WsSdoModel;

import com.ibm.etools.ejb.sdo.WsSdoModel.impl.WsSdoModelFactoryImpl;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Creates the objects of the WsSdoModel model.
 */
public interface WsSdoModelFactory extends EFactory {
	/** The project-relative URI of the resource that holds a project's model. */
	URI RESOURCE_URI = URI.createURI(".settings/sdomodel.xml"); //$NON-NLS-1$

	/** The singleton instance of the factory. */
	WsSdoModelFactory eINSTANCE = new WsSdoModelFactoryImpl();

	/** @return a new BeanClassSDOModel */
	BeanClassSDOModel createBeanClassSDOModel();

	/** @return a new FieldDescriptor */
	FieldDescriptor createFieldDescriptor();

	/** @return a new ProjectSDOModel */
	ProjectSDOModel createProjectSDOModel();

	/** @return a new SDOModel */
	SDOModel createSDOModel();

	/** @return the package of this factory */
	WsSdoModelPackage getWsSdoModelPackage();

	/** Returns the 'projectSDOModel' feature. */
	ProjectSDOModel getProjectSDOModel(IProject prj);

	/** Returns the 'projectSDOModel' feature. */
	ProjectSDOModel getProjectSDOModel(Resource res);

}
