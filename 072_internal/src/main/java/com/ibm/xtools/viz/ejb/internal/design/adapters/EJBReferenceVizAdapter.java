package com.ibm.xtools.viz.ejb.internal.design.adapters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

/**
 * Shows an EJB reference as a UML usage, beside the component of the bean
 * holding the reference, from that component to the component of the bean
 * referred to: the bean its link names in the same module or, for a
 * reference without link, the bean whose reference is the usage's second
 * supporting reference.
 */
public class EJBReferenceVizAdapter
		extends UsageVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID_EJBREFERENCE = "ejbRef"; //$NON-NLS-1$

	private static final EJBReferenceVizAdapter INSTANCE = new EJBReferenceVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EJBReferenceVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBREFERENCE;
	}

	/**
	 * EJB references and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& VIZREF_HANDLER_ID_EJBREFERENCE.equals(((VizRef) object).getHandlerId());
		return object instanceof EjbRef;
	}

	/**
	 * The reference of an EJB reference without link, which names the bean
	 * referred to by its second supporting reference.
	 * 
	 * @param ejbRef the EJB reference
	 * @param targetBean the bean referred to
	 * @param eClass the UML kind
	 * @return the reference, or <code>null</code>
	 */
	public VizRef createVizRef(EjbRef ejbRef, EnterpriseBean targetBean, EClass eClass) {
		VizRef vizRef = createVizRef(ejbRef, eClass);
		EnterpriseBeanVizAdapter beanAdapter = EnterpriseBeanVizAdapter.getInstance(targetBean);
		if (vizRef != null && beanAdapter != null) {
			VizRef beanRef = beanAdapter.createVizRef(targetBean, UML2Package.eINSTANCE.getComponent());
			if (beanRef != null)
				vizRef.addSupportingVizRef(beanRef);
		}
		return vizRef;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			EObject ejbRef = getEObject(vizRef);
			return ejbRef instanceof EjbRef ? ((EjbRef) ejbRef).getName() : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject ejbRef = getEObject(vizRef);
		return ejbRef instanceof EjbRef
			&& (psmElementType == null || psmElementType.isInstance(ejbRef)) ? ejbRef : null;
	}

	/**
	 * The usage showing the EJB reference, among those of the bean an earlier
	 * reference names by its first supporting reference, that refers to the
	 * bean its third supporting reference names.
	 * 
	 * @param vizRef the earlier reference
	 * @return the usage, or <code>null</code>
	 */
	public EObject resolveUmlv1VizRef(VizRef vizRef) {
		VizRef[] supporting = vizRef.getSupportingVizRefs();
		if (supporting.length < 3)
			return null;
		EnterpriseBean source = EnterpriseBeanVizAdapter.findBeanUsingUmlv1VizRef(supporting[0]);
		EnterpriseBean target = EnterpriseBeanVizAdapter.findBeanUsingUmlv1VizRef(supporting[2]);
		if (source == null || target == null)
			return null;
		List refs = new ArrayList(source.getEjbRefs());
		refs.addAll(source.getEjbLocalRefs());
		for (int i = 0; i < refs.size(); i++) {
			EjbRef ejbRef = (EjbRef) refs.get(i);
			if (target.getName() != null && target.getName().equals(ejbRef.getLink()))
				return adapt(ejbRef, UML2Package.eINSTANCE.getUsage());
		}
		return null;
	}

	/**
	 * Resolves a reference; the usage of a reference without link is made
	 * with the bean of the reference's second supporting reference.
	 */
	public EObject resolve(VizRef vizRef) {
		EObject usage = super.resolve(vizRef);
		return usage != null ? usage : internalGetElement(vizRef, UML2Package.eINSTANCE.getUsage());
	}

	/**
	 * Makes the usage beside the component of the bean holding the reference,
	 * of an EJB reference or of a reference this adapter made.
	 */
	protected EObject internalGetElement(Object source, EClass eClass) {
		VizRef vizRef = source instanceof VizRef ? (VizRef) source : null;
		if (vizRef != null)
			source = getEObject(vizRef);
		if (!(source instanceof EjbRef) || !canSupport(eClass))
			return null;
		EjbRef ejbRef = (EjbRef) source;
		try {
			NamedElement client = adaptBean(ejbRef.eContainer());
			NamedElement supplier = adaptBean(getTargetBean(ejbRef));
			if (supplier == null && vizRef != null && vizRef.getSupportingVizRefs().length > 1)
				supplier = adaptBean(VizRefManager.resolveToPSMElement(vizRef.getSupportingVizRefs()[1]));
			if (client == null || supplier == null || client.eContainer() == null)
				return null;
			Usage usage = (Usage) createUMLElement(client.eContainer(),
				UML2Package.eINSTANCE.getPackage_OwnedMember(),
				UML2Package.eINSTANCE.getUsage(), null, vizRef != null ? vizRef : createVizRef(ejbRef, eClass));
			usage.getClients().add(client);
			usage.getSuppliers().add(supplier);
			initUML2Usage(usage, ejbRef);
			return usage;
		} catch (RuntimeException e) {
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"internalGetElement", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The supplier is the component of the bean referred to: the one of the
	 * second supporting reference, or the one the link names.
	 */
	protected boolean synchUsageSupplier(Usage usage, VizRef sourceRef) {
		NamedElement supplier = null;
		VizRef[] supporting = sourceRef.getSupportingVizRefs();
		if (supporting.length > 1)
			supplier = (NamedElement) resolve(supporting[1]);
		if (supplier == null) {
			EObject ejbRef = getEObject(sourceRef);
			if (ejbRef instanceof EjbRef)
				supplier = adaptBean(getTargetBean((EjbRef) ejbRef));
		}
		if (supplier == null)
			return false;
		usage.getSuppliers().retainAll(Collections.singletonList(supplier));
		if (!usage.getSuppliers().contains(supplier))
			usage.getSuppliers().add(supplier);
		return true;
	}

	/**
	 * Names the usage after the EJB reference and stereotypes it.
	 * 
	 * @param usage the usage showing the reference
	 * @param ejbRef the EJB reference
	 */
	public void initUML2Usage(Usage usage, EjbRef ejbRef) {
		usage.setName(ejbRef.getName());
		EJBProfileUtil.setStereotype(usage, "EJBDesignProfile", "EJBReference"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the bean of the module of the reference that its link names, or
	 *         <code>null</code>
	 */
	private static EnterpriseBean getTargetBean(EjbRef ejbRef) {
		String link = ejbRef.getLink();
		if (link == null || link.length() == 0 || !(ejbRef.eContainer() instanceof EnterpriseBean))
			return null;
		EnterpriseBean holder = (EnterpriseBean) ejbRef.eContainer();
		if (holder.getEjbJar() == null)
			return null;
		// a link may name a bean of another module as "module.jar#Bean"
		int hash = link.lastIndexOf('#');
		return holder.getEjbJar().getEnterpriseBeanNamed(hash < 0 ? link : link.substring(hash + 1));
	}

	private static NamedElement adaptBean(Object bean) {
		if (!(bean instanceof EnterpriseBean))
			return null;
		EnterpriseBeanVizAdapter adapter = EnterpriseBeanVizAdapter.getInstance((EnterpriseBean) bean);
		return adapter == null ? null : (NamedElement) adapter.adapt(bean,
			UML2Package.eINSTANCE.getComponent());
	}
}
