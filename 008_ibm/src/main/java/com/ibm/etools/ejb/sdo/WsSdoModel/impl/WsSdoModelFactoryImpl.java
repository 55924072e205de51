/*
 * Creates the four WsSdoModel object types by their EMF classifier ID. It also hands out a
 * project's single SDO model root, stored as the first root of a per-project meta resource. That
 * resource is loaded or created through AnnotationUtil with the "com.ibm.etools.ejb.sdo" bundle.
 * If the resource is empty, a new ProjectSDOModel is added, so later calls return that same
 * object.
 */
package com.ibm.etools.ejb.sdo.WsSdoModel.impl;

import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.framework.Bundle;

public class WsSdoModelFactoryImpl extends EFactoryImpl implements WsSdoModelFactory {
	public EObject create(EClass eClass) {
		// Any classifier ID without a case here is rejected.
		switch (eClass.getClassifierID()) {
			case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL :
				return createBeanClassSDOModel();
			case WsSdoModelPackage.FIELD_DESCRIPTOR :
				return createFieldDescriptor();
			case WsSdoModelPackage.PROJECT_SDO_MODEL :
				return createProjectSDOModel();
			case WsSdoModelPackage.SDO_MODEL :
				return createSDOModel();
			default :
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
	public BeanClassSDOModel createBeanClassSDOModel() {
		BeanClassSDOModelImpl beanClassSDOModel = new BeanClassSDOModelImpl();
		return beanClassSDOModel;
	}
	public FieldDescriptor createFieldDescriptor() {
		FieldDescriptorImpl fieldDescriptor = new FieldDescriptorImpl();
		return fieldDescriptor;
	}
	public ProjectSDOModel createProjectSDOModel() {
		ProjectSDOModelImpl projectSDOModel = new ProjectSDOModelImpl();
		return projectSDOModel;
	}
	public SDOModel createSDOModel() {
		SDOModelImpl sdoModel = new SDOModelImpl();
		return sdoModel;
	}
	public WsSdoModelPackage getWsSdoModelPackage() {
		// Returns the package this factory is registered with, unlike the static getPackage, which
		// always returns the package singleton.
		return (WsSdoModelPackage) getEPackage();
	}
	public static WsSdoModelPackage getPackage() {
		return WsSdoModelPackage.eINSTANCE;
	}
	public ProjectSDOModel getProjectSDOModel(IProject prj) {
	    Resource res = null;
	    try {
	    	Bundle bundle = Platform.getBundle("com.ibm.etools.ejb.sdo");
	    	// RESOURCE_URI names the meta resource for the project. An IOException here is logged
	    	// and leads to a null result instead of being thrown.
	    	res = AnnotationUtil.INSTANCE.getOrCreateMetaResource(RESOURCE_URI, prj, bundle);
	    }
	    catch(IOException ioe) {
	    	Logger.getLogger().logError(ioe);
	    }

		return res == null? null: getProjectSDOModel(res);
	}
	public ProjectSDOModel getProjectSDOModel(Resource res) {
		if (res == null) {
			return null;
		}
		// A fresh resource gets its root on first access, so callers never see an empty resource.
		if (res.getContents().isEmpty()) {
			res.getContents().add(WsSdoModelFactory.eINSTANCE.createProjectSDOModel());
		}
		// Assumes the first root is the project model; a different first object would fail this
		// cast.
		return (ProjectSDOModel) res.getContents().get(0);
	}
}
