/*
 * Defines the semantic type strings that the edit part providers match views against. The two
 * compartment ids key the compartment lookup. The frame and interface ids key the second
 * provider's shape lookup. The port name id selects the port label edit part.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.properties;

public interface StructureProperties
{
	public static final String ID_STRUCTURE_COMPARTMENT = "StructureCompartment";

	public static final String ID_COLLABORATION_COMPARTMENT = "CollaborationCompartment";

	public static final String ID_STRUCTURE_FRAME = "StructureDiagramFrame";
	
	public static final String ID_PORT_NAME				= "PortName";
	public static final String ID_INTERFACE_REQUIRED	= "InterfaceRequired";
	public static final String ID_INTERFACE_PROVIDED	= "InterfaceProvided";
}
