/*
 * Maps diagram views to edit part classes for structure diagrams. The constructor fills two lookup
 * tables: shapes keyed by the UML2 metaclass of the referenced element, and shape compartments
 * keyed by semantic type string. Port-name labels and structure diagram views are resolved on
 * demand. Each class is loaded by name through loadClass and kept in a static field, so later
 * instances and calls reuse it instead of calling Class.forName again. Lookups that match nothing
 * return null.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.structure.internal.properties.StructureProperties;
import com.ibm.xtools.uml.diagrams.structure.internal.views.StructureDiagramView;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.uml2.UML2Package;

public class StructureEditPartProvider
		extends AbstractEditPartProvider
{
	public StructureEditPartProvider()
	{
		// A UML2 Property maps to PartEditPart. Each put reads the static cache first and loads
		// the class only while the cache is still null.
		shapeMap
			.put(UML2Package.eINSTANCE.getProperty(), propertyEditPartClassCache != null
				? propertyEditPartClassCache
				: (propertyEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.PartEditPart")));	 //$NON-NLS-1$
		shapeMap
			.put(UML2Package.eINSTANCE.getPort(), portEditPartClassCache != null
				? portEditPartClassCache
				: (portEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.PortEditPart")));	 //$NON-NLS-1$
		shapeMap
			.put(UML2Package.eINSTANCE.getCollaboration(), collaborationEditPartClassCache != null
				? collaborationEditPartClassCache
				: (collaborationEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.CollaborationEditPart")));	 //$NON-NLS-1$
		shapeMap
			.put(UML2Package.eINSTANCE.getCollaborationOccurrence(), collaborationOccurrenceEditPartClassCache != null
				? collaborationOccurrenceEditPartClassCache
				: (collaborationOccurrenceEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.CollaborationOccurrenceEditPart")));	 //$NON-NLS-1$

		// Created here rather than at its declaration. shapeMap already exists at this point
		// because field initializers run before the constructor body.
		shapeCompartmentMap = new HashMap();
		shapeCompartmentMap
			.put(StructureProperties.ID_STRUCTURE_COMPARTMENT, structureCompartmentEditPartClassCache != null
				? structureCompartmentEditPartClassCache
				: (structureCompartmentEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.StructureCompartmentEditPart")));	 //$NON-NLS-1$
		shapeCompartmentMap
			.put(StructureProperties.ID_COLLABORATION_COMPARTMENT, collaborationCompartmentEditPartClassCache != null
				? collaborationCompartmentEditPartClassCache
				: (collaborationCompartmentEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.CollaborationCompartmentEditPart")));	 //$NON-NLS-1$
	}

	private Map shapeMap = new HashMap();

	/**
	 * Assigned in the constructor and keyed by the semantic type strings from StructureProperties.
	 */
	private Map shapeCompartmentMap;

	/**
	 * These static caches are shared by all instances. Each starts null and is set the first time
	 * its class is loaded.
	 */
	static Class propertyEditPartClassCache;

	static Class portEditPartClassCache;

	static Class collaborationEditPartClassCache;

	static Class collaborationOccurrenceEditPartClassCache;

	static Class structureCompartmentEditPartClassCache;

	static Class collaborationCompartmentEditPartClassCache;

	/**
	 * These two are filled lazily by the label and diagram lookups rather than by the constructor.
	 */
	static Class portLabelEditPartClassCache;
	static Class structureDiagramEditPartClassCache;

	/**
	 * Loads the named class, reporting a missing class as an error.
	 */
	private static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked exception into an Error. A missing edit part class therefore fails
			// the constructor or the lookup instead of leaving a null entry.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getShapeEditPartClass(IShapeView)
	 */
	protected Class getShapeEditPartClass(IShapeView shapeView)
	{
		// The key is the EClass of the view's referenced element. For example, a Port element
		// gives getPort() and so PortEditPart, while element kinds not put in the constructor give
		// null.
		return (Class) shapeMap
			.get(getReferencedElementEClass(shapeView));
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getLabelEditPartClass(ILabelView)
	 */
	protected Class getLabelEditPartClass(ILabelView labelView)
	{
		String semanticType = labelView.getSemanticType();
		// Only labels whose semantic type is PortName get an edit part here. Every other label
		// returns null.
		if (StructureProperties.ID_PORT_NAME.equals(semanticType))
		{
			return portLabelEditPartClassCache != null
				? portLabelEditPartClassCache
				: (portLabelEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.PortLabelEditPart")); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getShapeCompartmentEditPartClass(IShapeCompartmentView)
	 */
	protected Class getShapeCompartmentEditPartClass(
			IShapeCompartmentView shapeCompartmentView)
	{
		// For example, semantic type StructureCompartment gives StructureCompartmentEditPart.
		// Unknown types return null.
		return (Class) shapeCompartmentMap.get(shapeCompartmentView
				.getSemanticType());
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getDiagramEditPartClass(IDiagramView)
	 */
	protected Class getDiagramEditPartClass(IDiagramView diagramView)
	{
		// The edit part is chosen by the view's Java type, not its semantic type. Any other
		// diagram view returns null.
		if (diagramView instanceof StructureDiagramView)
		{
			return structureDiagramEditPartClassCache != null
				? structureDiagramEditPartClassCache
				: (structureDiagramEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.StructureDiagramEditPart")); //$NON-NLS-1$
		}
		return null;
	}
}
