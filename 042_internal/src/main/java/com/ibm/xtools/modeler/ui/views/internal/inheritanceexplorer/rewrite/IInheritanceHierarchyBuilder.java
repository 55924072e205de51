package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Builds the inheritance hierarchy of one classifier: the roots of its
 * supertype chains down to it (and on to its subtypes), its supertype tree
 * and its subtype tree, and the members of the classifiers in them.
 */
public interface IInheritanceHierarchyBuilder {

	/**
	 * Builds the hierarchy of <code>input</code>, dropping the previous one.
	 * 
	 * @param input the classifier, or <code>null</code> for none
	 */
	public void setInput(EObject input);

	/**
	 * @return the classifier whose hierarchy is built
	 */
	public EObject getInput();

	/**
	 * @return the topmost supertypes of the input, each the root of a tree
	 *         that leads down to the input and its subtypes
	 */
	public IViewerElement[] getRoots();

	/**
	 * @return the node of the input whose children are its subtypes
	 */
	public IViewerElement getSubTypeInput();

	/**
	 * @return the node of the input whose children are its supertypes
	 */
	public IViewerElement getSuperTypeInput();

	/**
	 * Drops the hierarchy.
	 */
	public void dispose();

	/**
	 * Returns the members (features) of a classifier.
	 * 
	 * @param parent the classifier
	 * @param getAllInheritedMembers whether the members of its supertypes
	 *            are included
	 * @param cacheInMembersMap whether the nodes are the members table's
	 *            (else they are the selected-members filter's)
	 * @return a node per member
	 */
	public IViewerElement[] getContainedElements(Object parent,
			boolean getAllInheritedMembers, boolean cacheInMembersMap);

	/**
	 * Marks the nodes of the hierarchy that hold none of the selected members,
	 * nor do their descendants.
	 * 
	 * @param selectedMembrs the nodes of the selected members
	 */
	public void FilterOutHierarchy(ArrayList selectedMembrs);

	/**
	 * @param members model elements
	 * @return the members table's nodes of these elements
	 */
	public IViewerElement[] getCorrespondingMembersViewerElementsFor(
			List members);

	/**
	 * @param elements model elements
	 * @return the hierarchy's nodes of these elements
	 */
	public IViewerElement[] getCorrespondingViewerElementsFor(List elements);
}
