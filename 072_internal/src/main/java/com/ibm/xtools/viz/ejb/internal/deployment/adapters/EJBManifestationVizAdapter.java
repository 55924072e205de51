/*
 * Adapts an enterprise bean to a UML Manifestation owned by the Artifact that stands for the
 * bean's EJB jar. adapt builds a reference for the bean and returns any element already cached
 * under it. Otherwise it creates the manifestation through resolveToUML2Manifestation. Feature
 * synchronization acts only on the utilized element, which it sets to the Component adapted from
 * the bean the reference points to.
 */
package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.AbstractVizAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Manifestation;
import org.eclipse.uml2.UML2Package;

public class EJBManifestationVizAdapter
	extends AbstractVizAdapter
{
	
	private static EJBManifestationVizAdapter INSTANCE = new EJBManifestationVizAdapter();
	public static final String VIZREF_HANDLER_ID_EJBMANIFESTATION = "ejbManifestation"; //$NON-NLS-1$

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBMANIFESTATION;
	}
	public static EJBManifestationVizAdapter getInstance() {
		return INSTANCE;
	}

	public Object getInfo(VizRef ref, String info) {
		if ("Name".equals(info)) { //$NON-NLS-1$
			return null;
		}
		else if ("QualifiedName".equals(info)) { //$NON-NLS-1$
			return null;
		}
		
		return null;
	}

	/**
	 * True only for the Manifestation EClass itself, because equals compares the exact EClass
	 * rather than testing for subtypes.
	 */
	public boolean canSupport(EClass eClass) {
		return eClass.equals(UML2Package.eINSTANCE.getManifestation());
	}
	
	/**
	 * Accepts legal references with the ejbManifestation handler id, or any enterprise bean passed
	 * directly.
	 */
	public boolean canSupport(Object element) {
		if (element instanceof VizRef)
			return isLegalVizRef((VizRef)element) && ((VizRef)element).getHandlerId().equals(VIZREF_HANDLER_ID_EJBMANIFESTATION);
		else return element instanceof EnterpriseBean;
		
	}
	
	public Object resolveToPSMElement(VizRef vizref, Class psmClass) {
		return null;
	}
	
	/**
	 * A null eClass defaults to Manifestation. The cache key comes from a freshly built reference
	 * for the same object, so repeated calls for one bean find the element created the first time.
	 */
	public EObject adapt(Object eobj, EClass eClass) {
		EClass actualEClass = eClass;
		if (null == eClass) {
			actualEClass = UML2Package.eINSTANCE.getManifestation();
		}
	
		VizRef vizref = createVizRef(eobj, actualEClass);
		EObject semObj = SemanticCache.getCachedElement(new VizRefSemanticKey(vizref)); 
		if(null != semObj) {
			return semObj;
		}
		return internalGetElement(eobj, actualEClass);
	}

	/**
	 * A failed legality assertion or any error during synchronization is traced and turned into
	 * false instead of being thrown.
	 */
	public boolean synchronizeFeature(Object eobj, EObject node, EStructuralFeature feature, Object value) {
		try {
			Assert.isLegal(canSupport(eobj) && isLegalElement(node));
			return internalSynchronizeFeature(eobj, node, feature, value);
		}
		catch (Exception e) {
			Trace
					.catching(
						UMLEJBPlugin.getDefault(),
						UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
						getClass(), "synchronizeFeature", e); //$NON-NLS-1$
		}
		
		return false;
	}

	public void verifyFeature(Object eobj, EObject node, EStructuralFeature feature, Object value)
	{
		
		return;
	}
	
	protected EObject internalGetElement(Object eobj, EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 87: // classifier id of Manifestation
				if (eobj instanceof EnterpriseBean)
					return resolveToUML2Manifestation((EnterpriseBean)eobj);
		}
		
		return null;
	}
	
	/**
	 * The jar is adapted to its Artifact first so the manifestation has an owner. The new element
	 * goes into the artifact's manifestation feature, linked to its reference. Any error is
	 * traced, and null is returned.
	 */
	protected EObject resolveToUML2Manifestation(EnterpriseBean eb) {
		try {
			EJBJar jar = eb.getEjbJar();
			Artifact ar = (Artifact)EJBJarVizAdapter.getInstance().adapt(jar, UML2Package.eINSTANCE.getArtifact());
			VizRef vizref = createVizRef(eb, UML2Package.eINSTANCE.getManifestation());

			Manifestation manifest =
				(Manifestation) createUMLElement(ar, UML2Package.eINSTANCE
						.getArtifact_Manifestation(),
						UML2Package.eINSTANCE.getManifestation(), null, vizref);
			return manifest;
		}
		catch (Exception e) {
			Trace.catching(
				UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
				this.getClass(),
				"resolveToUML2Manifestation", e); //$NON-NLS-1$
		}
		

		return null;
	}
	
	/**
	 * Only the utilized-element feature with a reference as source is synchronized; every other
	 * feature is left alone and still reported as done.
	 */
	protected boolean internalSynchronizeFeature(Object eobj, EObject node, EStructuralFeature feature, Object value) {
		if (feature == UML2Package.eINSTANCE.getManifestation_UtilizedElement() && eobj instanceof VizRef) {
			return synchManifestationUtilizedElement((Manifestation)node, (VizRef)eobj);
		}
		
		return true;
	}
	
	/**
	 * Casts whatever the reference resolves to into an enterprise bean, then asks the
	 * visualization provider for that bean's Component.
	 */
	protected boolean synchManifestationUtilizedElement(Manifestation m, VizRef vizref)
	{
		EnterpriseBean eb = (EnterpriseBean)getEObject(vizref);
		m.setUtilizedElement((Component)UMLEJBVisualizationProvider.getInstance().adapt(eb, UML2Package.eINSTANCE.getComponent()));
		return true;
	}
	
}
