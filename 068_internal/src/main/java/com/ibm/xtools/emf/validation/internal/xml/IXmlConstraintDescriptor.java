package com.ibm.xtools.emf.validation.internal.xml;

import org.eclipse.core.runtime.IConfigurationElement;

import com.ibm.xtools.emf.validation.internal.service.IConstraintDescriptor;

/**
 * A constraint descriptor read from a <code>constraint</code> element: its
 * attributes <code>id</code>, <code>name</code>, <code>mode</code>,
 * <code>severity</code>, <code>statusCode</code>, <code>lang</code> and
 * <code>class</code>, its <code>message</code> and <code>target</code>
 * children, and its value (the body of a constraint that is not in Java).
 */
public interface IXmlConstraintDescriptor
	extends IConstraintDescriptor {

	/**
	 * @return the element that declares the constraint
	 */
	public IConfigurationElement getConfig();
}
