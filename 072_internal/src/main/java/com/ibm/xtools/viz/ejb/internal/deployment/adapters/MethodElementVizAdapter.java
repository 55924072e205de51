/*
 * Maps an EJB MethodElement to a UML Operation owned by a UML Class that the caller supplies,
 * stereotyped EJBMethodElement and given tagged values copied from the element. Callers must use
 * the three-argument adapt, since the container can only be passed there. It checks the
 * SemanticCache first, then goes through internalGetElement and resolveToUMLOperation, and
 * resolveToUMLOperation calls setStereotypeValues after creating the operation. synchronizeFeature
 * and verifyFeature do nothing, so model edits are never pushed back to the MethodElement.
 */
package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import com.ibm.etools.ejb.MethodElement;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.AbstractVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

public class MethodElementVizAdapter extends AbstractVizAdapter {

	public static final String VIZREF_HANDLER_ID_METHODELEMENT = "ejbMethodElement"; //$NON-NLS-1$

	/**
	 * Shared singleton returned by getInstance.
	 */
	private static MethodElementVizAdapter INSTANCE = new MethodElementVizAdapter();

	public static MethodElementVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_METHODELEMENT;
	}

	/**
	 * Uses equals, so only the Operation metaclass itself is supported, not its subclasses.
	 */
	public boolean canSupport(EClass eClass) {
		return eClass.equals(UML2Package.eINSTANCE.getOperation());

	}

	/**
	 * Accepts a VizRef with this handler id or a raw MethodElement.
	 */
	public boolean canSupport(Object descriptor) {
		if (descriptor instanceof VizRef) {
			return isLegalVizRef((VizRef) descriptor)
					&& ((VizRef) descriptor).getHandlerId().equals(
							VIZREF_HANDLER_ID_METHODELEMENT);
		}
		return descriptor instanceof MethodElement;
	}

	/**
	 * A null class defaults to MethodElement. The check runs outside the try, so an illegal
	 * argument throws to the caller, while a failure in getEObject is logged and gives null.
	 */
	public Object resolveToPSMElement(VizRef vizRef, Class clazz) {
		if (clazz == null)
			clazz = MethodElement.class;
		Assert.isLegal(canSupport(vizRef) && isLegalClass(clazz));
		try {
			if (clazz
					.isAssignableFrom(MethodElement.class))
				return getEObject(vizRef);
		} catch (Exception ex) {
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToPSMElement", ex); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Always null because no container is supplied here.
	 */
	public EObject adapt(Object descriptor, EClass eClass) {
		return null;
	}

	/**
	 * A null eClass defaults to Operation so the cache key matches the one resolveToUMLOperation
	 * creates; the container is only used on a cache miss.
	 */
	public EObject adapt(EObject containerObj, Object methodElement,
			EClass eClass) {
		if (eClass == null) {
			eClass = UML2Package.eINSTANCE.getOperation();
		}
		VizRef vizRef = createVizRef(methodElement, eClass);
		EObject eObject = SemanticCache.getCachedElement(new VizRefSemanticKey(
				vizRef));
		if (null != eObject) {
			return eObject;
		} else {
			return internalGetElement(containerObj, methodElement, eClass);
		}
	}

	/**
	 * Reports success without changing anything.
	 */
	public boolean synchronizeFeature(Object descriptor,
			EObject vizElement, EStructuralFeature feature,
			Object changeValue) {
		/*
		 * We don't support synchronizing or verifying MethodElements
		 */
		return true;
	}

	public void verifyFeature(Object descriptor, EObject vizElement,
			EStructuralFeature feature, Object changeValue) {
		/*
		 * We don't support synchronizing or verifying MethodElements
		 */
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			return null;

		} else if ("QualifiedName".equals(key)) //$NON-NLS-1$
			return null;

		return null;
	}

	protected EObject internalGetElement(EObject containerObj,
			Object descriptor, EClass eClass) {

		// Only an Operation request with a MethodElement descriptor builds anything; other
		// combinations return null.
		switch (eClass.getClassifierID()) {
		case UML2Package.OPERATION:
			if (descriptor instanceof MethodElement) {
				return resolveToUMLOperation(containerObj,
						(MethodElement) descriptor);
			}
		}
		return null;
	}

	/**
	 * True for MethodElement or its supertypes, such as Object.class; a subclass of MethodElement
	 * fails.
	 */
	protected static boolean isLegalClass(Class clazz) {
		return clazz
				.isAssignableFrom(MethodElement.class);
	}

	protected EObject resolveToUMLOperation(EObject container,
			MethodElement methodElement) {

		try {
			// A container that is not a UML Class throws on the cast, and a null container trips
			// the Assert; both are caught below and give null.
			org.eclipse.uml2.Class lBean = (org.eclipse.uml2.Class) container;

			Assert.isTrue(lBean != null, "container conot be null"); //$NON-NLS-1$
			VizRef vizRef = createVizRef(methodElement, UML2Package.eINSTANCE
					.getOperation());
			// The operation is added to the class's owned operations and named after the method
			// element.
			Operation lMethod = (Operation) createUMLElement(lBean,
					UML2Package.eINSTANCE.getClass_OwnedOperation(),
					UML2Package.eINSTANCE.getOperation(), methodElement
							.getName(), vizRef);

			// The applied stereotype is kept so that setStereotypeValues can write its tagged
			// values.
			Stereotype method_stereotype = EJBProfileUtil
					.setStereotype(lMethod,
							"EJBDeploymentProfile", //$NON-NLS-1$
							"EJBMethodElement"); //$NON-NLS-1$

			// Any exception thrown while copying the values reaches the catch below, so the method
			// returns null instead of the operation.
			setStereotypeValues(lMethod, method_stereotype, methodElement);

			return lMethod;
		} catch (Exception ex) {
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUMLOperation", ex); //$NON-NLS-1$
		}
		return null;
	}

	protected void setStereotypeValues(Operation methodOperation,
			Stereotype method_stereotype, MethodElement methodElement) {

		// set description tagged value
		EJBProfileUtil.setStereotypeValue(methodOperation, method_stereotype,
				"Description", methodElement.getDescription()); //$NON-NLS-1$

		// Dereferences the element's enterprise bean to store its name, so a MethodElement without
		// a bean throws here.
		EJBProfileUtil.setStereotypeValue(methodOperation, method_stereotype,
				"EnterpriseBean", methodElement.getEnterpriseBean().getName()); //$NON-NLS-1$

		EJBProfileUtil.setStereotypeValue(methodOperation, method_stereotype,
				"Name", methodElement.getName()); //$NON-NLS-1$
		// Parms is passed as the raw value from getParms, while EnterpriseBean and Type store
		// names.
		EJBProfileUtil.setStereotypeValue(methodOperation, method_stereotype,
				"Parms", methodElement.getParms()); //$NON-NLS-1$
		// Dereferences the element's type, so a MethodElement without a type also throws here.
		EJBProfileUtil.setStereotypeValue(methodOperation, method_stereotype,
				"Type", methodElement.getType().getName()); //$NON-NLS-1$

	}
}
