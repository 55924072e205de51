/*
 * Maps one of a bean's interfaces (home, remote, local or local home, each represented by a
 * J2EEJavaClassProviderHelper) to a UML2 Implementation owned by the bean's Component. Refs carry
 * the handler id "ejbImplementation", a kind property naming the helper class, an adapted EClass,
 * and one supporting ref to the bean; createVizRef writes these and resolve and
 * getJ2EEJavaClassProviderHelper read them back. adapt and resolve look in SemanticCache first and
 * build a new element only on a miss. The Implementation's contract is filled in by synchContract
 * during synchronization, using the Interface adapted from the same helper.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.ejb.provider.HomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.J2EEJavaClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalHomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.RemoteInterfaceProviderHelper;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.ImplementationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

public class EJBImplementationVizAdapter
		extends ImplementationVizAdapter
{
	private static EJBImplementationVizAdapter INSTANCE = new EJBImplementationVizAdapter();

	public static EJBImplementationVizAdapter getInstance()
	{
		return INSTANCE;
	}

	public static final String VIZREF_HANDLER_ID_EJBIMPLEMENTATION = "ejbImplementation"; //$NON-NLS-1$

	/**
	 * Property key whose values are the four helper class names. createVizRef writes them and
	 * getJ2EEJavaClassProviderHelper matches them, so the two string lists must stay identical.
	 */
	public static final String EJBIMPLEMENTATION_KIND = "ejbImplementationKind"; //$NON-NLS-1$

	public String getVizRefHandlerId()
	{
		return VIZREF_HANDLER_ID_EJBIMPLEMENTATION;
	}

	public Object getInfo(VizRef vizRef, String key)
	{
		if ("Name".equals(key)) { //$NON-NLS-1$
			return null;
		} else if ("QualifiedName".equals(key)) { //$NON-NLS-1$
			return null;
		}
		return null;
	}

	public boolean canSupport(Object obj)
	{
		// Only refs are accepted here; a raw bean or helper object always gets false.
		if (obj instanceof VizRef) {
			return isLegalVizRef((VizRef) obj) && ((VizRef) obj).getHandlerId().equals(
					VIZREF_HANDLER_ID_EJBIMPLEMENTATION);
		}
		return false;
	}

	/**
	 * eClass defaults to Implementation when null. A freshly built ref for this bean and helper
	 * kind serves as the cache key; a cached element is returned as is, otherwise a new one is
	 * built.
	 */
	public EObject adapt(EnterpriseBean bean, J2EEJavaClassProviderHelper helper,
			EClass eClass)
	{
		if (eClass == null) {
			eClass = UML2Package.eINSTANCE.getImplementation();
		}
		VizRef key = createVizRef(bean, helper);
		EObject cachedElement = SemanticCache.getCachedElement(new VizRefSemanticKey(
				key));
		if (cachedElement != null) {
			return cachedElement;
		}
		return internalGetElement(bean, helper, eClass);
	}

	public EObject resolve(VizRef vizRef)
	{
		// Supporting ref 0 is the bean's ref that createVizRef adds, and it is the only one.
		EnterpriseBean bean = (EnterpriseBean) (getEObject(vizRef.getSupportingVizRefs()[0]));
		J2EEJavaClassProviderHelper helper = getJ2EEJavaClassProviderHelper(vizRef);
		// A bean or helper that can't be rebuilt ends resolution before the cache is consulted.
		if (bean == null || helper == null)
			return null;
		EObject cachedElement = SemanticCache.getCachedElement(new VizRefSemanticKey(
				vizRef));
		if (cachedElement != null) {
			return cachedElement;
		}
		// The adapted EClass stored on the ref selects the target type; refs built by createVizRef
		// always store Implementation.
		return adapt(bean, helper, VizCoreUtil.getAdaptedEClass(vizRef));
	}

	protected J2EEJavaClassProviderHelper getJ2EEJavaClassProviderHelper(VizRef vizRef)
	{
		EnterpriseBean bean = (EnterpriseBean) (getEObject(vizRef.getSupportingVizRefs()[0]));
		if (bean != null) {
			J2EEJavaClassProviderHelper helper = null;
			// The kind string picks the helper class; for example "RemoteInterfaceProviderHelper"
			// yields new RemoteInterfaceProviderHelper(bean). An unmatched value leaves helper
			// null, which resolve treats as failure.
			String kind = vizRef.getProperty(EJBIMPLEMENTATION_KIND);
			if (kind.equals("LocalHomeInterfaceProviderHelper")) //$NON-NLS-1$
				helper = new LocalHomeInterfaceProviderHelper(bean);
			else if (kind.equals("LocalInterfaceProviderHelper")) //$NON-NLS-1$
				helper = new LocalInterfaceProviderHelper(bean);
			else if (kind.equals("RemoteInterfaceProviderHelper")) //$NON-NLS-1$
				helper = new RemoteInterfaceProviderHelper(bean);
			else if (kind.equals("HomeInterfaceProviderHelper")) //$NON-NLS-1$
				helper = new HomeInterfaceProviderHelper(bean);
			return helper;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class targetClass)
	{
		return null;
	}

	protected EObject internalGetElement(EnterpriseBean bean,
			J2EEJavaClassProviderHelper helper, EClass eClass)
	{
		// Only the Implementation classifier is built; any other EClass gives null.
		switch (eClass.getClassifierID()) {
		case UML2Package.IMPLEMENTATION:
			return resolveToUML2Implementation(bean, helper);
		}
		return null;
	}

	/**
	 * Adapts the bean to its Component and creates the Implementation in that component's
	 * implementation feature, keyed by a ref carrying the helper kind.
	 */
	protected Implementation resolveToUML2Implementation(EnterpriseBean bean,
			J2EEJavaClassProviderHelper helper)
	{
		try {
			Component component = (Component) UMLEJBVisualizationProvider.getInstance()
					.adapt(bean, UML2Package.eINSTANCE.getComponent());

			VizRef vizRef = createVizRef(bean, helper);

			Implementation implementation = (Implementation) createUMLElement(component,
					UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(),
					UML2Package.eINSTANCE.getImplementation(), null, vizRef);
			// The stereotype follows the helper kind, so LocalInterfaceProviderHelper gives
			// EJBLocalImplementation; a helper of none of the four types gets no stereotype.
			if (helper instanceof LocalHomeInterfaceProviderHelper)
				EJBProfileUtil.setStereotype(implementation,
						"EJBDesignProfile", "EJBLocalHomeImplementation"); //$NON-NLS-1$ //$NON-NLS-2$
			else if (helper instanceof LocalInterfaceProviderHelper)
				EJBProfileUtil.setStereotype(implementation,
						"EJBDesignProfile", "EJBLocalImplementation"); //$NON-NLS-1$ //$NON-NLS-2$
			else if (helper instanceof RemoteInterfaceProviderHelper)
				EJBProfileUtil.setStereotype(implementation,
						"EJBDesignProfile", "EJBRemoteImplementation"); //$NON-NLS-1$ //$NON-NLS-2$
			else if (helper instanceof HomeInterfaceProviderHelper)
				EJBProfileUtil.setStereotype(implementation,
						"EJBDesignProfile", "EJBHomeImplementation"); //$NON-NLS-1$ //$NON-NLS-2$
			return implementation;
		} catch (Exception e) {
			// Any failure while creating the element or applying the stereotype is traced and
			// yields null.
			Trace.catching(
					UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"resolveToUML2Port", e); //$NON-NLS-1$
		}
		return null;
	}

	protected boolean internalSynchronizeFeature(Object originalVizRef,
			EObject targetElement, EStructuralFeature feature, Object notification)
	{
		// Only the contract feature is handled; every other feature reports success unchanged.
		if (feature == UML2Package.eINSTANCE.getImplementation_Contract()
				&& originalVizRef instanceof VizRef) {
			return synchContract((Implementation) targetElement, (VizRef) originalVizRef,
					(Notification) notification);
		}
		return true;
	}

	protected boolean synchContract(Implementation implementation, VizRef vizRef,
			Notification notification)
	{
		// Rebuilds the helper from the ref's kind property and adapts it to a UML Interface. When
		// that gives null, the existing contract is kept, and true is still returned.
		J2EEJavaClassProviderHelper helper = getJ2EEJavaClassProviderHelper(vizRef);
		Interface beanIntf = (Interface) J2EEJavaClassProviderHelperVizAdapter
				.getInstance().adapt(helper, UML2Package.eINSTANCE.getInterface());

		if (beanIntf != null)
			implementation.setContract(beanIntf);
		return true;
	}

	/**
	 * Builds the ref the other methods decode: it sets the kind property from the helper's type
	 * and the adapted EClass to Implementation, then adds the bean's Component ref as the only
	 * supporting ref, which resolve reads at index 0.
	 */
	protected VizRef createVizRef(EnterpriseBean bean, J2EEJavaClassProviderHelper helper)
	{
		VizRef vizRef = new VizRef(VIZREF_HANDLER_ID_EJBIMPLEMENTATION);
		if (helper instanceof LocalHomeInterfaceProviderHelper) {
			vizRef.setProperty(EJBIMPLEMENTATION_KIND,
					"LocalHomeInterfaceProviderHelper"); //$NON-NLS-1$
		} else if (helper instanceof LocalInterfaceProviderHelper) {
			vizRef.setProperty(EJBIMPLEMENTATION_KIND, "LocalInterfaceProviderHelper"); //$NON-NLS-1$
		} else if (helper instanceof RemoteInterfaceProviderHelper) {
			vizRef.setProperty(EJBIMPLEMENTATION_KIND,
					"RemoteInterfaceProviderHelper"); //$NON-NLS-1$
		} else if (helper instanceof HomeInterfaceProviderHelper) {
			vizRef.setProperty(EJBIMPLEMENTATION_KIND, "HomeInterfaceProviderHelper"); //$NON-NLS-1$
		}
		VizCoreUtil.setAdaptedEClass(vizRef, UML2Package.eINSTANCE.getImplementation());
		EnterpriseBeanVizAdapter vizAdapter = EnterpriseBeanVizAdapter.getInstance(bean);
		// The bean's own ref comes from its EnterpriseBeanVizAdapter for the Component EClass, so
		// the bean can be found again from this ref.
		VizRef bvizRef = vizAdapter.createVizRef(bean, UML2Package.eINSTANCE
				.getComponent());
		vizRef.addSupportingVizRef(bvizRef);
		return vizRef;
	}
}
