package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;

/**
 * Data we can get from the SRE dialog
 * 
 */
public final class VizSREData {

	// The relationship types to add
	private List typesToAdd = null;

	// Expand levels
	private int expandLevels;

	// If we explore infiinitely
	private boolean expandIndefinite = false;

	// Expand from source
	private boolean useIncoming;

	// Expand from target
	private boolean useOutgoing;

	// diagram kind
	private UMLDiagramKind diagramKind;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#Object()
	 */
	public VizSREData() {
		super();
	}

	/**
	 * Full constructor
	 * 
	 * @param relationshiptypesToAdd
	 * @param expandIndefinite
	 * @param expandLevels
	 * @param useIncoming
	 * @param useOutgoing
	 * @param diagramKind
	 */
	public VizSREData(List relationshiptypesToAdd, boolean expandIndefinite, int expandLevels,
			boolean useIncoming, boolean useOutgoing,
			UMLDiagramKind diagramKind) {
		super();

		// The list is stored by reference, not copied, so the caller's later changes are visible
		// through this object.
		this.typesToAdd = relationshiptypesToAdd;
		this.useIncoming = useIncoming;
		this.useOutgoing = useOutgoing;
		this.expandLevels = expandLevels;
		this.diagramKind = diagramKind;

		// This is called last because setExpandIndefinite may overwrite expandLevels. If it were
		// called before the assignment above, the 99 would be lost.
		setExpandIndefinite(expandIndefinite);
	}

	/**
	 * @return Returns the expandLevels.
	 */
	public int getExpandLevels() {
		return expandLevels;
	}

	/**
	 * @param expandLevels
	 *            The expandLevels to set.
	 */
	public void setExpandLevels(int expandLevels) {
		// Setting a level does not clear expandIndefinite, so the two values can disagree after
		// this call.
		this.expandLevels = expandLevels;
	}

	/**
	 * @return Returns the relationshipsToAdd.
	 */
	public List getRelationshipTypesToAdd() {
		return typesToAdd;
	}

	/**
	 * @param typesToAdd
	 *            The relationshipTypesToAdd to set.
	 */
	public void setRelationshipTypesToAdd(List typesToAdd) {
		this.typesToAdd = typesToAdd;
	}

	/**
	 * @return Returns the useIncoming.
	 */
	public boolean isUseIncoming() {
		return useIncoming;
	}

	/**
	 * @param useIncoming
	 *            The useIncoming to set.
	 */
	public void setUseIncoming(boolean useIncoming) {
		this.useIncoming = useIncoming;
	}

	/**
	 * @return Returns the useOutgoing.
	 */
	public boolean isUseOutgoing() {
		return useOutgoing;
	}

	/**
	 * @param useOutgoing
	 *            The useOutgoing to set.
	 */
	public void setUseOutgoing(boolean useOutgoing) {
		this.useOutgoing = useOutgoing;
	}

	/**
	 * @return Returns the expandIndefinite.
	 */
	public boolean isExpandIndefinite() {
		return expandIndefinite;
	}

	/**
	 * @param expandIndefinite
	 *            The expandIndefinite to set.
	 */
	public void setExpandIndefinite(boolean expandIndefinite) {
		// Turning this off leaves expandLevels at 99 when it was previously on.
		this.expandIndefinite = expandIndefinite;
		if (expandIndefinite) {
			// The value 99 stands in for an unlimited depth. For example, new VizSREData(types,
			// true, 2, ...) ends up with expandLevels 99, not 2.
			expandLevels = 99;
		}
	}

	/**
	 * @return Returns the diagramKind.
	 */
	public UMLDiagramKind getDiagramKind() {
		return diagramKind;
	}

	/**
	 * @param diagramKind
	 *            The diagramKind to set.
	 */
	public void setDiagramKind(UMLDiagramKind diagramKind) {
		this.diagramKind = diagramKind;
	}

}
