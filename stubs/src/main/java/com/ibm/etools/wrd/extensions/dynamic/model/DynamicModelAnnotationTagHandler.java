/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the handler of one tag set during a build. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import com.ibm.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl;
import com.ibm.etools.wrd.extensions.transform.AnnotationModelTransformer;
import com.ibm.etools.wrd.extensions.transform.ModelDependencyTracker;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.ws.rd.annotations.core.TagData;
import com.ibm.ws.rd.annotations.util.JavaSourceContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Handles the doclet tags of one tag set in a build of a project: it validates each tag, keeps
 * the doclet objects added and removed and the compilation units annotated in the build, and
 * at the end of the build hands them to its subclass ({@link #doEndBuild(IProject)}), which
 * transforms them with {@link #transformAll(AbstractModelContentHandlerImpl)}.
 */
public abstract class DynamicModelAnnotationTagHandler {

	private final Set tagPackages = new LinkedHashSet();

	private IProject currentProject;

	private final Map docletsByClass = new LinkedHashMap();

	private final List removedDoclets = new ArrayList();

	private final Set annotatedCUs = new LinkedHashSet();

	private final Set filesRequiringClean = new LinkedHashSet();

	private IAnnotationProcessor processor;

	/**
	 * Creates the handler.
	 */
	public DynamicModelAnnotationTagHandler() {
	}

	/**
	 * @return the source of the EAnnotations this tag set puts on the annotation model
	 */
	protected abstract String getEAnnotationSource();

	/**
	 * Adds a package of doclet objects that this handler takes.
	 */
	protected void registerTagEPackage(EPackage tagPackage) {
		tagPackages.add(tagPackage);
	}

	/** @return true when the model is kept in memory between builds; it is here */
	protected boolean requiresInMemoryModel() {
		return true;
	}

	/** @return the project-relative URI of the meta resource of the tag set, or null */
	protected URI getMetaURI() {
		return null;
	}

	/** @return the name of the plug-in holding the meta resource, or null */
	protected String getMetaBundleName() {
		return null;
	}

	/** @return true when proxies in the annotation model are resolved; they are not here */
	protected boolean shouldResolveAnnotationProxies() {
		return false;
	}

	/**
	 * @return the feature telling two doclet objects of the classifier apart, or null
	 */
	protected EStructuralFeature getUniqueStructuralFeature(EClassifier classifier) {
		return null;
	}

	/**
	 * @return the feature telling two doclet objects of the classifier apart for the tag
	 */
	protected EStructuralFeature getUniqueStructuralFeature(EClassifier classifier, TagData data) {
		return getUniqueStructuralFeature(classifier);
	}

	/**
	 * @return true when the tag is valid; all are here
	 */
	protected boolean doValidateTag(TagData data) {
		return true;
	}

	/**
	 * Validates a tag read in the build.
	 * @return true when it is valid
	 */
	public boolean validateTag(TagData data) {
		return doValidateTag(data);
	}

	/**
	 * Records a doclet object read in the build, with the compilation unit carrying it.
	 * @param modelClass the class of the annotation model standing for the annotated type
	 * @param doclet the doclet object
	 */
	public void docletAdded(EClass modelClass, EObject doclet, ICompilationUnit unit) {
		List doclets = (List) docletsByClass.get(modelClass);
		if (doclets == null) {
			doclets = new ArrayList();
			docletsByClass.put(modelClass, doclets);
		}
		doclets.add(doclet);
		if (unit != null)
			annotatedCUs.add(unit);
	}

	/**
	 * Records a doclet object whose tag is gone; its file then requires cleaning.
	 */
	public void docletRemoved(EObject doclet, IFile file) {
		removedDoclets.add(doclet);
		if (file != null)
			filesRequiringClean.add(file);
	}

	/**
	 * Ends the build of a project: runs {@link #doEndBuild(IProject)} and forgets the build.
	 */
	public void endBuild(IProject project) {
		currentProject = project;
		try {
			doEndBuild(project);
		} finally {
			docletsByClass.clear();
			removedDoclets.clear();
			annotatedCUs.clear();
			filesRequiringClean.clear();
		}
	}

	/**
	 * Handles the end of the build; nothing here.
	 */
	protected void doEndBuild(IProject project) {
	}

	/**
	 * @param project a project being built
	 * @return the projects whose models the build of the project updates; the project itself
	 */
	public List getInterrestedProjects(IProject project) {
		return java.util.Collections.singletonList(project);
	}

	/**
	 * @param project a project
	 * @return true when builds of the project concern this tag set; they all do here
	 */
	public boolean isInterrestedProject(IProject project) {
		return true;
	}

	/** @return the project being built */
	protected IProject getCurrentProject() {
		return currentProject;
	}

	/** @return true when doclet objects were added or removed in the build */
	protected boolean hasAnyChanges() {
		return !docletsByClass.isEmpty() || !removedDoclets.isEmpty();
	}

	/** @return the compilation units ({@link ICompilationUnit}) annotated in the build */
	protected Collection getAnnotatedCUs() {
		return annotatedCUs;
	}

	/** @return the files ({@link IFile}) whose generated output must be cleaned */
	protected Collection getFilesRequiringClean() {
		return filesRequiringClean;
	}

	/**
	 * @return the types of a Java source file, or null when it is none
	 */
	protected IType[] getJavaTypes(IFile file) {
		IJavaElement element = JavaCore.create(file);
		if (!(element instanceof ICompilationUnit))
			return null;
		try {
			return ((ICompilationUnit) element).getTypes();
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * Transforms the doclet objects of the build with a content handler, then tells the trackers
	 * registered for this tag set (by its annotation source, its plug-in's id) what it changed.
	 */
	protected void transformAll(AbstractModelContentHandlerImpl handler) {
		new AnnotationModelTransformer().transform(handler, docletsByClass, removedDoclets);
		List trackers = DynamicModelAnnotationTagHandlerRegistry.INSTANCE.getDependencyTrackers(getEAnnotationSource());
		for (int i = 0; i < trackers.size(); i++)
			handler.reportChanges((ModelDependencyTracker) trackers.get(i));
	}

	/**
	 * Puts an error marker for an invalid tag on the file carrying it.
	 */
	protected void createErrorMarker(TagData data, String message) {
		IJavaElement element = data.getJavaElement();
		if (element == null || element.getResource() == null)
			return;
		try {
			IMarker marker = element.getResource().createMarker(IMarker.PROBLEM);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		} catch (CoreException e) {
			// the resource went away: nothing to mark
		}
	}

	/**
	 * @return the processor that writes the generated sources into the first source folder of
	 *         their project
	 */
	protected IAnnotationProcessor getAnnotationProcessor() {
		if (processor == null)
			processor = new SourceFolderProcessor();
		return processor;
	}

	/**
	 * Writes generated sources into the first source folder of their project.
	 */
	private class SourceFolderProcessor implements IAnnotationProcessor {

		public void generateResource(JavaSourceContainer source, IFile origin) {
			IProject project = source.getDestinationProject() != null ? source.getDestinationProject() : origin != null ? origin.getProject() : currentProject;
			if (project == null)
				return;
			String name = source.getQualifiedName();
			int dot = name.lastIndexOf('.');
			try {
				IPackageFragmentRoot root = firstSourceRoot(JavaCore.create(project));
				if (root == null)
					return;
				root.createPackageFragment(dot < 0 ? "" : name.substring(0, dot), true, null) //$NON-NLS-1$
						.createCompilationUnit(name.substring(dot + 1) + ".java", source.getContents(), true, null); //$NON-NLS-1$
			} catch (JavaModelException e) {
				// the project has no usable source folder: nothing is written
			}
		}

		public void deleteResource(JavaSourceContainer source) {
			IProject project = source.getDestinationProject() != null ? source.getDestinationProject() : currentProject;
			if (project == null)
				return;
			try {
				IType type = JavaCore.create(project).findType(source.getQualifiedName());
				if (type != null && type.getCompilationUnit() != null)
					type.getCompilationUnit().delete(true, null);
			} catch (JavaModelException e) {
				// already gone
			}
		}

		private IPackageFragmentRoot firstSourceRoot(IJavaProject javaProject) throws JavaModelException {
			IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++)
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
					return roots[i];
			return null;
		}
	}
}
