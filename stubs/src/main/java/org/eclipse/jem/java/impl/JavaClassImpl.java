/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.java.Field;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaPackage;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jem.java.JavaVisibilityKind;
import org.eclipse.jem.java.Method;

/**
 * A Java class or interface. The first time its members are asked for, they are reflected from the
 * JDT type of the same name in the Java project of its resource set (if there is one).
 */
public class JavaClassImpl extends JavaHelpersImpl implements JavaClass {

	private boolean reflected;

	private boolean exists;

	public JavaPackage getJavaPackage() {
		// Makes a new package object on each call, held by no resource, so two calls give
		// different objects; in JEM a class's package is the package object that contains it.
		JavaPackageImpl javaPackage = (JavaPackageImpl) JavaRefPackageImpl.MODEL.getEPackage().getEFactoryInstance().create(
				JavaRefPackageImpl.JAVA_PACKAGE);
		javaPackage.eSet(JavaRefPackageImpl.JAVA_PACKAGE.getEStructuralFeature("name"), string("packageName")); //$NON-NLS-1$ //$NON-NLS-2$
		return javaPackage;
	}

	public boolean isInterface() {
		reflect();
		return bool("interface"); //$NON-NLS-1$
	}

	public void setInterface(boolean value) {
		set("interface", Boolean.valueOf(value)); //$NON-NLS-1$
	}

	public JavaClass getSupertype() {
		reflect();
		return (JavaClass) get("supertype"); //$NON-NLS-1$
	}

	public void setSupertype(JavaClass value) {
		set("supertype", value); //$NON-NLS-1$
	}

	public EList getImplementsInterfaces() {
		reflect();
		return list("implementsInterfaces"); //$NON-NLS-1$
	}

	public EList getMethods() {
		reflect();
		return list("methods"); //$NON-NLS-1$
	}

	public EList getFields() {
		reflect();
		return list("fields"); //$NON-NLS-1$
	}

	public boolean isExistingType() {
		reflect();
		return exists || !list("methods").isEmpty() || !list("fields").isEmpty(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public List getFieldsExtended() {
		List result = new ArrayList();
		Set seen = new HashSet();
		for (JavaClass type = this; type != null && seen.add(type); type = type.getSupertype())
			result.addAll(type.getFields());
		return result;
	}

	public List getMethodsExtended() {
		List result = new ArrayList();
		collectMethods(this, result, new HashSet());
		return result;
	}

	private static void collectMethods(JavaClass type, List result, Set seen) {
		if (type == null || !seen.add(type))
			return;
		result.addAll(type.getMethods());
		collectMethods(type.getSupertype(), result, seen);
		EList interfaces = type.getImplementsInterfaces();
		for (int i = 0; i < interfaces.size(); i++)
			collectMethods((JavaClass) interfaces.get(i), result, seen);
	}

	public Method[] listMethodExtended() {
		List result = new ArrayList();
		Set signatures = new HashSet();
		List all = getMethodsExtended();
		for (int i = 0; i < all.size(); i++) {
			Method method = (Method) all.get(i);
			if (signatures.add(method.getMethodElementSignature()))
				result.add(method);
		}
		return (Method[]) result.toArray(new Method[result.size()]);
	}

	public List getPublicMethodsExtended() {
		return getPublicMethodsExtendedNamed(null);
	}

	public List getPublicMethodsExtendedNamed(String name) {
		List result = new ArrayList();
		Method[] all = listMethodExtended();
		for (int i = 0; i < all.length; i++) {
			Method method = all[i];
			boolean isPublic = method.getJavaVisibility() == JavaVisibilityKind.PUBLIC_LITERAL
					|| (method.getJavaClass() != null && method.getJavaClass().isInterface());
			if (isPublic && (name == null || name.equals(method.getName())))
				result.add(method);
		}
		return result;
	}

	public Method getMethodExtended(String name, List parameterTypes) {
		Method[] methods = listMethodExtended();
		for (int i = 0; i < methods.length; i++) {
			EList parameters = methods[i].getParameters();
			if (!methods[i].getName().equals(name) || parameters.size() != parameterTypes.size())
				continue;
			boolean same = true;
			for (int j = 0; same && j < parameters.size(); j++) {
				JavaHelpers type = ((JavaParameter) parameters.get(j)).getJavaType();
				same = type != null && type.getQualifiedName().equals(parameterTypes.get(j));
			}
			if (same)
				return methods[i];
		}
		return null;
	}

	public boolean implementsInterface(JavaClass anInterface) {
		return anInterface != null && anInterface.isInterface() && inheritsFrom(anInterface);
	}

	public boolean inheritsFrom(JavaClass type) {
		return inheritsFrom(this, type, new HashSet());
	}

	private static boolean inheritsFrom(JavaClass sub, JavaClass type, Set seen) {
		if (sub == null || !seen.add(sub))
			return false;
		if (sub == type)
			return true;
		if (inheritsFrom(sub.getSupertype(), type, seen))
			return true;
		EList interfaces = sub.getImplementsInterfaces();
		for (int i = 0; i < interfaces.size(); i++)
			if (inheritsFrom((JavaClass) interfaces.get(i), type, seen))
				return true;
		return false;
	}

	/** The JDT type this class is reflected from, or <code>null</code>. */
	public IType getReflectionType() {
		IJavaProject project = JavaRefFactoryImpl.getJavaProject(this);
		if (project == null)
			return null;
		try {
			return project.findType(getJavaName());
		} catch (JavaModelException e) {
			return null;
		}
	}

	/** Reflects the members of the JDT type, once. */
	protected void reflect() {
		if (reflected)
			return;
		reflected = true;
		IType type = getReflectionType();
		if (type == null || !type.exists())
			return;
		exists = true;
		try {
			setInterface(type.isInterface());
			if (type.getSuperclassTypeSignature() != null)
				setSupertype((JavaClass) typeOf(type, type.getSuperclassTypeSignature()));
			else if (!type.isInterface() && !"java.lang.Object".equals(getQualifiedName())) //$NON-NLS-1$
				setSupertype((JavaClass) JavaRefFactory.eINSTANCE.reflectType("java.lang.Object", this)); //$NON-NLS-1$
			String[] interfaces = type.getSuperInterfaceTypeSignatures();
			for (int i = 0; i < interfaces.length; i++)
				list("implementsInterfaces").add(typeOf(type, interfaces[i])); //$NON-NLS-1$
			IField[] fields = type.getFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = JavaRefFactory.eINSTANCE.createField();
				field.setName(fields[i].getElementName());
				field.setJavaVisibility(JavaVisibilityKind.get(fields[i].getFlags()));
				field.setJavaType(typeOf(type, fields[i].getTypeSignature()));
				list("fields").add(field); //$NON-NLS-1$
			}
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++)
				list("methods").add(reflectMethod(type, methods[i])); //$NON-NLS-1$
		} catch (JavaModelException e) {
			// what was read so far stays
		}
	}

	private Method reflectMethod(IType type, IMethod jdtMethod) throws JavaModelException {
		Method method = JavaRefFactory.eINSTANCE.createMethod();
		method.setName(jdtMethod.getElementName());
		method.setConstructor(jdtMethod.isConstructor());
		int flags = jdtMethod.getFlags();
		if (type.isInterface() && !Flags.isPrivate(flags))
			flags |= Flags.AccPublic;
		method.setJavaVisibility(JavaVisibilityKind.get(flags));
		if (!jdtMethod.isConstructor() && !"V".equals(jdtMethod.getReturnType())) //$NON-NLS-1$
			method.setReturnType(typeOf(type, jdtMethod.getReturnType()));
		String[] types = jdtMethod.getParameterTypes();
		String[] names = jdtMethod.getParameterNames();
		for (int i = 0; i < types.length; i++) {
			JavaParameter parameter = JavaRefFactory.eINSTANCE.createJavaParameter();
			parameter.setName(i < names.length ? names[i] : "arg" + i); //$NON-NLS-1$
			parameter.setJavaType(typeOf(type, types[i]));
			method.getParameters().add(parameter);
		}
		String[] exceptions = jdtMethod.getExceptionTypes();
		for (int i = 0; i < exceptions.length; i++)
			method.getJavaExceptions().add(typeOf(type, exceptions[i]));
		return method;
	}

	/** The model type of a JDT type signature, resolved in the given type. */
	private JavaHelpers typeOf(IType type, String signature) throws JavaModelException {
		String erased = Signature.getTypeErasure(signature);
		int dimensions = Signature.getArrayCount(erased);
		String element = Signature.getElementType(erased);
		String name = Signature.toString(element);
		if (element.charAt(0) == Signature.C_UNRESOLVED) {
			String[][] resolved = type.resolveType(name);
			if (resolved != null && resolved.length > 0)
				name = resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1];
		}
		for (int i = 0; i < dimensions; i++)
			name += "[]"; //$NON-NLS-1$
		return JavaRefFactory.eINSTANCE.reflectType(name, this);
	}
}
