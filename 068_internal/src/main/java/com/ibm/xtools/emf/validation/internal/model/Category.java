package com.ibm.xtools.emf.validation.internal.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.ibm.xtools.emf.validation.internal.service.AbstractConstraintDescriptor;
import com.ibm.xtools.emf.validation.internal.service.IConstraintDescriptor;

/**
 * A group of constraints that the user can enable together; categories
 * nest, and are named by their path ("parent/child").
 */
public class Category {

	private final Category parent;

	private final String id;

	private final Map children = new LinkedHashMap();

	private final Set constraints = new LinkedHashSet();

	private String name;

	private String description;

	private boolean mandatory;

	/**
	 * The name shown to the user is the id until setName is called.
	 */
	Category(Category parent, String id) {
		this.parent = parent;
		this.id = id;
		this.name = id;
	}

	/**
	 * @return the path of the category
	 */
	public String getPath() {
		// The root is the only category with a null parent, and its id is left out of paths. For
		// root → "a" → "b", b's path is "a/b" and a's path is "a".
		return parent == null || parent.parent == null ? id : parent.getPath() + '/' + id;
	}

	/**
	 * @return the category it is in, or <code>null</code> for a top category
	 */
	public Category getParent() {
		// Top categories report null even though their parent field points to the root.
		return parent != null && parent.parent == null ? null : parent;
	}

	/**
	 * When create is false, a missing child gives null.
	 */
	Category getChild(String childId, boolean create) {
		Category child = (Category) children.get(childId);
		if (child == null && create) {
			child = new Category(this, childId);
			children.put(childId, child);
		}
		return child;
	}

	void removeChild(Category child) {
		// The child is looked up by id, so only the entry with that id is removed.
		children.remove(child.id);
	}

	/**
	 * @return the categories in it
	 */
	public Collection getChildren() {
		// A copy is returned so callers can remove children while iterating, as
		// CategoryManager.removeCategory does.
		return Collections.unmodifiableCollection(new ArrayList(children.values()));
	}

	/**
	 * @return the name of the category as shown to the user
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name as shown to the user
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description, or <code>null</code> if none has been set
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return whether its constraints cannot be disabled
	 */
	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * @param mandatory whether its constraints cannot be disabled
	 */
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	/**
	 * @return the descriptors of its constraints
	 */
	public Set getConstraints() {
		// A copy is returned so removeConstraint can run while a caller iterates.
		return Collections.unmodifiableSet(new LinkedHashSet(constraints));
	}

	/**
	 * @param constraint the descriptor of a constraint to put in the category
	 */
	public void addConstraint(IConstraintDescriptor constraint) {
		// The back link is set only when the constraint is newly added, so a duplicate add changes
		// nothing and both sides stay consistent.
		if (constraints.add(constraint) && constraint instanceof AbstractConstraintDescriptor) {
			((AbstractConstraintDescriptor) constraint).addCategory(this);
		}
	}

	/**
	 * @param constraint the descriptor of a constraint to take out of the category
	 */
	public void removeConstraint(IConstraintDescriptor constraint) {
		if (constraints.remove(constraint) && constraint instanceof AbstractConstraintDescriptor) {
			((AbstractConstraintDescriptor) constraint).removeCategory(this);
		}
	}

	public String toString() {
		return getPath();
	}
}
