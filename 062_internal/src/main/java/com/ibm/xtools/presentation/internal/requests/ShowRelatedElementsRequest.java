package com.ibm.xtools.presentation.internal.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.Request;

import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;

/**
 * Asks a diagram edit part for the command that shows the elements related
 * to the selected ones, through some kinds of relationships, to some depth,
 * in some direction; the command records the shapes it adds.
 */
public class ShowRelatedElementsRequest
	extends Request {

	private final List selectedShapes;

	private final List relationshipsToShow;

	private final boolean expandIndefinite;

	private final int expandLevel;

	private final ExpansionType expansionType;

	private final boolean useFilter;

	private final List modelList;

	private final List stoppingList;

	/**
	 * Starts as DEFAULT, but setLayoutType accepts null, which means no layout.
	 */
	private LayoutType layoutType = LayoutType.DEFAULT;

	/**
	 * Both result lists start empty, so their getters never return null before the command sets
	 * them.
	 */
	private List relatedShapes = Collections.EMPTY_LIST;

	private List newShapes = Collections.EMPTY_LIST;

	/**
	 * @param selectedShapes the selected edit parts (or view adapters)
	 * @param relationshipsToShow the kinds of relationship to follow
	 * @param expandIndefinite whether to follow them to any depth
	 * @param expandLevel else how many levels to follow
	 * @param expansionType the direction to follow
	 * @param useFilter whether the elements are filtered by the model list
	 * @param modelList the models to stay in, or <code>null</code>
	 * @param stoppingList the element kinds to stop at, or <code>null</code>
	 */
	public ShowRelatedElementsRequest(List selectedShapes,
			List relationshipsToShow, boolean expandIndefinite,
			int expandLevel, ExpansionType expansionType, boolean useFilter,
			List modelList, List stoppingList) {
		super(RequestConstants.REQ_SHOW_RELATED_ELEMENTS);
		this.selectedShapes = ViewRequestUtil.copy(selectedShapes);
		this.relationshipsToShow = ViewRequestUtil.copy(relationshipsToShow);
		this.expandIndefinite = expandIndefinite;
		// Not checked; it matters only when expandIndefinite is false.
		this.expandLevel = expandLevel;
		// A null direction becomes BOTH, so both incoming and outgoing relationships are followed.
		this.expansionType = expansionType == null ? ExpansionType.BOTH
			: expansionType;
		this.useFilter = useFilter;
		// Unlike the other lists, the model and stopping lists are stored as given, with null
		// allowed.
		this.modelList = modelList;
		this.stoppingList = stoppingList;
	}

	/**
	 * @return the selected edit parts (or view adapters)
	 */
	public List getSelectedShapes() {
		return selectedShapes;
	}

	/**
	 * @return the kinds of relationship to follow
	 */
	public List getRelationshipsToShow() {
		return relationshipsToShow;
	}

	/**
	 * @return the kinds of relationship to follow
	 */
	public List getRelationshipTypesToAdd() {
		// Same list as getRelationshipsToShow, under a second name.
		return relationshipsToShow;
	}

	/**
	 * @return whether to follow them to any depth
	 */
	public boolean isExpandIndefinite() {
		return expandIndefinite;
	}

	/**
	 * @return how many levels to follow
	 */
	public int getExpandLevel() {
		return expandLevel;
	}

	/**
	 * @return how many levels to follow
	 */
	public int getExpandLevels() {
		// Same value as getExpandLevel.
		return expandLevel;
	}

	/**
	 * @return the direction to follow
	 */
	public ExpansionType getExpansionType() {
		return expansionType;
	}

	/**
	 * @return whether relationships into the selected elements are followed
	 */
	public boolean isUseIncoming() {
		// True for every direction except OUTGOING. For example, BOTH gives true here and in
		// isUseOutgoing.
		return expansionType != ExpansionType.OUTGOING;
	}

	/**
	 * @return whether relationships into the selected elements are followed
	 */
	public boolean getUseIncoming() {
		// Same as isUseIncoming.
		return isUseIncoming();
	}

	/**
	 * @return whether relationships out of the selected elements are followed
	 */
	public boolean isUseOutgoing() {
		// True for every direction except INCOMING.
		return expansionType != ExpansionType.INCOMING;
	}

	/**
	 * @return whether relationships out of the selected elements are followed
	 */
	public boolean getUseOutgoing() {
		// Same as isUseOutgoing.
		return isUseOutgoing();
	}

	/**
	 * @return whether the elements are filtered by the model list
	 */
	public boolean isUseFilter() {
		return useFilter;
	}

	/**
	 * @return whether the elements are filtered by the model list
	 */
	public boolean getUseFilter() {
		// Same as isUseFilter.
		return useFilter;
	}

	/**
	 * @return the models to stay in, or <code>null</code>
	 */
	public List getModelList() {
		return modelList;
	}

	/**
	 * @return the element kinds to stop at, or <code>null</code>
	 */
	public List getStoppingList() {
		return stoppingList;
	}

	/**
	 * @return how to lay out the shapes added, or <code>null</code> for not
	 *         at all
	 */
	public LayoutType getLayoutType() {
		return layoutType;
	}

	/**
	 * @param layoutType how to lay out the shapes added, or <code>null</code>
	 */
	public void setLayoutType(LayoutType layoutType) {
		// Null is stored as is and means no layout.
		this.layoutType = layoutType;
	}

	/**
	 * @return the shapes of the related elements
	 */
	public List getRelatedShapes() {
		return relatedShapes;
	}

	/**
	 * @param relatedShapes the shapes of the related elements
	 */
	public void setRelatedShapes(List relatedShapes) {
		// Passes through ViewRequestUtil.copy, as the constructor lists do.
		this.relatedShapes = ViewRequestUtil.copy(relatedShapes);
	}

	/**
	 * @return the shapes the command adds
	 */
	public List getNewShapes() {
		return newShapes;
	}

	/**
	 * @param newShapes the shapes the command adds
	 */
	public void setNewShapes(List newShapes) {
		// Passes through ViewRequestUtil.copy, as the constructor lists do.
		this.newShapes = ViewRequestUtil.copy(newShapes);
	}
}
