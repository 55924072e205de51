/*
 * Builds show/hide decisions for Model Explorer elements from filterable attribute ids of the form
 * classId@subkind, plus a special show-interaction-content id. getCategories adds one such id per
 * filterable UML type to the element filter category, and makeAttributes parses ids back into
 * per-EClass descriptors, caching them in two maps that persist across calls. getFilterCriteria
 * runs inside a read operation; for each element, shouldSelect checks its EClass, open state,
 * interaction containment and UML type name against those descriptors. A registered list, built
 * once from the viewer's attribute descriptors, decides which EClasses can be filtered at all.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.filter;

import com.ibm.xtools.common.core.internal.services.explorer.ElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IClassAttributeCategoryDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.BaseViewerFilterProvider;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.FilterableAttributeSourceAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.IFilterCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.IViewerFilterProvider;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.UnknownFilterCriterion;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.ui.views.internal.l10n.ResourceManager;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

public class ModelExplorerFilterProvider extends BaseViewerFilterProvider {

	private static final String ELEMENT_FILTER_CATEGORY = "ModelExplorerElementFilters";//$NON-NLS-1$
	private static final String SHOW_INTERACTION_CONTENT_LABEL = ResourceManager.getInstance().getString("ModelExplorerFilterProvider.showInteractionContentFilter.label");//$NON-NLS-1$
	private static final Image SHOW_INTERACTION_CONTENT_IMAGE = ResourceManager.getInstance().getImage("UMLIconInteraction.gif");//$NON-NLS-1$
	
	/**
	 * Subkind given to elements whose EClass has no registered descriptor; such elements are
	 * selected.
	 */
	private static final String	UNFILTERABLE = "UNFILTERABLE";//$NON-NLS-1$
	private static final String	SEPARATOR = "@";//$NON-NLS-1$
	/**
	 * A new id must split into exactly a class id and a subkind; "X@a@b" gives three tokens and
	 * "X@" gives one (StringTokenizer skips empty fields), so both are ignored.
	 */
	private static final int ID_TOKEN_COUNT = 2;

	/**
	 * A scratch holder reused for every element in one getFilterCriteria call; shouldSelect sets
	 * eClass first and sets select and subkind on every path, so no value carries over between
	 * elements.
	 */
	private static class Result {
		boolean						select;
		EClass						eClass;	
		String						subkind;
	}
	 
	 private List registeredAttributes;
	 
	 /**
	  * Built on first use and kept for the provider's lifetime, so later calls with a different
	  * targetViewerId get the list built for the first viewer.
	  */
	 private List getRegisteredAttributes(ViewPartInstanceId targetViewerId) {
		if (registeredAttributes == null) {
			IElementAttributeDescriptor[] descr = getElementAttributeDescriptors(targetViewerId);
			String[] registeredIds = new String[descr.length];
			for (int i=0; i<descr.length; i++) {
				registeredIds[i] = descr[i].getId();
			}
			registeredAttributes = makeAttributes(registeredIds);		 	
		}
		return registeredAttributes;
	 }

	protected IFilterCriterion[] getFilterCriteria(final ViewPartInstanceId targetViewerId, List elementsFilterableAttributeSourceAdapters) {
		if (elementsFilterableAttributeSourceAdapters.isEmpty()) {
			return IViewerFilterProvider.EMPTY_FILTER_CRITERION_ARRAY;
		}
		final List filterCriteria = new ArrayList();
		// The active attributes come from the first adapter's ids alone and are applied to every
		// element in the list.
		final List attributes = makeAttributes(
				((FilterableAttributeSourceAdapter) elementsFilterableAttributeSourceAdapters.get(0)).getAttributeIds());
		final Iterator it = elementsFilterableAttributeSourceAdapters.iterator();
		
		try {
			OperationUtil.runAsRead(new Runnable() {	
				public void run() {
					// One Result is shared across iterations; makeFilterCriterion copies its
					// fields into a new criterion before the next element overwrites them.
					Result result = new Result();
					while (it.hasNext()) {
						filterCriteria.add(makeFilterCriterion(targetViewerId, attributes, (FilterableAttributeSourceAdapter) it.next(), result));
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
				throw new Error(e);
		}
		return (IFilterCriterion[]) filterCriteria.toArray(IViewerFilterProvider.EMPTY_FILTER_CRITERION_ARRAY);
	}
	
	/**
	 * attribId2DescMap maps each parsed id to its EClass's shared descriptor; eClass2DescMap keeps
	 * one descriptor per EClass, whose subKinds list accumulates every subkind seen in any call.
	 */
	private Map attribId2DescMap = new HashMap();
	private Map eClass2DescMap = new HashMap();
	
	/**
	 * Returns the active attributes for these ids: one fresh descriptor per EClass holding only
	 * this call's subkinds, plus the interaction-content singleton if its id is present. Example:
	 * ids X@a and X@b for the same EClass give a single descriptor with subkinds [a, b], while the
	 * cached descriptor also keeps subkinds from earlier calls.
	 */
	private List makeAttributes(String[] attributeIds) {
		List attributes = new ArrayList();
		Map activeDescs = new HashMap();
		if(attributeIds.length == 0) {
			return attributes;
		}
		for (int i = 0; i < attributeIds.length; i++) {
			ElementFilterableAttributeDescriptor desc = (ElementFilterableAttributeDescriptor) attribId2DescMap.get(attributeIds[i]);
			if(desc != null) {
				// Only the interaction-content singleton is stored with a null EClass, so the else
				// branch adds it as it is.
				if (desc.getEClass() != null) {
					ElementFilterableAttributeDescriptor cachedDesc = (ElementFilterableAttributeDescriptor) eClass2DescMap.get(desc.getEClass());
					if (cachedDesc == null) {
						if (desc.getEClass() != null) {
							eClass2DescMap.put(desc.getEClass(), desc);
						}
					} else {
						Assert.isTrue(desc == cachedDesc);
					}
					// A known id was cached only after it split into two tokens, so the second
					// token here is its subkind.
					StringTokenizer idTokenizer = new StringTokenizer(attributeIds[i], SEPARATOR);
					idTokenizer.nextToken();
					addActiveSubKind(attributes, activeDescs, desc.getEClass(), idTokenizer.nextToken());
				} else {
					attributes.add(desc);
				}
			} else {
				StringTokenizer tokenizer = null;
				EClass eClass = null;
				List subKinds = null;
				try{
					if(ElementFilterCriterion.SHOW_INTERACTION_CONTENT_ID.equals(attributeIds[i])){
						attributes.add(ElementFilterableAttributeDescriptor.SHOW_INTERACTION_CONTENTS);
						attribId2DescMap.put(ElementFilterCriterion.SHOW_INTERACTION_CONTENT_ID, ElementFilterableAttributeDescriptor.SHOW_INTERACTION_CONTENTS);
					} else {
						tokenizer = new StringTokenizer(attributeIds[i], SEPARATOR);
						if(tokenizer.countTokens() == ID_TOKEN_COUNT) {
							String eClassName = tokenizer.nextToken();
							int lastDot = eClassName.lastIndexOf('.');
							// A class id without a dot is assumed to be in the UML2 package; with
							// a dot, the text before the last dot names the package. Only the UML2
							// and Notation packages are resolved, so ids from other packages or
							// for unknown classes are dropped without being cached.
							String ePackageName = lastDot < 0 ? UML2Package.eINSTANCE.getName() : eClassName.substring(0, lastDot);
							eClassName = eClassName.substring(lastDot + 1);
							if(ePackageName.equals(UML2Package.eINSTANCE.getName())) {
								eClass = (EClass)UML2Package.eINSTANCE.getEClassifier(eClassName);
							} else if(ePackageName.equals(NotationPackage.eINSTANCE.getName())) {
								eClass = (EClass)NotationPackage.eINSTANCE.getEClassifier(eClassName);
							}
							
							if(eClass != null) { 					
								ElementFilterableAttributeDescriptor cachedDesc = (ElementFilterableAttributeDescriptor) eClass2DescMap.get(eClass);
								if (cachedDesc == null) {
									subKinds = new ArrayList();
									cachedDesc = new ElementFilterableAttributeDescriptor(eClass, subKinds);
									eClass2DescMap.put(eClass, cachedDesc);
								} else {
									// This list is shared with the cached descriptor, so appending
									// to it widens what that EClass's cached descriptor reports.
									subKinds = cachedDesc.subKinds;
								}
								attribId2DescMap.put(attributeIds[i], cachedDesc);
								String subKind = tokenizer.nextToken();
								subKinds.add(subKind);
								addActiveSubKind(attributes, activeDescs, eClass, subKind);
							}
						}
					}
				} catch (Exception e) {
					Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING, this
						.getClass(), e.getMessage(), e);
					Log.warning(ModelerPlugin.getInstance(), ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e); 
				}
			}
		}
		return attributes;
	}
	

	/**
	 * Adds the subkind to a descriptor of the given EClass that holds only the subkinds of the
	 * ids passed in this call.
	 */
	private void addActiveSubKind(List attributes, Map activeDescs, EClass eClass, String subKind) {
		// activeDescs is local to one makeAttributes call, which keeps active subkinds separate
		// from the cumulative lists in eClass2DescMap.
		ElementFilterableAttributeDescriptor activeDesc = (ElementFilterableAttributeDescriptor) activeDescs.get(eClass);
		if (activeDesc == null) {
			activeDesc = new ElementFilterableAttributeDescriptor(eClass, new ArrayList());
			activeDescs.put(eClass, activeDesc);
			attributes.add(activeDesc);
		}
		activeDesc.subKinds.add(subKind);
	}

	protected ClassLoader getClassLoader() {
		return getClass().getClassLoader();
	}

	public void dispose(ViewPartInstanceId targetViewerId) {
		// No resources to dispose
	}

	public boolean provides(IOperation operation) {
		return false;
	}
	
	/**
	 * Elements whose adapter object is not an EObject get an UnknownFilterCriterion and are not
	 * examined further.
	 */
	protected IFilterCriterion makeFilterCriterion(ViewPartInstanceId targetViewerId, List attributes, FilterableAttributeSourceAdapter elementAdapter, Result result) {
		if(elementAdapter.getAdapter() instanceof EObject) {
			shouldSelect(targetViewerId, attributes, (EObject) elementAdapter.getAdapter(), result);
			return new ElementFilterCriterion(elementAdapter.getElement(), result.select, result.eClass, result.subkind, elementAdapter.getAdapter());
		}
		return new UnknownFilterCriterion(elementAdapter.getElement());
	}
	
	private void shouldSelect(ViewPartInstanceId targetViewerId, List attributes, EObject element, Result result) {
		result.eClass = element.eClass();
		// An EClass with no registered descriptor cannot be filtered, so its elements stay
		// visible.
		ElementFilterableAttributeDescriptor registeredAttribute = getRegisteredAttribute(targetViewerId, result.eClass);
		if(registeredAttribute == null) {
			// unknown type
			result.select = true;
			result.subkind = UNFILTERABLE;
		} else if (EObjectUtil.getState(element) == MObjectState.OPEN) {
			// Content of an interaction is hidden unless the interaction-content attribute is
			// active, and this check takes precedence over the element's own subkind.
			if (isContainedInInteraction(element)) {
				if (!attributes.contains(ElementFilterableAttributeDescriptor.SHOW_INTERACTION_CONTENTS)) {
					result.select = false;
					result.subkind = ElementFilterCriterion.SHOW_INTERACTION_CONTENT_ID;
					return;
				}
			}				
			result.subkind = getElementSubKind(element);
			Iterator i = attributes.iterator();
			while(i.hasNext()) {
				ElementFilterableAttributeDescriptor nextAttribute = (ElementFilterableAttributeDescriptor) i.next();
				// The interaction-content singleton never matches here, because its EClass is null
				// and an element's is not. Example: an element of subkind a is selected when the
				// active descriptor for its EClass holds [a, b], and hidden when it holds only
				// [b].
				if(nextAttribute.getEClass() == result.eClass) {
					if (result.subkind != null) {
						result.select = nextAttribute.hasSubKind(result.subkind);
					} else {
						// match this eClass to make sure the elements of this eClass remain visible
						result.select = true;
						// When the element has no UML type name, it is shown and takes the first
						// active subkind, which keeps the subkind non-null as
						// ElementFilterCriterion asserts.
						result.subkind = (String) nextAttribute.subKinds.get(0);
					}
					return;
				}
			}
			// No active descriptor for this EClass means none of its subkinds is enabled, so the
			// element is hidden.
			result.select = false;
			if (result.subkind==null) {
				result.subkind = (String) registeredAttribute.subKinds.get(0);
			}
		} else {
			result.select = false;
			result.subkind = (String) registeredAttribute.subKinds.get(0);
		}
	}

	private String getElementSubKind(EObject element) {
		UMLType typeInfo = UMLTypeUtil.getTypeInfo(element);
		if (typeInfo != null) {
			return typeInfo.getName();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Linear search over the registered list, matching the EClass by identity, so subclasses do
	 * not match.
	 */
	private ElementFilterableAttributeDescriptor getRegisteredAttribute(ViewPartInstanceId targetViewerId, EClass eClass) {
		List registeredAttribs = getRegisteredAttributes(targetViewerId);
		Iterator i = registeredAttribs.iterator();
		while(i.hasNext()) {
			ElementFilterableAttributeDescriptor elementAttribute = (ElementFilterableAttributeDescriptor) i.next();
			if(elementAttribute.getEClass() == eClass) {
				return elementAttribute;
			}
		}
		return null;
	}

	/**
	 * For the element filter category, adds an attribute per filterable UML type unless the map
	 * already holds that id, then puts the interaction-content attribute, replacing any existing
	 * entry; the category's map is changed in place.
	 */
	protected Collection getCategories() {
		Collection result = super.getCategories();
		Iterator i = result.iterator();
		while(i.hasNext()) {
			IClassAttributeCategoryDescriptor nextDescriptor = (IClassAttributeCategoryDescriptor) i.next();
			if (nextDescriptor.getViewersCategory().equals(getElementFilterCategory())) {
				Map attributes = nextDescriptor.getAttributeDescriptors();
				Iterator j = getCoreUMLElementAttributeDescriptors().iterator();
				while(j.hasNext()) {
					ElementAttributeDescriptor nextCoreAttribute = (ElementAttributeDescriptor) j.next();
					if (attributes.get(nextCoreAttribute.getId()) == null) {
						attributes.put(nextCoreAttribute.getId(), nextCoreAttribute);
					}
				}
				attributes.put(ElementFilterCriterion.SHOW_INTERACTION_CONTENT_ID, getShowInteractionContentsFilter());
			}
		}
		return result;
	}
	
	private List getCoreUMLElementAttributeDescriptors() {
		List result = new ArrayList();
		Iterator i = UMLType.getEnumeratedValues().iterator();
		while (i.hasNext()) {
			UMLType nextType = (UMLType) i.next();
			if (this.isFilterableUMLType(nextType)) {
				// The classId@typeName format matches ElementFilterCriterion.getAttributeId and is
				// what makeAttributes parses back.
				String nextId = new StringBuffer(String.valueOf(MetaModelUtil.getID(nextType.getEClass()))).append(SEPARATOR).append(nextType.getName()).toString();
				ElementAttributeDescriptor nextAttribute = new ElementAttributeDescriptor(nextType.getDisplayName(), nextId, IconService.getInstance().getIcon(nextType), isDefaultAttribute(nextType));
				result.add(nextAttribute);
			}
		}
		return result;
	}
	
	/**
	 * Interaction content is off by default.
	 */
	private ElementAttributeDescriptor getShowInteractionContentsFilter() {
		return new ElementAttributeDescriptor(SHOW_INTERACTION_CONTENT_LABEL,
			ElementFilterCriterion.SHOW_INTERACTION_CONTENT_ID, SHOW_INTERACTION_CONTENT_IMAGE, false);
	}
	
	private boolean isFilterableUMLType(UMLType type) {
		return type.isFilterable();
	}
	
	private boolean isDefaultAttribute(UMLType type) {
		// Every filterable type is on by default except profile applications and comments.
		return type.getEClass() != UML2Package.eINSTANCE.getProfileApplication() && type != UMLType.COMMENT;
	}
	
	protected String getElementFilterCategory() {
		return ELEMENT_FILTER_CATEGORY;
	}

	private boolean isContainedInInteraction(final EObject eObject){
		final boolean[] result = new boolean[1];
		OperationUtil.runAsRead(new MRunnable(){
			public Object run() {
				// Interactions and diagrams themselves, compared by exact EClass, are never
				// treated as interaction content; any other element counts when an Interaction
				// container is found.
				if(eObject.eClass() != UML2Package.eINSTANCE.getInteraction() && eObject.eClass() != NotationPackage.eINSTANCE.getDiagram()){
					EObject interaction = EObjectUtil.getContainer(eObject, UML2Package.eINSTANCE.getInteraction());
					if(interaction != null){
						result[0] = true;
					}
				} else {
					result[0] = false;
				}
				return null;
			}
		
		});
		return result[0];
	}
}
