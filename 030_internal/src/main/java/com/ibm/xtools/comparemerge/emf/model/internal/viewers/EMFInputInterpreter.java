/*
 * Translates a compare/merge viewer input into state for three EMF view modes (structure tree,
 * property sheet and list): which modes to offer, what object becomes the viewer's input, and what
 * gets selected or marked. Unless the input is show-all or show-nothing, extractDelta first takes
 * the leaf delta for the pane's contributor. getLocation then picks that delta's source or
 * destination location for the primary resource, remapping it for the merged pane when its
 * container is missing there, and findLocationViewMode maps the location to a mode. getContext and
 * getContent derive the viewer input and the highlight, which setInput and revealContent apply to
 * the viewer. Every lookup goes through the content viewer pane and its merge manager, and modes
 * other than the three built-in ones are passed to overridable hooks.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationType;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.MergeSession;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;
import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.properties.PropertySheetEntry;
import com.ibm.xtools.comparemerge.ui.internal.provider.AbstractInputInterpreter;
import com.ibm.xtools.comparemerge.ui.internal.utils.DefaultContentDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.utils.HighlightStyle;
import com.ibm.xtools.comparemerge.ui.internal.utils.IContentDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.utils.IViewerData;
import com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * This class implements the entry point interface of ui client part of Compare/Merge model EMF
 * framework. It provides viewer contents and its state based on supplied controller input.
 * 
 */
public class EMFInputInterpreter
	extends AbstractInputInterpreter
{
	/**
	 * The view mode descriptor for EMF Structure View Mode.
	 */
	public static final ViewModeDescriptor EMF_STRUCTURE_DESC = new ViewModeDescriptor("structure", //$NON-NLS-1$
		ResourceManager.getI18NString("EMFInputInterpreter.structureLabel"), //$NON-NLS-1$
		ResourceManager.getInstance().getImageDescriptor("tree_mode.gif").createImage());//$NON-NLS-1$

	/**
	 * The view mode descriptor for EMF Property View Mode.
	 */
	public static final ViewModeDescriptor EMF_PROPERTY_DESC = new ViewModeDescriptor("property", //$NON-NLS-1$
		ResourceManager.getI18NString("EMFInputInterpreter.propertyLabel"), //$NON-NLS-1$
		ResourceManager.getInstance().getImageDescriptor("prop_ps.gif").createImage());//$NON-NLS-1$

	/**
	 * The view mode descriptor for EMF List View Mode.
	 */
	public static final ViewModeDescriptor EMF_LIST_DESC = new ViewModeDescriptor("list", //$NON-NLS-1$
		ResourceManager.getI18NString("EMFInputInterpreter.listLabel"), //$NON-NLS-1$
		ResourceManager.getInstance().getImageDescriptor("list_view.gif").createImage());//$NON-NLS-1$

	/**
	 * The view mode descriptor for Null View Mode.
	 */
	public static final ViewModeDescriptor EMF_NULL_DESC = new ViewModeDescriptor("null", //$NON-NLS-1$
		"null", //$NON-NLS-1$
		null);

	/**
	 * The pane passed here is the only state the interpreter keeps; every lookup below goes
	 * through it to reach the primary contributor, the compare/merge controller and its merge
	 * manager.
	 */
	public EMFInputInterpreter(IContentViewerPane contentViewerPane) {
		super(contentViewerPane);
	}

	/*
	 * Return the <code>Resource</code> instance for target contributor
	 */
	protected Resource getPrimaryResource() {
		// Looked up on every call rather than cached; the merge manager maps the pane's primary
		// contributor to its model resource.
		return getMergeManager().getResource(
			getContentViewerPane().getPrimaryContributor());
	}

	/*
	 * Find the first terminal leaf delta by sorting out all composite deltas.
	 */
	protected static Delta getFirstLeafDelta(Delta delta) {
		// Depth-first search: a non-composite delta is returned as is, and a composite one yields
		// the first leaf found among its children in iteration order. Composites with no children,
		// or whose children hold no leaf, give null. Example: a composite holding an empty
		// composite and then a leaf returns that leaf, because the null from the empty branch lets
		// the loop continue.
		if (delta == null)
			return null;
		if (delta.getType() != DeltaType.COMPOSITE_DELTA_LITERAL)
			return delta;
		// search the children of the composite delta
		Collection children = delta.getChildren();
		if (children == null || children.isEmpty())
			return null;
		Iterator iter = children.iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			// Children that are not deltas are skipped rather than failing the cast.
			if (next instanceof Delta) {
				Delta nextDelta = (Delta) next;
				Delta leafDelta = getFirstLeafDelta(nextDelta);
				if (leafDelta != null)
					return leafDelta;
			}
		}
		return null;
	}

	/*
	 * Extract a compatible delta from input element if possible
	 */
	protected final Delta extractDelta(IContentViewerInput input) {
		// For an ancestor pane, the conflict's delta is looked up for the pane's associated
		// contributor instead of the ancestor itself.
		Delta delta = null;
		// the target contributor
		ContributorType contributor = getContentViewerPane().getPrimaryContributor().equals(
			ContributorType.ANCESTOR)
			? getContentViewerPane().getAssociatedContributor()
			: getContentViewerPane().getPrimaryContributor();
		// A Delta adapter wins over a Conflict adapter. Inputs adapting to neither, and a null
		// input, give null, which canSupportInput treats as unsupported input.
		if (input != null && input.getAdapter(Delta.class) != null)
			delta = getFirstLeafDelta((Delta) input.getAdapter(Delta.class));
		else if (input != null && input.getAdapter(Conflict.class) != null) {
			Conflict conflict = (Conflict) input.getAdapter(Conflict.class);
			// In the merged pane the conflict's resolution delta is used when one exists, falling
			// back to the left contributor's delta of the conflict.
			if (ContributorType.MERGED == contributor) {
				delta = getMergeManager().getConflictResolutionDelta(conflict);
				delta = (delta != null) ? delta : getMergeManager().getDeltaForContributor(
					conflict, ContributorType.LEFT);
			}
			else
				delta = getMergeManager().getDeltaForContributor(conflict, contributor);
			// Whatever delta was chosen is flattened to its first leaf, so later steps do not get
			// a composite from this branch.
			delta = getFirstLeafDelta(delta);
		}
		return delta;
	}

	/*
	 * Find a compatible <code>Location</code> instance based on input delta and target contributor
	 */
	protected Location getLocation(Delta delta, Resource resource) {
		// A null delta or resource gives null, which every caller treats as nothing to show.
		if (delta == null || resource == null)
			return null;
		Location location = null;
		// The type value selects which end of the change to show. Value 0 uses the destination
		// location, and values 1 and 2 use the source location. Value 3 depends on which resource
		// is shown, and value 4 recurses into the first leaf delta. Any other value leaves the
		// location null.
		switch (delta.getType().getValue()) {
		case 0:
			location = delta.getDestinationLocation();
			break;
		case 1:
		case 2:
			location = delta.getSourceLocation();
			break;
		case 3:
			// Resources are compared by identity. The delta's own contributor sees the
			// destination, and the base resource sees the source. Any other resource sees the
			// destination only once the delta is accepted.
			if (resource == delta.getContributor())
				location = delta.getDestinationLocation();
			else if (resource == getMergeManager().getBaseResource())
				location = delta.getSourceLocation();
			else if (delta.isAccepted()) {
				location = delta.getDestinationLocation();
			}
			else
				location = delta.getSourceLocation();
			break;
		case 4:
			Delta leafDelta = getFirstLeafDelta(delta);
			location = getLocation(leafDelta, resource);
			break;
		}
		// Every result, including the recursive one, passes through the merged-pane remapping,
		// which returns null for a null location.
		return processInvalidLocationForMergedPane(delta, location);
	}

	/*
	 * Check if the input view mode can be supported or not
	 */
	protected static boolean canSupportViewMode(ViewModeDescriptor viewMode) {
		// Only the structure, property and list descriptors pass; the null descriptor and any
		// subclass mode fail this test, and the public entry points route them to the custom
		// hooks.
		if (viewMode != null
			&& (viewMode.equals(EMF_STRUCTURE_DESC) || viewMode.equals(EMF_PROPERTY_DESC) || viewMode
				.equals(EMF_LIST_DESC)))
			return true;
		return false;
	}

	/*
	 * Return the reference of <tt>ModelMergeManager</tt> instance
	 */
	protected final ModelMergeManager getMergeManager() {
		// The cast assumes the controller's merge manager is a ModelMergeManager; every model
		// lookup in this class depends on it.
		return (ModelMergeManager) getContentViewerPane().getCompareMergeController()
			.getMergeManager();
	}

	@Override
	public final IContentDescriptor revealContent(IContentViewerInput input, IViewerData viewerData) {
		// Supported modes compute a descriptor with getContent and select it in the viewer; other
		// modes are delegated to revealCustomContent. A null descriptor is returned without
		// touching the selection.
		if (canSupportViewMode(viewerData.getViewMode())) {
			IContentDescriptor content = getContent(input, viewerData.getViewMode());
			if (content != null) {
				// The property viewer shows property sheet entries, not EMF features, so each
				// feature in the descriptor is swapped for the entry whose item property
				// descriptor has that feature. Features with no entry are dropped, and the
				// original highlight style is kept.
				if (viewerData.getViewMode().equals(EMF_PROPERTY_DESC)) {
					List contents = content.getContent();
					HighlightStyle style = content.getHighlightStyle();
					if (contents != null && !contents.isEmpty()) {
						Iterator iter = contents.iterator();
						List newContents = new ArrayList();
						while (iter.hasNext()) {
							Object element = findPropertyEntry(iter.next(), viewerData);
							if (element != null)
								newContents.add(element);
						}
						// Even if no feature matched, the new descriptor holds an empty list,
						// which revealContent turns into an empty selection.
						content = new DefaultContentDescriptor(newContents, style);
					}
				}
				revealContent(content, viewerData);
			}
			return content;
		}
		else
			return revealCustomContent(input, viewerData);
	}

	@Override
	public final boolean setContext(IContentViewerInput input, IViewerData viewerData,
			boolean persistence) {
		// nothing to show; keep the current viewer input
		if (input.isShowNothing())
			return true;
		// Supported modes always report success, even when getContext finds nothing; a null
		// context leaves the viewer's current input as it is.
		if (canSupportViewMode(viewerData.getViewMode())) {
			Object context = getContext(input, viewerData.getViewMode());
			if (context != null)
				setInput(context, viewerData, persistence);
			return true;
		}
		else
			return setCustomContext(input, viewerData, persistence);
	}

	@Override
	public final List getCurrentViewModes(IContentViewerInput input) {
		// The list follows the delta's location. Root locations and containment references give
		// structure only. Single-valued features add property before structure, and many-valued
		// ones add list and property before structure. Property and list are offered only when the
		// located object exists in the primary resource.
		List viewModes = new ArrayList();
		// Show-all input offers only structure mode plus whatever the subclass hook adds in front
		// of it. Example: with the default hook the result is just [structure].
		if (input.isShowAll()) {
			viewModes.add(EMF_STRUCTURE_DESC);
			List customCurrenViewModes = getCustomCurrentViewModes(input, viewModes);
			if (customCurrenViewModes != null) {
				customCurrenViewModes.addAll(viewModes);
				return customCurrenViewModes;
			}
			else
				return viewModes;
		}
		// Show-nothing input offers only the null descriptor, which canSupportViewMode rejects, so
		// later calls for that mode go to the custom hooks.
		if (input.isShowNothing()) {
			viewModes.add(EMF_NULL_DESC);
			return viewModes;
		}
		Delta delta = extractDelta(input);
		// No leaf delta, or no location for the primary resource, gives an empty list.
		if (delta == null) {
			return viewModes;
		}
		Resource resource = getMergeManager().getResource(
			getContentViewerPane().getPrimaryContributor());
		Location location = getLocation(delta, resource);
		if (location == null)
			return viewModes;
		if (location.getType() == LocationType.ROOT_LOCATION_LITERAL) {
			viewModes.clear();
			viewModes.add(EMF_STRUCTURE_DESC);
			return viewModes;
		}
		String locationObjectId = location.getObjectMatchingId();
		// The owning object is looked up by matching id in the primary resource; when it is
		// absent, the property and list modes are left out below.
		EObject locationObject = getMergeManager().getSession().find(resource,
			locationObjectId);
		ViewModeDescriptor deltaViewMode = findLocationViewMode(location);
		if (deltaViewMode == null)
			return Collections.EMPTY_LIST;
		if (deltaViewMode == EMF_STRUCTURE_DESC) {
			viewModes.clear();
			viewModes.add(EMF_STRUCTURE_DESC);
		}
		else if (deltaViewMode == EMF_PROPERTY_DESC) {
			viewModes.clear();
			if (locationObject != null)
				viewModes.add(deltaViewMode);
			viewModes.add(EMF_STRUCTURE_DESC);
		}
		else if (deltaViewMode == EMF_LIST_DESC) {
			viewModes.clear();
			if (locationObject != null) {
				viewModes.add(deltaViewMode);
				viewModes.add(EMF_PROPERTY_DESC);
			}
			viewModes.add(EMF_STRUCTURE_DESC);
		}
		// The hook's list is modified in place with addAll, so a subclass must return a mutable
		// list or null. The default hook's fresh empty list leaves the default order unchanged.
		List customCurrenViewModes = getCustomCurrentViewModes(input, viewModes);
		if (customCurrenViewModes != null) {
			customCurrenViewModes.addAll(viewModes);
			return customCurrenViewModes;
		}
		return viewModes;
	}

	@Override
	public final List getBrowseViewModes(IContentViewerInput input) {
		// Browsing always offers structure and property. A non-empty hook result is copied in
		// front of them into a fresh list, so the hook's own list is not modified.
		ArrayList viewModes = new ArrayList();
		viewModes.add(EMF_STRUCTURE_DESC);
		viewModes.add(EMF_PROPERTY_DESC);
		List customBrowseViewModes = getCustomBrowseViewModes(input, viewModes);
		if (customBrowseViewModes != null && !customBrowseViewModes.isEmpty()) {
			ArrayList updatedViewModes = new ArrayList();
			updatedViewModes.addAll(customBrowseViewModes);
			updatedViewModes.addAll(viewModes);
			return updatedViewModes;
		}
		else
			return viewModes;
	}

	/*
	 * Find a compatible <code>Object</code> which is used as <tt>IDataContext</tt> on input viewer
	 * element.
	 */
	protected final Object getContext(IContentViewerInput input, ViewModeDescriptor requestedViewMode) {
		if (!canSupportViewMode(requestedViewMode))
			return null;
		Resource resource = getMergeManager().getResource(
			getContentViewerPane().getPrimaryContributor());
		// Show-all input yields the whole primary resource, and so does every structure request
		// further down, so the tree always starts at the resource root.
		if (input.isShowAll()) {
			return resource;
		}
		Delta delta = extractDelta(input);
		if (delta == null) {
			return null;
		}
		Location location = getLocation(delta, resource);
		if (location == null)
			return null;
		// Root locations give the resource for structure mode and null for property and list.
		if (location.getType() == LocationType.ROOT_LOCATION_LITERAL) {
			if (requestedViewMode != EMF_STRUCTURE_DESC)
				return null;
			return resource;
		}
		EStructuralFeature locationFeature = location.getFeature();
		String locationObjectId = location.getObjectMatchingId();
		EObject locationObject = getMergeManager().getSession().find(resource,
			locationObjectId);
		ViewModeDescriptor deltaViewMode = findLocationViewMode(location);
		if (deltaViewMode == null)
			return null;
		// Structure gets the resource, and property gets the object owning the changed feature,
		// which is null when it is absent from this pane. List gets the values of the changed
		// feature wrapped in an ItemProvider.
		if (requestedViewMode == EMF_STRUCTURE_DESC)
			return resource;
		else if (requestedViewMode == EMF_PROPERTY_DESC) {
			return locationObject;
		}
		else if (requestedViewMode == EMF_LIST_DESC) {
			// Locations mapped to property mode are single-valued, so there is no list to show.
			if (deltaViewMode == EMF_PROPERTY_DESC)
				return null;
			List elements = Collections.EMPTY_LIST;
			// An unset feature or a missing owner yields an ItemProvider over an empty list rather
			// than null, so the list viewer is still given an input.
			if (locationObject != null && locationObject.eIsSet(locationFeature))
				elements = (List) locationObject.eGet(locationFeature);
			return new ItemProvider(elements);
		}
		return null;
	}

	/*
	 * Find a compatible <tt>IContentDescriptor</tt> instance which is used to highlight object as
	 * viewer content
	 */
	protected final IContentDescriptor getContent(IContentViewerInput input,
			ViewModeDescriptor requestedViewMode) {
		if (!canSupportViewMode(requestedViewMode))
			return null;
		// Show-all input carries no delta, so nothing is selected.
		if (input.isShowAll())
			return null;
		Resource resource = getPrimaryResource();
		Delta delta = extractDelta(input);
		if (delta == null)
			return null;
		Location location = getLocation(delta, resource);
		if (location == null)
			return null;
		ViewModeDescriptor deltaViewMode = findLocationViewMode(location);
		if (deltaViewMode == null)
			return null;
		// In structure mode a location in a tree feature goes to the dedicated helper. A property
		// or list location selects the object owning the feature, found through the location's
		// matching id.
		if (requestedViewMode == EMF_STRUCTURE_DESC) {
			if (deltaViewMode == EMF_STRUCTURE_DESC)
				return getContentForStructureViewMode(delta);
			else if (deltaViewMode == EMF_PROPERTY_DESC || deltaViewMode == EMF_LIST_DESC) {
				Object parentObject = findLocationParent(getPrimaryResource(), location);
				if (parentObject == null)
					return null;
				return DefaultContentDescriptor.createExistingDescriptor(parentObject);
			}
		}
		else if (requestedViewMode == EMF_PROPERTY_DESC) {
			// Property mode selects the changed feature itself, and revealContent later replaces
			// it with the matching property sheet entry. The result is null when the owner is
			// absent from this pane or the location has no feature.
			Object parentObject = findLocationParent(getPrimaryResource(), location);
			if (parentObject == null || location.getFeature() == null)
				return null;
			return DefaultContentDescriptor.createExistingDescriptor(location.getFeature());
		}
		else if (requestedViewMode == EMF_LIST_DESC) {
			if (deltaViewMode == EMF_PROPERTY_DESC)
				return null;
			return getContentForListViewMode(delta);
		}
		return null;
	}

	/*
	 * Find and return the correct <tt>IContentDescriptor</tt> instance for Structure viewer
	 */
	private IContentDescriptor getContentForStructureViewMode(Delta delta) {
		// An existing object is highlighted directly. A missing one is marked where it would be:
		// on the parent for single-valued locations, or relative to its siblings for many-valued
		// ones.
		Resource primaryResource = getPrimaryResource();
		Location location = getLocation(delta, getPrimaryResource());
		Object parentObject = findLocationParent(getPrimaryResource(), location);
		String objectId = delta.getAffectedObjectMatchingId();
		if (objectId == null)
			return null;
		Object affectedObject = getMergeManager().getSession().find(primaryResource, objectId);
		if (affectedObject != null)
			return DefaultContentDescriptor.createExistingDescriptor(affectedObject);
		if (!LocationUtil.isMany(location))
			return DefaultContentDescriptor.createMissingDescriptor(parentObject);
		int index = location.getIndex();
		// The merged pane asks the merge session for the index. Other panes recompute it from
		// sibling matching via getLocationIndex, keeping the stored index when that returns -1.
		if (isHandlingContributor(ContributorType.MERGED))
			index = ((MergeSession) getMergeManager().getSession()).getCalculatedIndex(location,
				delta);
		else {
			// recompute the index from the matching siblings in this pane
			int updatedIndex = getLocationIndex(delta);
			if (updatedIndex != -1)
				index = updatedIndex;
		}
		// Index 0 means the missing object would come first, so the marker is drawn under the
		// parent instead of after a sibling.
		if (index == 0)
			return DefaultContentDescriptor.createUnderDescriptor(parentObject);
		// Otherwise the marker goes on the sibling just before the gap, index - 1, clamped to the
		// last sibling. Example: index 2 with five siblings marks contents.get(1). Index 4 with
		// two siblings gives 1 < 3, so contents.get(1) is marked. With no siblings the parent is
		// marked.
		List contents = findSiblings(this.getPrimaryResource(), location);
		if (contents == null || contents.isEmpty())
			affectedObject = parentObject;
		else if ((contents.size() - 1) < (index - 1))
			affectedObject = contents.get(contents.size() - 1);
		else
			affectedObject = contents.get(index - 1);
		if (affectedObject != null)
			return DefaultContentDescriptor.createMissingDescriptor(affectedObject);
		return null;
	}

	/*
	 * Find and return the correct <tt>IContentDescriptor</tt> instance for List viewer
	 */
	private IContentDescriptor getContentForListViewMode(Delta delta) {
		Resource primaryResource = getPrimaryResource();
		Location location = getLocation(delta, getPrimaryResource());
		EStructuralFeature locationFeature = location.getFeature();
		String locationObjectId = location.getObjectMatchingId();
		if (locationFeature == null || locationObjectId == null)
			return null;
		EObject locationObject = getMergeManager().getSession().find(primaryResource,
			locationObjectId);
		if (locationObject == null || locationFeature == null)
			return null;
		// Only the merged pane swaps in the session's calculated index; other panes use the
		// location's stored index unchanged.
		int index = location.getIndex();
		if (isHandlingContributor(ContributorType.MERGED))
			index = ((MergeSession) getMergeManager().getSession()).getCalculatedIndex(location,
				delta);
		// Unlike the structure helper, the returned descriptor holds a single Integer row index
		// rather than an object. IDX is -1 whenever the owner object, not a row, is the one
		// chosen.
		Object object = null;
		HighlightStyle style = null;
		int IDX = -1;
		List contents = this.findSiblings(this.getPrimaryResource(), location);
		// No rows marks the owner as missing with index -1. An index past the end marks the last
		// row as missing. Example: three rows and index 5 give 2 < 5, so row 2 is marked missing.
		if (contents == null || contents.isEmpty()) {
			object = locationObject;
			IDX = -1;
			style = HighlightStyle.MISSING;
		}
		else if ((contents.size() - 1) < index) {
			object = contents.get(contents.size() - 1);
			IDX = contents.size() - 1;
			style = HighlightStyle.MISSING;
		}
		else {
			// Values 0 and 1 are mirror images. For value 0 the row at index is existing when the
			// merged pane has resolved and accepted the delta, or when this pane shows the delta's
			// contributor. Otherwise the row before it is marked missing, or the owner when index
			// is 0. Value 1 swaps these two outcomes. Values 2 and 3 always mark the row at index
			// as existing. Any other value leaves object null, so null is returned.
			switch (delta.getType().getValue()) {
			case 0:
				if (isHandlingContributor(ContributorType.MERGED)) {
					if (delta.isResolved() && delta.isAccepted()) {
						object = contents.get(index);
						IDX = index;
						style = HighlightStyle.EXISTING;
					}
					else {
						// Example: index 0 has no previous row, so the owner is chosen and IDX
						// becomes -1.
						object = (index - 1 >= 0) ? contents.get(index - 1) : locationObject;
						IDX = (index - 1 >= 0) ? index - 1 : -1;
						style = HighlightStyle.MISSING;
					}
				}
				else if (primaryResource.equals(delta.getContributor())) {
					object = contents.get(index);
					IDX = index;
					style = HighlightStyle.EXISTING;
				}
				else {
					object = (index - 1 >= 0) ? contents.get(index - 1) : locationObject;
					IDX = (index - 1 >= 0) ? index - 1 : -1;
					style = HighlightStyle.MISSING;
				}
				break;
			case 1:
				if (isHandlingContributor(ContributorType.MERGED)) {
					if (delta.isResolved() && delta.isAccepted()) {
						object = (index - 1 >= 0) ? contents.get(index - 1) : locationObject;
						IDX = (index - 1 >= 0) ? index - 1 : -1;
						style = HighlightStyle.MISSING;
					}
					else {
						object = contents.get(index);
						IDX = index;
						style = HighlightStyle.EXISTING;
					}
				}
				else if (primaryResource.equals(delta.getContributor())) {
					object = (index - 1 >= 0) ? contents.get(index - 1) : locationObject;
					IDX = (index - 1 >= 0) ? index - 1 : -1;
					style = HighlightStyle.MISSING;
				}
				else {
					object = contents.get(index);
					IDX = index;
					style = HighlightStyle.EXISTING;
				}
				break;

			case 2:
			case 3:
				object = contents.get(index);
				IDX = index;
				style = HighlightStyle.EXISTING;
				break;
			}
		}
		if (object == null || style == null)
			return null;
		else
			return new DefaultContentDescriptor(Arrays
				.asList(new Object[] {new Integer(IDX)}), style);
	}

	@Override
	public final boolean setInitialBrowseContext(IContentViewerInput input, IViewerData viewerData) {
		// Supported modes show the whole resource of the pane's primary contributor. A contributor
		// matching none of the four types leaves the context null, which setInput ignores because
		// persistence is true, yet true is still returned.
		if (!canSupportViewMode(viewerData.getViewMode()))
			return setInitialCustomBrowseContext(input, viewerData);
		ContributorType targetContributor = getContentViewerPane().getPrimaryContributor();
		Object context = null;
		if (targetContributor.equals(ContributorType.LEFT))
			context = getMergeManager().getLeftResource();
		else if (targetContributor.equals(ContributorType.RIGHT))
			context = getMergeManager().getRightResource();
		else if (targetContributor.equals(ContributorType.MERGED))
			context = getMergeManager().getMergedResource();
		else if (targetContributor.equals(ContributorType.ANCESTOR))
			context = getMergeManager().getAncestorResource();
		setInput(context, viewerData, true);
		return true;
	}

	@Override
	public final boolean canBrowseContext(ViewModeDescriptor sourceViewMode,
			ViewModeDescriptor targetViewMode, ISelection selection) {
		// Among the built-in modes only browsing from structure to property is allowed; if either
		// mode is unsupported, the hook decides.
		if (canSupportViewMode(sourceViewMode) && canSupportViewMode(targetViewMode)) {
			if (sourceViewMode.equals(EMF_STRUCTURE_DESC)
				&& targetViewMode.equals(EMF_PROPERTY_DESC))
				return true;
			else
				return false;
		}
		else
			return canBrowseCustomContext(sourceViewMode, targetViewMode, selection);
	}

	@Override
	public final boolean setBrowseContext(ISelection selection, IViewerData viewerData) {
		if (!canSupportViewMode(viewerData.getViewMode()))
			return setCustomBrowseContext(selection, viewerData);
		// The first selected element becomes the new input, persistently. An empty or
		// non-structured selection reports false and leaves the viewer as it is.
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			Object array[] = ((IStructuredSelection) selection).toArray();
			setInput(array[0], viewerData, true);
			return true;
		}
		return false;
	}

	/*
	 * Helper method to make sure the new input is set correctly on specific viewer element.
	 */
	protected static void setInput(Object input, IViewerData viewerData, boolean persistence) {
		// With persistence, any non-null input replaces the current one. Without it, the input is
		// set only when the viewer has none yet or a different non-null object arrives, compared
		// by identity. Example: old input A and new input null keep A, while old null and new null
		// still call setInput(null).
		if (persistence) {
			if (input != null)
				viewerData.getViewer().setInput(input);
		}
		else {
			Object oldInput = viewerData.getViewer().getInput();
			if (oldInput == null || (input != null && (oldInput != input))) {
				viewerData.getViewer().setInput(input);
			}
		}
	}

	/*
	 * Make sure the supplied contributor is correctly handled by this interpreter and we ignore non
	 * related contributor here.
	 */
	protected final boolean isHandlingContributor(ContributorType contributorType) {
		// MERGED and ANCESTOR also depend on the controller's mode: the merged pane counts only in
		// merge mode, and the ancestor pane only in three-way mode. LEFT and RIGHT just match the
		// primary contributor, and any other value gives false.
		if (contributorType.equals(ContributorType.MERGED)) {
			if (getContentViewerPane().getPrimaryContributor().equals(ContributorType.MERGED)
				&& getContentViewerPane().getCompareMergeController().isMergeMode())
				return true;
			else
				return false;
		}
		else if (contributorType.equals(ContributorType.ANCESTOR)) {
			if (getContentViewerPane().getPrimaryContributor().equals(ContributorType.ANCESTOR)
				&& getContentViewerPane().getCompareMergeController().isThreeWayMode())
				return true;
			else
				return false;
		}
		else if (contributorType.equals(ContributorType.RIGHT))
			return getContentViewerPane().getPrimaryContributor().equals(ContributorType.RIGHT);
		else if (contributorType.equals(ContributorType.LEFT))
			return getContentViewerPane().getPrimaryContributor().equals(ContributorType.LEFT);
		return false;
	}

	/*
	 * Set highlight pattern based on input descriptor so that the content can be highlighted with
	 * specific style
	 */
	protected static void revealContent(IContentDescriptor descriptor, IViewerData viewerData) {
		// A null or empty descriptor clears the selection; otherwise the whole content list is
		// selected and revealed, as the true argument requests.
		if (descriptor == null || descriptor.getContent() == null || descriptor.getContent().isEmpty())
			viewerData.getViewer().setSelection(StructuredSelection.EMPTY, true);
		else
			viewerData.getViewer().setSelection(new StructuredSelection(descriptor.getContent()),
				true);
	}

	/*
	 * Find the property sheet entry whose descriptor feature matches the given feature
	 */
	protected static Object findPropertyEntry(Object feature, IViewerData viewerData) {
		// The casts assume the viewer is a PropertyViewer with a PropertySheetEntry root and an
		// Object[] input; only the first input element is used to look up item property
		// descriptors.
		PropertyViewer viewer = (PropertyViewer) viewerData.getViewer();
		PropertySheetEntry rootEntry = (PropertySheetEntry) viewer.getRootEntry();
		IPropertySourceProvider provider = rootEntry.getPropertySourceProvider();
		// The feature comparison needs the EMF adapter factory, so any other kind of property
		// source provider gives null.
		if (!(provider instanceof AdapterFactoryContentProvider))
			return null;
		AdapterFactoryItemDelegator itemDelegator = new AdapterFactoryItemDelegator(
			((AdapterFactoryContentProvider) provider).getAdapterFactory());
		IPropertySheetEntry childEntries[] = rootEntry.getChildEntries();
		Object[] input = (Object[]) viewer.getInput();
		IPropertySheetEntry chosenEntry = null;
		// Each child entry's descriptor id is resolved to an EMF item property descriptor, whose
		// feature is compared with the requested one. The first match wins, and entries without an
		// EMF descriptor are skipped.
		for (int i = 0; i < childEntries.length; i++) {
			IPropertyDescriptor descriptor = ((PropertySheetEntry) childEntries[i]).getDescriptor();
			IItemPropertyDescriptor itemDesc = itemDelegator.getPropertyDescriptor(input[0],
				descriptor.getId());
			if (itemDesc == null)
				continue;
			Object descriptorFeature = itemDesc.getFeature(input[0]);
			if (descriptorFeature.equals(feature)) {
				chosenEntry = childEntries[i];
				break;
			}
		}
		return chosenEntry;
	}

	/**
	 * Method to be overridden by subclass who needs to extend the input interpreter for revealing
	 * content on an extended viewer element
	 * 
	 */
	protected IContentDescriptor revealCustomContent(IContentViewerInput input, IViewerData viewerData) {
		// Returning null means no content was revealed for a custom mode.
		return null;
	}

	/**
	 * Hook for subclasses supporting browsing between custom view modes.
	 */
	protected boolean canBrowseCustomContext(ViewModeDescriptor sourceViewMode,
			ViewModeDescriptor targetViewMode, ISelection selection) {
		return false;
	}

	/**
	 * Hook for subclasses setting the context of a custom view mode.
	 */
	protected boolean setCustomContext(IContentViewerInput input, IViewerData viewerData,
			boolean persistence) {
		return false;
	}

	/**
	 * Hook for subclasses setting the browse context of a custom view mode.
	 */
	protected boolean setCustomBrowseContext(ISelection selection, IViewerData viewerData) {
		return false;
	}

	/**
	 * Hook for subclasses contributing additional current view modes.
	 */
	protected List getCustomCurrentViewModes(IContentViewerInput input, List currentDefaultViewModes) {
		// Returns a fresh mutable list because getCurrentViewModes appends the default modes to
		// whatever this returns.
		return new ArrayList();
	}

	/**
	 * Hook for subclasses setting the initial browse context of a custom view mode.
	 */
	protected boolean setInitialCustomBrowseContext(IContentViewerInput input, IViewerData viewerData) {
		return false;
	}

	/**
	 * Hook for subclasses contributing additional browse view modes.
	 */
	protected List getCustomBrowseViewModes(IContentViewerInput input, List currentBrowseViewModes) {
		// The caller copies this list, so an empty result keeps only the default browse modes.
		return new ArrayList();
	}

	/**
	 * Method is used to check if current interpreter can support entry point or not
	 * 
	 */
	public final boolean canSupportInput(IContentViewerInput input) {
		// Null input and a pane in browse mode are rejected. Show-all and show-nothing are always
		// accepted, and any other input needs a leaf delta from extractDelta.
		if (input == null || getContentViewerPane().isBrowseEnabled())
			return false;
		if (input.isShowAll() || input.isShowNothing())
			return true;
		Delta delta = extractDelta(input);
		if (delta == null)
			return false;
		return true;
	}

	/*
	 * Method to retrieve a fixed index value for compatible delta
	 */
	private int getLocationIndex(Delta delta) {
		// Returns an insertion position in the primary resource's sibling list, or -1 when the
		// caller should keep the location's stored index.
		if (delta == null)
			return -1;
		Resource resource = getPrimaryResource();
		Location location = getLocation(delta, resource);
		if (location == null)
			return -1;
		// Only many-valued root or containment locations with add or delete deltas are recomputed.
		boolean isValidLocation = LocationUtil.isMany(location)
			&& (LocationUtil.isRoot(location) || LocationUtil.isContainment(location));
		boolean isValidDelta = delta.getType().equals(DeltaType.ADD_DELTA_LITERAL)
			|| delta.getType().equals(DeltaType.DELETE_DELTA_LITERAL);
		if (isValidLocation && isValidDelta) {
			Resource source = null;
			Resource target = null;
			int locationIndex = location.getIndex();
			DeltaContainer deltaContainer = getMergeManager().getSession().getDeltaContainers(
				delta.getContributor());
			// For an add the source siblings come from the delta's contributor, for a delete from
			// the base resource; the target is always the pane's primary resource.
			if (delta.getType() == DeltaType.ADD_DELTA_LITERAL) {
				source = delta.getContributor();
				target = resource;
			}
			else {
				source = getMergeManager().getBaseResource();
				target = resource;
			}
			List sourceContents = findSiblings(source, location);
			List targetContents = findSiblings(target, location);
			if (source != null && target != null && sourceContents != null && targetContents != null) {
				// Source siblings are walked backward from the stored index, and the first one
				// whose matching id is found among the target siblings anchors the position; the
				// result is just after it. Example: source [a, b, x] with index 2 and target [b,
				// a]: x has no match, then b matches target position 0, so 1 is returned. If
				// nothing matches, 0 places the object first.
				for (int i = locationIndex; i >= 0; i--) {
					EObject sourceObject = (EObject) sourceContents.get(i);
					String sourceId = getMergeManager().getSession().getMatchingId(source,
						sourceObject);
					Delta containerDelta;
					// skip siblings that were moved
					if (deltaContainer != null
						&& (containerDelta = deltaContainer.getDeltaByObjectId(sourceId)) != null
						&& containerDelta.getType().equals(DeltaType.MOVE_DELTA_LITERAL))
						continue;
					for (int j = 0; j < targetContents.size(); j++) {
						EObject targetObject = (EObject) targetContents.get(j);
						String targetId = getMergeManager().getSession().getMatchingId(target,
							targetObject);
						if (sourceId != null && targetId != null && sourceId.equals(targetId))
							return j + 1;
					}
				}
				return 0;
			}
			else
				return -1;
		}
		return -1;
	}

	/*
	 * Helper method to replace a location whose container is missing in the merged pane
	 */
	private Location processInvalidLocationForMergedPane(Delta delta, Location location) {
		if (location == null || delta == null)
			return null;
		if (!isHandlingContributor(ContributorType.MERGED))
			return location; // here, we only interested in the case merged pane as part of input
		if (location.getType() == LocationType.ROOT_LOCATION_LITERAL)
			return location;
		// If the container is missing from the merged resource, the code looks for a delete delta
		// on that container or on one of its base-resource ancestors. It tries the delta's own
		// contributor first, then each other contributor. It uses that delete delta's source
		// location when the container there exists in the merged resource.
		Resource resource = delta.getContributor();
		String containerId = location.getObjectMatchingId();
		EObject container = getMergeManager().getSession().find(
			getMergeManager().getMergedResource(), containerId);
		if (container != null)
			return location;
		DeltaContainer deltaContainer = getMergeManager().getSession().getDeltaContainers(resource);
		Delta ancestorDelta = getParentDeleteDelta(containerId, deltaContainer);
		if (ancestorDelta != null) {
			// containerId is overwritten here even when the lookup below fails, so the search in
			// other contributors starts from this delete delta's container.
			containerId = ancestorDelta.getSourceLocation().getObjectMatchingId();
			container = getMergeManager().getSession().find(
				getMergeManager().getMergedResource(), containerId);
			if (container != null)
				return ancestorDelta.getSourceLocation();
		}
		Resource[] contributors = getMergeManager().getSession().getContributors();
		for (int i = 0; i < contributors.length; i++) {
			Resource contributor = contributors[i];
			if (contributor == resource)
				continue;
			deltaContainer = getMergeManager().getSession().getDeltaContainers(contributor);
			ancestorDelta = getParentDeleteDelta(containerId, deltaContainer);
			if (ancestorDelta != null) {
				containerId = ancestorDelta.getSourceLocation().getObjectMatchingId();
				container = getMergeManager().getSession().find(
					getMergeManager().getMergedResource(), containerId);
				if (container != null)
					return ancestorDelta.getSourceLocation();
			}
		}
		// With no usable delete delta the original location is returned unchanged.
		return location;
	}

	/*
	 * Find first container Delete Delta with given target id
	 */
	public Delta getParentDeleteDelta(String objectId, DeltaContainer deltaContainer) {
		if (objectId == null || deltaContainer == null)
			return null;
		// A recorded delta for the id ends the search: it is returned only if it is a delete
		// delta, otherwise null.
		Delta delta = deltaContainer.getDeltaByObjectId(objectId);
		if (delta != null)
			return (delta.getType() == DeltaType.DELETE_DELTA_LITERAL) ? delta : null;
		else {
			// Without a recorded delta the search climbs one level: it finds the object's
			// container in the base resource and searches for that container's matching id
			// recursively. It stops with null when the object is not in the base resource or has
			// no container or matching id.
			EObject object = getMergeManager().getSession().find(
				getMergeManager().getBaseResource(), objectId);
			if (object == null)
				return null;
			EObject container = object.eContainer();
			String containerId = (container == null) ? null
				: getMergeManager().getSession().getMatchingId(getMergeManager().getBaseResource(),
					container);
			if (containerId == null)
				return null;
			return getParentDeleteDelta(containerId, deltaContainer);
		}
	}

	/*
	 * Find the appropriate <code>ViewModeDescriptor</code> for compatible <code>Location</code>
	 */
	private static ViewModeDescriptor findLocationViewMode(Location location) {
		if (location == null)
			return null;
		// Root locations and containment references are shown in the tree. Other many-valued
		// features, attributes or non-containment references, go to the list. Everything else,
		// such as a single-valued attribute, goes to the property view.
		if (location.getType() == LocationType.ROOT_LOCATION_LITERAL)
			return EMF_STRUCTURE_DESC;
		if (LocationUtil.isReference(location) && LocationUtil.isContainment(location))
			return EMF_STRUCTURE_DESC;
		if (LocationUtil.isMany(location))
			return EMF_LIST_DESC;
		return EMF_PROPERTY_DESC;
	}

	/*
	 * Find the container based on compatible <code>Location</code> instance
	 */
	private Object findLocationParent(Resource resource, Location location) {
		// Root locations are owned by the resource itself; otherwise the owner is found by
		// matching id, giving null when the id is null or unknown.
		if (LocationUtil.isRoot(location))
			return resource;
		String locationObjectId = location.getObjectMatchingId();
		EObject locationObject = (locationObjectId == null) ? null
			: getMergeManager().getSession().find(resource, locationObjectId);
		return locationObject;
	}

	/*
	 * Find the sibling container of the given <code>Location</code> instance
	 */
	private List findSiblings(Resource resource, Location location) {
		// Root locations use the resource's top-level contents. Transient or unchangeable features
		// are read without the eIsSet check. Other features are read only when set, and an unset
		// one gives an empty immutable list.
		if (LocationUtil.isRoot(location))
			return resource.getContents();
		EObject locationObject = (EObject) findLocationParent(resource, location);
		EStructuralFeature locationFeature = location.getFeature();
		if (locationFeature.isTransient() || !locationFeature.isChangeable())
			return (List) locationObject.eGet(locationFeature);
		else if (locationObject.eIsSet(locationFeature))
			return (List) locationObject.eGet(locationFeature);
		else
			return Collections.EMPTY_LIST;
	}
}
