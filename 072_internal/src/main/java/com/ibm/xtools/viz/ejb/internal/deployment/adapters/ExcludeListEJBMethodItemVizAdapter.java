package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ExcludeList;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider.EJBMethodItem;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.ClassVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

/**
 * Shows one bean's share of its module's exclude list (an exclude-list method item) as a UML class named after the bean, in the package of the project's EJB source folder. A reference made here names the bean; the exclude list is the one of the bean's assembly descriptor.
 */
public class ExcludeListEJBMethodItemVizAdapter
		extends ClassVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID = "ejbExcludeListEJBMethodItem"; //$NON-NLS-1$

	private static final ExcludeListEJBMethodItemVizAdapter INSTANCE = new ExcludeListEJBMethodItemVizAdapter();

	/** Makes the method items of the exclude lists read back from references. */
	private static final AbstractMethodsContentProvider ITEM_MAKER = new AbstractMethodsContentProvider() {
		// only the items are wanted
	};

	/**
	 * @return the shared instance
	 */
	public static ExcludeListEJBMethodItemVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID;
	}

	/**
	 * Exclude-list method items and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& VIZREF_HANDLER_ID.equals(((VizRef) object).getHandlerId());
		// An item counts only when it belongs to an exclude list and has a bean, since the bean is
		// what the reference will name.
		return object instanceof EJBMethodItem
			&& ((EJBMethodItem) object).parent instanceof ExcludeList
			&& ((EJBMethodItem) object).ejb != null;
	}

	/**
	 * The reference names the item's bean.
	 */
	public VizRef createVizRef(Object object, EClass vizType, IProject project) {
		// References are refused here: canSupport accepts them too, and the cast below would fail
		// on one.
		if (!canSupport(object) || object instanceof VizRef)
			return null;
		// The reference is made for the bean, so it stores the bean's address. The item is rebuilt
		// from the bean when read back, and two items of the same bean give references with the
		// same address.
		return super.createVizRef(((EJBMethodItem) object).ejb, vizType, project);
	}

	/**
	 * The exclude-list method item a reference made here names.
	 * 
	 * @param vizRef a reference of this adapter
	 * @return the item, or <code>null</code> when the bean or its exclude list is gone
	 */
	public EJBMethodItem getExcludeList(VizRef vizRef) {
		EObject bean = getEObject(vizRef);
		// The walk goes bean, module, assembly descriptor, exclude list; any missing link gives
		// null.
		if (!(bean instanceof EnterpriseBean) || ((EnterpriseBean) bean).getEjbJar() == null)
			return null;
		AssemblyDescriptor descriptor = ((EnterpriseBean) bean).getEjbJar().getAssemblyDescriptor();
		if (descriptor == null || descriptor.getExcludeList() == null)
			return null;
		// EJBMethodItem is an inner class of the provider, so ITEM_MAKER supplies the enclosing
		// instance. A new item is made on every call, so two reads never give the same object.
		return ITEM_MAKER.new EJBMethodItem(descriptor.getExcludeList(), (EnterpriseBean) bean);
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			EJBMethodItem item = getExcludeList(vizRef);
			return item != null ? getName(item) : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EJBMethodItem item = getExcludeList(vizRef);
		// The type filter is tried on the rebuilt item, not on the bean.
		return item != null
			&& (psmElementType == null || psmElementType.isInstance(item)) ? item : null;
	}

	/**
	 * Makes the element in the package of the project's EJB source folder.
	 */
	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		// References are excluded because canSupport accepts them and the cast below would fail on
		// one.
		if (!canSupport(domainObject) || domainObject instanceof VizRef || !canSupport(rootEClass))
			return null;
		EJBMethodItem psm = (EJBMethodItem) domainObject;
		try {
			// The project is the bean's, which canSupport has made sure is set.
			IProject project = ProjectUtilities.getProject(psm.ejb);
			EObject owner = EJBRootPackageVizAdapter.getInstance().adapt(
				EJBNatureRuntime.getRuntime(project).getSourceFolder(),
				UML2Package.eINSTANCE.getPackage());
			if (owner == null)
				return null;
			EObject element = createUMLElement(owner, UML2Package.eINSTANCE
				.getPackage_OwnedMember(), rootEClass, getName(psm),
				createVizRef(psm, rootEClass, project));
			EJBProfileUtil.setStereotype((NamedElement) element,
				"EJBDeploymentProfile", "EJBExcludeList"); //$NON-NLS-1$ //$NON-NLS-2$
			return element;
		} catch (RuntimeException e) {
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"internalGetElement", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The name of the element follows the bean's.
	 */
	protected boolean internalSynchronizeFeature(Object domainObject,
			EObject element, EStructuralFeature feature, Object notification) {
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		((NamedElement) element).setName(getName((EJBMethodItem) domainObject));
		return true;
	}

	/**
	 * @return the name shown for the element: the bean's
	 */
	protected String getName(EJBMethodItem psm) {
		// The bean is set for every item canSupport accepts and every item getExcludeList makes.
		return psm.ejb.getName();
	}
}
