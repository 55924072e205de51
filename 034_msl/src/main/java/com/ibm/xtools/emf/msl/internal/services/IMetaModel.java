package com.ibm.xtools.emf.msl.internal.services;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;

/**
 * What the model services layer knows of a metamodel (an EMF package).
 */
public interface IMetaModel {

	/**
	 * @return the package of the metamodel
	 */
	EPackage getEPackage();

	/**
	 * @param eClass a class of the metamodel
	 * @return the attribute that holds the names of its elements, or <code>null</code>
	 */
	EAttribute getNameAttribute(EClass eClass);

	/**
	 * @return a new helper that makes this metamodel's elements fit for OCL
	 */
	IUserModelOclUtil getUserModelOclUtil();
}
