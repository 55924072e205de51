/*
 * Abstract base for UML diagram views that fixes only their style list: createStyles returns a new
 * list with one UML diagram style, and both constructors pass straight through to
 * AbstractDiagramView.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractDiagramView;
import com.ibm.xtools.umlnotation.UmlnotationFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

public abstract class UMLDiagramView
		extends AbstractDiagramView {

	public UMLDiagramView(Object element) {
		super(element);
	}

	public UMLDiagramView(IAdaptable semanticAdapter, String diagramKind) {
		super(semanticAdapter, diagramKind);
	}

	protected List createStyles() {
		List styles = new ArrayList();
		styles.add(UmlnotationFactory.eINSTANCE.createUMLDiagramStyle());
		return styles;
	}

}
