/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaParameter;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * A method parameter.
 */
public class JavaParameterImpl extends J2EEEObjectImpl implements JavaParameter {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public JavaHelpers getJavaType() {
		return (JavaHelpers) get("javaType"); //$NON-NLS-1$
	}

	public void setJavaType(JavaHelpers value) {
		set("javaType", value); //$NON-NLS-1$
	}
}
