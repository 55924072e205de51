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
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * Adapter for Dependency relationships.
 */
public class DependencyAdapter implements IUMLVisualizationProvider, IVizAdapter {
	/** Is "singleton" ... though not guaranteed so */
	private static DependencyAdapter instance;
	
	/** Id of the VizRef handler for dependency VizRef's */
	static final String VIZREF_HANDLER_ID_DEPENDENCY = "jdep";
	
	/** Constructor */
	public DependencyAdapter() {
		super();
		instance = this;
	}

	/**
	 * Get the "singleton" of the adapter.
	 * 
	 * @return the "singleton" of the adapter
	 */
	public static DependencyAdapter getInstance() {
		return instance != null
				? instance
				: new DependencyAdapter();
	}

	/**
	 * Not supported -- dependency elements do not correspond to visualization
	 * elements.
	 */
	public EObject adapt(Object vizElement, EClass langKind) {
		// Any call fails the assertion, because dependencies are only created by createDependency
		// or found through resolve.
		Assert.isTrue(false);
		return null;
	}
	
	/**
	 * Resolves the source classifier and loads its client dependencies, which
	 * creates and caches the Usage for the VizRef.
	 */
	public EObject resolve(VizRef vr) {
		VizRefSemanticKey key = new VizRefSemanticKey(vr);
		EObject el = SemanticCache.getCachedElement(key);
		if (el != null) {
			return el;
		}
		// Index 0 of the supporting VizRefs is always the client type, as createVizRef adds it
		// first.
		Classifier source = (Classifier) ClassAdapter.getInstance().resolve(
				vr.getSupportingVizRefs()[0]);
		if (source == null) {
			return null;
		}
		// Called only for its side effect: loading the client dependencies creates and caches the
		// Usage, which the second cache lookup then finds.
		source.getClientDependencies();
		// Still null if loading the source's dependencies did not produce a Usage for this key.
		return SemanticCache.getCachedElement(key);
	}

	/**
	 * Not supported -- no notifications for Usage ModelElements' attributes.
	 */
	public boolean synchronizeFeature(EObject target, EStructuralFeature nSlotID,
			Object hint) {
		return true;
	}

	/**
	 * Has no listeners
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {}

	/**
	 * Provides no services.
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	/**
	 * Has no listeners
	 */
	public void removeProviderChangeListener(IProviderChangeListener listener) {}

	/**
	 * Create a VizRef for a Usage between classes corresponding to the supplied
	 * IType's
	 */
	VizRef createVizRef(IType type1, IType type2) {
		// Holds the client VizRef at index 0 and the supplier VizRef at index 1.
		VizRef vr = new VizRef(VIZREF_HANDLER_ID_DEPENDENCY);
		VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getUsage());
		vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(
				type1));
		vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(
				type2));
		return vr;
	}

	/**
	 * Create a Usage from type1 to type2 in pack
	 */
	void createDependency(org.eclipse.uml2.Package pack, IType type1, IType type2) {
		if (pack == null || type1 == null || type2 == null) {
			return;
		}
		Classifier source = (Classifier) ClassAdapter.getInstance().adapt(type1,
				null);
		Classifier target = (Classifier) ClassAdapter.getInstance().adapt(type2,
				null);
		if (source == null || target == null) {
			return;
		}
		VizRef vr = createVizRef(type1, type2);
		// The Usage is activated and cached before clients and suppliers are set, so lookups by
		// its VizRef can find it while it is being filled in.
		Usage dependency = (Usage) pack.createOwnedMember(UML2Package.eINSTANCE.getUsage());
		((IVizElement)dependency).activate(DependencyAdapter.getInstance(), vr);
		SemanticCache.cache(dependency);
		dependency.getClients().add(source);
		dependency.getSuppliers().add(target);
	}

	/**
	 * Destroy the Usage.
	 */
	void destroyDependency(Usage dependency) {
		// Clients and suppliers are cleared before destruction, which detaches the Usage from both
		// classifiers.
		dependency.getClients().clear();
		dependency.getSuppliers().clear();
		EObjectUtil.destroy(dependency);
	}

	public EObject resolveUmlv1VizRef(VizRef vr) {
		IType type1 = (IType) ClassVizRefHandler.getInstance().resolveUmlv1VizRef(
				vr.getSupportingVizRefs()[0]);
		// Reads index 2 of the old-format supporting VizRefs as the supplier, unlike index 1 in
		// VizRefs built by createVizRef.
		IType type2 = (IType) ClassVizRefHandler.getInstance().resolveUmlv1VizRef(
				vr.getSupportingVizRefs()[2]);
		if (type1 != null && type2 != null) {
			return resolve(createVizRef(type1, type2));
		}
		return null;
	}

	public boolean canAdapt(Object vizElement, EClass langKind) {
		return false;
	}

	public boolean canResolve(VizRef vr) {
		return true;
	}

	public void verifyFeatureContents(EObject target,
			EStructuralFeature sfProvidedFeature, Object context) {
	}
}
