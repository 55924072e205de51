/*
 * Given UML elements selected on a diagram, finds the Java types and packages related to them and
 * the UML relationships that connect them, expanding outward one level at a time. Each selected
 * element is resolved to a JDT type or package. Each level then runs the enabled outgoing
 * expanders (supertypes, field types, implemented interfaces, used types, nested types) and the
 * incoming ones (enclosing type or package, a collection-type annotation scan, a JDT reference
 * search), filters the result by the user's library and type preferences, and adapts it back to
 * UML classifiers and packages. Which relationship kinds take part is held in
 * per-enumeration-class bit masks with one bit per ordinal. The relationships found between each
 * level's sources and results go into the caller's set, and expansion stops after the requested
 * number of levels or when a level adds nothing new.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;
import com.ibm.xtools.common.core.internal.util.StringMatcher;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.ClassAdapter;
import com.ibm.xtools.viz.j2se.internal.adapters.PackageAdapter;
import com.ibm.xtools.viz.j2se.internal.adapters.UsageHelper;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationAccess;
import com.ibm.xtools.viz.j2se.internal.sync.SyncHelper;
import com.ibm.xtools.viz.j2se.internal.util.CollectionTypeHelper;
import com.ibm.xtools.viz.j2se.internal.util.TraceRelHelper;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.ClassVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.IPreferenceConstants;
import com.ibm.xtools.viz.j2se.ui.internal.preferences.TypeListEditor;
import com.ibm.xtools.viz.ui.internal.services.ContainmentRelationship;
import com.ibm.xtools.viz.ui.internal.services.VizSREData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * Helper re: find related elements and relationships
 */
class InternalSREHandler
	implements IPreferenceConstants
{
	/**
	 * Relationship kinds this handler can act on at all; they are folded into supportedTypesMask,
	 * which the static support checks read.
	 */
	static final java.util.List supportedRelationshipTypes = Arrays.asList(new EnumeratedType[]{J2SEElementTypeInfo.USAGE,
		J2SEElementTypeInfo.INHERITANCE, J2SEElementTypeInfo.IMPLEMENTATION,
		J2SEElementTypeInfo.REFERENCE, J2SEElementTypeInfo.DECLARE, J2SEElementTypeInfo.COLLECTION_TYPE_REFERENCE, UMLType.ABSTRACTION
		});
	/**
	 * Slot order for every mask array: slot 0 holds bits for J2SEElementTypeInfo values, slot 1
	 * for UMLType.AbstractUMLType values. Lookups use indexOf, which compares Class objects
	 * exactly, so a value whose runtime class is not one of these two gets index -1 and
	 * contributes no bit.
	 */
	static final java.util.List supportedEnumerationTypes = Arrays.asList(new Class[]{
		J2SEElementTypeInfo.class, UMLType.AbstractUMLType.class});
	/**
	 * Must stay below the two lists above, because static initializers run in textual order and
	 * computeRelationshipTypesMask reads supportedEnumerationTypes, which would still be null if
	 * this line came first.
	 */
	static final int[] supportedTypesMask = computeRelationshipTypesMask(supportedRelationshipTypes);

	private EObject[] selectedObjects;
	private VizSREData sreData;
	/**
	 * The caller's set, stored without copying. findRelationships adds UML relationships and
	 * containment objects to it, and getRelatedElements compares its size before and after a level
	 * to decide whether expansion is still growing.
	 */
	private Set relationshipsToShow;
	/**
	 * Currently enabled relationship bits per enumeration class, indexed like
	 * supportedEnumerationTypes. getRelatedElements replaces the whole array from sreData at its
	 * start, so bits changed earlier through addRelationshipType or removeRelationshipType only
	 * last until then.
	 */
	private int[] mask = new int[supportedEnumerationTypes.size()];
	/**
	 * Fields recorded by getCollectionTypes because their collection type is one of the source
	 * types. JavaSearch reads them so testForAssociation does not count those fields a second
	 * time. This class only ever adds to the set, so entries stay for the rest of the handler's
	 * life, across levels.
	 */
	private Set collectionTypeFields = new HashSet(4);
	/**
	 * When true, applyFilters returns its input unchanged and no other filter preference is
	 * applied.
	 */
	private boolean showAll;
	/**
	 * When true, only elements under source package fragment roots survive filtering, and the
	 * library and type lists are not applied.
	 */
	private boolean hideAllBinary;
	/**
	 * Library file names to hide, compared against the last segment of a binary root's path.
	 */
	private java.util.Collection jarsToHide;
	/**
	 * Type and package names to hide: exact names, or patterns containing * or ? that are handed
	 * to StringMatcher.
	 */
	private java.util.Collection typesToHide;

	/**
	 * Reads the four filter preferences once, here, so a preference change made after construction
	 * does not affect this handler.
	 */
	InternalSREHandler(EObject[] selectedObjects, VizSREData sreData, Set relationshipsToShow)
	{
		this.selectedObjects = selectedObjects;
		this.sreData = sreData;
		this.relationshipsToShow = relationshipsToShow;
		IPreferenceStore prefStore = UMLJDTUIPlugin.getDefault().getPreferenceStore();
		showAll = prefStore.getBoolean("sre.show_all_types"); //$NON-NLS-1$
		hideAllBinary = prefStore.getBoolean("sre.filter_all_binary"); //$NON-NLS-1$
		jarsToHide = Arrays.asList(TypeListEditor.parseTypeList(prefStore.getString("sre.filter.libraries"))); //$NON-NLS-1$
		typesToHide = Arrays.asList(TypeListEditor.parseTypeList(prefStore.getString("sre.filter.types"))); //$NON-NLS-1$
	}

	/**
	 * Computes, per supported enumeration class, a bit mask where each bit corresponds
	 * to a relationship type in <code>relationshipTypes</code>.
	 */
	static int[] computeRelationshipTypesMask(Collection relationshipTypes)
	{
		// Each value's runtime class picks the slot and its ordinal picks the bit, and values of
		// unlisted classes are skipped. For example, two J2SEElementTypeInfo values with ordinals
		// 0 and 2 give slot 0 the value 1 | 4 = 5.
		int[] mask = new int[InternalSREHandler.supportedEnumerationTypes.size()];
		Iterator types = relationshipTypes.iterator();
		while(types.hasNext())
		{
			EnumeratedType type = (EnumeratedType) types.next();
			int index = InternalSREHandler.getIndex(type.getClass());
			if(index != -1)
			{
				mask[index] |= InternalSREHandler.getMask(type);
			}
		}
		return mask;
	}

	/**
	 * Returns this instance's enabled bits for one enumeration class, or 0 for a class that has no
	 * slot.
	 */
	int getMask(Class c)
	{
		int index = getIndex(c);
		return index == -1
			? 0
			: mask[index];
	}

	static int getIndex(Class c)
	{
		return supportedEnumerationTypes.indexOf(c);
	}

	/**
	 * One-hot bit for a value: ordinal 3 gives 1 << 3 = 8. Null gives 0, so it matches nothing in
	 * any AND test.
	 */
	static int getMask(EnumeratedType type)
	{
		return type == null
			? 0
			: 1 << type.getOrdinal();
	}

	/**
	 * For example, getSupportedMask(J2SEElementTypeInfo.class) would return the mask corresponding
	 * to "supported J2SEElementTypeInfo types".
	 * @param type Can be anything; return 0 if there are no supported types of that type.
	 */
	static int getSupportedMask(Class type)
	{
		// Reads the static mask built from supportedRelationshipTypes, so it is not affected by
		// per-instance changes to mask.
		int index = supportedEnumerationTypes.indexOf(type);
		return index == -1
			? 0
			: supportedTypesMask[index];
	}

	/**
	 * True only for the two listed classes, compared exactly.
	 */
	static boolean isEnumeratedTypeSupported(Class c)
	{
		if(supportedEnumerationTypes.indexOf(c) != -1)
		{
			return true;
		}
		return false;
	}

	/**
	 * A value is supported when its bit is set in the static supported mask for its own class;
	 * null is never supported.
	 */
	static boolean isRelationshipTypeSupported(EnumeratedType type)
	{
		if(type == null || (getSupportedMask(type.getClass()) & getMask(type)) == 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Same test against this instance's current mask, so it reflects what was requested rather
	 * than what the handler can do. Every expander, jdtSearch, findRelationships and JavaSearch
	 * gate their work on it.
	 */
	boolean testRelationshipType(EnumeratedType type)
	{
		if(type == null || (getMask(type.getClass()) & getMask(type)) == 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Sets the value's bit in its class slot; a null value or a value of an unlisted class leaves
	 * the mask unchanged.
	 */
	void addRelationshipType(EnumeratedType type)
	{
		int index = type == null
			? -1
			: getIndex(type.getClass());
		if(index != -1)
		{
			mask[index] |= getMask(type);
		}
	}

	/**
	 * Clears only the value's bit with AND NOT, keeping the other bits in the slot.
	 */
	void removeRelationshipType(EnumeratedType type)
	{
		int index = type == null
			? -1
			: getIndex(type.getClass());
		if(index != -1)
		{
			mask[index] &= ~getMask(type);
		}
	}

	/**
	 * Returns the UML elements found across all levels, including any abstraction targets, and
	 * fills relationshipsToShow as a side effect. Relationship kinds, level count and directions
	 * all come from sreData. Cancellation returns an empty list, and the monitor is finished in
	 * every case.
	 */
	List getRelatedElements(IProgressMonitor progressMonitor)
	{
		// Rebuilds the mask from the request so that nothing from earlier calls or from
		// addRelationshipType carries over.
		mask = InternalSREHandler.computeRelationshipTypesMask(sreData.getRelationshipTypesToAdd());
		int expandLevel = sreData.getExpandLevels();
		boolean useIncoming = sreData.isUseIncoming();
		boolean useOutgoing = sreData.isUseOutgoing();
		try
		{
			// A level count of zero or less gives no known total, so progress is reported as
			// indeterminate.
			if(expandLevel <= 0)
			{
				progressMonitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON-NLS-1$		
			}
			else
			{
				progressMonitor.beginTask("", expandLevel); //$NON-NLS-1$
			}
			// A set, so that several selected views resolving to the same type or package give one
			// source.
			Set sourceJavaElements = new HashSet(selectedObjects.length);
			for(int i=0; i<selectedObjects.length; i++)
			{
				if(selectedObjects[i] instanceof IVizElement)
				{
					VizRef vr = ((IVizElement)selectedObjects[i]).getVizRef();
					if(vr != null)
					{
						// Each VizRef is tested for both kinds independently. Refs of neither
						// kind, and refs that do not resolve, are skipped.
						if(ClassVizRefHandler.isJavaTypeVizRef(vr))
						{
							IType type = (IType) ClassVizRefHandler.getInstance().resolveToPSMElement(vr);
							if(type != null)
							{
								sourceJavaElements.add(type);
							}
						}
						if(PackageVizRefHandler.isJavaPackageVizRef(vr))
						{
							IPackageFragment pack = (IPackageFragment) PackageVizRefHandler.getInstance().resolveToPSMElement(vr);
							if(pack != null)
							{
								sourceJavaElements.add(pack);
							}
						}
					}
				}
			}
			Set elementsToReturn = new HashSet();
			Collection currentExpandLevel = sourceJavaElements;
			Set currentExpandLevelEObjects = null;
			Set returnedJavaElementEObjects = null;
			int numberOfRelationships = 0;
			int numberOfRelatedElements = 0;
			// Counts down to zero, so zero levels runs no iteration. A negative level only moves
			// further from zero and so relies on the no-growth check at the bottom to end the
			// loop.
			for(int i=expandLevel; i!=0; --i)
			{
				// Snapshot sizes before this level so that its growth can be measured after it.
				numberOfRelationships = relationshipsToShow.size();
				numberOfRelatedElements = elementsToReturn.size();
				// One unit of the outer monitor goes to the expansion here and one to
				// findRelationships below.
				Collection javaElements = getRelatedElements(currentExpandLevel, useIncoming, useOutgoing, new SubProgressMonitor(progressMonitor, 1));
				// Filtering runs before adaptation, so hidden Java elements are never adapted and
				// never become sources of the next level.
				javaElements = applyFilters(javaElements);
				if(progressMonitor.isCanceled())
				{
					return Collections.EMPTY_LIST;
				}
				// On the first level the sources are the resolved selection and still need
				// adapting. Later levels reuse the previous level's adapted results, which include
				// any abstraction targets added then.
				if(expandLevel == i)
				{
					currentExpandLevelEObjects = adaptElements(currentExpandLevel);
				}
				else
				{
					currentExpandLevelEObjects = returnedJavaElementEObjects;
				}
				returnedJavaElementEObjects = adaptElements(javaElements);
				// Abstraction targets are already UML elements, so they join the adapted set
				// directly, and only when outgoing is used and ABSTRACTION is enabled.
				if(useOutgoing && testRelationshipType(UMLType.ABSTRACTION))
				{
					returnedJavaElementEObjects.addAll(findTraceRelTargets(currentExpandLevel));
				}
				// Relationships are looked for only between this level's sources and this level's
				// results, not among results of the same level.
				findRelationships(currentExpandLevelEObjects, returnedJavaElementEObjects,
					useIncoming, useOutgoing, new SubProgressMonitor(progressMonitor, 1));
				elementsToReturn.addAll(returnedJavaElementEObjects);
				// The filtered Java elements, not the adapted ones, feed the next expansion;
				// abstraction targets are not expanded further.
				currentExpandLevel = javaElements;
				// Stops when the level added neither a relationship nor an element. For example,
				// with expandLevel 3, if level 2 finds only elements already returned and no new
				// links, level 3 never runs.
				if(numberOfRelationships == relationshipsToShow.size() && numberOfRelatedElements == elementsToReturn.size())
				{
					break;
				}
				numberOfRelationships = relationshipsToShow.size();
				numberOfRelatedElements = elementsToReturn.size();
			}
			// Copied out of a HashSet, so the order of the returned list is unspecified.
			List result = new ArrayList(elementsToReturn.size());
			result.addAll(elementsToReturn);
			return result;
		}
		finally
		{
			progressMonitor.done();
		}
	}

	/**
	 * Find abstraction targets in the UML model that correspond to the selected set of
	 * Java elements. That is, find UML elements that are targets of A-hat or Refine
	 * dependencies whose source is the UML model element derived from the Java element. 
	 * @param javaElements The selected Java elements.
	 * @return The UML elements that are targets of the A-hats or refines.
	 */
	private Collection findTraceRelTargets(Collection javaElements)
	{
		// A set, so a classifier reached both as a derived target and as a refine target appears
		// once.
		Set result = new HashSet();
		for(Iterator it = javaElements.iterator(); it.hasNext();)
		{
			Object element = it.next();
			if(element instanceof IType)
			{
				IType type = (IType) element;
				// Types with no compilation unit come from binaries and are skipped.
				if(type.getCompilationUnit() == null)
				{
					continue;
				}
				Classifier[] classes = TraceRelHelper.getDerivedAbstractionTargets(type);
				for(int i=0; i<classes.length; i++)
				{
					result.add(classes[i]);
				}
				classes = TraceRelHelper.getRefineAbstractionTargets(type);
				for(int i=0; i<classes.length; i++)
				{
					result.add(classes[i]);
				}
			}
		}
		return result;
	}

	/**
	 * If preferences are chosen to hide certain elements such as binaries, etc., this
	 * method will remove them. Otherwise, it returns the set passed in.
	 */
	private Collection applyFilters(Collection javaElements)
	{
		// showAll takes priority over every other filter preference.
		if(showAll)
		{
			return javaElements;
		}
		// This branch returns on its own, so when all binaries are hidden the library list and the
		// type patterns are never applied.
		if(hideAllBinary)
		{
			// Keep only the elements that come from source package fragment roots.
			Collection list = new ArrayList(4);
			for(Iterator it = javaElements.iterator(); it.hasNext();)
			{
				IJavaElement element = (IJavaElement) it.next();
				IPackageFragmentRoot root = (IPackageFragmentRoot)element.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
				// Elements with no package fragment root are dropped, not kept.
				if(root == null)
				{
					continue;
				}
				try
				{
					if(root.getKind() == IPackageFragmentRoot.K_SOURCE)
					{
						list.add(element);
					}
				}
				catch (JavaModelException e)
				{
					// An element whose root kind cannot be read is left out of the result.
					Trace.catching(UMLJDTUIPlugin.getDefault(),
						UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "applyFilters", e); //$NON-NLS-1$
				}
			}
			return list;
		}
		Collection list = null;
		// With an empty library list this whole pass is skipped and the input goes straight to the
		// type filter.
		if(!jarsToHide.isEmpty())
		{
			list = new ArrayList(4);
			for(Iterator it = javaElements.iterator(); it.hasNext();)
			{
				IJavaElement element = (IJavaElement) it.next();
				IPackageFragmentRoot root = (IPackageFragmentRoot)element.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
				if(root == null)
				{
					continue;
				}
				try
				{
					// Source roots are never hidden by the library list.
					if(root.getKind() == IPackageFragmentRoot.K_SOURCE)
					{
						list.add(element);
						continue;
					}
					// Only the last path segment is compared: a root at /lib/foo.jar is matched
					// against the entry foo.jar. A binary root with a null path is dropped.
					IPath jar = root.getPath();
					if(jar != null && !jarsToHide.contains(jar.toFile().getName()))
					{
						list.add(element);
					}
				}
				catch (JavaModelException e)
				{
					Trace.catching(UMLJDTUIPlugin.getDefault(),
						UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "applyFilters", e); //$NON-NLS-1$
				}
			}
		}
		else
		{
			list = javaElements;
		}
		// The type filter works on the output of the library filter.
		javaElements = list;
		if(!typesToHide.isEmpty())
		{
			list = new ArrayList(4);
			for(Iterator it = javaElements.iterator(); it.hasNext();)
			{
				IJavaElement element = (IJavaElement) it.next();
				String qName = null;
				// Types are matched by fully qualified name and packages by element name; any
				// other kind of element is dropped from the result at the continue below.
				if(element instanceof IType)
				{
					qName = ((IType)element).getFullyQualifiedName();
				}
				else if(element instanceof IPackageFragment)
				{
					qName = ((IPackageFragment)element).getElementName();
				}
				else
				{
					continue;
				}
				boolean hidden = false;
				for (Iterator iter = typesToHide.iterator(); iter.hasNext();)
				{
					String pattern = (String) iter.next();
					// Patterns containing * or ? go through StringMatcher. Any other pattern must
					// equal the name exactly, so com.x.A hides com.x.A but not com.x.AB.
					if (pattern.indexOf("*") != -1 //$NON-NLS-1$
						|| pattern.indexOf("?") != -1) //$NON-NLS-1$
					{
						StringMatcher matcher = new StringMatcher(pattern, false, false);
						if(matcher.match(qName))
						{
							hidden = true;
							// The first pattern that hits is enough; later patterns are not
							// checked.
							break; // skip element
						}
					}
					else if(pattern.equals(qName)) // simple name
					{
						hidden = true;
						break; // skip element
					}
				}
				if(!hidden)
				{
					list.add(element);
				}
			}
		}
		else
		{
			list = javaElements;
		}
		return list;
	}

	/**
	 * Runs every enabled expander over one level's sources and unions their results. Each expander
	 * that runs takes one unit of this monitor, and a disabled expander returns an empty set
	 * without using any.
	 */
	private Collection getRelatedElements(final Collection sourceJavaElements, boolean useIncoming,
		boolean useOutgoing, IProgressMonitor progressMonitor)
	{
		int totalWork = 0;
		// Multiplier: 0 when neither direction is used, 2 when both are, 1 otherwise.
		final int workMultiplier = (!useOutgoing && !useIncoming)
			? 0
			: (useOutgoing && useIncoming)
				? 2
				: 1;
		if(workMultiplier > 0)
		{
			final int typeMask = getMask(J2SEElementTypeInfo.class);
			if(typeMask > 0)
			{
				// Counts the enabled J2SEElementTypeInfo bits 0 through 30 and scales the count by
				// the number of directions. For example, three enabled kinds with both directions
				// give totalWork 6.
				for(int i=0; i<31; ++i)
				{
					totalWork += workMultiplier * (((typeMask & (1 << i)) > 0)
						? 1
						: 0);
				}
			}
			// A set, so an element found by more than one expander is kept once.
			final Set nextLevel = new HashSet(4);
			progressMonitor.beginTask("", totalWork); //$NON-NLS-1$
			try
			{
				// Outgoing expansion follows supertypes, field types, implemented interfaces, used
				// types and nested types. After each step a cancellation returns an empty set.
				if(useOutgoing)
				{
					Set javaElements = expandOutgoingInheritance(sourceJavaElements, progressMonitor);
					nextLevel.addAll(javaElements);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
					javaElements = expandOutgoingAssociations(sourceJavaElements, progressMonitor);
					nextLevel.addAll(javaElements);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
					javaElements = expandOutgoingImplementations(sourceJavaElements, progressMonitor);
					nextLevel.addAll(javaElements);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
					javaElements = expandOutgoingDependencies(sourceJavaElements, progressMonitor);
					nextLevel.addAll(javaElements);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
					javaElements = expandOutgoingDeclarations(sourceJavaElements, progressMonitor);
					nextLevel.addAll(javaElements);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
				}
				// Incoming expansion finds the enclosing type or package, types holding collection
				// fields of a source type, and types found by reference search.
				if(useIncoming)
				{
					Collection javaElements = expandIncomingDeclarations(sourceJavaElements, progressMonitor);
					nextLevel.addAll(javaElements);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
					// Must run before jdtSearch, because it fills collectionTypeFields, which
					// jdtSearch passes to JavaSearch so that testForAssociation skips those
					// fields.
					javaElements = collectionTypeSearch(sourceJavaElements, progressMonitor);
					nextLevel.addAll(javaElements);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
					javaElements = jdtSearch(sourceJavaElements, progressMonitor);
					nextLevel.addAll(javaElements);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
				}
			}
			finally
			{
				progressMonitor.done();
			}
			// A cancellation noticed after the last step still yields an empty set, so a partial
			// level is never returned.
			if(progressMonitor.isCanceled())
			{
				return Collections.EMPTY_SET;
			}
			return nextLevel;
		}
		// With neither direction used, no progress task is begun and nothing is found.
		return Collections.EMPTY_SET;
	}

	/**
	 * Scans the Java source files of all open Java projects for the collection type
	 * annotation naming one of the source types, and collects the types declaring
	 * fields whose collection type is one of the source types.
	 */
	private Collection collectionTypeSearch(Collection sourceJavaElements, IProgressMonitor monitor)
	{
		if(!testRelationshipType(J2SEElementTypeInfo.COLLECTION_TYPE_REFERENCE))
		{
			return Collections.EMPTY_SET;
		}
		// One unit of the caller's monitor, begun with the number of source elements.
		final IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask("", sourceJavaElements.size()); //$NON-NLS-1$
		final Set javaElements = new HashSet();
		try
		{
			// Only types are collected as candidate collection types; packages among the sources
			// are ignored.
			final Set sourceTypes = new HashSet();
			for(Iterator it = sourceJavaElements.iterator(); it.hasNext();)
			{
				Object element = it.next();
				if(element instanceof IType)
				{
					sourceTypes.add(element);
				}
			}
			if(sourceTypes.isEmpty())
			{
				return Collections.EMPTY_SET;
			}
			// Every open project with the Java nature is scanned, not only the projects that hold
			// the sources.
			IProject projects[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			for(int i=0; i<projects.length; i++)
			{
				if(projects[i].isOpen()
					&& projects[i].hasNature(JavaCore.NATURE_ID))
				{
					projects[i].accept(new IResourceProxyVisitor(){
						public boolean visit(IResourceProxy proxy) throws CoreException
						{
							// Returning false stops descent below this resource; cancellation is
							// checked again once accept returns.
							if(progressMonitor.isCanceled())
							{
								return false;
							}
							// Folders and projects return true so their children are visited.
							if(proxy.getType() != IResource.FILE)
							{
								return true;
							}
							String name = proxy.getName();
							// Names with no dot or ending in a dot are skipped. The extension test
							// upper-cases first, so Foo.java and Foo.JAVA both count.
							int dot = name.lastIndexOf('.');
							if(dot < 0 || dot == name.length()-1)
							{
								return false;
							}
							String ext = name.substring(dot+1);
							if(!"JAVA".equals(ext.toUpperCase())) //$NON-NLS-1$
							{
								return false;
							}
							IResource file = proxy.requestResource();
							if(file == null)
							{
								return false;
							}
							if(!file.exists())
							{
								return false;
							}
							ICompilationUnit cu = (ICompilationUnit) JavaCore.create(file);
							if(cu == null)
							{
								return false;
							}
							IBuffer buffer = cu.getBuffer();
							if(buffer == null)
							{
								return false;
							}
							// The buffer text is first scanned as plain text. Only files
							// containing the annotation text for some source type get the
							// structural field check, so most files are never resolved field by
							// field.
							String contents = buffer.getContents();
							Iterator it = sourceTypes.iterator();
							while(it.hasNext())
							{
								IType sourceType = (IType) it.next();
								// For a source type p.A this looks for the text that
								// AnnotationAccess builds from the collection type annotation and
								// the name p.A.
								String annotString = AnnotationAccess.getText(CollectionTypeHelper.COLLECTION_TYPE_ANNOTATION,
									sourceType.getFullyQualifiedName());
								if(contents.indexOf(annotString) != -1)
								{
									// All source types are passed in, so one structural check
									// covers every source type the file mentions; the break keeps
									// it from running again for the same file.
									javaElements.addAll(getCollectionTypes(cu, sourceTypes));
									break;
								}
							}
							return true;
						}}, 0);
					if(progressMonitor.isCanceled())
					{
						return Collections.EMPTY_SET;
					}
				}
			}
		}
		catch(JavaModelException e)
		{
			// An exception ends the scan; whatever was collected up to that point is still
			// returned.
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "jdtSearch", e); //$NON-NLS-1$
		}
		catch(CoreException e)
		{
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "jdtSearch", e); //$NON-NLS-1$
		}
		finally
		{
			progressMonitor.done();
		}
		return javaElements;
	}

	/**
	 * Get the types from a compilation unit that have association relationships
	 * to any types in <code>sourceTypes</code> via a CollectionType field.
	 */
	protected Collection getCollectionTypes(ICompilationUnit cu, Collection sourceTypes)
		throws JavaModelException
	{
		// getAllTypes also returns nested types, so fields of inner classes are checked too. Each
		// matching type is added once even if several of its fields match.
		Set result = new HashSet();
		IType[] types = cu.getAllTypes();
		for(int i=0; i<types.length; i++)
		{
			IType type = types[i];
			// One SyncHelper per type, released in the finally block even when a field lookup
			// throws.
			final SyncHelper syncHelper = new SyncHelper(type);
			try
			{
				IField[] fields = type.getFields();
				fieldLoop:for(int j=0; j<fields.length; j++)
				{
					IField field = fields[j];
					// getType requires this out-parameter, but its value is not read here.
					boolean[] refined = new boolean[1];
					SyncHelper.TypeInfo info = CollectionTypeHelper.getInstance().getType(field, syncHelper, refined);
					if(info != null && info.type != null)
					{
						Iterator it = sourceTypes.iterator();
						while(it.hasNext())
						{
							IType t = (IType) it.next();
							// On a match the declaring type is added and the field recorded for
							// JavaSearch; continue fieldLoop moves on to the next field without
							// checking the remaining source types.
							if(t.equals(info.type))
							{
								result.add(type);
								collectionTypeFields.add(field);
								continue fieldLoop;
							}
						}
					}
				}
			}
			finally
			{
				syncHelper.discard();
			}
		}
		return result;
	}

	/**
	 * Resolves each source type's supertype names, taken from ClassAdapter, in the context of that
	 * type. Names that resolve to no type are dropped.
	 */
	private Set expandOutgoingInheritance(Collection sourceJavaElements, IProgressMonitor monitor)
	{
		if(!testRelationshipType(J2SEElementTypeInfo.INHERITANCE))
		{
			return Collections.EMPTY_SET;
		}
		final IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask("", sourceJavaElements.size()); //$NON-NLS-1$
		final Set javaElements = new HashSet(4);
		try
		{
			for(Iterator it = sourceJavaElements.iterator(); it.hasNext();)
			{
				// Work is counted before the type checks, so skipped elements still advance the
				// monitor.
				progressMonitor.worked(1);
				IJavaElement javaElement = (IJavaElement) it.next();
				if(!(javaElement instanceof IType))
				{
					continue;
				}
				IType type = (IType) javaElement;
				if(type.getCompilationUnit() == null)
				{
					continue;
				}
				String[] superTypes = ClassAdapter.getInstance().getSuperTypes(type);
				if(superTypes == null)
				{
					continue;
				}
				// The helper is created per source type, because name resolution depends on that
				// type's context, and is discarded once its names are resolved.
				final SyncHelper helper = new SyncHelper(type);
				try
				{
					for(int i = 0; i < superTypes.length; i++)
					{
						IType superType = helper.findType(superTypes[i]).type;
						if(superType != null)
						{
							javaElements.add(superType);
						}
					}
				}
				finally
				{
					helper.discard();
				}
			}
			return javaElements;
		}
		finally
		{
			progressMonitor.done();
		}
	}

	/**
	 * Takes the type of each field, as resolved by CollectionTypeHelper, as an association target.
	 * Fields with no resolved type add nothing.
	 */
	private Set expandOutgoingAssociations(Collection sourceJavaElements, IProgressMonitor monitor)
	{
		if(!testRelationshipType(J2SEElementTypeInfo.REFERENCE))
		{
			return Collections.EMPTY_SET;
		}
		final IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask("", sourceJavaElements.size()); //$NON-NLS-1$
		final Set javaElements = new HashSet(4);
		try
		{
			for(Iterator it = sourceJavaElements.iterator(); it.hasNext();)
			{
				progressMonitor.worked(1);
				IJavaElement javaElement = (IJavaElement) it.next();
				if(!(javaElement instanceof IType))
				{
					continue;
				}
				IType type = (IType) javaElement;
				if(type.getCompilationUnit() == null)
				{
					continue;
				}
				final SyncHelper helper = new SyncHelper(type);
				try
				{
					IField[] fields = type.getFields();
					if(fields == null || fields.length == 0)
					{
						continue;
					}
					for(int i=0; i<fields.length; i++)
					{
						// A null out-parameter is passed here because the refined flag is not
						// needed.
						SyncHelper.TypeInfo info = CollectionTypeHelper.getInstance().getType(fields[i], helper, null);
						if(info != null && info.type != null)
						{
							javaElements.add(info.type);
						}
					}
				}
				catch(JavaModelException e)
				{
					// A type whose fields cannot be read contributes nothing, and the loop moves
					// on to the next source.
					Trace.catching(UMLJDTUIPlugin.getDefault(),
						UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "expandOutgoingAssociations", e); //$NON-NLS-1$
				}
			}
			return javaElements;
		}
		finally
		{
			progressMonitor.done();
		}
	}

	/**
	 * For each source class, resolves the names of its directly declared interfaces and returns
	 * the ones that resolve.
	 */
	private Set expandOutgoingImplementations(Collection sourceJavaElements, IProgressMonitor monitor)
	{
		if(!testRelationshipType(J2SEElementTypeInfo.IMPLEMENTATION))
		{
			return Collections.EMPTY_SET;
		}
		final IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask("", sourceJavaElements.size()); //$NON-NLS-1$
		final Set javaElements = new HashSet(4);
		try
		{
			for(Iterator it = sourceJavaElements.iterator(); it.hasNext();)
			{
				progressMonitor.worked(1);
				IJavaElement javaElement = (IJavaElement) it.next();
				if(!(javaElement instanceof IType))
				{
					continue;
				}
				IType type = (IType) javaElement;
				if(type.getCompilationUnit() == null)
				{
					continue;
				}
				String[] implTypes = (String[])null;
				try
				{
					// Interfaces are skipped, so their super-interfaces are never collected as
					// implementations here.
					if(type.isInterface())
					{
						continue;
					}
					implTypes = type.getSuperInterfaceNames();
				}
				catch (JavaModelException e)
				{
					// A type whose kind or interface names cannot be read is skipped.
					Trace.catching(UMLJDTUIPlugin.getDefault(),
						UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "expandOutgoingImplementations", e); //$NON-NLS-1$
					continue;
				}
				final SyncHelper helper = new SyncHelper(type);
				for(int i=0; i<implTypes.length; i++)
				{
					IType implType = helper.findType(implTypes[i]).type;
					if(implType != null)
					{
						javaElements.add(implType);
					}
				}
			}
			return javaElements;
		}
		finally
		{
			progressMonitor.done();
		}
	}

	/**
	 * Parses each source type into an AST, lets UsageHelper list the type names it depends on, and
	 * resolves each name in that type's context.
	 */
	private Set expandOutgoingDependencies(Collection sourceJavaElements, IProgressMonitor monitor)
	{
		if(!testRelationshipType(J2SEElementTypeInfo.USAGE))
		{
			return Collections.EMPTY_SET;
		}
		final IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask("", sourceJavaElements.size()); //$NON-NLS-1$
		final Set javaElements = new HashSet(4);
		try
		{
			for(Iterator it = sourceJavaElements.iterator(); it.hasNext();)
			{
				progressMonitor.worked(1);
				IJavaElement javaElement = (IJavaElement) it.next();
				if(!(javaElement instanceof IType))
				{
					continue;
				}
				IType type = (IType) javaElement;
				if(type.getCompilationUnit() == null)
				{
					continue;
				}
				final SyncHelper helper = new SyncHelper(type);
				try
				{
					CompilationUnit root = helper.getAST();
					if(root == null)
					{
						// A type whose AST cannot be obtained is skipped; the finally block still
						// discards its helper.
						continue;
					}
					UsageHelper finder = new UsageHelper(type.getFullyQualifiedName(), root);
					finder.run();
					String[] depTypes = finder.getDependencies();
					for(int i=0; i<depTypes.length; i++)
					{
						IType depType = helper.findType(depTypes[i]).type;
						if(depType != null)
						{
							javaElements.add(depType);
						}
					}
				}
				finally
				{
					helper.discard();
				}
			}
			return javaElements;
		}
		finally
		{
			progressMonitor.done();
		}
	}

	/**
	 * Maps each source type to its container: a nested type such as p.Outer.Inner yields p.Outer,
	 * and a top-level type p.Outer yields package p. Packages among the sources add nothing.
	 */
	private Set expandIncomingDeclarations(Collection sourceJavaElements, IProgressMonitor monitor)
	{
		if(!testRelationshipType(J2SEElementTypeInfo.DECLARE))
		{
			return Collections.EMPTY_SET;
		}
		final IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask("", sourceJavaElements.size()); //$NON-NLS-1$
		final Set javaElements = new HashSet(4);
		try
		{
			for(Iterator it = sourceJavaElements.iterator(); it.hasNext();)
			{
				progressMonitor.worked(1);
				IJavaElement javaElement = (IJavaElement) it.next();
				if(!(javaElement instanceof IType))
				{
					continue;
				}
				IType type = (IType) javaElement;
				if(type.getCompilationUnit() == null)
				{
					continue;
				}
				IType declaringType = type.getDeclaringType();
				if(declaringType != null)
				{
					javaElements.add(declaringType);
					continue;
				}
				IPackageFragment pack = type.getPackageFragment();
				if(pack != null)
				{
					javaElements.add(pack);
				}
			}
			return javaElements;
		}
		finally
		{
			progressMonitor.done();
		}
	}

	/**
	 * For a type, collects its member types. For a source package, collects the top-level types of
	 * each of its compilation units.
	 */
	private Set expandOutgoingDeclarations(Collection sourceJavaElements, IProgressMonitor monitor)
	{
		if(!testRelationshipType(J2SEElementTypeInfo.DECLARE))
		{
			return Collections.EMPTY_SET;
		}
		final IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask("", sourceJavaElements.size()); //$NON-NLS-1$
		final Set javaElements = new HashSet(4);
		try
		{
			for(Iterator it = sourceJavaElements.iterator(); it.hasNext();)
			{
				progressMonitor.worked(1);
				IJavaElement javaElement = (IJavaElement) it.next();
				if(javaElement instanceof IType)
				{
					IType type = (IType) javaElement;
					if(type.getCompilationUnit() == null)
					{
						continue;
					}
					try
					{
						// getTypes returns only directly nested member types; deeper nesting is
						// reached on later levels.
						IType[] nestedTypes = type.getTypes();
						for(int i=0; i<nestedTypes.length; i++)
						{
							javaElements.add(nestedTypes[i]);
						}
					}
					catch(JavaModelException e)
					{
						Trace.catching(UMLJDTUIPlugin.getDefault(),
							UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "expandOutgoingDeclarations", e); //$NON-NLS-1$
						continue;
					}
				}
				if(javaElement instanceof IPackageFragment)
				{
					IPackageFragment pack = (IPackageFragment) javaElement;
					try
					{
						// Binary packages are skipped, so only source packages contribute their
						// types.
						if(IPackageFragmentRoot.K_SOURCE != pack.getKind())
						{
							continue;
						}
						ICompilationUnit[] cus = pack.getCompilationUnits();
						for(int i=0; i<cus.length; i++)
						{
							IType[] types = cus[i].getTypes();
							for(int j=0; j<types.length; j++)
							{
								javaElements.add(types[j]);
							}
						}
					}
					catch(JavaModelException e)
					{
						Trace.catching(UMLJDTUIPlugin.getDefault(),
							UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "expandOutgoingDeclarations", e); //$NON-NLS-1$
					}
				}
			}
			return javaElements;
		}
		finally
		{
			progressMonitor.done();
		}
	}

	private Collection jdtSearch(Collection sourceJavaElements, IProgressMonitor monitor)
	{
		// The reference search is skipped unless at least one of the four kinds it can confirm is
		// enabled.
		if(!(testRelationshipType(J2SEElementTypeInfo.INHERITANCE)
			|| testRelationshipType(J2SEElementTypeInfo.REFERENCE)
			|| testRelationshipType(J2SEElementTypeInfo.IMPLEMENTATION)
			|| testRelationshipType(J2SEElementTypeInfo.USAGE)))
		{
			return Collections.EMPTY_SET;
		}
		final IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask("", sourceJavaElements.size()); //$NON-NLS-1$
		Set results = null;
		try
		{
			// The scope holds every source root of every open Java project, so references made
			// from libraries are not found.
			Set javaSourcePackageRoots = new HashSet(4);
			IProject projects[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			for(int i=0; i<projects.length; i++)
			{
				if(projects[i].isOpen()
					&& projects[i].hasNature(JavaCore.NATURE_ID))
				{
					IJavaProject javaProject = JavaCore.create(projects[i]);
					if(javaProject != null)
					{
						IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
						for(int j=0; j<roots.length; j++)
						{
							if(IPackageFragmentRoot.K_SOURCE == roots[j].getKind())
							{
								javaSourcePackageRoots.add(roots[j]);
							}
						}
					}
				}
			}
			IJavaSearchScope scope = SearchEngine.createJavaSearchScope((IJavaElement[]) javaSourcePackageRoots.toArray(new IJavaElement[0]));
			// Binds the shared JavaSearch instance to this handler, so its relationship tests use
			// this handler's mask; this must happen before any search call.
			JavaSearch.init(this);
			for(Iterator it = sourceJavaElements.iterator(); it.hasNext();)
			{
				IJavaElement javaElement = (IJavaElement) it.next();
				if(!(javaElement instanceof IType))
				{
					continue;
				}
				IType type = (IType) javaElement;
				if(type.getCompilationUnit() == null)
				{
					// Binary types are counted as done without searching.
					progressMonitor.worked(1);
					continue;
				}
				if(progressMonitor.isCanceled())
				{
					break;
				}
				if(results == null)
				{
					results = new HashSet();
				}
				// Each search returns a new set of referencing types that passed at least one
				// relationship test, so the results of all sources are merged here.
				results.addAll(JavaSearch.search(type, scope, collectionTypeFields, progressMonitor));
			}
		}
		catch(JavaModelException e)
		{
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "jdtSearch", e); //$NON-NLS-1$
		}
		catch(CoreException e)
		{
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "jdtSearch", e); //$NON-NLS-1$
		}
		finally
		{
			progressMonitor.done();
		}
		// No searchable source type, an early cancellation or an early exception all give an empty
		// set.
		return results == null
			? Collections.EMPTY_SET
			: results;
	}

	/**
	 * Adapts Java elements to UML inside OperationUtil.runAsUnchecked: types to Classifiers and
	 * every other element to a Package. Elements that adapt to null are dropped.
	 */
	private Set adaptElements(final Collection elems)
	{
		final Set adaptedEObjects = new HashSet(4);
		OperationUtil.runAsUnchecked(new Runnable(){
			public void run()
			{
				for(Iterator it = elems.iterator(); it.hasNext();)
				{
					IJavaElement javaElement = (IJavaElement) it.next();
					EObject el = null;
					if(javaElement instanceof IType)
					{
						el = ClassAdapter.getInstance().adapt(javaElement, UML2Package.eINSTANCE.getClassifier());
					}
					else
					{
						el = PackageAdapter.getInstance().adapt(javaElement, UML2Package.eINSTANCE.getPackage());
					}
					if(el != null)
					{
						adaptedEObjects.add(el);
					}
				}
			}});
		return adaptedEObjects;
	}

	/**
	 * The outgoing pass keeps relationships owned by source elements whose target is in the
	 * related set. The incoming pass keeps relationships owned by related elements whose target is
	 * a source. For example, if related class B has a generalization to source class A, the
	 * incoming pass adds that Generalization.
	 */
	private void findRelationships(Collection sourceElements, Collection relatedElements,
		boolean useIncoming, boolean useOutgoing, IProgressMonitor progressMonitor)
	{
		try
		{
			if(useIncoming || useOutgoing)
			{
				// One unit of work per direction used.
				int sizeOfTask = (useIncoming && useOutgoing)
					? 2
					: 1;
				progressMonitor.beginTask("", sizeOfTask); //$NON-NLS-1$
				if(useOutgoing)
				{
					for(Iterator it = sourceElements.iterator(); it.hasNext();)
					{
						Object sourceElem = it.next();
						// Only viz-backed classifiers and packages are examined; other UML
						// elements are skipped.
						if(sourceElem instanceof IVizElement
							&& (sourceElem instanceof Classifier || sourceElem instanceof org.eclipse.uml2.Package))
						{
							EObject obj = (EObject) sourceElem;
							// Containment uses the nested classifiers of classes and interfaces
							// and the owned types of packages, and adds a new
							// ContainmentRelationship for each one found in the related set.
							if(testRelationshipType(J2SEElementTypeInfo.DECLARE))
							{
								List nestedClassifiers = null;
								if(obj instanceof org.eclipse.uml2.Class)
								{
									nestedClassifiers = ((org.eclipse.uml2.Class)obj).getNestedClassifiers();
								}
								else if(obj instanceof Interface)
								{
									nestedClassifiers = ((Interface)obj).getNestedClassifiers();
								}
								else if(obj instanceof org.eclipse.uml2.Package)
								{
									nestedClassifiers = ((org.eclipse.uml2.Package)obj).getOwnedTypes();
								}
								for(Iterator nestedElem = nestedClassifiers.iterator(); nestedElem.hasNext();)
								{
									Classifier nestedClassifier = (Classifier) nestedElem.next();
									if(relatedElements.contains(nestedClassifier))
									{
										relationshipsToShow.add(new ContainmentRelationship(obj, nestedClassifier));
									}
								}
							}
							// Packages stop here, because the remaining kinds are all read from
							// Classifier features.
							if(!(obj instanceof Classifier))
							{
								continue;
							}
							Classifier elem = (Classifier) obj;
							if(testRelationshipType(J2SEElementTypeInfo.INHERITANCE))
							{
								List gens = elem.getGeneralizations();
								for(Iterator iter = gens.iterator(); iter.hasNext();)
								{
									Generalization gen = (Generalization) iter.next();
									if(relatedElements.contains(gen.getGeneral()))
									{
										relationshipsToShow.add(gen);
									}
								}
							}
							// Plain references and collection-type references both show up as
							// attributes, so either flag turns on the attribute check.
							if(testRelationshipType(J2SEElementTypeInfo.REFERENCE)
								|| testRelationshipType(J2SEElementTypeInfo.COLLECTION_TYPE_REFERENCE))
							{
								List attrs = elem.getAttributes();
								for(Iterator iter = attrs.iterator(); iter.hasNext();)
								{
									Property prop = (Property) iter.next();
									if(relatedElements.contains(prop.getType()))
									{
										relationshipsToShow.add(prop);
									}
								}
							}
							// Only UML Classes own implementations; interfaces are not checked.
							if(testRelationshipType(J2SEElementTypeInfo.IMPLEMENTATION) && elem instanceof org.eclipse.uml2.Class)
							{
								List impls = ((org.eclipse.uml2.Class)elem).getImplementations();
								for(Iterator iter = impls.iterator(); iter.hasNext();)
								{
									Implementation impl = (Implementation) iter.next();
									if(relatedElements.contains(impl.getContract()))
									{
										relationshipsToShow.add(impl);
									}
								}
							}
							// Only Usage dependencies count. continue usageLoop adds each
							// dependency once, at its first supplier found in the related set.
							if(testRelationshipType(J2SEElementTypeInfo.USAGE))
							{
								List deps = elem.getClientDependencies();
								usageLoop:
								for(Iterator iter = deps.iterator(); iter.hasNext();)
								{
									EObject dep = (EObject) iter.next();
									if(dep instanceof Usage)
									{
										for(Iterator suppliers = ((Dependency)dep).getSuppliers().iterator(); suppliers.hasNext();)
										{
											EObject supplier  = (EObject) suppliers.next();
											if(supplier != null && relatedElements.contains(supplier))
											{
												relationshipsToShow.add(dep);
												continue usageLoop;
											}
										}
									}
								}
							}
							// Abstractions are checked in the outgoing pass only; the incoming
							// pass below has no abstraction branch.
							if(testRelationshipType(UMLType.ABSTRACTION))
							{
								List deps = elem.getClientDependencies();
								abstractionLoop:
								for(Iterator iter = deps.iterator(); iter.hasNext();)
								{
									EObject dep = (EObject) iter.next();
									if(dep instanceof Abstraction)
									{
										for(Iterator suppliers = ((Abstraction)dep).getSuppliers().iterator(); suppliers.hasNext();)
										{
											EObject supplier  = (EObject) suppliers.next();
											if(supplier != null && relatedElements.contains(supplier))
											{
												relationshipsToShow.add(dep);
												continue abstractionLoop;
											}
										}
									}
								}
							}
						}
					}
					progressMonitor.worked(1);
				}
				// Mirrors the outgoing checks with the roles swapped: owners come from the related
				// set and targets must be sources.
				if(useIncoming)
				{
					for(Iterator it = relatedElements.iterator(); it.hasNext();)
					{
						Object relElem = it.next();
						if(relElem instanceof IVizElement
							&& (relElem instanceof Classifier || relElem instanceof org.eclipse.uml2.Package))
						{
							EObject obj = (EObject) relElem;
							if(testRelationshipType(J2SEElementTypeInfo.DECLARE))
							{
								List nestedClassifiers = null;
								if(obj instanceof org.eclipse.uml2.Class)
								{
									nestedClassifiers = ((org.eclipse.uml2.Class)obj).getNestedClassifiers();
								}
								else if(obj instanceof Interface)
								{
									nestedClassifiers = ((Interface)obj).getNestedClassifiers();
								}
								else if(obj instanceof org.eclipse.uml2.Package)
								{
									nestedClassifiers = ((org.eclipse.uml2.Package)obj).getOwnedTypes();
								}
								for(Iterator nestedElem = nestedClassifiers.iterator(); nestedElem.hasNext();)
								{
									Classifier nestedClassifier = (Classifier) nestedElem.next();
									if(sourceElements.contains(nestedClassifier))
									{
										relationshipsToShow.add(new ContainmentRelationship(obj, nestedClassifier));
									}
								}
							}
							if(!(obj instanceof Classifier))
							{
								continue;
							}
							Classifier elem = (Classifier) obj;
							if(testRelationshipType(J2SEElementTypeInfo.INHERITANCE))
							{
								List gens = elem.getGeneralizations();
								for(Iterator iter = gens.iterator(); iter.hasNext();)
								{
									Generalization gen = (Generalization) iter.next();
									if(sourceElements.contains(gen.getGeneral()))
									{
										relationshipsToShow.add(gen);
									}
								}
							}
							if(testRelationshipType(J2SEElementTypeInfo.REFERENCE)
								|| testRelationshipType(J2SEElementTypeInfo.COLLECTION_TYPE_REFERENCE))
							{
								List attrs = elem.getAttributes();
								for(Iterator iter = attrs.iterator(); iter.hasNext();)
								{
									Property prop = (Property) iter.next();
									if(sourceElements.contains(prop.getType()))
									{
										relationshipsToShow.add(prop);
									}
								}
							}
							if(testRelationshipType(J2SEElementTypeInfo.IMPLEMENTATION) && elem instanceof org.eclipse.uml2.Class)
							{
								List impls = ((org.eclipse.uml2.Class)elem).getImplementations();
								for(Iterator iter = impls.iterator(); iter.hasNext();)
								{
									Implementation impl = (Implementation) iter.next();
									if(sourceElements.contains(impl.getContract()))
									{
										relationshipsToShow.add(impl);
									}
								}
							}
							if(testRelationshipType(J2SEElementTypeInfo.USAGE))
							{
								List deps = elem.getClientDependencies();
								incomingUsageLoop:
								for(Iterator iter = deps.iterator(); iter.hasNext();)
								{
									EObject dep = (EObject) iter.next();
									if(dep instanceof Usage)
									{
										for(Iterator suppliers = ((Dependency)dep).getSuppliers().iterator(); suppliers.hasNext();)
										{
											EObject supplier  = (EObject) suppliers.next();
											if(supplier != null && sourceElements.contains(supplier))
											{
												relationshipsToShow.add(dep);
												continue incomingUsageLoop;
											}
										}
									}
								}
							}
						}
					}
					progressMonitor.worked(1);
				}
			}
		}
		finally
		{
			progressMonitor.done();
		}
	}

	/**
	 * Search requestor that collects the types which have a relationship to a referenced IType.
	 */
	static class JavaSearch
		extends SearchRequestor
	{
		/**
		 * The one shared instance that receives the engine's matches.
		 */
		private static final JavaSearch instance = new JavaSearch();
		/**
		 * Engine and participant array are created once and reused by every search.
		 */
		private static final SearchEngine engine = new SearchEngine();
		private static final SearchParticipant[] participants = new SearchParticipant[]{SearchEngine.getDefaultSearchParticipant()};

		/**
		 * The type whose references are being examined; the relationship tests compare resolved
		 * types against it.
		 */
		private IType refType = null;
		/**
		 * Fields to leave out of testForAssociation, supplied by the handler on each search.
		 */
		private Collection collTypeFields = null;
		private Collection results = null;
		/**
		 * Supplies the relationship mask; while it is null every test returns false.
		 */
		private InternalSREHandler handler = null;

		public static final void init(InternalSREHandler handler)
		{
			instance.handler = handler;
		}

		/**
		 * Search for fields, methods and types that have any relationship with the type
		 * <code>refType</code>. Use the JDT search engine. Currently, this will only find inbound
		 * relationships.
		 */
		public static final Collection search(IType refType, IJavaSearchScope scope, Collection collectionTypeFields,
			final IProgressMonitor progressMonitor) throws CoreException
		{
			instance.refType = refType;
			instance.collTypeFields = collectionTypeFields;
			instance.results = new HashSet();
			// A REFERENCES pattern makes the engine report every place in scope that mentions
			// refType. acceptSearchMatch then keeps only the enclosing types that pass a
			// relationship test.
			SearchPattern pattern = SearchPattern.createPattern(refType, IJavaSearchConstants.REFERENCES);
	
			// Takes one unit of the caller's monitor per searched type.
			IProgressMonitor subMonitor = new SubProgressMonitor(progressMonitor, 1);
			try
			{
				engine.search(pattern, participants, scope, instance, subMonitor);
			}
			finally
			{
				subMonitor.done();
			}
			return instance.results;
		}

		private JavaSearch()
		{
			super();
		}

		/**
		 * False when init was never called, so no relationship kind counts as enabled.
		 */
		private boolean testRelationshipType(EnumeratedType type)
		{
			if(handler != null && handler.testRelationshipType(type))
			{
				return true;
			}
			return false;
		}

		/**
		 * True when the type's source, parsed to an AST and read by UsageHelper, lists a
		 * dependency that resolves to refType. The helper is discarded on every path.
		 */
		private boolean testForDependency(IType type)
		{
			if(!testRelationshipType(J2SEElementTypeInfo.USAGE))
			{
				return false;
			}
			final SyncHelper helper = new SyncHelper(type);
			try
			{
				CompilationUnit root = helper.getAST();
				if(root == null)
				{
					return false;
				}
				UsageHelper finder = new UsageHelper(type.getFullyQualifiedName(), root);
				finder.run();
				String[] depTypes = finder.getDependencies();
				for(int i=0; i<depTypes.length; i++)
				{
					IType depType = helper.findType(depTypes[i]).type;
					if(refType.equals(depType))
					{
						return true;
					}
				}
			}
			finally
			{
				helper.discard();
			}
			return false;
		}

		/**
		 * Only a class implementing the interface refType counts: false when refType is not an
		 * interface or when the type itself is one.
		 */
		private boolean testForImplementation(IType type)
		{
			if(!testRelationshipType(J2SEElementTypeInfo.IMPLEMENTATION))
			{
				return false;
			}
			String[] implTypes = (String[])null;
			try
			{
				if(!refType.isInterface())
				{
					return false;
				}
				if(type.isInterface())
				{
					return false;
				}
				implTypes = type.getSuperInterfaceNames();
			}
			catch (JavaModelException e)
			{
				Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "testForImplementation", e); //$NON-NLS-1$
				return false;
			}
			final SyncHelper helper = new SyncHelper(type);
			try
			{
				for(int i=0; i<implTypes.length; i++)
				{
					IType implType = helper.findType(implTypes[i]).type;
					if(refType.equals(implType))
					{
						return true;
					}
				}
			}
			finally
			{
				helper.discard();
			}
			return false;
		}

		/**
		 * Collects the type signatures of the type's fields, leaving out recorded collection-type
		 * fields, then resolves each signature in the type's context and compares it with refType.
		 */
		private boolean testForAssociation(IType type)
		{
			if(!testRelationshipType(J2SEElementTypeInfo.REFERENCE))
			{
				return false;
			}
			List fieldTypes = new ArrayList(4);
			try
			{
				IField[] fields = type.getFields();
				if(fields == null || fields.length == 0)
				{
					return false;
				}
				for(int i=0; i<fields.length; i++)
				{
					if(!collTypeFields.contains(fields[i])) // Skip all fields in CollectionTypes, since they are handled separately
					{
						fieldTypes.add(fields[i].getTypeSignature());
					}
				}
			}
			catch(JavaModelException e)
			{
				Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "testForAssociation", e); //$NON-NLS-1$
				return false;
			}
			final SyncHelper helper = new SyncHelper(type);
			try
			{
				for(Iterator iter = fieldTypes.iterator(); iter.hasNext();)
				{
					String fieldTypeSignature = (String) iter.next();
					// Fields are resolved from their JDT type signatures, such as QString; for a
					// source field, rather than from plain names.
					IType fieldType = helper.findTypeBySignature(fieldTypeSignature).type;
					if(refType.equals(fieldType))
					{
						return true;
					}
				}
			}
			finally
			{
				helper.discard();
			}
			return false;
		}

		/**
		 * True when one of the subtype's supertype names, taken from ClassAdapter, resolves to
		 * refType.
		 */
		private boolean testForInheritance(IType subtype)
		{
			if(!testRelationshipType(J2SEElementTypeInfo.INHERITANCE))
			{
				return false;
			}
			String[] superTypes = ClassAdapter.getInstance().getSuperTypes(subtype);
			if(superTypes == null)
			{
				return false;
			}
			final SyncHelper helper = new SyncHelper(subtype);
			try
			{
				for(int i = 0; i < superTypes.length; i++)
				{
					IType t = helper.findType(superTypes[i]).type;
					if(refType.equals(t))
					{
						return true;
					}
				}
			}
			finally
			{
				helper.discard();
			}
			return false;
		}

		/**
		 * Called by the engine once for each match found in scope.
		 */
		public void acceptSearchMatch(SearchMatch match)
		{
			// Matches that are not accurate, such as potential matches, are ignored.
			if(match.getAccuracy() != SearchMatch.A_ACCURATE)
			{
				return;
			}
			Object enclosingElement = match.getElement();
			IType type = null;
			// A match inside a type, field or method is credited to the type that holds it;
			// matches in other elements are ignored.
			if(enclosingElement instanceof IType)
			{
				type = (IType) enclosingElement;
			}
			else if(enclosingElement instanceof IField)
			{
				type = ((IField)enclosingElement).getDeclaringType();
			}
			else if(enclosingElement instanceof IMethod)
			{
				type = ((IMethod)enclosingElement).getDeclaringType();
			}
			// When the enclosing element is itself a type already in the results, the tests are
			// skipped.
			if(type != null && !results.contains(enclosingElement))
			{
				// Tests run in this order and stop at the first one that holds; each returns false
				// unless its relationship kind is enabled in the handler's mask.
				if(testForInheritance(type)
					|| testForAssociation(type)
					|| testForImplementation(type)
					|| testForDependency(type))
				{
					results.add(type);
				}
			}
		}
	}
}
