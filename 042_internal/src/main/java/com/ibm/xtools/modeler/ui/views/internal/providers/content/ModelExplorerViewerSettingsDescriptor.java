package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementMapKeyAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerInstanceDescriptor;
import com.ibm.xtools.common.core.internal.util.IUpdateable;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.Viewer;

/**
 * Container for the current settings state of the model explorer viewers and
 * their corresponding <code>ViewerInstanceDescriptor</code> properties.
 *  
 */
public class ModelExplorerViewerSettingsDescriptor
	extends BaseViewerSettingsDescriptor {

	public static final IBaseViewerElement[] EMPTY_MODEL_ELEMENT_ARRAY = new IBaseViewerElement[0];
	/**
	 * Default tree depth for newly added models, used unless a viewer sets its own level.
	 */
	private static final int MODEL_EXPANSION_LEVEL = 1;

	/**
	 * Constructs an instance around the specified viewer converter / container
	 * 
	 * @param settings descriptor
	 */
	protected ModelExplorerViewerSettingsDescriptor(IViewerSettingsDescriptor settings) {
		super(settings);
	}

	/**
	 * Disposes of all semantic and view elements keyed by elements stored in
	 * the management information.
	 */
	protected void disposeAllElements() {
		super.disposeAllElements();
	}

	/**
	 * Simply returns those viewer ModelServerElements which
	 * satisfy the criteria of the specified test strategy.
	 * 
	 * @param needsUpdate strategy
	 * @return array of viewer elements which satisfy the test
	 */
	IBaseViewerElement[] getUpdateableModelServerElements(IUpdateable needsUpdate) {
		IAdaptable mse = null;
		List updateable = new ArrayList();
		// Walks every element in the map, not only top-level ones.
		for (Iterator i=getElementsMap().values().iterator(); i.hasNext(); ) {
			mse = (IAdaptable) i.next();
			if (needsUpdate.isUpdateable(mse)) {
				updateable.add(mse);
			}
		}
		// Returns the shared empty array when nothing qualifies.
		return (IBaseViewerElement[]) updateable.toArray(EMPTY_MODEL_ELEMENT_ARRAY);
	}
	
	/**
	 * Standard pattern is to simply create an instance of the base implementation 
	 * descriptor.
	 * 
	 * @param target
	 * @param viewer
	 * @return a descriptor for the specified viewer and view part
	 */
	protected ViewerInstanceDescriptor makeViewerInstanceDescriptor(ViewPartInstanceId target, IAbstractTreeViewer viewer) {
		return new ViewerInstanceDescriptor(target, viewer);
	}

	/**
	 * The list of models were added to the container. The refresh
	 * boolean indicates whether the viewer tree should be refreshed
	 * with these elements that have just been added.
	 * 
	 * @param models
	 * @param updateTree
	 */
	void addModels(List models, boolean updateTree) {
		addModels(null, models, updateTree);
	}
	
	/**
	 * The list of models were added to the container. The refresh
	 * boolean indicates whether the viewer tree should be refreshed
	 * with these elements that have just been added.
	 * 
	 * @param parent the parent of these model elements (null if they are the model root 
	 * elements)
	 * @param models
	 * @param updateTree
	 */
	public void addModels(IViewerElement parent, List models, boolean updateTree) {
		// must first remove any model elements which are already contained in the tree
		// (ie, have been added already even though they've been added again to the list)
		removeExistingElements(parent, models);
		// Models already shown under this same parent were just removed, so nothing may be left to
		// add.
		if (models.isEmpty()) {
			return;
		}

		// Add all the view elements for the models
		addViewerElements(parent, models, updateTree);
		
		// Request that the models be expanded
		IViewerElement[] elements = (IViewerElement[]) models.toArray(EMPTY_MODEL_ELEMENT_ARRAY);
		// Expansion is requested only after the elements have been added to the viewers.
		expandElements(elements);
	}
	
	private void expandElements(IViewerElement[] elements) {
		for (Iterator i = getViewerInstanceDescriptorsMap().values().iterator(); i.hasNext();) {
			// Reset for every viewer so one viewer's custom level does not carry over to the next.
			int level = MODEL_EXPANSION_LEVEL;
			ViewerInstanceDescriptor descr = (ViewerInstanceDescriptor) i.next();
			if (descr.getViewPartId() != null) {
				Object viewer = descr.getViewPartId().getIdentifier();
				if (viewer instanceof Viewer) {
					// use this viewer's expansion level, if it has been set
					Object levelValue = ((Viewer)viewer).getData(
						"com.ibm.xtools.common.ui.internal.viewers.TreeExpansionLevel"); //$NON-NLS-1$
					// A non-Integer value under this key is ignored and the default level is kept.
					if (levelValue instanceof Integer) {
						level = ((Integer) levelValue).intValue();
					}
				}
			}
			descr.postExpandMessage(elements, level);
		}
	}
	
	/**
	 * Adds elements to the container for the specified parent.
	 * 
	 * @param parent
	 * @param elements
	 * @param updateTree
	 */
	void addElements(IViewerElement parent, List elements, boolean updateTree) {
		// A null parent or empty list adds nothing; the inner null check repeats the outer one.
		if (!elements.isEmpty() && parent != null) {
			if (parent != null) {
				removeExistingElements(parent, elements);
				if (!elements.isEmpty()) {
					addViewerElements(parent, elements, updateTree);
				}
			}
		}
	}
	
	/**
	 * Mutates the given list, dropping candidates whose element already has a viewer element under
	 * the same parent; null parent matches only top-level elements.
	 */
	private void removeExistingElements(IViewerElement parent, List models) {
		Iterator i = models.iterator();
		IBaseViewerElement candidate = null;
		IBaseViewerElement mse = null;
		while (i.hasNext()) {
			candidate = (IBaseViewerElement) i.next();
			mse = (IBaseViewerElement) getElementsMap().get(candidate.getElement());
			if (mse != null) {
				IViewerElement mseParent = mse.getParentElement();
				if ((mseParent == null && parent == null) || 
					(mseParent != null && mseParent.equals(parent))) {
					i.remove();
				}
			}
		}
	}
	
	/**
	 * Removes the container information for the specified Resource, and if a ModelServerElement
	 * associated with that Resource exists, a reference to it will be returned.
	 * 
	 * @param resource
	 * @param root
	 * @return removed ModelServerElement if it is still reachable
	 */
	protected IModelServerElement removeModel(Resource resource, EObject root) {
		// Null resource or root returns null without touching the map.
		if (resource == null || root == null) {
			return null;
		}
		IModelServerElement mse = (IModelServerElement) getElementsMap().get(root);
		if (mse != null) {
			if (!mse.isDisposed()) {
				// A live element is removed normally and is returned to the caller, with its parent
				// link, which the removal clears, set back so the caller can reach the model file.
				IViewerElement modelFile = mse.getParentElement();
				removeViewerElement(mse, true);
				mse.setParentElement(modelFile);
				return mse;
			} else {
				if (root != null) {
					// A disposed element's map entries are purged for every descendant and then
					// the root itself.
					for (Iterator i = root.eAllContents(); i.hasNext(); ) {
						getElementsMap().remove(i.next());
					}
					getElementsMap().remove(root);
				}
				
				// remove the viewer (top level) element, and it's subtree
				removeFromTreeViewer(new IViewerElement[]{mse});
			}
		}
		return mse;
	}
	
	/**
	 * Removes the viewer element of the specified element from the parent. If the viewer
	 * element lives under another parent, the matching children of the specified parent
	 * are removed instead. A parent left without children is then refreshed, unless its
	 * model element is detached.
	 * 
	 * @param parent object
	 * @param predecessor to be removed 
	 */
	void removeElement(IViewerElement parent, Object predecessor) {
		IBaseViewerElement element = getViewerElement(predecessor);
		if (element != null) {
			// Removed directly when top-level or under the given parent; otherwise matching
			// children of the given parent are searched.
			if (element.getParentElement() == null || ((Object)element.getParentElement()).equals(parent)) {
				removeViewerElement(element, true);
			} else {
				
				// we're looking in the wrong place for the element, so find it elsewhere in the tree
				IViewerElement[] children = ((IBaseViewerElement) parent).getChildren();
				for (int i=0; i<children.length; i++) {
					IViewerElement test = children[i];
					// Identity comparison: only a child adapting to the very same object is
					// removed.
					if (predecessor == test.getAdapter(EObject.class)) {
						parent.removeChild(children[i], false);
						// remove viewer (top level) element, and it's subtree
						removeFromTreeViewer(new IViewerElement[]{children[i]});
					}
				}
			}
			if (parent != null) {
				// if the parent has no children left
				if (parent.getChildrenList().size() < 1) {
					// An emptied parent is refreshed unless its model element is detached.
					if (parent.getElement() instanceof EObject && 
						EObjectUtil.getState((EObject)parent.getElement()) == MObjectState.DETACHED) {
						// a detached parent is not refreshed
					} else {
						// refresh the parent to pick up the removal
		    			refresh(parent.getElement());
					}
				}
			}
		}
	}
	
	private static IViewerElementMapKeyAdapter elementKeyAdapter;
	
	/**
	 * Returns the shared adapter which keys viewer elements by their element.
	 */
	protected IViewerElementMapKeyAdapter getElementMapKeyAdapter() {
		// Created lazily once and shared by all instances; elements are keyed by their underlying
		// element.
		if (elementKeyAdapter == null) {
			elementKeyAdapter = new IViewerElementMapKeyAdapter() {
				public Object getKey(IViewerElement vei) {
					return vei.getElement();
				}
			};
		}
		return elementKeyAdapter;
	}
	
	/**
	 * Reorders the children of the specified element to follow the order of the
	 * specified elements, and notifies the viewers.
	 */
	void reorderChildList(IModelServerElement element, List orderedElements) {	
		List newOrdering = new ArrayList();
		List foreigners = new ArrayList();
		
		// create a map from elements to thier corresponding viewer element
		Map elementToViewerElementMap = buildViewerElementMap(element.getChildrenList(), foreigners);
		
		// now walk through the viewer elements to be reordered and add thier corresponding
		// viewer elements in order, then order foreigners (those without data elements)
		for (Iterator i = orderedElements.iterator(); i.hasNext();) {
			EObject eObj = (EObject) i.next();
			// Removing from the map means a repeated element in orderedElements is placed only
			// once; elements without a viewer element are skipped.
			IViewerElement vei = (IViewerElement) elementToViewerElementMap.remove(eObj);
			if (vei != null) {
				newOrdering.add(vei);
			}
		}
		// Children that adapt to no EObject keep their relative order and go last.
		newOrdering.addAll(foreigners);
		
		// replace the old list with the newly ordered list
		element.setChildrenList(newOrdering);
		
		// notify viewers of the reordering
		for (Iterator i = getViewerInstanceDescriptorsMap().values().iterator(); i.hasNext();) {
			((ViewerInstanceDescriptor) i.next()).postRefreshMessage(element);
		}
	}

	private Map buildViewerElementMap(List children, List foreigners) {
		Map map = new HashMap();
		for (Iterator i = children.iterator(); i.hasNext();) {
			IViewerElement vei = (IViewerElement) i.next();
			EObject controller = (EObject) vei.getAdapter(EObject.class);
			if (controller != null) {
				map.put(controller, vei);
			} else {
				// Children without an EObject cannot be matched by element and are collected
				// separately.
				foreigners.add(vei);
			}
		}
		return map;
	}
	
	/**
	 * Request that the specified element be expanded.
	 * @param element
	 */
	void expand(Object element) {
		// If the element has no viewer element, a single null entry is passed on.
		expandElements(new IViewerElement[] {(IViewerElement) getElementsMap().get(element)});
	}


}
