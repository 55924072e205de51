package com.ibm.xtools.viz.datamodel.ui.internal.editors;

import com.ibm.xtools.uml.diagram.internal.ui.parts.UMLDiagramEditor;

/**
 * The editor of data diagrams: a UML diagram editor with the UML palette,
 * whose diagrams show the tables, views and relations of a database. While
 * it is the active editor, the data model plug-in restricts the elements
 * offered on its diagrams and shows related elements by their tables.
 */
public class DataDiagramEditor
	extends UMLDiagramEditor {

	/**
	 * Creates a data diagram editor.
	 */
	public DataDiagramEditor() {
		super();
	}
}
