package com.ibm.xtools.emf.validation.internal.model;

import java.util.Iterator;
import java.util.StringTokenizer;

import com.ibm.xtools.emf.validation.internal.service.IConstraintDescriptor;

/**
 * Keeps the tree of constraint categories.
 */
public final class CategoryManager {

	private static final CategoryManager INSTANCE = new CategoryManager();

	/** The root of the tree: not itself a category the user sees. */
	private final Category root = new Category(null, ""); //$NON-NLS-1$

	private CategoryManager() {
		super();
	}

	/**
	 * @return the category manager
	 */
	public static CategoryManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @param path the path of a category ("a/b/c")
	 * @return the category, created (with its parents) if it does not exist
	 */
	public synchronized Category getCategory(String path) {
		Category result = root;
		// StringTokenizer skips empty segments, so "a//b" and "/a/b/" mean "a/b". An empty path
		// returns the root.
		for (StringTokenizer tokens = new StringTokenizer(path, "/"); tokens.hasMoreTokens();) { //$NON-NLS-1$
			result = result.getChild(tokens.nextToken(), true);
		}
		return result;
	}

	/**
	 * @param parent a category
	 * @param id the id of a category in it
	 * @return that category, created if it does not exist
	 */
	public synchronized Category getCategory(Category parent, String id) {
		// A null parent means a top category.
		return (parent == null ? root : parent).getChild(id, true);
	}

	/**
	 * Removes a category, with the categories in it; its constraints leave it.
	 * 
	 * @param category the category
	 */
	public synchronized void removeCategory(Category category) {
		// Children go first, depth-first. The loops run over copies, so removing while iterating
		// is allowed. The recursive call re-enters this object's lock, which Java monitors permit.
		for (Iterator i = category.getChildren().iterator(); i.hasNext();) {
			removeCategory((Category) i.next());
		}
		for (Iterator i = category.getConstraints().iterator(); i.hasNext();) {
			category.removeConstraint((IConstraintDescriptor) i.next());
		}
		// Top categories report a null parent, so they are removed from the root.
		Category parent = category.getParent();
		(parent == null ? root : parent).removeChild(category);
	}
}
