/*
 * Resolves UML v1 visualization references to EJB visual elements by dispatch: the reference's
 * RefHelperId property picks enterprise beans ("ejb-jar-bnd") or second-class elements ("sc"), and
 * for the latter the adapted EClass picks a relationship adapter singleton. The class only
 * resolves; creating references and adapting elements hit a failing assertion, canAdapt reports
 * false, and the listener methods keep no listeners.
 */
package com.ibm.xtools.viz.ejb.internal.umlv1;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.util.UMLV1Names;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCommonRelationshipVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBGeneralizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBRealizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBReferenceVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EnterpriseBeanVizAdapter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;

/**
 * Resolves UML v1 visualization references to EJB elements.
 */
public class UMLV1Adapter implements IUMLVisualizationProvider, IVizRefHandler, UMLV1Names {

	public UMLV1Adapter() {}

	public VizRef createVizRef(Object modelElement) {
		// Assert.isTrue(false) throws, so the return below is never reached.
		Assert.isTrue(false);
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef) {
		return null;
	}

	public EObject adapt(Object psmElement, EClass vizRefType) {
		Assert.isTrue(false);
		return null;
	}

	public Object getInfo(VizRef vizRef, String key) {
		return null;
	}

	public EObject resolve(VizRef vizRef) {
		// enterprise beans and second-class elements are told apart by their ref helper id
		if (vizRef.getProperty("RefHelperId").equals("ejb-jar-bnd")) {
			return EnterpriseBeanVizAdapter.resolveUmlv1VizRef(vizRef);
		} else if (vizRef.getProperty("RefHelperId").equals("sc")) {
			return resolveSecondClassVizRef(vizRef);
		} else {
			return null;
		}
	}

	private EObject resolveSecondClassVizRef(VizRef vizRef) {
		// Example: a reference whose adapted EClass is the UML2 Usage goes to
		// EJBReferenceVizAdapter; an EClass outside the four listed returns null.
		EClass eClass = VizCoreUtil.getAdaptedEClass(vizRef);
		if (eClass.equals(UML2Package.eINSTANCE.getGeneralization())) {
			return EJBGeneralizationVizAdapter.getInstance().resolveUmlv1VizRef(vizRef);
		} else if (eClass.equals(UML2Package.eINSTANCE.getAssociation())) {
			return EJBCommonRelationshipVizAdapter.getInstance().resolveUmlv1VizRef(vizRef);
		} else if (eClass.equals(UML2Package.eINSTANCE.getUsage())) {
			return EJBReferenceVizAdapter.getInstance().resolveUmlv1VizRef(vizRef);
		} else if (eClass.equals(UML2Package.eINSTANCE.getRealization())) {
			return EJBRealizationVizAdapter.getInstance().resolveUmlv1VizRef(vizRef);
		}
		return null;
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	/**
	 * Accepts every operation; canResolve likewise accepts every reference, so unsupported ones
	 * surface as a null from resolve.
	 */
	public boolean provides(IOperation operation) {
		return true;
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}

	/**
	 * False matches adapt, which asserts instead of adapting.
	 */
	public boolean canAdapt(Object psmElement, EClass vizRefType) {
		return false;
	}

	public boolean canResolve(VizRef vizRef) {
		return true;
	}

}
