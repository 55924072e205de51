package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.internal.UMLKindSubTransform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A publishing transform clone which dispatches to sub-transformations
 * registered by element kind.
 */
public class UMLKindTransformClone extends UMLTransformClone
{
	//
	// FIELDS
	//

	/**
	 * The extraction id for the extractAll extractor
	 */
	private final String EXTRACTOR_ID = "com.ibm.xtools.transform.extractAll"; //$NON-NLS-1$

	/**
	 * A registry of kind transformations keyed by their id
	 */
	private HashMap elementKindRegistry = new HashMap();

	/**
	 * A default extractor that extracts all elements
	 */
	private AbstractContentExtractor extractAll = null;

	//
	// CONSTRUCTORS
	//

	/**
	 * Constructs a new, empty transformation. This transformation cannot be
	 * successfully used until its basic properties are set and one or more
	 * transformation elements are added to it.
	 * 
	 * @see Transform
	 */
	public UMLKindTransformClone()
	{
		// Sets up extractAll and the accept condition as the other constructors do.
		super();
		initialize();
	}

	/**
	 * Constructs a new transformation with the specified descriptor.
	 * 
	 * @param descriptor
	 *            a transformation information instance
	 * @see Transform
	 */
	public UMLKindTransformClone(ITransformationDescriptor descriptor)
	{
		super(descriptor);
		initialize();
	}

	/**
	 * Constructs a new transformation with the specified id.
	 * 
	 * @param id
	 *            The id of the transformation
	 * @see Transform
	 */
	public UMLKindTransformClone(String id)
	{
		super(id);
		initialize();
	}

	//
	// API
	//

	/**
	 * The number of executions of this transform currently in progress.
	 */
	private int execCount = 0;

	/**
	 * Overridden to reuse the parent context for nested executions.
	 */
	public ITransformContext createContext(ITransformContext parentContext)
	{
		// Only nested runs of this same instance reuse the caller's context; the outermost run
		// always gets a fresh one.
		if (execCount > 0 && parentContext != null)
			return parentContext;
		else
			return super.createContext(parentContext);
	}

	/**
	 * Overridden to track when execute is first called on this transform.
	 */
	public void execute(ITransformContext context)
			throws Exception
	{
		// The counter is decremented only on normal return; handle resets it to zero when an
		// exception is routed there.
		execCount++;
		super.execute(context);
		execCount--;
	}

	/**
	 * Overridden to always reset the execCount.
	 */
	protected void handle(Exception exception,
			ITransformContext context)
	{
		// A failed run may leave execCount above zero, which would make later top-level runs reuse
		// a parent context.
		execCount = 0;
		super.handle(exception, context);
	}

	/**
	 * Adds a kind sub-transformation.
	 * 
	 * @param elementKind
	 *            The element kind to transform
	 * @param transformElement
	 *            The transform element to run on the specified kind
	 */
	public Transform addByKind(EClass elementKind,
			AbstractTransformElement transformElement)
	{
		UMLKindSubTransform transform = (UMLKindSubTransform) findTransformByKind(elementKind);
		if (transform == null)
		{
			// The id combines this transform's id and the kind name, e.g. "pub" and Class give
			// "pub<<Class>>".
			transform = new UMLKindSubTransform(getId(this, elementKind));
			registerTransform(transform);
			UMLElementKindExtractor extractor = new UMLElementKindExtractor(EXTRACTOR_ID, this, null);
			transform.setExtractAll(extractor);
			// Registered under the same id findTransformByKind looks up, so later calls for this
			// kind append to this sub-transform.
			elementKindRegistry.put(transform.getId(), transform);
		}
		transform.add(transformElement);
		return transform;
	}

	/**
	 * Finds an element kind transformation.
	 * 
	 * @param elementKind
	 *            The element kind to transform
	 */
	public Transform findTransformByKind(EClass elementKind)
	{
		// Lookup is by kind name only, so two EClasses with the same name share one sub-transform.
		return (Transform) elementKindRegistry.get(getId(this, elementKind));
	}

	protected Collection getElements(ITransformContext context)
	{
		ArrayList list = new ArrayList();
		boolean foundKindTransform = false;
		Object source = context.getSource();
		if (source instanceof EObject)
		{
			// Only the exact eClass of the source is matched; supertypes are not searched.
			Transform transform = findTransformByKind(((EObject) source).eClass());
			if (transform != null)
			{
				list.add(transform);
				foundKindTransform = true;
			}
		}
		// Order matters: the kind sub-transform runs first, then the plain elements, then
		// extractAll only when no kind transform matched.
		list.addAll(super.getElements());
		if (!foundKindTransform)
			list.add(extractAll);
		return Collections.unmodifiableCollection(list);
	}

	//
	// UTILITIES
	//

	private String getId(UMLKindTransformClone transform,
			EClass elementKind)
	{
		// String.valueOf keeps a null id from throwing and renders it as "null".
		return new StringBuffer(String.valueOf(transform.getId())).append("<<").append(elementKind.getName()).append(">>").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void initialize()
	{
		// One extractor for sources whose kind has no registered sub-transform.
		extractAll = new UMLElementKindExtractor(EXTRACTOR_ID, this, null);
		// Accepts every context so dispatch is decided in getElements.
		setAcceptCondition(Condition.TRUE);
	}
}
