/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import org.eclipse.jem.java.Field;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaVisibilityKind;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * A field of a Java class.
 */
public class FieldImpl extends J2EEEObjectImpl implements Field {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public JavaClass getJavaClass() {
		return (JavaClass) get("javaClass"); //$NON-NLS-1$
	}

	public JavaVisibilityKind getJavaVisibility() {
		JavaVisibilityKind kind = (JavaVisibilityKind) get("javaVisibility"); //$NON-NLS-1$
		return kind == null ? JavaVisibilityKind.PUBLIC_LITERAL : kind;
	}

	public void setJavaVisibility(JavaVisibilityKind value) {
		set("javaVisibility", value); //$NON-NLS-1$
	}

	public JavaHelpers getJavaType() {
		return (JavaHelpers) get("javaType"); //$NON-NLS-1$
	}

	public void setJavaType(JavaHelpers value) {
		set("javaType", value); //$NON-NLS-1$
	}
}
