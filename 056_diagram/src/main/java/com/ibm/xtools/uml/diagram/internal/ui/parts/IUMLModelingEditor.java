package com.ibm.xtools.uml.diagram.internal.ui.parts;

/**
 * Marker interface for UML Modeling diagram editors.
 */
public interface IUMLModelingEditor {}
