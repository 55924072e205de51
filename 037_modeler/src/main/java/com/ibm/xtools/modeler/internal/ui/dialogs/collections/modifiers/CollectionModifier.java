package com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Edits the collection that a collection page shows: the elements of a slot of the modifying
 * element (or, with no slot, a collection that the subclass keeps). The page asks which of insert,
 * delete, move up and move down are allowed for its selection and runs them through the modifier.
 */
public abstract class CollectionModifier {

	/** Label of the command that deletes elements of the collection. */
	public static final String DELETE_LABEL = ResourceManager.getI18NString("CollectionModifier.Delete"); //$NON-NLS-1$

	/** Label of the command that inserts an element into the collection. */
	public static final String INSERT_LABEL = ResourceManager.getI18NString("CollectionModifier.Insert"); //$NON-NLS-1$

	/** Label of the command that moves elements up. */
	public static final String MOVE_UP_LABEL = ResourceManager.getI18NString("CollectionModifier.MoveUp"); //$NON-NLS-1$

	/** Label of the command that moves elements down. */
	public static final String MOVE_DOWN_LABEL = ResourceManager.getI18NString("CollectionModifier.MoveDown"); //$NON-NLS-1$

	private final EObject modifyingElement;

	private final EReference slot;

	/**
	 * @param modifyingElement
	 *            the element whose collection is edited
	 * @param slot
	 *            the slot that holds the collection, or <code>null</code>
	 */
	protected CollectionModifier(EObject modifyingElement, EReference slot) {
		this.modifyingElement = modifyingElement;
		this.slot = slot;
	}

	/**
	 * @return the element whose collection is edited
	 */
	public EObject getModifyingElement() {
		return modifyingElement;
	}

	/**
	 * @return the slot that holds the collection, or <code>null</code>
	 */
	public EReference getSlot() {
		return slot;
	}

	/**
	 * @return the outermost package that holds the modifying element (its model), or
	 *         <code>null</code>
	 */
	protected org.eclipse.uml2.Package getRootPackage() {
		org.eclipse.uml2.Package root = null;
		// The walk does not stop at the first package, so the last package found is the outermost
		// one. The result is null when no container is a package.
		for (EObject e = modifyingElement; e != null; e = e.eContainer()) {
			if (e instanceof org.eclipse.uml2.Package) {
				root = (org.eclipse.uml2.Package) e;
			}
		}
		return root;
	}

	/**
	 * Moves each of the elements by delta places in the list: up (toward the start) for a
	 * negative delta, down for a positive one. The elements keep their order among themselves.
	 * 
	 * @param elements
	 *            elements of the list
	 * @param list
	 *            the list
	 * @param delta
	 *            the number of places
	 */
	public static void move(List elements, EList list, int delta) {
		// Elements are expected in list order. Moving up goes front to back so that each element
		// moves past non-moving ones. For example, [a,b,c,d] with [b,c] and delta -1 gives
		// [b,a,c,d], then [b,c,a,d].
		if (delta < 0) {
			for (int i = 0; i < elements.size(); i++) {
				Object element = elements.get(i);
				// The index is looked up again on every pass because earlier moves shift
				// positions. Targets are clamped to the first index.
				list.move(Math.max(0, list.indexOf(element) + delta), element);
			}
		} else {
			// Moving down goes back to front. For example, [a,b,c,d] with [b,c] and delta +1 gives
			// [a,b,d,c], then [a,d,b,c]. Targets are clamped to the last index.
			for (int i = elements.size() - 1; i >= 0; i--) {
				Object element = elements.get(i);
				list.move(Math.min(list.size() - 1, list.indexOf(element) + delta), element);
			}
		}
	}

	public abstract boolean allowDelete(List elements);

	public abstract boolean allowInsert();

	public abstract boolean allowInsertBefore(EObject element);

	public abstract boolean allowMoveUp(List elements);

	public abstract boolean allowMoveDown(List elements);

	/**
	 * Removes the elements from the collection.
	 */
	public abstract void delete(List elements);

	/**
	 * Adds an element at the end of the collection.
	 * 
	 * @return the element added, or <code>null</code>
	 */
	public abstract EObject insert();

	/**
	 * Adds an element before the given one.
	 * 
	 * @return the element added, or <code>null</code>
	 */
	public abstract EObject insertBefore(EObject element);

	public abstract void moveUp(List elements);

	public abstract void moveDown(List elements);
}
