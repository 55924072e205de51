/*
 * Decides which relationships and element types the modeling assistant offers for structure
 * diagram elements. provides turns down the SelectExistingElement and GetRelTypesForSRE operations
 * for both source and target, and defers the rest to the superclass. Every relationship and type
 * query funnels into two helpers that inspect the single known end through IAdaptable.getAdapter.
 * Ports and parts relate by assembly connector, and parts and collaboration occurrences by
 * dependency. Each result is a new list, empty when the end matches no case.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.GetRelTypesForSREOnSourceOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.GetRelTypesForSREOnTargetOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.SelectExistingElementForSourceOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.SelectExistingElementForTargetOperation;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.providers.UMLModelingAssistantProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;

public class StructureModelingAssistantProvider
		extends UMLModelingAssistantProvider
{
	public boolean provides(IOperation operation)
	{
		if (operation instanceof SelectExistingElementForSourceOperation)
		{
			return false;
		}

		if (operation instanceof SelectExistingElementForTargetOperation)
		{
			return false;
		}

		if (operation instanceof GetRelTypesForSREOnSourceOperation)
		{
			return false;
		}

		if (operation instanceof GetRelTypesForSREOnTargetOperation)
		{
			return false;
		}

		// Any operation not refused above is left to the superclass.
		return super.provides(operation);
	}

	/**
	 * @see com.ibm.xtools.uml.diagram.internal.providers.UMLModelingAssistantProvider#getRelTypesOnSource(org.eclipse.core.runtime.IAdaptable)
	 */
	public List getRelTypesOnSource(IAdaptable source)
	{
		return getRelationshipTypes(source);
	}
	
	/**
	 * @see com.ibm.xtools.uml.diagram.internal.providers.UMLModelingAssistantProvider#getRelTypesOnSourceAndTarget(org.eclipse.core.runtime.IAdaptable, org.eclipse.core.runtime.IAdaptable)
	 */
	public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target)
	{
		// Only the target end is examined; the source argument is ignored.
		return getRelationshipTypes(target);
	}
	
	/**
	 * @see com.ibm.xtools.uml.diagram.internal.providers.UMLModelingAssistantProvider#getRelTypesOnTarget(org.eclipse.core.runtime.IAdaptable)
	 */
	public List getRelTypesOnTarget(IAdaptable target)
	{
		return getRelationshipTypes(target);
	}
	
	/**
	 * @see com.ibm.xtools.uml.diagram.internal.providers.UMLModelingAssistantProvider#getTypesForSource(org.eclipse.core.runtime.IAdaptable, com.ibm.xtools.msl.core.internal.util.IElementType)
	 */
	public List getTypesForSource(IAdaptable target,
			IElementType relationshipType)
	{
		return getTypesForOtherEnd(target, relationshipType);
	}
	
	/**
	 * @see com.ibm.xtools.uml.diagram.internal.providers.UMLModelingAssistantProvider#getTypesForTarget(org.eclipse.core.runtime.IAdaptable, com.ibm.xtools.msl.core.internal.util.IElementType)
	 */
	public List getTypesForTarget(IAdaptable source,
			IElementType relationshipType)
	{
		return getTypesForOtherEnd(source, relationshipType);
	}
	
	/**
	 * Port is tested before part, so an end that adapts to both Port and Property yields only
	 * ASSEMBLY_CONNECTOR. For example, a part gives [ASSEMBLY_CONNECTOR, DEPENDENCY], a
	 * collaboration occurrence gives [DEPENDENCY], and anything else gives an empty list.
	 */
	private List getRelationshipTypes(IAdaptable knownEnd)
	{
		List types = new ArrayList();
		if (isPort(knownEnd))
		{
			types.add(UMLType.ASSEMBLY_CONNECTOR);
		}
		else if(isPart(knownEnd))
		{
			types.add(UMLType.ASSEMBLY_CONNECTOR);
			types.add(UMLType.DEPENDENCY);
		}
		else if(isCollaborationOccurrence(knownEnd))
		{
			types.add(UMLType.DEPENDENCY);
		}
		return types;
	}
	
	/**
	 * Relationship types are compared by identity with the UMLType constants. For example,
	 * DEPENDENCY from a collaboration occurrence gives [PART], and from a part gives
	 * [COLLABORATION_OCCURRENCE]. ASSEMBLY_CONNECTOR from a part or port gives [PART]. Any other
	 * relationship type gives an empty list.
	 */
	private List getTypesForOtherEnd(IAdaptable knownEnd, IElementType relationshipType)
	{
		List types = new ArrayList();
		if (relationshipType == UMLType.ASSEMBLY_CONNECTOR)
		{
			if(isPart(knownEnd) || isPort(knownEnd))
			{
				types.add(UMLType.PART);
			}
		}
		else if (relationshipType == UMLType.DEPENDENCY)
		{
			if(isCollaborationOccurrence(knownEnd))
			{
				types.add(UMLType.PART);
			}
			else if(isPart(knownEnd))
			{
				types.add(UMLType.COLLABORATION_OCCURRENCE);
			}
		}
		return types;
	}

	/**
	 * The three tests differ only in the class passed to getAdapter. A non-null adapter counts as
	 * a match.
	 */
	private boolean isPart(IAdaptable stateAdapter)
	{
		Class propertyType = Property.class;

		if (stateAdapter.getAdapter(propertyType) != null)
		{
			return true;
		}

		return false;
	}

	private boolean isPort(IAdaptable stateAdapter)
	{
		Class portType = Port.class;

		if (stateAdapter.getAdapter(portType) != null)
		{
			return true;
		}

		return false;
	}

	private boolean isCollaborationOccurrence(IAdaptable stateAdapter)
	{
		Class occurrenceType = CollaborationOccurrence.class;

		if (stateAdapter.getAdapter(occurrenceType) != null)
		{
			return true;
		}

		return false;
	}
}
