/*
 * A concrete owner-selection page that delegates both rules to SelectUMLElementsHelper, checking
 * selections against the diagram kind given at construction.
 */
package com.ibm.xtools.uml.diagram.internal.ui.wizards;

import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SelectUMLElementsWizardPage
		extends AbstractSelectUMLElementWizardPage {

	private final UMLDiagramKind diagramKindType;

	public SelectUMLElementsWizardPage(String pageName, String pageTitle,
			String pageDescription, IStructuredSelection selection,
			UMLDiagramKind diagramKindType, boolean multiSelect) {
		super(pageName, pageTitle, pageDescription, selection, multiSelect);
		this.diagramKindType = diagramKindType;
	}

	protected boolean isValidSelection(List currentSelectedElements) {
		// The helper returns true for an empty list, so emptiness is caught by validatePage in the
		// base class.
		return SelectUMLElementsHelper.isValidSelection(currentSelectedElements,
			diagramKindType);
	}

	protected boolean isDisplayable(Object element) {
		return SelectUMLElementsHelper.isDisplayable(element);
	}

}
