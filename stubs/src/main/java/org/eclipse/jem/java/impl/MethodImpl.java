/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.JavaVisibilityKind;
import org.eclipse.jem.java.Method;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * A method of a Java class.
 */
public class MethodImpl extends J2EEEObjectImpl implements Method {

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

	public EList getParameters() {
		return list("parameters"); //$NON-NLS-1$
	}

	public JavaHelpers getReturnType() {
		return (JavaHelpers) get("returnType"); //$NON-NLS-1$
	}

	public void setReturnType(JavaHelpers value) {
		set("returnType", value); //$NON-NLS-1$
	}

	public EList getJavaExceptions() {
		return list("javaExceptions"); //$NON-NLS-1$
	}

	public boolean isConstructor() {
		return bool("constructor"); //$NON-NLS-1$
	}

	public void setConstructor(boolean value) {
		set("constructor", Boolean.valueOf(value)); //$NON-NLS-1$
	}

	public String getMethodElementSignature() {
		StringBuffer signature = new StringBuffer(getName()).append('(');
		EList parameters = getParameters();
		for (int i = 0; i < parameters.size(); i++) {
			JavaHelpers type = ((JavaParameter) parameters.get(i)).getJavaType();
			if (i > 0)
				signature.append(',');
			signature.append(type == null ? "?" : type.getQualifiedName()); //$NON-NLS-1$
		}
		return signature.append(')').toString();
	}
}
