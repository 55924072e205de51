/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import org.eclipse.jem.java.JavaPackage;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * A Java package, named by its dotted name.
 */
public class JavaPackageImpl extends J2EEEObjectImpl implements JavaPackage {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public String getPackageName() {
		return getName() == null ? "" : getName(); //$NON-NLS-1$
	}
}
