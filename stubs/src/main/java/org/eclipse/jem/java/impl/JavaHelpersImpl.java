/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * A Java type named by its package and simple name.
 */
public abstract class JavaHelpersImpl extends J2EEEObjectImpl implements JavaHelpers {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public String getQualifiedName() {
		String packageName = string("packageName"); //$NON-NLS-1$
		return packageName == null || packageName.length() == 0 ? getName() : packageName + '.' + getName();
	}

	public String getJavaName() {
		return getQualifiedName().replace('$', '.');
	}

	public boolean isPrimitive() {
		return false;
	}

	public JavaClass getWrapper() {
		return (JavaClass) this;
	}
}
