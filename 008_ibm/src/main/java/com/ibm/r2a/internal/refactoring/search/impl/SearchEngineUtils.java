package com.ibm.r2a.internal.refactoring.search.impl;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.IMethodSelector;
import com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector;
import com.ibm.r2a.internal.refactoring.search.IJavaSearchResults;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.internal.core.search.JavaSearchParticipant;

/**
 * This level is responsible of providing:<br/>
 * <ul>
 * 	<li>Search between type and there references or dependents (using member accurate selector),</li>
 * <li>Search between members and there references,</li>
 * </ul>
 * 
 */
public final class SearchEngineUtils {

	/**
	 * Collects the types declaring the types, methods and fields referenced from a java element though a convenient SearchRequestor.
	 * @param javaElement The java element to search dependencies from.
	 * @param progressMonitor The monitor to use during execution.
	 * @return IType[] the types that has references with the given java element.
	 * @throws CoreException If search goes wrong.
	 * @see SearchRequestor
	 */
	public static IType[] searchAllDependents(IJavaElement javaElement, IProgressMonitor progressMonitor) throws CoreException {
		// Without a selector, every enclosing type of a valid match is kept.
		return searchAllDependents(javaElement, new AlwaysTrueTypeSelector(), progressMonitor);
	}

	/**
	 * Collects the types declaring the types, methods and fields referenced from a java element though a convenient SearchRequestor.
	 * @param javaElement The java element to search dependencies from.
	 * @param selector Accurate type selector to validate the given type.
	 * @param progressMonitor The monitor to use during execution.
	 * @return IType[] the types that has references with the given java element.
	 * @throws CoreException If search goes wrong.
	 * @see SearchRequestor
	 */
	public static IType[] searchAllDependents(IJavaElement javaElement, ITypeSelector selector, IProgressMonitor progressMonitor) throws CoreException {
		SearchEngine engine = new SearchEngine();
		// One requestor collects matches from all three searches, so a type found by more than one
		// of them appears more than once in the result.
		MemberInTypeCollector requestor = new MemberInTypeCollector(selector);

		// Referenced types, then called methods, then accessed fields are searched, and the result
		// array keeps matches in that order.
		engine.searchDeclarationsOfReferencedTypes(javaElement, requestor, progressMonitor);
		engine.searchDeclarationsOfSentMessages(javaElement, requestor, progressMonitor);
		engine.searchDeclarationsOfAccessedFields(javaElement, requestor, progressMonitor);
		
		return requestor.getTypes();
	}

	/**
	 * Collects all the references of type, method or field within the workspace.
	 * @param member The java element to search references from.
	 * @param progressMonitor The monitor to use during execution.
	 * @return MultiMap of results with key icu and list of elements matching.
	 * @throws CoreException If search goes wrong.
	 * @see SearchRequestor
	 */
	public static IJavaSearchResults searchAllReferences(IMember member, IProgressMonitor progressMonitor) throws CoreException {
		SearchEngine engine = new SearchEngine();
		MemberCollector collector = new MemberCollector();
		// The search covers the whole workspace, using only the standard Java participant, and
		// finds references rather than declarations.
		engine.search(	SearchPattern.createPattern(member, IJavaSearchConstants.REFERENCES), 
									new SearchParticipant[] { new JavaSearchParticipant() }, 
									SearchEngine.createWorkspaceScope(),
									collector,
									progressMonitor);
		
		return collector.getResults();
	}

	/**
	 * Collects all the method sent from a java element, those method can be
	 * super method.
	 * @param parent The java element that the search will be performed from.
	 * @param progressMonitor The monitor to use during execution.
	 * @return IMethod[] the methods sent.
	 * @throws CoreException If search goes wrong.
	 * @see SearchRequestor
	 */
	public static IMethod[] searchAllSentMessages(IJavaElement parent, IProgressMonitor progressMonitor) throws CoreException {
		// Without a selector, every accurately matched method is kept, including super methods.
		return searchAllSentMessages(parent, new AlwaysTrueMethodSelector(), progressMonitor);
	}

	/**
	 * Collects all the method sent from a java element, those method can be
	 * super methods.
	 * @param parent The java element that the search will be performed from.
	 * @param selector Accurate method selector to validate the given method.
	 * @param progressMonitor The monitor to use during execution.
	 * @return IMethod[] the methods sent.
	 * @throws CoreException If search goes wrong.
	 * @see SearchRequestor
	 */
	public static IMethod[] searchAllSentMessages(IJavaElement parent, IMethodSelector selector, IProgressMonitor progressMonitor) throws CoreException {
		SearchEngine engine = new SearchEngine();
		MethodCollector requestor = new MethodCollector(selector);

		// Only declarations of methods called from the parent are searched; each one accepted by
		// the collector is added.
		engine.searchDeclarationsOfSentMessages(parent, requestor, progressMonitor);
		
		return requestor.getMethods();
	}

	/**
	 * Collects all the types referenced by a java element.
	 * @param java The java element that the search will be performed from.
	 * @param progressMonitor The monitor to use during execution.
	 * @return IType[] the types referenced.
	 * @throws CoreException If search goes wrong.
	 * @see SearchRequestor
	 */
	public static IType[] searchAllReferencedType(IJavaElement java, IProgressMonitor progressMonitor) throws CoreException {
		// Without a selector, every accurately matched type declaration is kept.
		return searchAllReferencedType(java, new AlwaysTrueTypeSelector(), progressMonitor);
	}

	/**
	 * Collects all the types referenced by a java element.
	 * @param element The java element that the search will be performed from.
	 * @param selector Accurate type selector to validate the given type.
	 * @param progressMonitor The monitor to use during execution.
	 * @return IType[] the types referenced.
	 * @throws CoreException If search goes wrong.
	 * @see SearchRequestor
	 */
	public static IType[] searchAllReferencedType(IJavaElement element, ITypeSelector selector, IProgressMonitor progressMonitor) throws CoreException {
		TypeCollector collector = new TypeCollector(selector);
		SearchEngine engine = new SearchEngine();
	
		// Only referenced types are searched here, with no methods or fields, unlike
		// searchAllDependents.
		engine.searchDeclarationsOfReferencedTypes(element, collector, progressMonitor);
		
		return collector.getTypes();
	}

}
