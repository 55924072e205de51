/*
 * Presents a WSDL Service as a UML Component stereotyped WebService, placed in the root UML
 * package of the service's EJB project. adapt looks in the semantic cache under the service's
 * VizRef and builds the component only on a miss. resolveToPSMElement maps a VizRef back to the
 * Service. Synchronization handles the name and owned-port features. A change to provided or
 * required interfaces marks the owned ports dirty.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.AbstractVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Actor;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;

public class WebServiceVizAdapter extends AbstractVizAdapter {
	
	/**
	 * Single shared instance returned by getInstance.
	 */
	private static WebServiceVizAdapter INSTANCE = new WebServiceVizAdapter();
	
	public static WebServiceVizAdapter getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Handler id that canSupport(Object) requires on any VizRef it accepts.
	 */
	public static final String VIZREF_HANDLER_ID_WEBSERVICE = "webService";//$NON-NLS-1$

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_WEBSERVICE;
	}

	public boolean canSupport(EClass eClass) {
		return eClass.equals(UML2Package.eINSTANCE.getComponent());
	}

	/**
	 * Accepts either a VizRef with this handler id or a raw WSDL Service; anything else gives
	 * false.
	 */
	public boolean canSupport(Object context) {
		if (context instanceof VizRef)
			return isLegalVizRef((VizRef) context) && ((VizRef)context).getHandlerId().equals(VIZREF_HANDLER_ID_WEBSERVICE);
		return context instanceof com.ibm.etools.wsdl.Service;
	}

	/**
	 * A null psmClass defaults to Service. isLegalClass then requires a Service or a supertype, so
	 * Object.class also passes. A lookup failure is traced and gives null.
	 */
	public Object resolveToPSMElement(VizRef vizRef, Class psmClass) {
		if(psmClass == null)
			psmClass = Service.class;
		Assert.isLegal(canSupport(vizRef) && isLegalClass(psmClass));
		try {
			return getEObject(vizRef);
		} catch (Exception x) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "getObject", x); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * A null eClass defaults to Component. A cache hit returns the existing element; otherwise the
	 * component is built.
	 */
	public EObject adapt(Object object, EClass eClass) {
		if (eClass == null)
			eClass = UML2Package.eINSTANCE.getComponent();
		VizRef vizRef = createVizRef(object, eClass);
		EObject umlElement = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
		if (umlElement != null)
			return umlElement;
		return internalGetElement(object, eClass);
	}

	public boolean synchronizeFeature(Object o, EObject umlElement, EStructuralFeature feature, Object pokeBag) {
		try {
			Assert.isLegal(canSupport(o) && isLegalElement(umlElement));
			return internalSynchronizeFeature(o, umlElement, feature, pokeBag);
		} catch (Exception x) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "synchronizeFeature", x); //$NON-NLS-1$
		}
		return false;
	}

	public void verifyFeature(Object context, EObject element, EStructuralFeature feature, Object data) {
		/* no op */
	}

	/**
	 * Name is the local part of the service's QName, which requires the ref to resolve to a
	 * Service; every other property gives null.
	 */
	public Object getInfo(VizRef vizRef, String property) {
		if ("Name".equals(property)) //$NON-NLS-1$
			return ((com.ibm.etools.wsdl.Service) getEObject(vizRef)).getQName().getLocalPart();
		if ("QualifiedName".equals(property)) //$NON-NLS-1$
			return null;
		return null;
	}

	protected EObject internalGetElement(Object context, EClass eClass) {
		switch (eClass.getClassifierID()) {
			// Component is the only class canSupport(EClass) accepts; any other ID yields null.
			case UML2Package.COMPONENT : {
				if(context instanceof com.ibm.etools.wsdl.Service)
					return resolveToUMLComponent((com.ibm.etools.wsdl.Service)context);
				break;
			}
		}
		return null;
	}
	
	/**
	 * Any exception, including the assertion failing on a null root package, is traced and gives
	 * null rather than a component.
	 */
	protected EObject resolveToUMLComponent(com.ibm.etools.wsdl.Service context) {
		try {
			IProject project = ProjectUtilities.getProject(context);
			// The root package is adapted from the source folder of the project's EJB nature, so
			// the service must sit in an EJB project.
			org.eclipse.uml2.Package umlRootPackage = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter.getInstance().adapt(EJBNatureRuntime.getRuntime(project).getSourceFolder(), UML2Package.eINSTANCE.getPackage());
			Assert.isTrue(umlRootPackage!=null);
			VizRef parentVizRef = createVizRef(context, UML2Package.eINSTANCE.getComponent());
			String name = context.getQName().getLocalPart();
			// The component is named from the QName local part, and its name is marked clean
			// because it was just set from the service.
			Component result = (Component) createUMLElement(umlRootPackage, UML2Package.eINSTANCE.getPackage_OwnedMember(), UML2Package.eINSTANCE.getComponent(), name, parentVizRef);
			((IVizElement) result).setClean(UML2Package.eINSTANCE.getNamedElement_Name());
			EJBProfileUtil.setStereotype(result,"EJBDesignProfile","WebService"); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		} catch (Exception x) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "resolveToUMLActor", x); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * True for Service itself and for any class or interface Service is assignable to.
	 */
	protected static boolean isLegalClass(Class psmClass) {
		return psmClass.isAssignableFrom(Service.class);
	}
	
	/**
	 * Provided or required changes mark ownedPort dirty and pass the notification along; features
	 * not listed here return true unchanged.
	 */
	protected boolean internalSynchronizeFeature(Object o, EObject element, EStructuralFeature feature, Object pokeBag) {
		if (feature == UML2Package.eINSTANCE.getNamedElement_Name()) {
			if (o instanceof VizRef) {
				return synchComponentName((Actor) element, (VizRef) o);
			}
		}else if (feature == UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort()) {
			if (o instanceof VizRef) {
				return synchComponentOwnedPort((Component) element, (VizRef) o, (Notification) pokeBag);
			}
		}else if ((feature == UML2Package.eINSTANCE.getComponent_Provided()) || (feature == UML2Package.eINSTANCE.getComponent_Required())) {
			if (o instanceof VizRef) {
				((IVizElement)element).setDirty(UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(),pokeBag);		
				return true;
			}
		}
		return true;
	}
	
	/**
	 * Resolves the Service from the VizRef and delegates to the overload below.
	 */
	protected boolean synchComponentOwnedPort(Component umlProperty, VizRef vizRef, Notification pokeBag) {
		return synchComponentOwnedPort(umlProperty, (com.ibm.etools.wsdl.Service) getEObject(vizRef), pokeBag);
	}
	
	/**
	 * Ports are walked only when there is no notification; the result is true in every case.
	 */
	protected boolean synchComponentOwnedPort(Component umlProperty, com.ibm.etools.wsdl.Service wsdlService, Notification pokeBag) {
		if(pokeBag == null)
		{
			int i = wsdlService.getEPorts().size();
			for (int j = 0; j < i; j++)
			{
			}
		}
		return true;
	}
	
	/**
	 * Returns true and leaves the element's name as it is.
	 */
	protected boolean synchComponentName(Actor umlActor, VizRef vizRef) {
		return true;
	}
	
}
