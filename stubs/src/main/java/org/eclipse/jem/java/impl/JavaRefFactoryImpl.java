/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.java.Field;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jem.java.Method;

import com.ibm.wtp.emf.workbench.ProjectUtilities;

/**
 * Makes the Java types: each resource set holds its types in one resource (<code>java:/types</code>),
 * one object per qualified name.
 */
public class JavaRefFactoryImpl implements JavaRefFactory {

	/** The resource of the types of a resource set. */
	public static final URI TYPES_URI = URI.createURI("java:/types"); //$NON-NLS-1$

	private static final ResourceSet DEFAULT_SET = new ResourceSetImpl();

	/** The types of one resource, by qualified name. */
	private static class TypeCache extends AdapterImpl {
		final Map types = new HashMap();
	}

	public JavaHelpers reflectType(String qualifiedName, EObject context) {
		Resource resource = context == null ? null : context.eResource();
		return reflectType(qualifiedName, resource == null ? null : resource.getResourceSet());
	}

	public JavaHelpers reflectType(String packageName, String simpleName, ResourceSet set) {
		return reflectType(packageName == null || packageName.length() == 0 ? simpleName : packageName + '.' + simpleName, set);
	}

	public synchronized JavaHelpers reflectType(String qualifiedName, ResourceSet set) {
		if (qualifiedName == null)
			return null;
		Resource resource = typesResource(set == null ? DEFAULT_SET : set);
		TypeCache cache = (TypeCache) resource.eAdapters().get(0);
		JavaHelpers type = (JavaHelpers) cache.types.get(qualifiedName);
		if (type == null) {
			boolean primitive = JavaDataTypeImpl.isPrimitiveName(qualifiedName);
			type = (JavaHelpers) create(primitive ? JavaRefPackageImpl.JAVA_DATA_TYPE : JavaRefPackageImpl.JAVA_CLASS);
			int dot = primitive ? -1 : qualifiedName.lastIndexOf('.', qualifiedName.indexOf('[') < 0 ? qualifiedName.length() : qualifiedName.indexOf('['));
			((JavaHelpersImpl) type).eSet(JavaRefPackageImpl.JAVA_HELPERS.getEStructuralFeature("name"), qualifiedName.substring(dot + 1)); //$NON-NLS-1$
			if (dot > 0)
				((JavaHelpersImpl) type).eSet(JavaRefPackageImpl.JAVA_HELPERS.getEStructuralFeature("packageName"), qualifiedName.substring(0, dot)); //$NON-NLS-1$
			resource.getContents().add(type);
			cache.types.put(qualifiedName, type);
		}
		return type;
	}

	private static Resource typesResource(ResourceSet set) {
		// All types of a resource set go into this one java:/types resource, unlike JEM, which
		// puts each package's types in a resource of its own under a java:/ URI.
		Resource resource = set.getResource(TYPES_URI, false);
		if (resource == null) {
			resource = new XMIResourceImpl(TYPES_URI);
			resource.eAdapters().add(new TypeCache());
			set.getResources().add(resource);
		}
		return resource;
	}

	private static EObject create(EClass eClass) {
		return JavaRefPackageImpl.MODEL.getEPackage().getEFactoryInstance().create(eClass);
	}

	public Method createMethod() {
		return (Method) create(JavaRefPackageImpl.METHOD);
	}

	public Field createField() {
		return (Field) create(JavaRefPackageImpl.FIELD);
	}

	public JavaParameter createJavaParameter() {
		return (JavaParameter) create(JavaRefPackageImpl.JAVA_PARAMETER);
	}

	/** The Java project the types of this object's resource set are reflected from, or <code>null</code>. */
	public static IJavaProject getJavaProject(EObject object) {
		IProject project = ProjectUtilities.getProject(object);
		return project == null || !project.isAccessible() ? null : JavaCore.create(project);
	}
}
