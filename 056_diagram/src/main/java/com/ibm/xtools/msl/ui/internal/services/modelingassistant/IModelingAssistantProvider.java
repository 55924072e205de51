package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.msl.core.internal.util.IElementType;

/**
 * Suggests to the user what to create or relate on a diagram: the types of
 * attributes, of relationships and of their ends, and existing elements.
 */
public interface IModelingAssistantProvider
	extends IProvider {

	/**
	 * @param attribute an attribute (e.g. its edit part)
	 * @return the types it may be given
	 */
	public List getTypesForAttribute(IAdaptable attribute);

	/**
	 * @param source the source (e.g. its edit part)
	 * @return the element types of the relationships it may be the source of
	 */
	public List getRelTypesOnSource(IAdaptable source);

	/**
	 * @param target the target (e.g. its edit part)
	 * @return the element types of the relationships it may be the target of
	 */
	public List getRelTypesOnTarget(IAdaptable target);

	/**
	 * @param source the source
	 * @param target the target
	 * @return the element types of the relationships between them
	 */
	public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target);

	/**
	 * @param target the target
	 * @param relationshipType a relationship type
	 * @return the element types its source may have
	 */
	public List getTypesForSource(IAdaptable target, IElementType relationshipType);

	/**
	 * @param source the source
	 * @param relationshipType a relationship type
	 * @return the element types its target may have
	 */
	public List getTypesForTarget(IAdaptable source, IElementType relationshipType);

	/**
	 * @param target the target
	 * @param relationshipType a relationship type
	 * @return an existing element the user picks as source, or <code>null</code>
	 */
	public EObject selectExistingElementForSource(IAdaptable target, IElementType relationshipType);

	/**
	 * @param source the source
	 * @param relationshipType a relationship type
	 * @return an existing element the user picks as target, or <code>null</code>
	 */
	public EObject selectExistingElementForTarget(IAdaptable source, IElementType relationshipType);
}
