package com.ibm.xtools.viz.datamodel.ui.internal.editors;

import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerEditor;

/**
 * The editor of data diagrams: a visualizer diagram editor (data diagrams
 * are visualizer design diagrams, read from their files like the class
 * diagrams), whose diagrams show the tables, views and relations of a
 * database. While it is the active editor, the data model plug-in restricts
 * the elements offered on its diagrams and shows related elements by their
 * tables.
 */
public class DataDiagramEditor
	extends UMLVisualizerEditor {

	/**
	 * Creates a data diagram editor.
	 */
	public DataDiagramEditor() {
		// All behaviour is inherited from the visualizer editor; this type is what marks an editor
		// as a data diagram editor.
		super();
	}
}
