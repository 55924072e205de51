package com.ibm.xtools.modeler.internal.ui.dialogs.collections;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.CollectionModifier;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.ReferenceCollectionModifier;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * The collection that a collection page shows for an element: by default the values of one
 * many-valued slot of the element, edited by a reference collection modifier. Subclasses show
 * other collections (with a <code>null</code> slot, or a slot whose values they present
 * otherwise).
 */
public class PropertyCollection {

	private final EReference slot;

	/**
	 * @param slot
	 *            the slot whose values are the collection, or <code>null</code>
	 */
	public PropertyCollection(EReference slot) {
		this.slot = slot;
	}

	/**
	 * @return the slot whose values are the collection, or <code>null</code>
	 */
	public EReference getFeature() {
		return slot;
	}

	/**
	 * @return the name shown for the collection (the title of its page)
	 */
	public String getDisplayName() {
		// Without a slot, both the display name and the name are empty unless a subclass overrides
		// them.
		return slot == null ? "" : MetaModelUtil.getDisplayName(slot); //$NON-NLS-1$
	}

	/**
	 * @return the name of the collection
	 */
	public String getName() {
		return slot == null ? "" : slot.getName(); //$NON-NLS-1$
	}

	/**
	 * @param element
	 *            the element
	 * @return the elements of its collection
	 */
	public List getElements(EObject element) {
		if (slot == null) {
			// This is the shared immutable empty list, so callers must not add to it.
			return Collections.EMPTY_LIST;
		}
		// The cast assumes a many-valued slot; the list is the element's live value, so changing
		// it changes the model.
		return (List) element.eGet(slot);
	}

	/**
	 * @param element
	 *            the element
	 * @return the modifier that edits its collection
	 */
	public CollectionModifier createCollectionModifier(EObject element) {
		// With a null slot the modifier gets null too; subclasses without a slot override this
		// method.
		return new ReferenceCollectionModifier(element, slot);
	}
}
