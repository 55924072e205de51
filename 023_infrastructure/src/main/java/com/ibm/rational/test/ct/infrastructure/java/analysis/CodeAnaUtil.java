/*
 * Static helpers over the Eclipse Java model that resolve a simple name to a type, walk a type
 * hierarchy for subtypes and implementers, list public constructors and methods, and test type
 * signature strings and name patterns. findType first asks the type to resolve the name through
 * its imports, then searches its project for an exact declaration. The hierarchy helpers build a
 * new hierarchy over the type's project when given null, so callers can pass one hierarchy to
 * several calls. Java model errors are logged, not thrown, and the method goes on with what it
 * already has.
 */
package com.ibm.rational.test.ct.infrastructure.java.analysis;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.java.util.MethodUnderTest;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;

/**
 * This class provides some static methods to analyse code scanned.
 */

public class CodeAnaUtil {

	/**
	 * While false, dbg prints nothing; set it to true to send diagnostics to standard output.
	 */
	private static final boolean DBUG_MODE = false;
	
	private static void dbg(String str)
	{
		if (DBUG_MODE)
			System.out.println(str);
	}

	/**
	 * Get extended, integrated or implemented class.
	 * It's based on the scanned classes.
	 * @param name class name
	 * @param type type used as search scope
	 * @return the first matching type, or null if none matches.
	 */
	public static IType findType(String name, IType type) {
		// A null name or null scope type gives null without any search.
		if (name == null)
			return null;
			
		if (type == null)
			return null;
		
		// Is the type a member of the 'type' scope ???
		if  (type.getElementName().equals(name)) 
			return type;
		
		Object toCheck = null;
		
		// is the type fully qualified ?
		String typeName = name;
		// Filled by the anonymous requestor below during the search; only accepted matches end up
		// here.
		ArrayList cois = new ArrayList();
		try {
			// resolveType gives package and simple-name pairs, e.g. "List" in a type importing
			// java.util.List yields {{"java.util","List"}}, so typeName becomes "java.util.List".
			// If nothing resolves, the name is searched as given.
			String[][] resolvedTypes = type.resolveType(name);
			if ((resolvedTypes != null) && (resolvedTypes.length >= 1)) {
				// When the name is ambiguous, only the first resolution is kept.
				if (resolvedTypes.length > 1) {
					dbg("There are several possibilities to resolve "+name+" in "+type
							.getElementName());
				}
				
				typeName = resolvedTypes[0][0] + "." + resolvedTypes[0][1];
	
			}
		}
		catch (JavaModelException e) {
			Log.error(InfrastructurePlugin.getDefault(),
              6202, "Error while resolving type",  e);
		}

		SearchPattern pattern = SearchPattern.createPattern(typeName,
				IJavaSearchConstants.TYPE, 
				IJavaSearchConstants.DECLARATIONS, SearchPattern.R_EXACT_MATCH);
		IJavaProject[] projects = new IJavaProject[1];
		projects[0] = type.getJavaProject();
		// The scope is the type's own project, plus the projects it references.
		IJavaSearchScope iJavaSearchScope = SearchEngine
				.createJavaSearchScope(projects, true);
		SearchRequestor requestor = new SearchRequestor() {
			public void acceptSearchMatch(SearchMatch match)
					throws CoreException {
				// Only accurate matches count; potential matches are dropped.
				if (match.getAccuracy() == SearchMatch.A_ACCURATE) {
					Object toCheck = match.getElement();
					if (toCheck instanceof IType) {
						int flags = ((IType)toCheck).getFlags();
						// Any type not flagged private passes, since the public test is covered by
						// the second one.
						if (Flags.isPublic(flags)
								|| !Flags.isPrivate(flags))
							cois.add(toCheck);
					}
				}
			}
		};
		SearchEngine searcher = new SearchEngine();
		SearchParticipant[] part = new SearchParticipant[1];
		part[0] = SearchEngine.getDefaultSearchParticipant();

		try {
			// The search returns only after the requestor has seen every match, so cois is
			// complete here.
			searcher.search(pattern, part, iJavaSearchScope,
					requestor, new NullProgressMonitor());
		} catch (CoreException e) {
			Log.error(InfrastructurePlugin.getDefault(),
              6203, 
              "Error while searching type", e);
		}

		// With several matches, the first one in the order the search reported them is returned.
		if (cois.size() > 1) {
			dbg("More than 1 class matches !!!");
			dbg("--> assuming first one is the good one ...");
		}

		if (cois.size() == 0) {
			dbg("No class matches !!!");
			return null;
		}
			
		
		toCheck = cois.get(0);

		if (toCheck == null)
			dbg("No class matches !!!");
		return((IType) toCheck);
	}

	/**
	 * For an abstract type this gives all its subtypes; for an interface, its implementing
	 * classes. For a plain class, or when nothing is found, it returns null, not an empty list.
	 * Duplicates are removed.
	 */
	public static List findAllSubTypes(IType type, ITypeHierarchy hierarchy) {
		IType childrens[] = null;
		List res = null;
		int flags = 0;
		try {
			flags = type.getFlags();
			if (hierarchy == null) 
					hierarchy = type.newTypeHierarchy(type.getJavaProject(),
										new NullProgressMonitor());
		} catch (JavaModelException e) {
			Log.error(InfrastructurePlugin.getDefault(),
              6204, 
              "Unable to get method's flags",  e);
		}

		// The abstract test comes first, so a type flagged both abstract and interface takes this
		// branch.
		if (Flags.isAbstract(flags)) {
			childrens = hierarchy.getAllSubtypes(type);
		}
		else
			if (Flags.isInterface(flags)) {
				childrens = hierarchy.getImplementingClasses(type);
			}
			//TODO : dans le cas d'une classe, il s'agit de getsubclasse (non comprise incluse..)
		if (childrens != null) {
			if (childrens.length > 0) {
				res = new ArrayList();
				for (int i = 0; i < childrens.length; i++) {
					if (!res.contains(childrens[i]))
						res.add(childrens[i]);
				}
			}
		}

		return(res);
	}
	
	/**
	 * For a class this gives its direct subclasses; for an interface, its implementing classes
	 * followed by its extending interfaces. It returns an empty list, not null, when there are
	 * none.
	 */
	public static List findAllHierarchicalChildren(IType type,
									ITypeHierarchy hierarchy) {

		IType childrens[] = null;
		IType interfaces[] = null;
		List res = new ArrayList();
		int flags = 0;
		try {
			flags = type.getFlags();
			if (hierarchy == null) 
				hierarchy = type.newTypeHierarchy(type.getJavaProject(),
														new NullProgressMonitor());
		} catch (JavaModelException e) {
			Log.error(InfrastructurePlugin.getDefault(),
              6205, "Unable to get method's flags",  e);
		}

		if (Flags.isInterface(flags)) {
			childrens = hierarchy.getImplementingClasses(type); 
			interfaces = hierarchy.getExtendingInterfaces(type);
		}
		else {
			childrens = hierarchy.getSubclasses(type);
			interfaces = new IType[0];
		}

		if (childrens != null) {
			// A fresh list is made only when there is something to add; otherwise the empty list
			// from above is returned.
			if (childrens.length > 0 || interfaces.length > 0) {
				res = new ArrayList();
				for (int i = 0; i < childrens.length; i++) {
					if (!res.contains(childrens[i]))
						res.add(childrens[i]);
				}
				for (int i = 0; i < interfaces.length; i++) {
					if (!res.contains(interfaces[i]))
						res.add(interfaces[i]);
				}
			}
		}

		return res;
	}
	
	public static List findFirstImplementers(IType type,
									ITypeHierarchy hierarchy, List existingType) {

		List res = new ArrayList();
		IType interfaces[] = null;
		int flags = 0;
		try {
			flags = type.getFlags();
			if (hierarchy == null) {
				hierarchy = type.newTypeHierarchy(type.getJavaProject(),
												new NullProgressMonitor());
			}
		} catch (JavaModelException e) {
			Log.error(InfrastructurePlugin.getDefault(),
              6206, "Unable to get method's flags",  e);
		}

		if (Flags.isInterface(flags)) {
			IType extendingIntf[] = hierarchy.getExtendingInterfaces(type);
			IType implementingClasses[] = hierarchy.getImplementingClasses(type);
			// Implementing classes fill the first slots and extending interfaces follow them.
			interfaces = new IType[implementingClasses.length + extendingIntf.length];

			for (int i = 0; i < implementingClasses.length; i++) {
				interfaces[i] = implementingClasses[i];
			}

			for (int i = 0; i < extendingIntf.length; i++) {
				interfaces[i + implementingClasses.length] = extendingIntf[i];
			}
		}
		else	
			interfaces = hierarchy.getSubclasses(type);

		for (int i = 0; i < interfaces.length; i++) {

			try {
				int classflags = interfaces[i].getFlags();

				// Concrete children are not descended into; only abstract and interface children
				// are explored further.
				if (Flags.isAbstract(classflags))
					res.addAll(findFirstImplementers(interfaces[i], hierarchy, existingType));
				else
					if (Flags.isInterface(classflags)) {
							res.addAll(findFirstImplementers(interfaces[i], hierarchy, existingType));
					}
			}
			catch (JavaModelException e1) {
				// This child is then left out of the recursion; the exception itself is not
				// logged.
				Log.error(InfrastructurePlugin.getDefault(),
                 6207, 
                 "JavaModelException during find first implementers");
			}
		}

		if (interfaces != null) {
			if (interfaces.length > 0) {
				for (int i = 0; i < interfaces.length; i++) {
					try {
						// A child is added once, only if the caller listed it in existingType and
						// its compilation unit compiles without errors.
						if (!res.contains(interfaces[i]) &&
							existingType.contains(interfaces[i]) &&
							!JavaModelHelper.hasCompilationErrors(
									interfaces[i].getCompilationUnit()))
							
							res.add(interfaces[i]);
					} catch (JavaModelException e) {
						Log.error(InfrastructurePlugin.getDefault(),
                  6208, 
                  "JavaModelException during checking compilation in findfirst implementers");
					}
				}
			}
		}
		return res;
	}

	/**
	 * Returns {package, simple name} from the first resolution of name within type. It returns
	 * null when type is null, the name does not resolve, or resolution fails.
	 */
	public static String[] getDeclaringPackageAndName(String name, 
															IType type)
	{
		String[][] typesSolved = null;

		if (type != null)
		{
			// resolve the name in the scope of 'type'
			try {
				typesSolved = type.resolveType(name);
			} catch (JavaModelException e) {
				Log.error(InfrastructurePlugin.getDefault(),
	              6209, 
	              "Unable to resolve type",  e);
				typesSolved = null;
			}
		}
		else
			dbg("type is null for "+name);
		
		if ((typesSolved != null) && (typesSolved.length > 0))
			return(new String[] {typesSolved[0][0], typesSolved[0][1]});		

		return(null);		
	}
	
	/**
	 * E.g. {"java.util","List"} becomes "java.util.List"; null whenever getDeclaringPackageAndName
	 * gives null.
	 */
	public static String getFullyQualifiedName(String name, 
															IType type)
	{
		String[] decl = getDeclaringPackageAndName(name, type);
		String declaringClass = null;
		
		if ((decl != null) && (decl.length == 2))
		{
			declaringClass = decl[0]+"."+decl[1];
		}
		return declaringClass;
	}
	
	/**
	 * The list holds the public constructors as IMethod. If the type declares no constructor at
	 * all, it holds a single MethodUnderTest wrapping a handle to the no-argument constructor. If
	 * only non-public constructors exist, the list is empty.
	 */
	public static List getPublicConstructors(IType type) {
		
		List res = new ArrayList(), nopublic = new ArrayList(); 
		try {

			IMethod[] Methods = type.getMethods();

			for (int i = 0; i < Methods.length; i++) {
				if (Methods[i].isConstructor()) {
					int cro_flags = Methods[i].getFlags();

					if (Flags.isPublic(cro_flags))
						res.add(Methods[i]);
					else nopublic.add(Methods[i]);
				}
			}

			if ((res.size() == 0) && (nopublic.size() == 0)) {
				// getMethod only makes a handle; the constructor need not be declared in source.
				IMethod cst = type.getMethod(type.getElementName(), 
								new String[] {});
				res.add(new MethodUnderTest(cst, type));
			}
		} catch (JavaModelException e) {
			Log.error(InfrastructurePlugin.getDefault(),
              6210, "Unable to get method's flags",  e);
		}
		return res;
	}

	/**
	 * getMethods also returns constructors, so public constructors appear in this list as well.
	 */
	public static List getPublicMethods(IType type) {
		
		List res = new ArrayList(); 
		try {

			IMethod[] Methods = type.getMethods();

			for (int i = 0; i < Methods.length; i++) {
				int cro_flags = Methods[i].getFlags();

				if (Flags.isPublic(cro_flags))
					res.add(Methods[i]);
			}
		} catch (JavaModelException e) {
			Log.error(InfrastructurePlugin.getDefault(),
              6211, "Unable to get method's flags",  e);
		}
		return res;
	}
	
	/**
	 * Array signatures begin with '[', e.g. "[I" or "[Ljava.lang.String;".
	 */
	public static boolean isArray(String className)
	{
		if (className.startsWith("["))
			return true;

		return false;
		
	}

	/**
	 * True for one-character signatures such as "I" and for any name ending in "String;" such as
	 * "Ljava.lang.String;".
	 */
	public static boolean isPrimitive(String className)
	{
		if ((className.length() == 1) || (className.endsWith("String;")))
			return true;

		return false;
		
	}
	
	/**
	 * True for any name longer than one character, so a one-character name is never simple.
	 */
	public static boolean isSimple(String className)
	{
		if (className.length()>1)
			return true;
		
		return false;
		
	}

	/**
	 * Each entry is a fully qualified name or a prefix ending in '*'; the star is replaced by the
	 * type's simple name. For example, "com.acme.*" for type com.acme.Bar becomes "com.acme.Bar"
	 * and matches. A null list gives false, and the scan stops at the first match.
	 */
	public static boolean isMatching(IType type, List list) {
		boolean result = false;

		if (list == null)
			return result;

		String match;
		Iterator iterator = list.iterator();
		String name = type.getFullyQualifiedName();

		while (iterator.hasNext() && result == false) {
			match = (String) iterator.next();
			if (match.endsWith("*")) {
				// The text is cut at the first '*', so anything after it is ignored.
				match = match.substring(0, match.indexOf('*'));
				match = match + type.getElementName();
			}

			if (name.equals(match)) {
				result = true;
			}
		}

		return result;
	}

}
