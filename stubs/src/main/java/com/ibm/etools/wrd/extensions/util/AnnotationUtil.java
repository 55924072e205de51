/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): its utility linking doclet objects, model objects and Java elements.
 * Written from its callers.
 */
package com.ibm.etools.wrd.extensions.util;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.osgi.framework.Bundle;

/**
 * Links between doclet objects, model objects and Java elements. The doclet objects read from
 * the tags of a Java type are held by a class of the annotation model named after the type.
 */
public class AnnotationUtil {

	/** The shared instance. */
	public static final AnnotationUtil INSTANCE = new AnnotationUtil();

	/** Model object to the list of its doclet objects. */
	private final Map docletsByModel = new WeakHashMap();

	/** Doclet object to its model object. */
	private final Map modelByDoclet = new WeakHashMap();

	/** Doclet object, or class of the annotation model, to the Java element carrying it. */
	private final Map javaElements = new WeakHashMap();

	/** Deleted model object to the container it had. */
	private final Map oldContainers = new WeakHashMap();

	protected AnnotationUtil() {
	}

	/**
	 * Links a doclet object to the model object built from it.
	 */
	public void linkDomains(EObject doclet, EObject model) {
		if (doclet == null || model == null)
			return;
		modelByDoclet.put(doclet, model);
		List doclets = (List) docletsByModel.get(model);
		if (doclets == null) {
			doclets = new ArrayList();
			docletsByModel.put(model, doclets);
		}
		if (!doclets.contains(doclet))
			doclets.add(doclet);
	}

	/**
	 * @return the model object linked to the doclet object, or null
	 */
	public EObject getModelObject(EObject doclet) {
		return (EObject) modelByDoclet.get(doclet);
	}

	/**
	 * @return the doclet objects linked to the model object (empty when none)
	 */
	public List getDocletObjects(EObject model) {
		List doclets = (List) docletsByModel.get(model);
		return doclets == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(doclets);
	}

	/**
	 * Records the Java element that carries a doclet object or that a class of the annotation
	 * model stands for.
	 */
	public void setJavaElement(EObject object, IJavaElement element) {
		javaElements.put(object, element);
	}

	/**
	 * @return the Java element carrying the doclet object, or null
	 */
	public IJavaElement getJavaElementFromDoclet(EObject doclet) {
		IJavaElement element = (IJavaElement) javaElements.get(doclet);
		if (element == null && doclet != null && doclet.eContainer() != null)
			return getJavaElementFromDoclet(doclet.eContainer());
		return element;
	}

	/**
	 * @param modelClass a class of the annotation model
	 * @param pluginId the plug-in asking
	 * @return the Java element the class stands for, or null
	 */
	public IJavaElement getJavaElement(EObject modelClass, String pluginId) {
		return (IJavaElement) javaElements.get(modelClass);
	}

	/**
	 * @return the type the element is or belongs to, or null
	 */
	public IType getJavaType(IJavaElement element) {
		if (element == null)
			return null;
		if (element instanceof IType)
			return (IType) element;
		if (element instanceof IMember)
			return ((IMember) element).getDeclaringType();
		if (element instanceof ICompilationUnit)
			return ((ICompilationUnit) element).findPrimaryType();
		return (IType) element.getAncestor(IJavaElement.TYPE);
	}

	/**
	 * @return the class of the annotation model that holds the doclet object (its name is the
	 *         qualified name of the annotated Java type), or null
	 */
	public EClass getJavaClassFromDoclet(EObject doclet) {
		for (EObject object = doclet; object != null; object = object.eContainer())
			if (object instanceof EClass)
				return (EClass) object;
		return null;
	}

	/**
	 * @return the qualified name of the type carrying the doclet object, or null
	 */
	public String getAnnotationJavaClassQualifiedName(EObject doclet) {
		IType type = getJavaType(getJavaElementFromDoclet(doclet));
		return type == null ? null : type.getFullyQualifiedName();
	}

	/**
	 * @return the source file carrying the doclet object, or null
	 */
	public IFile getFileFromDoclet(EObject doclet) {
		IJavaElement element = getJavaElementFromDoclet(doclet);
		if (element == null)
			return null;
		IResource resource = element.getResource();
		return resource instanceof IFile ? (IFile) resource : null;
	}

	/**
	 * @return the project of the model object: that of its resource, else that of its first doclet
	 */
	public IProject getProject(EObject model) {
		Resource resource = model == null ? null : model.eResource();
		if (resource != null && resource.getURI() != null && resource.getURI().isPlatformResource())
			return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(resource.getURI().segment(1)));
		List doclets = getDocletObjects(model);
		if (!doclets.isEmpty()) {
			IFile file = getFileFromDoclet((EObject) doclets.get(0));
			if (file != null)
				return file.getProject();
		}
		if (model != null && model.eContainer() != null)
			return getProject(model.eContainer());
		return null;
	}

	/**
	 * Tells whether output may be generated for the model object: it must have a doclet object
	 * whose source file exists and may be written.
	 */
	public boolean canGenerate(EObject model) {
		for (Iterator it = getDocletObjects(model).iterator(); it.hasNext();) {
			IFile file = getFileFromDoclet((EObject) it.next());
			if (file != null && file.exists() && !file.isReadOnly())
				return true;
		}
		return false;
	}

	/**
	 * Removes the model object from its container and unlinks its doclet objects; the container
	 * it had stays known to {@link #getExistingOrOldContainer(EObject)}.
	 */
	public void delete(EObject model) {
		if (model == null)
			return;
		if (model.eContainer() != null)
			oldContainers.put(model, model.eContainer());
		List doclets = (List) docletsByModel.remove(model);
		if (doclets != null)
			for (Iterator it = doclets.iterator(); it.hasNext();)
				modelByDoclet.remove(it.next());
		EcoreUtil.remove(model);
	}

	/**
	 * @return the container of the model object, or the one it had before it was deleted
	 */
	public EObject getExistingOrOldContainer(EObject model) {
		if (model.eContainer() != null)
			return model.eContainer();
		return (EObject) oldContainers.get(model);
	}

	/**
	 * Returns the meta resource of a project at a project-relative URI, loading it when its file
	 * exists and creating it empty otherwise. It is an XMI resource of the project's resource set,
	 * so that its objects reach the project's other models (its beans, their Java classes).
	 * @param relativeURI the URI relative to the project
	 * @param project the project
	 * @param bundle the plug-in owning the resource
	 * @return the resource
	 * @throws IOException if the existing file cannot be read
	 */
	public Resource getOrCreateMetaResource(URI relativeURI, IProject project, Bundle bundle) throws IOException {
		ResourceSet set = WorkbenchResourceHelper.getResourceSet(project);
		URI uri = URI.createPlatformResourceURI(project.getFullPath().append(relativeURI.toString()).toString(), true);
		Resource resource = set.getResource(uri, false);
		if (resource == null) {
			resource = new XMIResourceImpl(uri);
			set.getResources().add(resource);
			if (project.getFile(relativeURI.toString()).exists())
				resource.load(Collections.EMPTY_MAP);
		}
		return resource;
	}

	/**
	 * @return the names of a comma or space separated list
	 */
	public String[] parseStringToArray(String list) {
		List names = parseStringToList(list);
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * @return the names of a comma or space separated list (empty for null)
	 */
	public List parseStringToList(String list) {
		List names = new ArrayList();
		if (list == null)
			return names;
		StringTokenizer tokens = new StringTokenizer(list, ", \t\r\n"); //$NON-NLS-1$
		while (tokens.hasMoreTokens())
			names.add(tokens.nextToken());
		return names;
	}

	/**
	 * @return the name in upper case with its words split by underscores ("myQuery" gives
	 *         "MY_QUERY")
	 */
	public String toUpperCaseWordSplit(String name) {
		if (name == null)
			return null;
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (i > 0 && Character.isUpperCase(c) && (Character.isLowerCase(name.charAt(i - 1)) || (i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1))))
					&& result.charAt(result.length() - 1) != '_')
				result.append('_');
			result.append(Character.toUpperCase(c));
		}
		return result.toString();
	}
}
