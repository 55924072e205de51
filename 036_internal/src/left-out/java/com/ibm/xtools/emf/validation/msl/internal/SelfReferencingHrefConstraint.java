/*
 * Validation constraint that fails a target when one of its unresolved cross references has a
 * proxy URI containing any of five fixed markers, and reports the target by its qualified name.
 * validate walks the raw cross-reference list, tests each proxy URI string in order, and stops at
 * the first match; otherwise it returns success.
 */
package com.ibm.xtools.emf.validation.msl.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class SelfReferencingHrefConstraint
		extends AbstractModelConstraint {

	/**
	 * Public constant holding this rule's identifier string.
	 */
	public static final String REFERENCE_RULE_ID = "com.ibm.xtools.emf.validation.msl.selfReferencingHref";

	/**
	 * Builds the single substitution argument passed to the failure status.
	 */
	private String getEObjectLabel(EObject eObject) {
		return EObjectUtil.getQName(eObject, true);
	}

	public IStatus validate(final IValidationContext ctx) {
		EObject target = ctx.getTarget();

		// Fail on the first unresolved cross reference whose proxy URI
		// points at a compare/merge copy or an artificial platform URI.
		InternalEList list = (InternalEList) target.eCrossReferences();
		// basicIterator hands back elements without resolving proxies, so unresolved references
		// keep their proxy URI here; a resolving iterator could replace them before they are
		// checked.
		for (Iterator iter = list.basicIterator(); iter.hasNext();) {
			InternalEObject internalEObject = (InternalEObject) iter.next();
			// Null entries and non-proxy objects are skipped, since only proxies carry a URI to
			// inspect.
			if (internalEObject != null && internalEObject.eIsProxy()) {
				boolean hasProblem = false;
				// Each test is a case-sensitive substring search anywhere in the full URI, so
				// "a.Merge_2.emx#x" matches ".Merge_".
				String pathfragment = internalEObject.eProxyURI().toString();
				if (pathfragment.indexOf(".Left_") != -1) {//$NON-NLS-1$
					hasProblem = true;
				} else if (pathfragment.indexOf(".Right_") != -1) {//$NON-NLS-1$
					hasProblem = true;
				} else if (pathfragment.indexOf(".Ancestor_") != -1) {//$NON-NLS-1$
					hasProblem = true;
				} else if (pathfragment.indexOf(".Merge_") != -1) {//$NON-NLS-1$
					hasProblem = true;
				} else if (pathfragment.indexOf("artificial_platform_uri") != -1) {//$NON-NLS-1$
					hasProblem = true;
				}
				if (hasProblem) {
					// Returning here yields one failure per target, however many proxies match.
					return ctx.createFailureStatus(new Object[] { getEObjectLabel(target) });
				}
			}
		}
		// Also reached when the target has no cross references.
		return ctx.createSuccessStatus();
	}
}
