package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import org.eclipse.emf.ecore.EObject;

/**
 * The Inheritance Explorer view, as its actions drive it.
 */
public interface IInheritanceExplorer {

	/**
	 * Shows the hierarchy of a classifier.
	 * 
	 * @param input the classifier
	 */
	public void setInput(EObject input);

	/**
	 * Shows one of the trees: 0 the whole hierarchy, 1 the supertypes, 2 the
	 * subtypes.
	 * 
	 * @param viewType the tree
	 */
	public void setViewerType(int viewType);

	/**
	 * Lays the tree and the members table out: 0 one above the other, 1 side
	 * by side, 2 the tree alone.
	 * 
	 * @param orientation the layout
	 */
	public void setOrientation(int orientation);

	/**
	 * @param show whether the trees show qualified names
	 */
	public void showQualifiedNameToggled(boolean show);

	/**
	 * @param show whether the trees show only the classifiers that hold the
	 *            members selected in the members table
	 */
	public void showSelectedMembersInHierarchy(boolean show);

	/**
	 * @param link whether the explorer follows the selection of the other
	 *            workbench parts
	 */
	public void linkWithOtherParts(boolean link);
}
