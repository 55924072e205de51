package com.ibm.xtools.viz.ejb.internal.design.adapters;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.MessageDriven;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.LocalModelledPersistentAttributeFilter;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.AbstractVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

/**
 * Shows an enterprise bean as a UML component in the package of its
 * project's EJB source folder, stereotyped by the kind of the bean. One
 * subclass serves each kind of bean.
 */
public abstract class EnterpriseBeanVizAdapter
		extends AbstractVizAdapter {

	/** The profile of the bean stereotypes. */
	private static final String PROFILE = "EJBDesignProfile"; //$NON-NLS-1$

	/**
	 * @param bean an enterprise bean
	 * @return the adapter of the kind of the bean, or <code>null</code> for
	 *         <code>null</code> or an unknown kind
	 */
	public static EnterpriseBeanVizAdapter getInstance(EnterpriseBean bean) {
		// A null bean fails every instanceof test below and falls through to null, as does a bean
		// of any other kind.
		if (bean instanceof Entity)
			return EntityBeanVizAdapter.getInstance();
		if (bean instanceof Session)
			return SessionBeanVizAdapter.getInstance();
		if (bean instanceof MessageDriven)
			return MessageDrivenBeanVizAdapter.getInstance();
		return null;
	}

	/**
	 * Finds the bean a reference of an earlier visualization names: the
	 * element at its <code>URI</code> in the project of its first supporting
	 * reference.
	 * 
	 * @param vizRef the earlier reference
	 * @return the bean, or <code>null</code>
	 */
	public static EnterpriseBean findBeanUsingUmlv1VizRef(VizRef vizRef) {
		// The lookup goes through the Entity adapter, yet beans of every kind pass the test below;
		// anything that is not a bean answers null.
		EObject element = EntityBeanVizAdapter.getInstance().getEObject(vizRef);
		return element instanceof EnterpriseBean ? (EnterpriseBean) element : null;
	}

	/**
	 * The component showing the bean an earlier reference names.
	 * 
	 * @param vizRef the earlier reference
	 * @return the component, or <code>null</code>
	 */
	public static EObject resolveUmlv1VizRef(VizRef vizRef) {
		EnterpriseBean bean = findBeanUsingUmlv1VizRef(vizRef);
		if (bean == null)
			return null;
		// Goes through the adapter of the bean's own kind, so the component gets that kind's
		// stereotype and handler id.
		return getInstance(bean).adapt(bean, UML2Package.eINSTANCE.getComponent());
	}

	/**
	 * @return the stereotype of the EJB design profile for this kind of bean
	 */
	protected abstract String getStereotypeName();

	/**
	 * @return the class of the beans of this kind
	 */
	protected abstract Class getBeanClass();

	/**
	 * Only UML components are made; every other target class is refused.
	 */
	public boolean canSupport(EClass eClass) {
		return UML2Package.eINSTANCE.getComponent().equals(eClass);
	}

	/**
	 * Beans of this adapter's kind and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		// A reference must also carry this adapter's handler id, so each kind's adapter claims
		// only the references it made itself.
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& getVizRefHandlerId().equals(((VizRef) object).getHandlerId());
		return getBeanClass().isInstance(object);
	}

	/**
	 * The component showing the bean: the cached one, or a new one.
	 */
	public EObject adapt(Object object, EClass vizType) {
		// A null target class means a component.
		if (vizType == null)
			vizType = UML2Package.eINSTANCE.getComponent();
		// Objects of another bean kind are refused here, so each bean is shown only by its own
		// kind's adapter.
		if (!canSupport(vizType) || !getBeanClass().isInstance(object))
			return null;
		VizRef vizRef = createVizRef(object, vizType);
		if (vizRef == null)
			return null;
		// The cache keyed by the reference is asked first, so a component already made for the
		// bean is reused rather than made again.
		EObject element = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
		if (element != null)
			return element;
		return createComponent((EnterpriseBean) object, vizRef);
	}

	/**
	 * @return the bean a reference of this adapter names, if of the type
	 */
	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject bean = getEObject(vizRef);
		// A null type stands for this adapter's bean class, so a reference to a bean of another
		// kind answers null.
		if (psmElementType == null)
			psmElementType = getBeanClass();
		return psmElementType.isInstance(bean) ? bean : null;
	}

	/**
	 * The name of the component follows the bean's shown name; the owned attributes
	 * of a container-managed entity's component are its persistent fields.
	 * The bean is given, or named by the component's reference.
	 */
	public boolean synchronizeFeature(Object vizObj, EObject element,
			EStructuralFeature feature, Object affectedEObject) {
		// The bean may come as the component's reference; it is resolved here so the checks below
		// see the bean itself.
		if (vizObj instanceof VizRef)
			vizObj = resolveToPSMElement((VizRef) vizObj, null);
		if (!(element instanceof Component) || !getBeanClass().isInstance(vizObj))
			return false;
		// Only container-managed entities have persistent fields to show. Each such field is
		// adapted to a property; the component itself is not edited here.
		if (feature == UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute()
			&& vizObj instanceof ContainerManagedEntity) {
			List attributes = ((ContainerManagedEntity) vizObj)
				.getFilteredFeatures(LocalModelledPersistentAttributeFilter.singleton());
			for (int i = 0; i < attributes.size(); i++)
				EJBCMPAttributeVizAdapter.getInstance().adapt(attributes.get(i),
					UML2Package.eINSTANCE.getProperty());
			return true;
		}
		// A null feature means the name; any other feature is left unsynchronized and answers
		// false.
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		((Component) element).setName(getShownName((EnterpriseBean) vizObj));
		return true;
	}

	/**
	 * @param bean a bean
	 * @return the name the bean is shown by: its display name, or its name
	 *         where it has none
	 */
	private static String getShownName(EnterpriseBean bean) {
		// Only a null display name falls back to the name; an empty display name is kept.
		return bean.getDisplayName() == null ? bean.getName() : bean.getDisplayName();
	}

	/**
	 * Names the component after the bean's shown name and gives it the
	 * stereotype of the bean's kind.
	 * 
	 * @param component the component showing the bean
	 * @param bean the bean
	 */
	public void initUML2Component(Component component, EnterpriseBean bean) {
		component.setName(getShownName(bean));
		EJBProfileUtil.setStereotype(component, PROFILE, getStereotypeName());
	}

	/**
	 * Makes the component of a bean in the package of its project's EJB
	 * source folder.
	 */
	protected Component createComponent(EnterpriseBean bean, VizRef vizRef) {
		// Any runtime failure in finding the project, its EJB runtime or the package is traced and
		// answers null instead of propagating.
		try {
			IProject project = ProjectUtilities.getProject(bean);
			EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
			org.eclipse.uml2.Package pkg = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
				.getInstance().adapt(runtime.getSourceFolder(),
					UML2Package.eINSTANCE.getPackage());
			// Without the source folder's package there is nowhere to put the component.
			if (pkg == null)
				return null;
			// The component is first named after the bean's name; initUML2Component then renames
			// it to the shown name, which is the display name where one is set.
			Component component = (Component) createUMLElement(pkg,
				UML2Package.eINSTANCE.getPackage_OwnedMember(),
				UML2Package.eINSTANCE.getComponent(), bean.getName(), vizRef);
			initUML2Component(component, bean);
			return component;
		} catch (RuntimeException e) {
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"createComponent", e); //$NON-NLS-1$
			return null;
		}
	}
}
