package com.ibm.xtools.emf.validation.msl.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.msl.internal.l10n.ResourceManager;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implements the "self-referencing href" MSL rule.
 * 
 */
public class SelfReferencingHrefConstraint
		extends AbstractModelConstraint {

	/** Self referencing href rule ID (emf.validation.msl.selfReferencingHref) */
	public static final String REFERENCE_RULE_ID =
			"com.ibm.xtools.emf.validation.msl.selfReferencingHref"; //$NON-NLS-1$

	/**
	 * Determines if the given href String represents a self range reference.
	 * 
	 * @param uriStr
	 *            The href String.
	 * @return True if the href represents a self range reference, false
	 *         otherwise.
	 */
	private static boolean isSelfReferencingHRef(String uriStr) {
		boolean status = false;

		// Null or empty strings never match.
		if(uriStr == null || uriStr.length() == 0) {
			status = false;
		} else if(uriStr.indexOf(".Left_") != -1) { //$NON-NLS-1$
			status = true;
		} else if(uriStr.indexOf(".Right_") != -1) { //$NON-NLS-1$
			status = true;
		} else if(uriStr.indexOf(".Ancestor_") != -1) { //$NON-NLS-1$
			status = true;
		} else if(uriStr.indexOf(".Merge_") != -1) { //$NON-NLS-1$
			status = true;
		} else if(uriStr.indexOf("artificial_platform_uri") != -1) { //$NON-NLS-1$
			status = true;
		}

		return status;
	}

	/**
	 * Generates a String representing a self referencing URI error.
	 * 
	 * @param uri
	 *            The URI whose error message is to be returned.
	 * @return A message explaining the previously reported self referencing URI
	 *         error.
	 */
	public static String getSelfReferencingHRefMessage(URI uri) {
		// The URI argument is not used, so every URI yields the same message.
		return ResourceManager
			.getLocalizedString("self_referencing.href.message"); //$NON-NLS-1$
	}

	/**
	 * Determines if the given href URI represents a self range reference.
	 * 
	 * @param uri
	 *            The href URI.
	 * @return True if the href represents a self range reference, false
	 *         otherwise.
	 */
	public static boolean isSelfReferencingHRef(URI uri) {
		boolean status = false;

		// The null checks here are repeated in the string overload, so either entry point treats
		// null as not self-referencing.
		if(uri == null || uri.toString() == null) {
			status = false;
		} else {
			status = isSelfReferencingHRef(uri.toString());
		}

		return status;
	}

	/**
	 * Generates a String representing the given EObject's qualified name.
	 *
	 * @param eObject
	 *            The element to get the qualified name for.
	 * @return The qualified name.
	 */
	private String getEObjectLabel(EObject eObject) {
		return EObjectUtil.getQName(eObject, true);
	}

	/**
	 * Evaluates model elements against this self referencing href rule.
	 * 
	 * @param ctx
	 *            The context containing the model element under validation under
	 *            this rule.
	 * @return A non-<code>null</code> status indicating the results of the
	 *         validation.
	 * 
	 */
	public IStatus validate(IValidationContext ctx) {
		EObject target = ctx.getTarget();
		InternalEList list = (InternalEList) target.eCrossReferences();
		// The basic iterator yields cross-references without resolving proxies, so unresolved
		// hrefs stay visible here and no resources are loaded.
		Iterator iter = list.basicIterator();
		while(iter.hasNext()) {
			InternalEObject creference = (InternalEObject) iter.next();
			// Only proxies carry an href to check; resolved references are skipped.
			if(creference != null && creference.eIsProxy()) {
				// The proxy URI is checked as plain text, so a match anywhere in the string
				// counts, including inside a fragment.
				String fileName = creference.eProxyURI().toString();
				// The first matching proxy ends the scan, so at most one failure is reported per
				// target.
				if(isSelfReferencingHRef(fileName)) {
					return ctx.createFailureStatus(new Object[] {
						getEObjectLabel(target)});
				}
			}
		}
		return ctx.createSuccessStatus();
	}

}
