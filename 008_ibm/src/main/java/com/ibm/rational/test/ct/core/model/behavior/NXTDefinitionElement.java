package com.ibm.rational.test.ct.core.model.behavior;

import org.eclipse.emf.ecore.EObject;

/**
 * Model interface
 * 
 */
public interface NXTDefinitionElement extends EObject {

	/**
	 * This value is an unique Id used in uri process
	 * 
	 * @return
	 */
	public abstract int getUniqueId();

	public abstract void setUniqueId(int uniqueId);

	/**
	 * Return the unique resource uri of this element
	 * 
	 * @return
	 */
	public abstract String getURI();

	/**
	 * Return an uri relative to a target element.
	 * @param relative
	 * @return
	 */
	public abstract String getURI(NXTDefinitionElement relative);

}
