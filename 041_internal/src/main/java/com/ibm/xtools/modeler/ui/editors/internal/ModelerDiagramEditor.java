package com.ibm.xtools.modeler.ui.editors.internal;

import com.ibm.xtools.uml.diagram.internal.ui.parts.UMLDiagramEditor;

/**
 * The editor of the modeler's UML diagrams (editor id
 * <code>ModelerDiagramEditor</code>): a UML diagram editor with the UML
 * palette.
 */
public class ModelerDiagramEditor
		extends UMLDiagramEditor {

	/**
	 * Creates the editor.
	 */
	public ModelerDiagramEditor() {
		// The workbench creates editors through this no-argument constructor.
		super();
	}
}
