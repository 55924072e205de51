package com.ibm.xtools.presentation.internal.view;

import java.util.List;

import com.ibm.xtools.notation.Diagram;

/**
 * The view of a whole diagram; its semantic type is the diagram kind.
 */
public interface IDiagramView
	extends IContainerView {

	/**
	 * @return the notation diagram
	 */
	public Diagram getDiagram();

	/**
	 * @return the name of the diagram
	 */
	public String getName();

	/**
	 * @param name the new name (call inside a write)
	 */
	public void setName(String name);

	/**
	 * @return the connectors of the diagram, as {@link IConnectorView}s
	 */
	public List getConnectors();
}
