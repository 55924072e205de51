/*
 * Supplies edit part classes for connectors and for frame and interface shapes in structure
 * diagrams. The constructor registers shape edit parts keyed by semantic type string, and
 * getShapeEditPartClass looks them up. Connectors are chosen by the view's Java type instead.
 * Classes are referenced directly, so no loading by name is involved.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.structure.internal.properties.StructureProperties;
import com.ibm.xtools.uml.diagrams.structure.internal.views.ConnectorView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.RoleBindingView;

import java.util.HashMap;
import java.util.Map;
import com.ibm.xtools.uml.diagrams.structure.internal.editparts.ConnectorEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editparts.InterfaceProvidedEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editparts.InterfaceRequiredEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editparts.RoleBindingEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editparts.StructureFrameEditPart;

public class StructureEditPartProvider2 extends AbstractEditPartProvider
{
	public StructureEditPartProvider2()
	{
		// shapeMap is already created here because its field initializer runs before the
		// constructor body.
		shapeMap.put( StructureProperties.ID_STRUCTURE_FRAME,
			StructureFrameEditPart.class );
		
		shapeMap.put( StructureProperties.ID_INTERFACE_PROVIDED,
				InterfaceProvidedEditPart.class );
		
		shapeMap.put( StructureProperties.ID_INTERFACE_REQUIRED,
				InterfaceRequiredEditPart.class );

	}

	private Map shapeMap = new HashMap();
	
	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getConnectorEditPartClass(com.ibm.xtools.presentation.internal.view.IConnectorView)
	 */
	protected Class getConnectorEditPartClass( IConnectorView connectorView )
	{
		// RoleBindingView is tested first, so a view that is both a RoleBindingView and a
		// ConnectorView gets RoleBindingEditPart. Other connector views return null.
		if ( connectorView instanceof RoleBindingView){
			return RoleBindingEditPart.class;
		} else if (connectorView instanceof ConnectorView){
			return ConnectorEditPart.class;
		} 
		return null;
	}
	

	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getShapeEditPartClass(com.ibm.xtools.presentation.internal.view.IShapeView)
	 */
	protected Class getShapeEditPartClass( IShapeView shapeView )
	{
		// The key is the view's semantic type string. For example, InterfaceProvided gives
		// InterfaceProvidedEditPart, and unregistered types give null.
		return (Class) shapeMap.get( shapeView.getSemanticType() );
	}
	
}
