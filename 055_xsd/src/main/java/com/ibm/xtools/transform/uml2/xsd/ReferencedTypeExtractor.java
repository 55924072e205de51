/*
 * Collects, for a UML Class given as the transform source, the types of its owned attributes whose
 * metaclass is exactly theElementKind and that pass the optional filter condition. execute checks
 * the source and hands off to getReferencedTypes. For each attribute, getReferencedTypes
 * temporarily rewrites the context's CONTEXT_SOURCE property while isConditionSatisfied evaluates
 * the filter, and restores it at the end.
 */
package com.ibm.xtools.transform.uml2.xsd;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformCondition;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

public class ReferencedTypeExtractor
		extends AbstractContentExtractor {

	/**
	 * Metaclass an attribute type must have, compared by identity, so subtypes of it do not match;
	 * the no-argument constructor leaves it null.
	 */
	protected EClass theElementKind = null;

	public ReferencedTypeExtractor() {
		super();
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
			.getClass_()));
	}

	public ReferencedTypeExtractor(String id, AbstractTransform transform,
			EClass elementKind) {
		super(id, transform);
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
			.getClass_()));
		theElementKind = elementKind;
	}

	public Collection execute(ITransformContext context)
			throws Exception {
		Object source = context.getSource();

		// Any source that is not a UML Class yields null rather than an empty collection.
		if (!(source instanceof org.eclipse.uml2.Class)) {
			return null;
		}

		Collection elements = getReferencedTypes(context,
			(org.eclipse.uml2.Class) source);
		return Collections.unmodifiableCollection(elements);
	}

	/*
	 * Returns the types of the Properties in the "ownedAttribute" relationship of the source Class (filtered
	 * by element kind and filtering condition)
	 */
	private List getReferencedTypes(ITransformContext context,
			org.eclipse.uml2.Class srcClass) {
		Object saveSource = context.getSource();
		ArrayList result = new ArrayList();

		try {
			for (Iterator attributes = srcClass.getOwnedAttributes().iterator(); attributes
				.hasNext();) {
				Property attribute = (Property) attributes.next();
				Type attributeType = attribute.getType();
				// Each attribute's type, including a null one, becomes CONTEXT_SOURCE before the
				// filter runs. The finally block puts back the source read on entry even if a
				// condition throws.
				context.setPropertyValue("CONTEXT_SOURCE", //$NON-NLS-1$
					attributeType);

				if (attributeType != null
						&& attributeType.eClass() == theElementKind) {
					if (isConditionSatisfied(getFilterCondition(), context)) {
						result.add(attributeType);
					}
				}
			}

			return result;
		} finally {
			context.setPropertyValue("CONTEXT_SOURCE", //$NON-NLS-1$
				saveSource);
		}
	}

	private boolean isConditionSatisfied(
			Condition condition, ITransformContext ctx) {
		// With no filter, every type of the right kind is accepted; a TransformCondition receives
		// the whole context, and any other condition receives only the context's current source.
		if (condition == null)
			return true;

		if (condition instanceof TransformCondition)
			return condition.isSatisfied(ctx);

		return condition.isSatisfied(ctx.getSource());
	}
}
