/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Model' metaclass.
 */
public interface Model extends org.eclipse.uml2.Package {

	/**
	 * The 'viewpoint' attribute.
	 */
	String getViewpoint();

	void setViewpoint(String value);

	/** Whether this model is a model library: it carries the keyword or stereotype "modelLibrary". */
	boolean isLibrary();
}
