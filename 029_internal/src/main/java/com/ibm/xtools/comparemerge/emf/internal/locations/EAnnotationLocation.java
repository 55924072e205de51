package com.ibm.xtools.comparemerge.emf.internal.locations;

import com.ibm.xtools.comparemerge.emf.internal.LocationType;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EReference;

/**
 * Location of an element held in a reference of an EAnnotation. Besides the annotation itself, it
 * keeps the EModelElement owning the annotation, that element's matching ID and the annotation
 * source.
 */
public class EAnnotationLocation
	extends UniqueReferenceLocation
{
	private EModelElement modelElement;
	private String modelElementMatchingId;
	private String source;



	public EAnnotationLocation(
		EModelElement modelElement,
		String modelElementMatchingId,
		String source,
		EAnnotation annotation,
		String annotationMatchingId,
		EReference reference,
		int index,
		String locatedObjectId)
	{
		super(annotation, annotationMatchingId, reference, index, locatedObjectId);
		Assert.isNotNull(modelElement, "Null model element"); //$NON-NLS-1$
		Assert.isNotNull(modelElementMatchingId, "Null model element matching ID"); //$NON-NLS-1$
		Assert.isNotNull(source, "Null source"); //$NON-NLS-1$

		// This overrides the type set by the UniqueReferenceLocation constructor.
		this.type = LocationType.EANNOTATION_LOCATION_LITERAL;

		this.modelElement = modelElement;
		this.modelElementMatchingId = modelElementMatchingId;
		this.source = source;

		// Feature and location IDs are keyed by the annotation's matching ID and the reference
		// name, not by the derived feature ID. For annotation ID "A" and reference "contents" the
		// feature ID is "A:contents", and the ID "A:contents:X" ends with the located object's ID.
		this.featureId = annotationMatchingId + LOCATION_SEPARATOR + reference.getName();
		this.id = this.featureId + LOCATION_SEPARATOR + locatedObjectId;
	}


	public EModelElement getModelElement()
	{
		return modelElement;
	}


	/**
	 * Replaces the model element owning the annotation.
	 * 
	 * @param modelElement
	 */
	public void setModelElement(EModelElement modelElement)
	{
		// No null check here, unlike the constructor, so a null can be stored.
		this.modelElement = modelElement;
	}


	public String getModelElementMatchingId()
	{
		return modelElementMatchingId;
	}


	public String getSource()
	{
		return source;
	}
}
