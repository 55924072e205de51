package com.ibm.xtools.uml.diagrams.sequence.internal.requests;

import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.InteractionFragment;

/**
 * A request to retrieve the set of Lifeliness to be covered by an interaction fragment element.
 */
public class CoveredLifelinesRequest extends SemanticRequest {

	/**
	 * The set of Lifelines covered by an interaction fragment
	 */
	private List lifelines;

	/**
	 * The UML InteractionFragment being requested
	 */
	private InteractionFragment context;

	/**
	 * Constructor
	 * 
	 * @param requestType
	 *            The type of the request
	 * @param context
	 *            The UML InteractionFragment being requested
	 * @param lifelines
	 *            The set of Lifelines covered by an interaction fragment
	 */

	public CoveredLifelinesRequest(Object requestType, EObject context, List lifelines) {
		super(requestType);

		// The context must be non-null and an InteractionFragment, since it is cast below; the
		// lifelines list must also be non-null. A failed check stops construction before any field
		// is set.
		Assert.isNotNull(context);
		Assert.isNotNull(lifelines);
		Assert.isTrue(context instanceof InteractionFragment);

		this.context = (InteractionFragment) context;
		this.lifelines = lifelines;
	}

	/**
	 * Obtain the interaction fragment context of this request
	 * 
	 * @return the interaction fragment context
	 */
	public Object getContext() {
		// Typed as Object although the stored value is always the InteractionFragment checked in
		// the constructor.
		return context;
	}

	/**
	 * Obtain the collection to populate represent the lifelines
	 * 
	 * @return the collection
	 */
	public List getLifelines() {
		// Returns the list itself, not a copy, so callers populate it in place.
		return lifelines;
	}

	/**
	 * Set the collection to populate represent the lifelines
	 */
	public void setLifelines(List lifelines) {
		// Unlike the constructor, this setter does not check for null.
		this.lifelines = lifelines;
	}

}
