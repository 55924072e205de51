/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the builder of the projects with annotation support. Written from its callers.
 */
package com.ibm.ws.rd.annotations.core;

import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelTagRegistationManager;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * Reads the doclet tags of a project's Java sources into the doclet objects of the registered tag
 * sets ({@link DynamicModelTagRegistationManager}) and hands them to their handlers.
 * <p>
 * A Javadoc tag <code>@ws.sbf.session-facade name="A" value-objects="B"</code> belongs to the tag
 * set whose package has the namespace prefix <code>ws.sbf</code>. On a type it becomes an object
 * of the feature whose XML name is <code>session-facade</code> in the class that holds the set's
 * type tags (on a method, its method tags), with the attributes of the tag set by their XML names.
 * The doclet objects of a type are held by a class of the annotation model named after the type,
 * those of a method by an operation of that class (in an annotation whose source is the tag
 * package's namespace URI).
 * <p>
 * The handlers that take part in the build of a project are those interested in it
 * ({@link DynamicModelAnnotationTagHandler#isInterrestedProject}). A build reads the Java sources
 * changed since the last one (all of them the first time): it hands each handler the doclet
 * objects of its tag set that are new ({@link DynamicModelAnnotationTagHandler#docletAdded}) and
 * those whose tags are gone ({@link DynamicModelAnnotationTagHandler#docletRemoved}), then ends the
 * handler's build ({@link DynamicModelAnnotationTagHandler#endBuild}) in each of the projects it
 * names for the built one ({@link DynamicModelAnnotationTagHandler#getInterrestedProjects}), the
 * handler of a parent tag set before those of its children.
 */
public class AnnotationBuilder extends IncrementalProjectBuilder {

	/** The id of the builder. */
	public static final String BUILDER_ID = "com.ibm.ws.rd.annotationBuilder"; //$NON-NLS-1$

	private static final Pattern NAME = Pattern.compile("[\\w.-]+"); //$NON-NLS-1$

	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w.-]+)\\s*=\\s*\"([^\"]*)\""); //$NON-NLS-1$

	private final DynamicModelTagRegistationManager tagSets = DynamicModelTagRegistationManager.INSTANCE;

	/** The packages of the tag sets whose handlers take part in the running build, parents first. */
	private List tagPackages;

	/** The annotation model: a class per annotated type. */
	private EPackage annotationModel;

	/** The handle identifier of a type or method to its class or operation in the annotation model. */
	private final Map modelElements = new HashMap();

	/** Whether a build of this builder read all the project's sources. */
	private boolean readAll;

	/** A source file to its doclet objects, by their element and tag, as the last build read them. */
	private final Map docletsByFile = new HashMap();

	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		tagPackages = new ArrayList();
		for (Iterator it = tagSets.getTagPackages().iterator(); it.hasNext();) {
			EPackage tagPackage = (EPackage) it.next();
			if (tagSets.getHandler(tagPackage).isInterrestedProject(getProject()))
				tagPackages.add(tagPackage);
		}
		IJavaProject javaProject = JavaCore.create(getProject());
		if (tagPackages.isEmpty() || !javaProject.exists())
			return null;
		final Set files = new LinkedHashSet();
		IResourceDelta delta = kind == FULL_BUILD || !readAll ? null : getDelta(getProject());
		if (delta == null) {
			readAll = true;
			files.addAll(docletsByFile.keySet());
			getProject().accept(new IResourceVisitor() {
				public boolean visit(IResource resource) {
					if (isJavaFile(resource))
						files.add(resource);
					return true;
				}
			});
		} else {
			delta.accept(new IResourceDeltaVisitor() {
				public boolean visit(IResourceDelta child) {
					if (isJavaFile(child.getResource()))
						files.add(child.getResource());
					return true;
				}
			});
		}
		List removed = new ArrayList();
		for (Iterator it = files.iterator(); it.hasNext();)
			read((IFile) it.next(), javaProject, removed);
		for (Iterator it = tagPackages.iterator(); it.hasNext();) {
			DynamicModelAnnotationTagHandler handler = tagSets.getHandler((EPackage) it.next());
			List projects = handler.getInterrestedProjects(getProject());
			for (int i = 0; i < projects.size(); i++)
				handler.endBuild((IProject) projects.get(i));
		}
		for (int i = 0; i < removed.size(); i++)
			EcoreUtil.remove((EObject) removed.get(i));
		return null;
	}

	private static boolean isJavaFile(IResource resource) {
		return resource.getType() == IResource.FILE && "java".equals(resource.getFileExtension()); //$NON-NLS-1$
	}

	/**
	 * Reads the tags of a source file: hands the new doclet objects and those that are gone to
	 * their handlers (the latter are added to removed).
	 */
	private void read(IFile file, IJavaProject javaProject, List removed) throws CoreException {
		Map old = (Map) docletsByFile.remove(file);
		Map now = new LinkedHashMap();
		IJavaElement element = file.exists() ? JavaCore.create(file) : null;
		if (element instanceof ICompilationUnit && javaProject.isOnClasspath(element)) {
			ICompilationUnit unit = (ICompilationUnit) element;
			String source = unit.getSource();
			IType[] types = unit.getAllTypes();
			for (int i = 0; i < types.length; i++) {
				read(types[i], types[i], unit, source, old, now);
				IMethod[] methods = types[i].getMethods();
				for (int j = 0; j < methods.length; j++)
					read(types[i], methods[j], unit, source, old, now);
			}
		}
		if (old != null)
			for (Iterator it = old.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (now.containsKey(entry.getKey()))
					continue;
				EObject doclet = (EObject) entry.getValue();
				tagSets.getHandler(doclet.eClass().getEPackage()).docletRemoved(doclet, file);
				removed.add(doclet);
			}
		if (!now.isEmpty())
			docletsByFile.put(file, now);
	}

	/**
	 * Reads the tags of the Javadoc of a type or method: a doclet object read by the last build
	 * with the same tag is kept, a new one is made and handed to its handler when it is valid.
	 */
	private void read(IType type, IMember member, ICompilationUnit unit, String source, Map old, Map now) throws CoreException {
		ISourceRange range = member.getJavadocRange();
		if (range == null || source == null)
			return;
		List tags = readTags(source.substring(range.getOffset(), range.getOffset() + range.getLength()));
		for (int i = 0; i < tags.size(); i++) {
			String tag = tags.get(i).toString();
			Matcher name = NAME.matcher(tag);
			int dot = name.lookingAt() ? name.group().lastIndexOf('.') : -1;
			EPackage tagPackage = dot < 0 ? null : tagSets.getTagPackage(name.group().substring(0, dot));
			if (!tagPackages.contains(tagPackage))
				continue;
			String key = member.getHandleIdentifier() + ' ' + tag;
			for (int same = 2; now.containsKey(key); same++)
				key = member.getHandleIdentifier() + ' ' + tag + ' ' + same;
			EObject doclet = old == null ? null : (EObject) old.get(key);
			if (doclet == null) {
				Map attributes = new LinkedHashMap();
				for (Matcher attribute = ATTRIBUTE.matcher(tag.substring(name.end())); attribute.find();)
					attributes.put(attribute.group(1), attribute.group(2));
				DynamicModelAnnotationTagHandler handler = tagSets.getHandler(tagPackage);
				TagData data = member instanceof IMethod ? new MethodTagData(name.group(), attributes, (IMethod) member)
						: new TagData(name.group(), attributes, member);
				if (!handler.validateTag(data))
					continue;
				doclet = createDoclet(type, member, tagPackage, name.group().substring(dot + 1), attributes);
				if (doclet == null)
					continue;
				handler.docletAdded(getModelClass(type), doclet, unit);
			}
			now.put(key, doclet);
		}
	}

	/**
	 * @return the tags of a Javadoc comment, each its text from its name on, without the '@'
	 *         (StringBuffers)
	 */
	private static List readTags(String javadoc) {
		List tags = new ArrayList();
		StringBuffer tag = null;
		String[] lines = javadoc.split("\r\n|\r|\n"); //$NON-NLS-1$
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.startsWith("/**")) //$NON-NLS-1$
				line = line.substring(3);
			if (line.endsWith("*/")) //$NON-NLS-1$
				line = line.substring(0, line.length() - 2);
			while (line.startsWith("*")) //$NON-NLS-1$
				line = line.substring(1);
			line = line.trim();
			if (line.startsWith("@")) { //$NON-NLS-1$
				tag = new StringBuffer(line.substring(1));
				tags.add(tag);
			} else if (tag != null && line.length() > 0)
				tag.append(' ').append(line);
		}
		return tags;
	}

	/**
	 * Makes the doclet object of a tag of a tag set and puts it in the annotation model.
	 * @return the doclet object, or null when the set has no such tag for the element
	 */
	private EObject createDoclet(IType type, IMember member, EPackage tagPackage, String tagName, Map attributes) {
		boolean onType = member == type;
		EClass holderClass = (EClass) tagPackage.getEClassifier(tagSets.getOptions(tagPackage).getTypeName(onType ? 1 : 0));
		if (holderClass == null)
			return null;
		EReference feature = null;
		for (Iterator it = holderClass.getEAllReferences().iterator(); it.hasNext() && feature == null;) {
			EReference reference = (EReference) it.next();
			if (tagName.equals(ExtendedMetaData.INSTANCE.getName(reference)))
				feature = reference;
		}
		if (feature == null)
			return null;
		EObject doclet = EcoreUtil.create(feature.getEReferenceType());
		for (Iterator it = doclet.eClass().getEAllAttributes().iterator(); it.hasNext();) {
			EAttribute attribute = (EAttribute) it.next();
			String value = (String) attributes.get(ExtendedMetaData.INSTANCE.getName(attribute));
			try {
				if (value != null)
					doclet.eSet(attribute, EcoreUtil.createFromString(attribute.getEAttributeType(), value));
			} catch (RuntimeException e) {
				// a value the attribute cannot take: the attribute keeps its default
			}
		}
		EModelElement owner = onType ? (EModelElement) getModelClass(type) : getModelOperation(type, (IMethod) member);
		EAnnotation annotation = owner.getEAnnotation(tagPackage.getNsURI());
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(tagPackage.getNsURI());
			owner.getEAnnotations().add(annotation);
		}
		if (annotation.getContents().isEmpty())
			annotation.getContents().add(EcoreUtil.create(holderClass));
		((List) ((EObject) annotation.getContents().get(0)).eGet(feature)).add(doclet);
		return doclet;
	}

	/**
	 * @return the class of the annotation model standing for the type, named after it
	 */
	private EClass getModelClass(IType type) {
		EClass modelClass = (EClass) modelElements.get(type.getHandleIdentifier());
		if (modelClass == null) {
			if (annotationModel == null) {
				annotationModel = EcoreFactory.eINSTANCE.createEPackage();
				annotationModel.setName(getProject().getName());
				new ResourceImpl(URI.createPlatformResourceURI(getProject().getName(), true)).getContents().add(annotationModel);
			}
			modelClass = EcoreFactory.eINSTANCE.createEClass();
			modelClass.setName(type.getFullyQualifiedName());
			annotationModel.getEClassifiers().add(modelClass);
			AnnotationUtil.INSTANCE.setJavaElement(modelClass, type);
			modelElements.put(type.getHandleIdentifier(), modelClass);
		}
		return modelClass;
	}

	/**
	 * @return the operation of the annotation model standing for the method, in its type's class
	 */
	private EOperation getModelOperation(IType type, IMethod method) {
		EOperation operation = (EOperation) modelElements.get(method.getHandleIdentifier());
		if (operation == null) {
			operation = EcoreFactory.eINSTANCE.createEOperation();
			operation.setName(method.getElementName());
			getModelClass(type).getEOperations().add(operation);
			AnnotationUtil.INSTANCE.setJavaElement(operation, method);
			modelElements.put(method.getHandleIdentifier(), operation);
		}
		return operation;
	}
}
