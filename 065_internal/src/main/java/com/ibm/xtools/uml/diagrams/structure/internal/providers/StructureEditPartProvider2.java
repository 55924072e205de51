package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.structure.internal.properties.StructureProperties;
import com.ibm.xtools.uml.diagrams.structure.internal.views.ConnectorView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.RoleBindingView;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps frame and interface shapes by semantic type, and maps connector views by their view class.
 */
public class StructureEditPartProvider2 extends AbstractEditPartProvider
{
	public StructureEditPartProvider2()
	{
		shapeMap.put( StructureProperties.ID_STRUCTURE_FRAME,
			structureFrameEditPartClassCache != null ? structureFrameEditPartClassCache
				: ( structureFrameEditPartClassCache = loadClass(
					"com.ibm.xtools.uml.diagrams.structure.internal.editparts.StructureFrameEditPart" ) ) ); //$NON-NLS-1$
		
		shapeMap.put( StructureProperties.ID_INTERFACE_PROVIDED,
				interfaceProvidedEditPartClassCache != null ? interfaceProvidedEditPartClassCache
					: ( interfaceProvidedEditPartClassCache = loadClass(
						"com.ibm.xtools.uml.diagrams.structure.internal.editparts.InterfaceProvidedEditPart" ) ) ); //$NON-NLS-1$
		
		shapeMap.put( StructureProperties.ID_INTERFACE_REQUIRED,
				interfaceRequiredEditPartClassCache != null ? interfaceRequiredEditPartClassCache
					: ( interfaceRequiredEditPartClassCache = loadClass(
						"com.ibm.xtools.uml.diagrams.structure.internal.editparts.InterfaceRequiredEditPart" ) ) ); //$NON-NLS-1$

	}

	/**
	 * Keyed by semantic-type strings, not by EClass as in StructureEditPartProvider.
	 */
	private Map shapeMap = new HashMap();

	static Class structureFrameEditPartClassCache;

	static Class interfaceProvidedEditPartClassCache;
	static Class interfaceRequiredEditPartClassCache;
	static Class roleBindingEditPartClassCache;
	static Class connectorEditPartClassCache;

	/**
	 * Loads the named class, reporting a missing class as an error.
	 */
	private static Class loadClass( String className )
	{
		try
		{
			return Class.forName( className );
		}
		catch ( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
	
	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getConnectorEditPartClass(com.ibm.xtools.presentation.internal.view.IConnectorView)
	 */
	protected Class getConnectorEditPartClass( IConnectorView connectorView )
	{
		// Tested before ConnectorView, so a view that matches both gets the role binding edit
		// part.
		if ( connectorView instanceof RoleBindingView){
			return roleBindingEditPartClassCache != null ? roleBindingEditPartClassCache
					: ( roleBindingEditPartClassCache = loadClass(
						"com.ibm.xtools.uml.diagrams.structure.internal.editparts.RoleBindingEditPart" ) ); //$NON-NLS-1$
		} else if (connectorView instanceof ConnectorView){
			return connectorEditPartClassCache != null ? connectorEditPartClassCache
					: ( connectorEditPartClassCache = loadClass(
						"com.ibm.xtools.uml.diagrams.structure.internal.editparts.ConnectorEditPart" ) ); //$NON-NLS-1$
		} 
		// Any other connector view is left for other providers.
		return null;
	}
	

	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getShapeEditPartClass(com.ibm.xtools.presentation.internal.view.IShapeView)
	 */
	protected Class getShapeEditPartClass( IShapeView shapeView )
	{
		// An unknown or null semantic type yields null.
		return (Class) shapeMap.get( shapeView.getSemanticType() );
	}
	
}
