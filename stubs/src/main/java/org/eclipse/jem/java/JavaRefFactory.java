/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Makes the Java types of the model. A type is made once per resource set: the same name gives the
 * same object.
 */
public interface JavaRefFactory {

	JavaRefFactory eINSTANCE = new org.eclipse.jem.java.impl.JavaRefFactoryImpl();

	/** The type of the given qualified name, in the resource set of the context object. */
	JavaHelpers reflectType(String qualifiedName, EObject context);

	/** The type of the given qualified name in the given resource set. */
	JavaHelpers reflectType(String qualifiedName, ResourceSet set);

	/** The type of the given package and simple name in the given resource set. */
	JavaHelpers reflectType(String packageName, String simpleName, ResourceSet set);

	Method createMethod();

	Field createField();

	JavaParameter createJavaParameter();
}
