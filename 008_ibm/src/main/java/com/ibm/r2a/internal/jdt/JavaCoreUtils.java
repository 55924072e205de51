package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.StringUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;
import com.ibm.r2a.internal.util.filter.impl.OrFilter;
import com.ibm.r2a.internal.util.graph.filter.PatternNodeNameFilter;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jdt.internal.core.JavaModel;
import org.eclipse.jdt.internal.core.JavaModelManager;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * A collection of static utility methods.
 * 
 */
@SuppressWarnings("all")
public class JavaCoreUtils {
	/**
	 * A <code>IPackageFragment</code> with this name represents the default
	 * package.
	 */
	public static final String DEFAULT_PACKAGE_NAME = "";

	/**
	 * A <code>IPackageFragment</code> with this item name represents the CVS
	 * package.
	 */
	public static final String CVS_ENTRY = "CVS";

	/**
	 * A <code>AbstractFilter</code> for <code>IType</code> representing
	 * classes.
	 */
	public static AbstractFilter CLASS_FILTER = new AbstractFilterImpl("Class") {
		// A JavaModelException is treated as "not a class" rather than propagated. The other
		// filters below follow the same pattern.
		public boolean satisfies(Object type) {
			boolean result = false;
			try {
				result = type instanceof IType && ((IType)type).isClass();
			}
			catch (JavaModelException e) {
			}
			return result;
		}
	};

	/**
	 * A <code>AbstractFilter</code> for <code>IType</code> representing
	 * interfaces.
	 */
	public static AbstractFilter INTERFACE_FILTER = new AbstractFilterImpl("Interface") {
		public boolean satisfies(Object type) {
			boolean result = false;
			try {
				result = type instanceof IType && ((IType)type).isInterface();
			}
			catch (JavaModelException e) {
			}
			return result;
		}
	};

	/**
	 * A <code>AbstractFilter</code> for classes or interfaces.
	 */
	public static AbstractFilter JAVA_COMPONENT_FILTER = new OrFilter(CLASS_FILTER, INTERFACE_FILTER);

	/**
	 * A <code>AbstractFilter</code> for source packages
	 */
	public static final AbstractFilter SOURCE_PACKAGE_FILTER = new AndFilter(new InstanceOfFilter(IPackageFragment.class), new AbstractFilterImpl() {
		public boolean satisfies(Object pkg) {
			boolean result = false;
			try {
				result = ((IPackageFragment)pkg).getKind() == IPackageFragmentRoot.K_SOURCE;
			}
			catch (JavaModelException e) {
			}
			return result;
		}
	});

	/**
	 * A <code>AbstractFilter</code> for packages
	 */
	public static final AbstractFilter PACKAGE_FILTER = new InstanceOfFilter(IPackageFragment.class);

	/**
	 * A <code>AbstractFilter</code> for the default package.
	 */
	public static final AbstractFilter DEFAULT_PACKAGE = new PatternNodeNameFilter(Pattern.compile(DEFAULT_PACKAGE_NAME), PackageNodeType.INSTANCE);

	/**
	 * A <code>AbstractFilter</code> for the default package fragment root
	 * (an empty string)
	 */
	public static final AbstractFilter DEFAULT_PACKAGE_FRAGMENT_ROOT = new AndFilter(new InstanceOfFilter(IPackageFragmentRoot.class), new AbstractFilterImpl() {
		public boolean satisfies(Object fragRoot) {
			return DEFAULT_PACKAGE_NAME.equals(((IPackageFragmentRoot)fragRoot).getElementName());
		}
	});

	/**
	 * A <code>AbstractFilter</code> for the CVS package
	 */
	public static final AbstractFilter CVS_FILTER = new AndFilter(new InstanceOfFilter(IPackageFragment.class), new AbstractFilterImpl() {
		public boolean satisfies(Object pkg) {
			String name = ((IPackageFragment)pkg).getElementName();
			
			// Return true if we find the CVS entry unembedded in the name (i.e.,
			// with nothing else around it or a "." before it)
			int index = name.lastIndexOf(".");
			// A name that ends in "." fails this test and also fails the next branch, so it
			// returns false. For example "a.b.CVS" matches, while "a.CVSx" and "CVS.a" do not.
			if (index >= 0 && index < (name.length() - 1)) {
				return CVS_ENTRY.equals(name.substring(index+1));
			}
			else if (index < 0) {
				return CVS_ENTRY.equals(name);
			}
			return false;
		}
	});

	/**
	 * A <code>AbstractFilter</code> for empty packages
	 */
	public static final AbstractFilter EMPTY_PACKAGE = new AbstractFilterImpl("Empty package") {
		public boolean satisfies(Object pkg) {
			boolean result = false;
			try {
				// Any IPackageFragment with no children matches, including one that only has
				// subpackages, because subpackages are not children of a fragment.
				result = pkg instanceof IPackageFragment && !((IPackageFragment)pkg).hasChildren();
			}
			catch (JavaModelException e) {
			}
			return result;
		}
	};

	/**
	 * A <code>AbstractFilter</code> for binary package fragment roots. If the
	 * kind of a root cannot be determined it is treated as binary.
	 */
	public static final AbstractFilter BINARY_PACKAGE_FRAGMENT_ROOT_FILTER = new AndFilter(new InstanceOfFilter(IPackageFragmentRoot.class), new AbstractFilterImpl() {
		// Unlike the other filters, a JavaModelException here counts as a match.
		public boolean satisfies(Object type) {
			try {
				return ((IPackageFragmentRoot)type).getKind() == IPackageFragmentRoot.K_BINARY;
			}
			catch (JavaModelException e) {
			}
			return true;
		}
	});

	/**
	 * A <code>AbstractFilter</code> for elements that are contained within a jar
	 * file.
	 */
	public static final AbstractFilter JAR_PACKAGE_FRAGMENT_FILTER = new InstanceOfFilter(JarPackageFragmentRoot.class);

	/**
	 * A <code>AbstractFilter</code> for anonymous types.
	 */
	public static final AbstractFilter ANONYMOUS_FILTER = new AbstractFilterImpl() {
		public boolean satisfies(Object type) {
			boolean result = false;
			try {
				result = type instanceof IType && ((IType)type).isAnonymous();
			}
			catch (JavaModelException e) {
			}
			return result;
		}
	};

	/**
	 * Get the <code>IJavaElement</code> that satisfies the given filter. The
	 * element is searched for within the entire Java model. If no object can be
	 * found then <code>null</code> is returned.
	 * 
	 * @param filter
	 *            the filter
	 * @return the found element or <code>null</code>
	 * @throws JavaModelException
	 */
	public static IJavaElement getElement(AbstractFilter filter) throws JavaModelException {
		// The whole workspace model is searched, but jar roots are not descended into.
		return getElement(JAVA_MODEL, filter, JAR_PACKAGE_FRAGMENT_FILTER);
	}

	/**
	 * Get the <code>IJavaElement</code> that satisfies the given filter. The
	 * element is searched for within the given <code>IJavaElement</code>
	 * parent. If no object can be found then <code>null</code> is returned.
	 * 
	 * @param parent
	 *            the parent <code>IJavaElemet</code> in which the filtered
	 *            object is searched for
	 * @param filter
	 *            the filter
	 * @return the found element or <code>null</code>
	 * @throws JavaModelException
	 */
	public static IJavaElement getElement(IParent parent, AbstractFilter filter) throws JavaModelException {
		return getElement(parent, filter, JAR_PACKAGE_FRAGMENT_FILTER);
	}

	// Depth-first search; children satisfying the exclude filter are not descended into.
	public static IJavaElement getElement(IParent parent, AbstractFilter filter, AbstractFilter exclude) throws JavaModelException {
		IJavaElement filteredElement = null;
		IJavaElement next = null;
		if (parent != null) {
			IJavaElement[] children = parent.getChildren();
			for (int ii = 0; ii < children.length; ii++) {
				next = children[ii];
				if (filter.satisfies(next)) {
					filteredElement = next;
					break;
				}
				else if (next instanceof IParent && !exclude.satisfies(next)) {
					filteredElement = getElement((IParent)next, filter, exclude);
					if (filteredElement != null) {
						break;
					}
				}
			}
		}
		return filteredElement;
	}

	/**
	 * Get all the <code>IJavaElement</code>s that satisfy the given filter.
	 * The elements are searched for within the given parent.
	 * 
	 * @param elements
	 *            a Collection in which the found objects will be stored
	 * @param parent
	 *            the parent in which the elements are searched for
	 * @param filter
	 *            the filter
	 * @throws JavaModelException
	 */
	public static void getElements(Collection elements, IParent parent, AbstractFilter filter) throws JavaModelException {
		getElements(elements, parent, filter, JAR_PACKAGE_FRAGMENT_FILTER);
	}

	// Children satisfying the exclude filter are not descended into.
	public static void getElements(Collection elements, IParent parent, AbstractFilter filter, AbstractFilter exclude) throws JavaModelException {
		IJavaElement next = null;
		IJavaElement[] children = parent.getChildren();
		for (int ii = 0; ii < children.length; ii++) {
			next = children[ii];
			if (filter.satisfies(next)) {
				elements.add(next);
			}
			if (next instanceof IParent && !exclude.satisfies(next)) {
				getElements(elements, (IParent)next, filter, exclude);
			}
		}
	}

	/**
	 * Get the <code>IType</code> indicated by the given type signature. The
	 * types element type is used. Array's are not represented by the returned
	 * type.
	 * 
	 * @param parentType
	 *            the type from which context the signature is defined.
	 * @param typeSig
	 *            the signature of the type
	 * @return a IType or <code>null</code> if the given signature is
	 *         <code>null</code>
	 * @throws JavaModelException
	 * @throws IllegalArgumentException
	 * @see getType(IType, String)
	 */
	public static IType getTypeFromSignature(IType parentType, String typeSig) throws JavaModelException, IllegalArgumentException {
		IType type = null;
		if (typeSig != null) {
			// The array dimensions are dropped, so "[[Ljava.lang.String;" resolves as
			// "java.lang.String".
			String fullTypeName = Signature.toString(new String(Signature.getElementType(typeSig.toCharArray())));
			type = getType(parentType, fullTypeName);
		}
		return type;
	}

	/**
	 * Get the <code>IType</code> indicated by the given full type name. The
	 * specified parent type is used as a context to load the class. A
	 * <code>null</code> is returned if the given type name is
	 * <code>null</code>.
	 * 
	 * @param parentType
	 *            the type from which context the type name is defined.
	 * @param typeName
	 *            the full name of the type
	 * @return a IType or <code>null</code> if the given name is
	 *         <code>null</code>
	 * @throws JavaModelException
	 * @see getTypeFromSignature(IType, String)
	 */
	public static IType getType(IType parentType, String typeName) throws JavaModelException {
		return typeName != null ? getType(getFullTypeName(parentType, typeName)) : null;
	}

	/**
	 * Get the superclass of the given type. If the given type is a primitive
	 * type, then <code>null</code> is returned.
	 * 
	 * @param type
	 * @return IType
	 * @throws JavaModelException
	 */
	public static IType getSuperclass(IType type) throws JavaModelException {
		IType superClass = null;
		if (!isPrimitiveType(type.getFullyQualifiedName())) {
			String superClassName = type.getSuperclassName();
			if (superClassName != null) {
				superClass = getType(type, superClassName);
			}
		}
		return superClass;
	}

	/**
	 * Get the <code>IType</code> indicated by the given full type name.
	 * 
	 * @param typeName
	 *            the name of a type
	 * @return a IType or <code>null</code> if the given name is
	 *         <code>null</code> or the indicated type cannot be found.
	 */
	public static IType getType(String typeName) {
		IType type = null;
		// Primitive names such as "int" or "void" have no IType, so they return null without
		// querying the model.
		if (!isPrimitiveType(typeName)) {
			JavaModel javaModel = JavaModelManager.getJavaModelManager().getJavaModel();
			IProject projects[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			for (int i = 0; i < projects.length; i++) {
				try {
					// Closed projects and projects without the Java nature are skipped. An
					// exception from one project is logged and the loop moves on to the next
					// project.
					if (isGraphProject(projects[i])) {
						type = javaModel.getJavaProject(projects[i]).findType(typeName);
					}
					else {
						continue;
					}

					if (type != null) {
						break;
					}
				}
				catch (Exception e) {
					R2AJdtPlugin.getDefault().error(e);
				}
			}

			// This runs only when no open Java project returns a match from findType. The
			// workspace-wide search is slower, so it is the last resort.
			if (type == null) {
				type = getTypeFromSearchEngine(typeName);
			}
		}
		return type;
	}

	private static IType getTypeFromSearchEngine(String typeName) {
		final SearchEngine searcher = new SearchEngine();
		final TypeCollector collector = new TypeCollector(typeName);

		try {
			// Only declarations are matched, and only as an exact match on the name. Any
			// CoreException from the search is treated as "not found" and yields null.
			searcher.search(SearchPattern.createPattern(typeName, IJavaSearchConstants.TYPE, IJavaSearchConstants.DECLARATIONS, SearchPattern.R_EXACT_MATCH), new SearchParticipant[] {SearchEngine.getDefaultSearchParticipant()}, SearchEngine.createWorkspaceScope(), collector, EclipseUtils.EMPTY_MONITOR);
		}
		catch (final CoreException e) {
			return null;
		}

		return collector.getType();

	}

	private static final class TypeCollector extends SearchRequestor {

		private final String qualifiedTypeName;
		private IType type;

		public TypeCollector(String qualifiedTypeName) {
			this.qualifiedTypeName = qualifiedTypeName;
		}

		public void acceptSearchMatch(SearchMatch match) {

			// Only the first accurate match is kept. Later matches are ignored, so with duplicate
			// declarations the first one reported wins.
			if (match.getAccuracy() == SearchMatch.A_ACCURATE && type == null) {
				final IType elem = (IType)match.getElement();
				// A member type's qualified name uses '$' (for example "a.b.Outer$Inner"). It is
				// turned into "a.b.Outer.Inner" so it can be compared with a dotted source-style
				// name.
				if (qualifiedTypeName.equals(getQualifiedTypeName(elem))) {
					type = elem;
				}

			}

		}

		public IType getType() {
			return type;
		}

		private String getQualifiedTypeName(IType type) {
			return type.getFullyQualifiedName().replace('$', '.');
		}
	}

	/**
	 * Get the package containing the given type.
	 * 
	 * @param type
	 *            the type
	 * @return the package in which the given type resides
	 */
	public static IPackageFragment getParentPackage(IType type) {
		// If no IPackageFragment is found anywhere in the ancestor chain, the result is null.
		IPackageFragment frag = null;

		// Walk up from this element to the package fragment
		IJavaElement parent = type.getParent();
		while (parent != null) {
			if (parent instanceof IPackageFragment) {
				frag = (IPackageFragment)parent;
				break;
			}
			else {
				parent = parent.getParent();
			}
		}
		return frag;
	}

	/**
	 * Always do the string method for figuring out the parent. If we can't
	 * figure it out with that then we probably can't figure it out at all.
	 * 
	 * @param pkg
	 * @return
	 */
	public static IPackageFragment getParentPackage(IPackageFragment pkg) {
		IPackageFragment parent = null;
		// The parent is derived only from the dotted name within the same root. A top-level
		// package such as "a" has no separator and returns null, as does the default package.
		if (!pkg.isDefaultPackage()) {
			String symbol = pkg.getElementName();
			int index = symbol.lastIndexOf('.');
			if (index != -1) {
				// The returned fragment is a handle and may not exist in the root.
				IPackageFragmentRoot root = (IPackageFragmentRoot)pkg.getParent();
				parent = root.getPackageFragment(symbol.substring(0, index));
			}
		}
		return parent;
	}

	/**
	 * Get all of the children of the given package.
	 * 
	 * @param pkg
	 *            the given parent package
	 * @return the children of the given package
	 * @throws JavaModelException
	 */
	public static IPackageFragment[] childrenPackages(IPackageFragment pkg) throws JavaModelException {
		List children = new LinkedList();
		String suffix = null;

		// If there are no subpackages, an empty array is returned rather than null.
		if (pkg.hasSubpackages()) {
			suffix = pkg.getElementName() + PACKAGE_SEPARATOR;
			int length = suffix.length();
			IJavaProject parentProject = pkg.getJavaProject();
			IPackageFragment[] packages = parentProject.getPackageFragments();

			for (int ii = 0; ii < packages.length; ii++) {
				String name = packages[ii].getElementName();
				// A package is a direct child only if it starts with "<pkg>." and has no further
				// separator after that prefix. For pkg "a.b", "a.b.c" qualifies but "a.b.c.d" and
				// "a.bc" do not.
				if (name.indexOf(suffix) == 0 && name.substring(length).indexOf(PACKAGE_SEPARATOR) == -1) {
					children.add(packages[ii]);
				}
			}
		}
		return (IPackageFragment[])ArrayUtils.toTypedArray(children, IPackageFragment.class);
	}

	/**
	 * Use the model manager to get the Java project.
	 * 
	 * @param project
	 * @return
	 */
	public static IJavaProject getJavaProject(IProject project) {
		IJavaProject javaProject = null;
		try {
			if (project != null && project.hasNature(JavaCore.NATURE_ID)) {
				javaProject = JavaModelManager.getJavaModelManager().getJavaModel().getJavaProject(project);
			}
		}
		catch (CoreException ce) {
		}
		return javaProject;
	}

	/**
	 * Extract an array of the anonymous types for a particular type.
	 * 
	 * @param type
	 * @return
	 * @throws JavaModelException
	 */
	public static IType[] getAnonymousTypes(IType type) throws JavaModelException {
		List types = new LinkedList();
		// Only nested elements below the given type are collected, and jar roots are skipped by
		// default.
		JavaCoreUtils.getElements(types, type, ANONYMOUS_FILTER);
		return (IType[])ArrayUtils.toTypedArray(types, IType.class);
	}

	/**
	 * Figure out the full type name associated with the type name. Make sure and
	 * handle null.
	 * 
	 * @param type
	 * @param typeName
	 * @return
	 * @throws JavaModelException
	 */
	private static String getFullTypeName(IType type, String typeName) throws JavaModelException {
		String name = typeName;
		if (type != null) {
			// resolveType returns null when the name cannot be resolved, and then the unresolved
			// input name is returned unchanged. When several candidates exist, only the first is
			// used.
			String[][] names = type.resolveType(typeName);
			if (names != null) {
				// The package and type parts are joined with '.'. For the default package the
				// package part is empty, which gives a leading "." (for example ".Foo"), and that
				// dot is stripped.
				name = StringUtils.toString(names[0], PACKAGE_SEPARATOR.charAt(0));
				if (name.startsWith(".")) {
					name = name.substring(1);
				}
			}
		}
		return name;
	}

	/**
	 * Walk up from the given type to the nearest enclosing type that is not
	 * anonymous.
	 * 
	 * @return the nearest non-anonymous IType of the given type
	 * @param type
	 * @throws JavaModelException
	 */
	public static IType getNonAnonymousType(IType type) throws JavaModelException {
		// A null type is returned as null. A non-anonymous type is returned unchanged.
		IType nonAnonymous = type;
		while (nonAnonymous != null && nonAnonymous.isAnonymous()) {
			// getAncestor includes the element itself, so start from the parent
			IJavaElement parent = nonAnonymous.getParent();
			// If no enclosing type exists, the result becomes null and the loop ends.
			nonAnonymous = parent == null ? null : (IType)parent.getAncestor(IJavaElement.TYPE);
		}
		return nonAnonymous;
	}

	/**
	 * Get the <code>IFile</code> represented by the given editor.
	 * 
	 * @param editor
	 *            an <code>IEditorPart</code>
	 * @return the matching <code>IFile</code> or <code>null</code>
	 */
	public static IFile getJavaFile(IEditorPart editor) {
		IFile file = null;
		IEditorInput input = editor.getEditorInput();
		// The result is null when the editor input has no Java working copy, for example a
		// non-Java editor.
		IJavaElement element = JavaUI.getWorkingCopyManager().getWorkingCopy(input);

		if (element != null) {
			// The cast assumes a working copy's resource is a file.
			file = (IFile)element.getResource();
		}
		return file;
	}

	/**
	 * Get the <code>IFile</code> represented by the current editor page. This
	 * file may be <code>null</code> if there is not an editor part active.
	 * 
	 * @return the current <code>IFile</code> or <code>null</code>
	 */
	public static IFile getCurrentJavaFile() {
		IFile file = null;
		IWorkbenchWindow active = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		if (active != null) {
			IWorkbenchPage page = active.getActivePage();
			if (page != null) {
				IEditorPart editor = page.getActiveEditor();
				if (editor != null) {
					file = getJavaFile(editor);
				}
			}
		}
		return file;
	}

	/**
	 * Determines whether the given project is a Java project (as determined by the
	 * nature).
	 * 
	 * @param project the given project
	 * @return <code>true</code> if the project is open and has a Java nature,
	 *         <code>false</code> otherwise
	 * @throws CoreException
	 */
	public static boolean isGraphProject(IProject project) throws CoreException {
		// The project must be open. hasNature throws CoreException on a closed project, and the
		// check short-circuits before that call.
		return project.isOpen() && project.hasNature(JavaCore.NATURE_ID);
	}

	public static boolean isPrimitiveTypeSignature(String signature) {
		// The keys are single-letter signature codes such as "I" for int. The full name "int"
		// returns false here.
		return PRIMITIVE_TYPE_LOOKUP.get(signature) != null;
	}

	public static boolean isPrimitiveType(String typeName) {
		return Arrays.asList(primitiveTypes).contains(typeName);
	}

	// Primitive type signature lookup for converting signatures to
	// "human readable" names.
	public static final Map PRIMITIVE_TYPE_LOOKUP = new HashMap();
	final static String[] primitiveTypes = {"boolean", "byte", "char", "double", "float", "int", "long", "short", "void"};

	static {
		PRIMITIVE_TYPE_LOOKUP.put("Z", "boolean");
		PRIMITIVE_TYPE_LOOKUP.put("B", "byte");
		PRIMITIVE_TYPE_LOOKUP.put("C", "char");
		PRIMITIVE_TYPE_LOOKUP.put("D", "double");
		PRIMITIVE_TYPE_LOOKUP.put("F", "float");
		PRIMITIVE_TYPE_LOOKUP.put("I", "int");
		PRIMITIVE_TYPE_LOOKUP.put("J", "long");
		PRIMITIVE_TYPE_LOOKUP.put("S", "short");
		PRIMITIVE_TYPE_LOOKUP.put("V", "void");
	}

	public static final String PACKAGE_SEPARATOR = ".";
	/**
	 * This is created during static initialization and requires the workspace to be available when
	 * the class loads.
	 */
	public static final IJavaModel JAVA_MODEL = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());

	public final static class JavaElementNameFilter extends AbstractFilterImpl {
		private String sName;

		public JavaElementNameFilter(String sName) {
			super();
			this.sName = sName;
		}

		public boolean satisfies(Object obj) {
			// The match is exact and case-sensitive. A null name never matches.
			return obj instanceof IJavaElement && ((IJavaElement)obj).getElementName().equals(sName);
		}
	}
}
