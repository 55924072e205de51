/*
 * A wizard-page base that wraps a SelectionComposite element picker and keeps the page's
 * completion state in step with what is picked. Subclasses supply isDisplayable and
 * isValidSelection, and the anonymous composite consults both, adding its own rule that rejects
 * Models and Profiles outside the workspace. The selection passed to the constructor seeds the
 * picker, and validatePage runs after the control is built and again on each selection change.
 */
package com.ibm.xtools.uml.diagram.internal.ui.wizards;

import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.common.ui.internal.widgets.SelectionComposite;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

abstract public class AbstractSelectUMLElementWizardPage extends WizardPage {

	private static String VIEWER_ID = "com.ibm.xtools.uml.ui.internal.widgets.SelectElementComposite"; //$NON-NLS-1$

	private final IStructuredSelection selection;

	private Composite composite;

	private SelectionComposite selectionComposite;

	private boolean multiSelect;

	public AbstractSelectUMLElementWizardPage(String pageName,
			String pageTitle, String pageDescription,
			IStructuredSelection selection, boolean multiSelect) {
		super(pageName);
		setTitle(pageTitle);
		setDescription(pageDescription);
		// The page stays incomplete until createControl or a selection change validates it.
		setPageComplete(false);
		this.selection = selection;
		this.multiSelect = multiSelect;
	}

	public void createControl(Composite parent) {

		selectionComposite = new SelectionComposite(parent, SWT.NONE,
			VIEWER_ID, getTitle(), multiSelect,
			getInitialSelectedElement(), new CommonLabelProvider()) {

			// The isValid argument is ignored; completeness is recomputed from the page's own
			// rules.
			public void handleSelection(boolean isValid) {
				setPageComplete(validatePage());
			}

			protected boolean isDisplayable(Object element) {
				// An element is shown only when both the subclass rule and the composite's default
				// rule accept it.
				if (AbstractSelectUMLElementWizardPage.this
					.isDisplayable(element)) {
					return super.isDisplayable(element);
				} else {
					return false;
				}
			}

			protected boolean isDisplayableRuleRecursive(Object element) {
				// Returns false for a Model or Profile not in the workspace and true for
				// everything else.
				if (((element instanceof Model) || (element instanceof Profile))
					&& !UMLModelUtil
						.isInWorkspace((org.eclipse.uml2.Package) element)) {
					return false;
				}
				return true;
			}

			protected boolean isValidSelection(List currentSelectedElements) {
				return AbstractSelectUMLElementWizardPage.this
					.isValidSelection(currentSelectedElements);
			}
		};
		composite = selectionComposite.createComposite(parent);
		setControl(composite);

		// A seeded selection may already be valid, letting the page complete without user input.
		setPageComplete(validatePage());
	}

	/**
	 * Only the first element of the selection is used: an Element is added as is, an adaptable
	 * adds whatever its EObject adapter returns, and anything else leaves the list empty.
	 */
	private List getInitialSelectedElement() {
		List result = new ArrayList();
		Object selected = selection.getFirstElement();
		if (selected instanceof Element) {
			result.add(selected);
		} else if (selected instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) selected;
			result.add(adaptable.getAdapter(EObject.class));
		}

		return result;
	}

	/**
	 * Returns whether the page is complete, that is whether the selection is
	 * not empty and valid.
	 * 
	 */
	protected boolean validatePage() {

		List list = getSelectedUMLElements();
		// An empty selection fails before the subclass rule is asked.
		if (list.size() > 0 && isValidSelection(getSelectedUMLElements())) {
			return true;
		}
		return false;
	}

	abstract protected boolean isValidSelection(List currentSelectedElements);

	abstract protected boolean isDisplayable(Object element);

	/**
	 * Returns the currently selected UML Element(s)
	 * 
	 */
	public List getSelectedUMLElements() {
		// Null until createControl has built the composite.
		return selectionComposite == null ? null : selectionComposite
			.getSelectedElements();
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			composite.setFocus();
		}
	}

	protected SelectionComposite getSelectionComposite() {
		return selectionComposite;
	}

}
