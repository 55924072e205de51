package com.ibm.xtools.viz.ui.internal.requests;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.core.runtime.Assert;

/**
 * This is the request type for the Adapted PSM element
 * 
 */
public class AdaptPSMElementRequest extends CreateElementRequest {

	/**
	 * The descriptor for the request
	 */
	public static class AdaptElementDescriptor {
		// VizRef of the element to adapt
		private VizRef vr;

		// PSM element to adapt
		private Object psmElement;

		/**
		 * When built from a VizRef, this holds the adapted EClass derived from that VizRef.
		 */
		private EClass targetInfo;

		/**
		 * Construct the descriptor given a PSM element and a target kind
		 * 
		 * @param psmElement
		 *            the PSM element to adapt
		 * @param targetElementKind
		 *            the class of the target adapted element
		 */
		public AdaptElementDescriptor(Object psmElement, EClass targetElementKind) {
			// Exactly one of psmElement and vr is set; the other is always null.
			super();
			Assert.isNotNull(psmElement);
			this.psmElement = psmElement;
			this.targetInfo = targetElementKind;
			this.vr = null;
		}
		
		/**
		 * Construct the descriptor given a VizRef
		 *            
		 * @param vr
		 *            the VizRef of the element to adapt
		 */
		public AdaptElementDescriptor(VizRef vr) {
			super();
			// Both the VizRef and its adapted EClass must be non-null.
			Assert.isTrue(vr!=null && VizCoreUtil.getAdaptedEClass(vr)!=null);
			this.vr = vr;
			this.targetInfo = VizCoreUtil.getAdaptedEClass(vr);
			this.psmElement = null;
		}

		/**
		 * @return the class of the target adapted element
		 */
		public EClass getTargetElementKind() {
			return targetInfo;
		}

		/**
		 * @return get the corresponding VizRef or PSM element to adapt
		 */
		public Object getElementToAdapt() {
			// Returns the PSM element in preference to the VizRef. It returns null only if neither
			// was set, which the constructors never allow.
			if (psmElement != null)
				return psmElement;
			else if (vr != null)
				return vr;
			else
				return null;
		}

		/**
		 * Two descriptors are equal when they wrap the same kind of element, compare equal, and
		 * share the identical target EClass. Comparing a PSM element descriptor with a VizRef
		 * descriptor yields false, because the other side's field is null.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof AdaptElementDescriptor) {
				AdaptElementDescriptor objDesc = (AdaptElementDescriptor) obj;
				if (objDesc.psmElement != null) {
					if (objDesc.psmElement.equals(psmElement)
							&& objDesc.targetInfo == targetInfo) {
						return true;
					}
				} else if (objDesc.vr != null) {
					if (objDesc.vr.equals(vr) && objDesc.targetInfo == targetInfo) {
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Combines the target class with whichever element is set, which stays consistent with
		 * equals.
		 */
		public int hashCode() {
			int hash = HashUtil.hash(targetInfo);
			if (psmElement != null)
				hash = HashUtil.hash(hash, psmElement);
			else if (vr != null)
				hash = HashUtil.hash(hash, vr);
			return hash;
		}
	}

	private AdaptElementDescriptor context;

	/**
	 * Build an adapt psm element request given type of metadata to adapt and a
	 * PSM element
	 * 
	 * @param psmElement
	 *            the PSM element to adapt
	 * @param targetElementKind
	 *            The kind of the element to adapt
	 */
	public AdaptPSMElementRequest(Object psmElement, EClass targetElementKind) {
		// The type info is computed before psmElement is checked, so a null element still reaches
		// the superclass first.
		super(VizRequestTypes.SEMREQ_ADAPT_PSMELEMENT, UMLTypeUtil.getTypeInfo(targetElementKind));

		if (psmElement == null)
			throw new IllegalArgumentException();

		context = new AdaptElementDescriptor(psmElement, targetElementKind);
	}
	
	/**
	 * Build an adapt psm element request given a VizRef
	 * 
	 * @param vr
	 *          the VizRef of the PSM element to adapt, should be language-specific
	 */
	public AdaptPSMElementRequest(VizRef vr) {
		// The VizRef is passed to getAdaptedEClass before it is validated, so a null VizRef is
		// handed to that call before the check runs.
		super(VizRequestTypes.SEMREQ_ADAPT_PSMELEMENT, UMLTypeUtil.getTypeInfo(VizCoreUtil.getAdaptedEClass(vr)));

		if (vr == null || VizCoreUtil.getAdaptedEClass(vr) ==null)
			throw new IllegalArgumentException();

		context = new AdaptElementDescriptor(vr);
	}

	/**
	 * Returns the descriptor of the element to adapt
	 */
	public Object getContext() {
		// Returns the same descriptor as getRequestDescriptor, with the type widened to Object.
		return context;
	}

	/**
	 * Get the descriptor for this request
	 * 
	 * @return The descriptor for this request
	 */
	public AdaptElementDescriptor getRequestDescriptor() {
		return context;
	}

}
