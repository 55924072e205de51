/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;

import com.ibm.etools.j2ee.common.impl.MetaModel;

/**
 * The metamodel of the Java types, built in code.
 */
public final class JavaRefPackageImpl {

	public static final MetaModel MODEL = new MetaModel("java", "java.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("JavaClass".equals(className)) //$NON-NLS-1$
				return new JavaClassImpl();
			if ("JavaDataType".equals(className)) //$NON-NLS-1$
				return new JavaDataTypeImpl();
			if ("Method".equals(className)) //$NON-NLS-1$
				return new MethodImpl();
			if ("Field".equals(className)) //$NON-NLS-1$
				return new FieldImpl();
			if ("JavaParameter".equals(className)) //$NON-NLS-1$
				return new JavaParameterImpl();
			if ("JavaPackage".equals(className)) //$NON-NLS-1$
				return new JavaPackageImpl();
			return null;
		}
	};

	public static final EClass JAVA_HELPERS = MODEL.eClass("JavaHelpers", true, null); //$NON-NLS-1$

	public static final EClass JAVA_DATA_TYPE = MODEL.eClass("JavaDataType", JAVA_HELPERS); //$NON-NLS-1$

	public static final EClass JAVA_CLASS = MODEL.eClass("JavaClass", JAVA_HELPERS); //$NON-NLS-1$

	public static final EClass METHOD = MODEL.eClass("Method", null); //$NON-NLS-1$

	public static final EClass FIELD = MODEL.eClass("Field", null); //$NON-NLS-1$

	public static final EClass JAVA_PARAMETER = MODEL.eClass("JavaParameter", null); //$NON-NLS-1$

	public static final EClass JAVA_PACKAGE = MODEL.eClass("JavaPackage", null); //$NON-NLS-1$

	static {
		MODEL.string(JAVA_HELPERS, "name"); //$NON-NLS-1$
		MODEL.string(JAVA_HELPERS, "packageName"); //$NON-NLS-1$
		MODEL.bool(JAVA_CLASS, "interface"); //$NON-NLS-1$
		MODEL.reference(JAVA_CLASS, "supertype", JAVA_CLASS, false, false); //$NON-NLS-1$
		MODEL.reference(JAVA_CLASS, "implementsInterfaces", JAVA_CLASS, true, false); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(JAVA_CLASS, "methods", METHOD, true, true), //$NON-NLS-1$
				MODEL.reference(METHOD, "javaClass", JAVA_CLASS, false, false)); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(JAVA_CLASS, "fields", FIELD, true, true), //$NON-NLS-1$
				MODEL.reference(FIELD, "javaClass", JAVA_CLASS, false, false)); //$NON-NLS-1$
		MODEL.string(METHOD, "name"); //$NON-NLS-1$
		MODEL.attribute(METHOD, "javaVisibility", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.bool(METHOD, "constructor"); //$NON-NLS-1$
		MODEL.reference(METHOD, "parameters", JAVA_PARAMETER, true, true); //$NON-NLS-1$
		MODEL.reference(METHOD, "returnType", JAVA_HELPERS, false, false); //$NON-NLS-1$
		MODEL.reference(METHOD, "javaExceptions", JAVA_CLASS, true, false); //$NON-NLS-1$
		MODEL.string(FIELD, "name"); //$NON-NLS-1$
		MODEL.attribute(FIELD, "javaVisibility", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.reference(FIELD, "javaType", JAVA_HELPERS, false, false); //$NON-NLS-1$
		MODEL.string(JAVA_PARAMETER, "name"); //$NON-NLS-1$
		MODEL.reference(JAVA_PARAMETER, "javaType", JAVA_HELPERS, false, false); //$NON-NLS-1$
		MODEL.string(JAVA_PACKAGE, "name"); //$NON-NLS-1$
	}

	private JavaRefPackageImpl() {
	}
}
