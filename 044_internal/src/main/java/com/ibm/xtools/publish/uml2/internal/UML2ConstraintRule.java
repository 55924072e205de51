/*
 * Publishes a constraint by writing its constrained elements' IDs into a constrainedElement
 * attribute after the inherited decorating attributes, and keeps constraints out of the separate
 * elements document.
 */
package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Constraint;
import org.w3c.dom.Element;

public class UML2ConstraintRule extends UML2PublishDecoratingRule {

    /**
     * Left empty, so no entry is added to the elements document for a constraint.
     */
    protected void postExecute(ITransformContext context){
    	// Overriding this to prevent creation of element in elements table.
    }

    private final String CONSTRAINED_ELEM_ATTR = "constrainedElement"; //$NON-NLS-1$

	protected void addAttributes(Element target, ITransformContext context)
	{
		Object source = context.getSource();
		Assert.isTrue(source instanceof EObject);
		Assert.isTrue(source instanceof Constraint);

		// The inherited attributes are written before the constrained-element IDs.
		super.addAttributes(target, context);
		Constraint constraint = (Constraint) source;
		EList eList = constraint.getConstrainedElements();
		// An empty constrained-element list leaves the attribute unset.
		for (int i = 0; i < eList.size(); i++) {
			EObject obj = (EObject) eList.get(i);
			String xmiId = EObjectUtil.getID(obj);
			target.setAttribute(CONSTRAINED_ELEM_ATTR, xmiId);
		}
	}

}
