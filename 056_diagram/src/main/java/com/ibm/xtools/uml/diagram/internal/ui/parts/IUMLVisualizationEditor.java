package com.ibm.xtools.uml.diagram.internal.ui.parts;

/**
 * Marker interface for UML Visualization diagram editors.
 */
public interface IUMLVisualizationEditor {}
