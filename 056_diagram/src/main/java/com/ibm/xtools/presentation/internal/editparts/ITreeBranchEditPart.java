package com.ibm.xtools.presentation.internal.editparts;

/**
 * A connector that is a branch of a tree of relationships (e.g. a
 * generalization), which tree layouts and routers treat together.
 */
public interface ITreeBranchEditPart {
	// a marker
}
