package com.ibm.xtools.common.ui.internal.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A node of a tree of choices shown with check boxes: it has an id, a name,
 * an image, a hint (what choosing it stands for) and whether it is selected.
 */
public class SelectableElement {

	/** The node's id. */
	private final String id;

	/** The node's name. */
	private final String name;

	/** The node's image. */
	private final ImageDescriptor imageDescriptor;

	/** What choosing the node stands for. */
	private final Object hint;

	/** The children. */
	private final List children = new ArrayList();

	/** The parent, or <code>null</code> for the root. */
	private SelectableElement parent;

	/** Whether the node is selected. */
	private SelectedType selectedType = SelectedType.UNSELECTED;

	/**
	 * Creates a node whose id is its name.
	 *
	 * @param name the name
	 * @param imageDescriptor the image, or <code>null</code>
	 * @param hint what choosing it stands for
	 */
	public SelectableElement(String name, ImageDescriptor imageDescriptor, Object hint) {
		// The id is the name, so findById and getHints match on the name.
		this(name, name, imageDescriptor, hint);
	}

	/**
	 * Creates a node.
	 *
	 * @param id the id
	 * @param name the name
	 * @param imageDescriptor the image, or <code>null</code>
	 * @param hint what choosing it stands for
	 */
	public SelectableElement(String id, String name, ImageDescriptor imageDescriptor, Object hint) {
		this.id = id;
		this.name = name;
		this.imageDescriptor = imageDescriptor;
		this.hint = hint;
	}

	/**
	 * Sets a node and all the nodes below it selected or not; a node whose
	 * type is {@link SelectedType#LEAVE} keeps it.
	 *
	 * @param element the node
	 * @param type the type to set
	 */
	public static void setSelectedTypeForSelecteableElementAndChildren(SelectableElement element, SelectedType type) {
		// A LEAVE node keeps its type, but its children are still visited and set unless they are
		// LEAVE too.
		if (element.getSelectedType() != SelectedType.LEAVE) {
			element.setSelectedType(type);
		}
		for (int i = 0; i < element.getNumberOfChildren(); i++) {
			setSelectedTypeForSelecteableElementAndChildren(element.getChild(i), type);
		}
	}

	/**
	 * Adds a child.
	 *
	 * @param child the child
	 */
	public void addChild(SelectableElement child) {
		children.add(child);
		// Only the parent link is set here. Adding the same child twice lists it twice.
		child.parent = this;
	}

	/**
	 * Removes all the children.
	 */
	public void removeAllChildren() {
		// Each removed child's parent is cleared, so none still points here.
		for (int i = 0; i < children.size(); i++) {
			((SelectableElement) children.get(i)).parent = null;
		}
		children.clear();
	}

	/**
	 * @return the children
	 */
	public SelectableElement[] getChildren() {
		// The array is a copy, so changing it does not change the children.
		return (SelectableElement[]) children.toArray(new SelectableElement[children.size()]);
	}

	/**
	 * @param index an index
	 * @return the child at the index
	 */
	public SelectableElement getChild(int index) {
		// An index outside 0 to getNumberOfChildren()-1 throws IndexOutOfBoundsException.
		return (SelectableElement) children.get(index);
	}

	/**
	 * @return the number of children
	 */
	public int getNumberOfChildren() {
		return children.size();
	}

	/**
	 * @return the parent, or <code>null</code> for the root
	 */
	public SelectableElement getParent() {
		return parent;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the image, or <code>null</code>
	 */
	public ImageDescriptor getImageDescriptor() {
		return imageDescriptor;
	}

	/**
	 * @return what choosing the node stands for
	 */
	public Object getHint() {
		return hint;
	}

	/**
	 * @return whether the node is selected
	 */
	public SelectedType getSelectedType() {
		return selectedType;
	}

	/**
	 * @param selectedType whether the node is selected
	 */
	public void setSelectedType(SelectedType selectedType) {
		this.selectedType = selectedType;
	}

	/**
	 * Collects the hints of this node and the nodes below it whose ids are
	 * listed.
	 *
	 * @param ids the ids of the nodes
	 * @param hints the list the hints are added to
	 */
	public void getHints(Collection ids, Collection hints) {
		// The selected type is not checked here. A null hint is skipped. A hint shared by several
		// nodes is added once, compared with equals. Children are searched even when this node's
		// id is not listed.
		if (ids.contains(id) && hint != null && !hints.contains(hint)) {
			hints.add(hint);
		}
		for (int i = 0; i < children.size(); i++) {
			((SelectableElement) children.get(i)).getHints(ids, hints);
		}
	}

	/**
	 * Collects the hints of this node and of all the nodes below it.
	 *
	 * @param hints the collection the hints are added to
	 */
	public void getAllHints(Collection hints) {
		// Hints are added in tree order, this node first. Each hint is added once, and null hints
		// are skipped.
		if (hint != null && !hints.contains(hint)) {
			hints.add(hint);
		}
		for (int i = 0; i < children.size(); i++) {
			((SelectableElement) children.get(i)).getAllHints(hints);
		}
	}

	/**
	 * Finds the node with an id in the tree below this node, this node
	 * included.
	 *
	 * @param anId the id
	 * @return the node, or <code>null</code> if no node has the id
	 */
	public SelectableElement findById(String anId) {
		// A node with a null id never matches. If ids repeat, the first match in tree order wins.
		if (id != null && id.equals(anId)) {
			return this;
		}
		for (int i = 0; i < children.size(); i++) {
			SelectableElement found = ((SelectableElement) children.get(i)).findById(anId);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Answers the ids of the selected nodes of the tree below this node, this
	 * node included.
	 *
	 * @return the ids, in tree order
	 */
	public List getSelectedElementIds() {
		List ids = new ArrayList();
		addSelectedElementIds(ids);
		return ids;
	}

	private void addSelectedElementIds(List ids) {
		// Only SELECTED counts, so LEAVE and UNSELECTED are skipped, and so are null ids. For
		// example, "a" selected, its child "b" unselected and b's child "c" selected give ["a",
		// "c"].
		if (selectedType == SelectedType.SELECTED && id != null) {
			ids.add(id);
		}
		for (int i = 0; i < children.size(); i++) {
			((SelectableElement) children.get(i)).addSelectedElementIds(ids);
		}
	}
}
