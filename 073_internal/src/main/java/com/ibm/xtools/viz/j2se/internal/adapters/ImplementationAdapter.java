package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.ClassVizRefHandler;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IType;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

public class ImplementationAdapter implements IUMLVisualizationProvider,
		IVizAdapter {

	private static ImplementationAdapter instance;

	static final String VIZREF_HANDLER_ID_IMPLEMENTATION = "jimpl";//$NON-NLS-1$

	/**
	 * Each construction replaces the shared instance, so getInstance returns the most recently
	 * constructed adapter.
	 */
	public ImplementationAdapter() {
		instance = this;
	}

	public static ImplementationAdapter getInstance() {
		return instance != null ? instance : new ImplementationAdapter();
	}

	/**
	 * Nothing to be done here, as implementations are created through
	 * resolve
	 */
	public EObject adapt(Object object, EClass langKind) {
		// Always fails the assertion. canAdapt returns false, and implementations are only created
		// through createImplementation.
		Assert.isTrue(false);
		return null;
	}

	/**
	 * The implementing element must be a UML Class or the cast throws. Null is returned if it no
	 * longer resolves or if its implementations do not include this VizRef.
	 */
	public EObject resolve(VizRef vr) {
		/* Check for a implementation created earlier with the same VizRef */
		VizRefSemanticKey key = new VizRefSemanticKey(vr);
		EObject el = SemanticCache.getCachedElement(key);
		if (el != null) {
			return el;
		}

		org.eclipse.uml2.Class implementing = (org.eclipse.uml2.Class) ClassAdapter
				.getInstance().resolve(vr.getSupportingVizRefs()[0]);
		if (implementing == null) {
			return null;
		}

		/*
		 * Retrieving the implementations leads to
		 * ImplementationAdapter.createImplementation(), which entails caching.
		 */
		implementing.getImplementations();

		/* Check the cache again */
		return SemanticCache.getCachedElement(key);
	}

	public boolean synchronizeFeature(EObject eObj, EStructuralFeature slotId,
			Object hint) {
		return true;
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public boolean provides(IOperation operation) {
		return false;
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}

	/**
	 * The implementing type's ref sits at index 0, which resolve reads, and the interface's ref at
	 * index 1.
	 */
	public static VizRef createVizRef(IType type, IType interf) {
		VizRef vr = new VizRef(VIZREF_HANDLER_ID_IMPLEMENTATION);
		VizCoreUtil.setAdaptedEClass(vr, uml2().getImplementation());

		vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(
				type));
		vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(
				interf));

		return vr;
	}

	void createImplementation(org.eclipse.uml2.Class clazz, IType type,
			IType interf) {

		VizRef vr = createVizRef(type, interf);

		/*
		 * Create and activate implementation, cache it
		 */
		Implementation implementation = clazz
				.createImplementation(uml2().getImplementation());
		((IVizElement) implementation).activate(getInstance(), vr);
		// Cached before the endpoints are adapted, so a lookup of this VizRef during those adapt
		// calls already finds this element.
		SemanticCache.cache(implementation);

		// The type must adapt to a BehavioredClassifier and the interface to a UML Interface, or
		// these casts throw.
		BehavioredClassifier source = (BehavioredClassifier) ClassAdapter
				.getInstance().adapt(type, null);

		Interface target = (Interface) ClassAdapter.getInstance().adapt(interf,
				null);

		/*
		 * NOTE: The features below which refer to the interface (contract and
		 * realizing classifier) need to be set back to null before destroying
		 * the implementation; see destroyImplementation().
		 */
		implementation.setImplementingClassifier(source);
		implementation.setContract(target);

		/*
		 * Create an OpaqueExpression mapping so that the mapping of the
		 * implementation is initialized.
		 */
		implementation.createMapping(uml2().getOpaqueExpression());

		/*
		 * Set the realizing classifier explicitly.
		 */
		implementation.setRealizingClassifier(target);
	}

	void destroyImplementation(Implementation implementation) {

		/*
		 * Clear the contract reference before destroying the implementation;
		 * see above.
		 */
		implementation.setContract(null);

		/*
		 * The realizing classifier reference also has to be cleared before
		 * destroying the implementation.
		 */
		implementation.setRealizingClassifier(null);

		/*
		 * Remove the implementation from the client dependencies of its
		 * container after destroying it.
		 */
		BehavioredClassifier container = (BehavioredClassifier) implementation
				.eContainer();
		EObjectUtil.destroy(implementation);
		container.getClientDependencies().remove(implementation);
	}

	/**
	 * Takes the type from the first supporting ref and the interface from the third. Both must
	 * resolve, or null is returned.
	 */
	public EObject resolveUmlv1VizRef(VizRef vr) {
		IType type = (IType) ClassVizRefHandler.getInstance()
				.resolveUmlv1VizRef(vr.getSupportingVizRefs()[0]);
		IType intf = (IType) ClassVizRefHandler.getInstance()
				.resolveUmlv1VizRef(vr.getSupportingVizRefs()[2]);
		if (type != null && intf != null) {
			return resolve(createVizRef(type, intf));
		}

		return null;
	}

	public boolean canAdapt(Object object, EClass langKind) {
		return false;
	}

	public boolean canResolve(VizRef vr) {
		return true;
	}

	static UML2Package uml2() {
		return UML2Package.eINSTANCE;
	}

	public void verifyFeatureContents(EObject eObj, EStructuralFeature sf,
			Object hint) {
	}
}
