package com.ibm.xtools.common.core.internal.services.explorer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A navigator content type declared in the <code>navigatorContentTypes</code>
 * extension point: an element with an <code>id</code> and a <code>name</code>,
 * whose <code>category</code> children name (in their <code>id</code>) the
 * categories that show it.
 */
public class NavigatorContentTypeDescriptor {

	private static final String A_ID = "id"; //$NON-NLS-1$

	private static final String A_NAME = "name"; //$NON-NLS-1$

	private static final String E_CATEGORY = "category"; //$NON-NLS-1$

	/** The content type's id. */
	private final String id;

	/** The content type's name. */
	private final String name;

	/** The ids of the categories that show it. */
	private final List categories = new ArrayList();

	/**
	 * Reads a content type from its element.
	 *
	 * @param element the element
	 */
	public NavigatorContentTypeDescriptor(IConfigurationElement element) {
		id = element.getAttribute(A_ID);
		String aName = element.getAttribute(A_NAME);
		// Without a name attribute the id is shown as the name. Both may be null.
		name = aName != null ? aName : id;
		IConfigurationElement[] children = element.getChildren(E_CATEGORY);
		for (int i = 0; i < children.length; i++) {
			String categoryId = children[i].getAttribute(A_ID);
			// Category children with no id attribute are skipped.
			if (categoryId != null) {
				categories.add(categoryId);
			}
		}
	}

	/**
	 * @return the content type's id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the ids of the categories that show the content type
	 */
	public List getCategories() {
		// This is the descriptor's own list, not a copy, so changes made by callers change the
		// descriptor.
		return categories;
	}

	/**
	 * Makes the content type.
	 *
	 * @return the content type
	 */
	public INavigatorContentType createNavigatorContentType() {
		// Each call makes a new object. equals is not overridden, so two types made from the same
		// descriptor are equal only if they are the same object.
		return new INavigatorContentType() {

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public String toString() {
				return id;
			}
		};
	}
}
