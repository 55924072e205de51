/*
 * Edits one many-valued reference slot of a model element by adding, removing and reordering the
 * elements it refers to. The allow* checks combine the per-slot supports* answers with the current
 * list contents, so a caller can decide which actions to offer. Each change is wrapped in a
 * ModelerModelCommand and run through CommandManager.getDefault(), so the slot list is only
 * mutated inside doExecute. Insertion first asks the user to pick a target in a
 * SelectElementDialog, filtered to elements the root package can reference. moveUp and moveDown
 * assert their allow* check before building the command, so callers must check it first.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.UML2Package;

/**
 * Provides a collection modifier for reference slots.
 * 
 */
public class ReferenceCollectionModifier
		extends CollectionModifier {

	/**
	 * Creates an instance for a model element.
	 */
	public ReferenceCollectionModifier(EObject modifyingElement,
			EReference slot) {
		super(modifyingElement, slot);
	}

	/**
	 * Gets the collection of elements being modified.
	 */
	final List getElementCollection() {
		// The commands below change the returned list directly and moveUp and moveDown cast it to
		// EList, so this relies on eGet of a many-valued slot returning the model's own list.
		return (List) getModifyingElement().eGet(getSlot());
	}

	/**
	 * Returns the single reference type offered for insertion, named after
	 * the slot.
	 */
	protected List getInsertTypesToAdd() {
		// Anonymous type whose EClass and class name are null and whose stereotype name is empty;
		// only getDisplayName, taken from the slot, gives a real value.
		IUMLType referenceType = new IUMLType() {
			public Object getAdapter(Class adapter) {
				return null;
			}

			public EClass getEClass() {
				return null;
			}

			public String getEClassName() {
				return null;
			}

			public String getDisplayName() {
				return MetaModelUtil.getDisplayName(getSlot());
			}

			public String getStereotypeName() {
				return ""; //$NON-NLS-1$
			}
		};
		List<IUMLType> supportedTypes = new ArrayList<IUMLType>();
		supportedTypes.add(referenceType);
		return supportedTypes;
	}

	/**
	 * Returns if the slot supports deletion.
	 * 
	 * @return if slot supports deletion.
	 */
	public boolean supportsDelete() {
		Object s = getSlot();
		// The incoming and outgoing slots of vertices and activity nodes, and a lifeline's
		// coveredBy slot, refuse deletion; every other slot allows it.
		if (UML2Package.eINSTANCE.getVertex_Incoming() == s
				|| UML2Package.eINSTANCE.getVertex_Outgoing() == s
				|| UML2Package.eINSTANCE.getActivityNode_Incoming() == s
				|| UML2Package.eINSTANCE.getActivityNode_Outgoing() == s
				|| UML2Package.eINSTANCE.getLifeline_CoveredBy() == s) {
			return false;
		}
		return true;
	}

	/**
	 * Returns if the slot supports insertion.
	 * 
	 * @return if slot supports insertion.
	 */
	public boolean supportsInsert() {
		Object s = getSlot();
		// The same five slots refuse insertion as well, so they can be reordered here but not
		// edited.
		if (UML2Package.eINSTANCE.getVertex_Incoming() == s
				|| UML2Package.eINSTANCE.getVertex_Outgoing() == s
				|| UML2Package.eINSTANCE.getActivityNode_Incoming() == s
				|| UML2Package.eINSTANCE.getActivityNode_Outgoing() == s
				|| UML2Package.eINSTANCE.getLifeline_CoveredBy() == s) {
			return false;
		}
		return true;
	}

	/**
	 * Returns if the slot supports moving up.
	 * 
	 * @return if slot supports moving up.
	 */
	public boolean supportsMoveUp() {
		return true;
	}

	/**
	 * Returns if the slot supports moving down.
	 * 
	 * @return if slot supports moving down.
	 */
	public boolean supportsMoveDown() {
		return true;
	}

	public boolean allowDelete(List elements) {
		// Deletion needs a slot that supports it and at least one element; the elements are not
		// checked against the list.
		if (supportsDelete() && !elements.isEmpty()) {
			return true;
		}
		return false;
	}

	public boolean allowInsert() {
		return supportsInsert();
	}

	public boolean allowInsertBefore(EObject element) {
		// The anchor must already be in the list because insertBefore uses its index as the insert
		// position.
		if (allowInsert() && getElementCollection().contains(element)) {
			return true;
		}
		return false;
	}

	public boolean allowMoveUp(List elements) {
		// Only the first given element is compared with the head of the list, so the order of the
		// selection matters: with [a,b,c], the selection [a,c] is refused and [b,c] is allowed.
		if (supportsMoveDown() && !elements.isEmpty()
				&& getElementCollection().containsAll(elements)
				&& elements.get(0) != getElementCollection().get(0)) {
			return true;
		}
		return false;
	}

	public boolean allowMoveDown(List elements) {
		// Mirror of the move-up check against the last entry: with [a,b,c], the selection [a,c] is
		// refused because c is already last.
		if (supportsMoveUp() && !elements.isEmpty()
				&& getElementCollection().containsAll(elements)
				&& elements.get(elements.size() - 1) != getElementCollection()
					.get(getElementCollection().size() - 1)) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.
	 * CollectionModifier#delete(java.util.List)
	 */
	public void delete(final List elements) {
		ICommand command = new ModelerModelCommand(CollectionModifier.DELETE_LABEL,
				getModifyingElement()) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// removeAll drops every occurrence of each given element.
				getElementCollection().removeAll(elements);
				return newOKCommandResult();
			}
		};
		CommandManager.getDefault().execute(command);
	}

	public EObject insert() {
		// A null anchor makes the command below append to the end of the list.
		return insertBefore(null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.
	 * CollectionModifier#insertBefore(org.eclipse.emf.ecore.EObject)
	 */
	public EObject insertBefore(final EObject element) {
		// Profile elements are offered as targets only when the edited element belongs to a
		// profile model.
		final boolean allowProfileElements = ProfileUtil.isProfileModel(getModifyingElement());
		final org.eclipse.uml2.Package rootPackage = getRootPackage();
		ModelLabelProvider labelProvider = new ModelLabelProvider();
		final SelectElementDialog dialog = new SelectElementDialog(labelProvider) {

			protected boolean isValidSelection(List currentSelectedElements) {
				// Only the first selected element is checked, and it is the only one used after
				// the dialog closes.
				Object obj = currentSelectedElements.get(0);
				if (!(obj instanceof EObject))
					return false;

				EObject selectedElement = (EObject) obj;
				// An element already in the list is rejected, so the slot never gains a duplicate.
				// Otherwise the metamodel decides whether the slot accepts the element's class.
				if (getElementCollection().contains(selectedElement)) {
					return false;
				}
				return MetaModelUtil.canReference(getModifyingElement().eClass(),
						getSlot(), selectedElement.eClass());
			}

			// Hides elements the root package cannot reference before the dialog's own display
			// rule is applied.
			protected boolean isDisplayable(Object element) {
				if (!UMLModelUtil.canReferenceElement(
						rootPackage,
						(EObject) element, true, true, allowProfileElements)) {
					return false;
				}
				return super.isDisplayable(element);
			}

			protected boolean isDisplayableRuleRecursive(Object element) {
				return UMLModelUtil.canReferenceElement(
						rootPackage, (EObject) element, true, true,
						allowProfileElements);
			}
		};
		// On cancel the label provider is disposed and the model is left unchanged.
		if (dialog.open() != Window.OK) {
			labelProvider.dispose();
			return null;
		}
		final EObject elementToReference = (EObject) dialog.getSelectedElements().get(0);
		ICommand command = new ModelerModelCommand(CollectionModifier.INSERT_LABEL,
				getModifyingElement()) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				if (element == null) {
					getElementCollection().add(elementToReference);
				} else {
					// The index is looked up when the command runs. Inserting at it places the new
					// reference just before the anchor: with anchor c at index 2 in [a,b,c], the
					// list becomes [a,b,x,c].
					int position = getElementCollection().indexOf(element);
					getElementCollection().add(position, elementToReference);
				}
				return newOKCommandResult();
			}
		};
		CommandManager.getDefault().execute(command);
		// The label provider is disposed only after the command has run. The method returns null
		// on both paths.
		labelProvider.dispose();
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.
	 * CollectionModifier#moveUp(java.util.List)
	 */
	public void moveUp(final List elements) {
		Assert.isTrue(allowMoveUp(elements));
		ICommand command = new ModelerModelCommand(CollectionModifier.MOVE_UP_LABEL,
				getModifyingElement()) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// Passes -1 so the helper moves the elements one place toward the start of the
				// list.
				CollectionModifier.move(elements, (EList) getElementCollection(),
						-1);
				return newOKCommandResult();
			}
		};
		CommandManager.getDefault().execute(command);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.
	 * CollectionModifier#moveDown(java.util.List)
	 */
	public void moveDown(final List elements) {
		Assert.isTrue(allowMoveDown(elements));
		ICommand command = new ModelerModelCommand(CollectionModifier.MOVE_DOWN_LABEL,
				getModifyingElement()) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// Passes +1 so the helper moves the elements one place toward the end of the list.
				CollectionModifier.move(elements, (EList) getElementCollection(),
						1);
				return newOKCommandResult();
			}
		};
		CommandManager.getDefault().execute(command);
	}
}
