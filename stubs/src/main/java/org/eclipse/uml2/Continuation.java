/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Continuation' metaclass.
 */
public interface Continuation extends InteractionFragment {

	/**
	 * The 'setting' attribute.
	 */
	boolean isSetting();

	void setSetting(boolean value);

}
