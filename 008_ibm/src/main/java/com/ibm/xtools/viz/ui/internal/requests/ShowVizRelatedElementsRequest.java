package com.ibm.xtools.viz.ui.internal.requests;

import com.ibm.xtools.presentation.internal.services.layout.LayoutType;

import java.util.List;

import org.eclipse.gef.Request;

/**
 * Request used for adding to a diagram the related elements
 */
public class ShowVizRelatedElementsRequest extends Request {
	private List objects;

	private List relatedShapes = null;

	private boolean useFilter = true;

	private boolean useIncoming;

	private boolean useOutgoing;

	private List typesToAdd = null;

	private int expandLevels;

	private boolean expandIndefinite = false;
	
	private LayoutType layoutType;

	private List newShapes;

	/**
	 * Constructor
	 */
	public ShowVizRelatedElementsRequest() {
		super(VizRequestTypes.REQ_VIZ_SHOW_RELATED_ELEMENTS);
	}

	/**
	 * Constructor
	 * 
	 * @param selectedObjects
	 *            selected Visualizations.
	 * @param relationshiptypesToAdd
	 *            relationship types selected
	 * @param expandIndefinite
	 *            whether the tree should expand indefinitely
	 * @param expandLevels
	 *            the number of levels to expand
	 * @param useIncoming
	 *            use incoming relationships
	 * @param useOutgoing
	 *            use outgoing relationships
	 * @param useFilter
	 *            whether or not to use the filters during expansion 
	 * @param layoutType
	 * 			  the type of layout in which to show new shapes
	 *            
	 */
	public ShowVizRelatedElementsRequest(List selectedObjects,
			List relationshiptypesToAdd, boolean expandIndefinite,
			int expandLevels, boolean useIncoming, boolean useOutgoing,
			boolean useFilter, LayoutType layoutType) {
		super(VizRequestTypes.REQ_VIZ_SHOW_RELATED_ELEMENTS);
		this.objects = selectedObjects;
		typesToAdd = relationshiptypesToAdd;
		this.useIncoming = useIncoming;
		this.useOutgoing = useOutgoing;
		this.useFilter = useFilter;
		this.expandIndefinite = expandIndefinite;
		this.expandLevels = expandLevels;
		this.layoutType = layoutType;
	}

	/**
	 * Get the selected visualizations
	 */
	public List getObjects() {
		return objects;
	}

	/**
	 * Set list of selected visualizations
	 */
	public void setObjects(List objects) {
		this.objects = objects;
	}

	/**
	 * Gets the number of levels by which to expand the tree
	 * @return number of levels by which to expand the tree
	 */
	public int getExpandLevels() {
		return expandLevels;
	}

	/**
	 * Sets the number of levels by which to expand the tree
	 * @param expandLevels - number of levels by which to expand the tree
	 */
	public void setExpandLevels(int expandLevels) {
		this.expandLevels = expandLevels;
	}

	/**
	 * Get relationships types to add
	 * @return List list of types
	 */
	public List getRelationshipTypesToAdd() {
		return typesToAdd;
	}
	
	/**
	 * Set relationships types to add
	 * @param typesToAdd list of types to add
	 */
	public void setRelationshipTypesToAdd(List typesToAdd) {
		this.typesToAdd = typesToAdd;
	}

	/**
	 * Whether to use the filter when expanding the tree.
	 * 
	 * @return whether to use the filter
	 */
	public boolean isUseFilter() {
		return useFilter;
	}
	
	/**
	 * Sets whether to use the filter
	 * 
	 * @param useFilter - whether to use the filter
	 */
	public void setUseFilter(boolean useFilter) {
	    this.useFilter = useFilter;
	}
	
	/**
	 * Whether to include incoming relationships to the tree
	 * 
	 * @return whether to include incoming relationships
	 */
	public boolean isUseIncoming() {
		return useIncoming;
	}

	/**
	 * Sets whether to expand towards the incoming relationships
	 * 
	 * @param useIncoming - whether to include incoming relationships
	 */
	public void setUseIncoming(boolean useIncoming) {
		this.useIncoming = useIncoming;
	}

	/**
	 * Whether to include outgoing relationships in the tree
	 * 
	 * @return whether to use outgoing relationships
	 */
	public boolean isUseOutgoing() {
		return useOutgoing;
	}

	/**
	 * Sets whether to expand toward the outgoing relationships
	 * 
	 * @param useOutgoing - whether to use outgoing relationships
	 */
	public void setUseOutgoing(boolean useOutgoing) {
		this.useOutgoing = useOutgoing;
	}
	
	/**
	 * Gets the related shapes to be added
	 */
	public List getRelatedShapes() {
		return relatedShapes;
	}

	/**
	 * Sets the related shapes to be added
	 */
	public void setRelatedShapes(List relatedShapes) {
		this.relatedShapes = relatedShapes;
	}

	/**
	 * Whether the expansion to related elements goes indefinitely or to a limit
	 * @return whether the expansion to related elements goes indefinitely or to a limit
	 */
	public boolean isExpandIndefinite() {
		return expandIndefinite;
	}
	
	/**
	 * Sets whether the expansion to related elements goes indefinitely or to a limit
	 * @param expandIndefinite - expand indefinitely, to a limit
	 */
	public void setExpandIndefinite(boolean expandIndefinite) {
		this.expandIndefinite = expandIndefinite;
	}
	
	/**
	 * Returns the type of layout in which to show the new shapes
	 */
	public LayoutType getLayoutType() {
		return layoutType;
	}
	
	/**
	 * Sets the type of layout in which to show the new shapes
	 */
	public void setLayoutType(LayoutType layoutType) {
		this.layoutType = layoutType;
	}

	/**
	 * Sets a list of new shapes added to the diagram after executing 
	 * 
	 * @param newShapes List of new shapes added
	 */
	public void setNewShapes(List newShapes) {
		this.newShapes = newShapes;
	}

	/**
	 * Gets the list of new shapes added to the diagram after executing
	 * 
	 * @return List of new shapes
	 */
	public List getNewShapes() {
		return newShapes;
	}

}
