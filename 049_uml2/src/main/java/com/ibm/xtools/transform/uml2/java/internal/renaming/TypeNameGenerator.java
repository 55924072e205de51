package com.ibm.xtools.transform.uml2.java.internal.renaming;

import com.ibm.xtools.transform.uml2.java.internal.UML2JavaValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.uml2.NamedElement;

/**
 * 
 * Utility to transform UML2 names to be valid type names in Java.
 * 
 */
public class TypeNameGenerator extends NameGenerator
{
	private static List primitives = new ArrayList();

	static {
		primitives.add("boolean"); //$NON-NLS-1$
		primitives.add("byte"); //$NON-NLS-1$
		primitives.add("char"); //$NON-NLS-1$
		primitives.add("double"); //$NON-NLS-1$
		primitives.add("float"); //$NON-NLS-1$
		primitives.add("int"); //$NON-NLS-1$
		primitives.add("long"); //$NON-NLS-1$
		primitives.add("short"); //$NON-NLS-1$
		primitives.add("void"); //$NON-NLS-1$
	}

	// An object equalling "success"
	private static final IStatus PASS = UML2JavaValidator
			.okStatus();

	// An object equalling "failure"
	private static final IStatus FAILURE = UML2JavaValidator
			.errorStatus(0, ""); //$NON-NLS-1$

	/**
	 * If true performs strict validation on the supplied type name, rejecting any name containing a period. If false,
	 * allows the primitive type names - e.g. "int" - to pass validation.
	 */
	private boolean useStrictValidation;

	/**
	 * Constructor, passes flag down to dictate type of validation
	 * 
	 * @param shouldUseStrictValidation
	 */
	public TypeNameGenerator(boolean shouldUseStrictValidation) {
		useStrictValidation = shouldUseStrictValidation;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.xtools.transform.uml2.java.internal.renaming.NameGenerator#validate(java.lang.String)
	 */
	protected IStatus validate(String newName)
	{
		// Without strict validation the primitive type names are accepted as they are
		if (!useStrictValidation && primitives.contains(newName)) {
			return PASS;
		}
		// If we're doing strict validation then we will assume the caller
		// is passing in a simple type name, so reject periods
		if (useStrictValidation && newName.indexOf('.') != -1) {
			return FAILURE;
		}
		//Returns an IStatus indicating if a given identifier is valid as a type name.
		return JavaConventions.validateJavaTypeName(newName);
	}

	/**
	 * Sets the flag which determines what validation is used against a supplied type name
	 * 
	 * @param shouldUseStrictValidation
	 */
	public void setUseStrictValidation(boolean shouldUseStrictValidation)
	{
		useStrictValidation = shouldUseStrictValidation;
	}

	/**
	 * Returns a qualified name that is valid for use as a java type name. The name is split at the last '.', and the
	 * package and type parts are fixed up separately and joined again.
	 * 
	 * @param element
	 *            the element this mapped name applies to, used to get the context of the package to which it belongs
	 * @param mappedName
	 *            the mapped qualified name to validate
	 * @return the mapped name, now validated
	 */
	protected String getValidQualifiedName(NamedElement element, String mappedName)
	{
		String packageName = ""; //$NON-NLS-1$
		String typeName = ""; //$NON-NLS-1$
		// Be sure to split at the right level
		int lastDot = mappedName.lastIndexOf('.');
		// A name with no dot is just a type name. For "a.b.C", the package part is "a.b" and the
		// type part is "C".
		if (lastDot == -1) {
			typeName = mappedName;
		} else {
			packageName = mappedName.substring(0, lastDot);
			typeName = mappedName.substring(lastDot + 1, mappedName.length());
		}
		// Fix up the type name (doesn't validate by itself though)
		typeName = getValidName(typeName);
		// An unqualified name is returned without a package prefix.
		if (packageName.equals("")) { //$NON-NLS-1$
			return typeName;
		}
		// Fix up the package name
		packageName = RenameUtil.getValidName(element.getNearestPackage(), packageName);
		// Now return the fully qualified name
		return new StringBuffer(String.valueOf(packageName)).append(".").append(typeName) //$NON-NLS-1$
				.toString();
	}
}
