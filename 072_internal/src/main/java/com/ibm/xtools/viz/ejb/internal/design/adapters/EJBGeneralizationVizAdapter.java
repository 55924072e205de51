/*
 * Maps an EJB inheritance link (EjbGeneralization, which joins a subtype bean to a supertype bean)
 * to a UML2 Generalization, and maps viz refs back to that link. One shared instance handles refs
 * whose handler id is "ejbGeneralization", as well as raw EjbGeneralization objects.
 * internalGetElement creates the Generalization under the subtype's Component and stereotypes it
 * WASInheritance. The general end is set separately, when internalSynchronizeFeature is asked for
 * the Generalization_General feature; it adapts the supertype bean. resolveToPSMElement and
 * resolveUmlv1VizRef go the other way, from a ref to the EjbGeneralization or its adapted UML
 * element.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.ejs.models.base.extensions.ejbext.EnterpriseBeanExtension;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.GeneralizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.UML2Package;

public class EJBGeneralizationVizAdapter
		extends GeneralizationVizAdapter
{

	/**
	 * Created eagerly when the class loads; getInstance returns this same object on every call.
	 */
	private static EJBGeneralizationVizAdapter INSTANCE = new EJBGeneralizationVizAdapter();

	public static EJBGeneralizationVizAdapter getInstance()
	{
		return INSTANCE;
	}

	/**
	 * canSupport accepts a VizRef only when its handler id equals this string, so refs from other
	 * handlers are rejected.
	 */
	public static final String VIZREF_HANDLER_ID_EJBGENERALIZATION = "ejbGeneralization"; //$NON-NLS-1$

	public String getVizRefHandlerId()
	{
		return VIZREF_HANDLER_ID_EJBGENERALIZATION;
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

	public Object resolveToPSMElement(VizRef vizRef, Class targetClass)
	{
		// With no target class, it defaults to EjbGeneralization itself, loaded by name;
		// isLegalClass then passes because a class is assignable from itself.
		if (targetClass == null) {
			targetClass = loadClass("com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization"); //$NON-NLS-1$
		}
		// Throws instead of returning null when the ref belongs to another handler or the class is
		// not EjbGeneralization or one of its supertypes; Object passes, String fails.
		Assert.isLegal(canSupport(vizRef) && isLegalClass(targetClass));
		// Any exception while fetching the object is traced and the method returns null.
		try {
			return getEObject(vizRef);
		} catch (Exception e) {
			Trace.catching(
					UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"getObject", e); //$NON-NLS-1$
		}
		return null;
	}

	public boolean canSupport(Object obj)
	{
		// A VizRef must be legal and carry this handler's id; any other object is supported only
		// if it is an EjbGeneralization.
		if (obj instanceof VizRef) {
			return isLegalVizRef((VizRef) obj) && ((VizRef) obj).getHandlerId().equals(
					VIZREF_HANDLER_ID_EJBGENERALIZATION);
		}
		return obj instanceof EjbGeneralization;
	}

	protected EObject internalGetElement(Object semantic, EClass targetEClass)
	{
		// Only the Generalization classifier with an EjbGeneralization semantic produces an
		// element; every other pairing returns null.
		switch (targetEClass.getClassifierID()) {
		case UML2Package.GENERALIZATION:
			if (semantic instanceof EjbGeneralization) {
				return resolveToUML2Generalization((EjbGeneralization) semantic);
			}
			break;
		}
		return null;
	}

	/**
	 * Adapts the subtype bean to its UML Component and creates the Generalization in that
	 * component's generalization feature, keyed by a ref for this relationship, then applies the
	 * stereotype; any exception is traced and yields null.
	 */
	protected Generalization resolveToUML2Generalization(
			EjbGeneralization genericEJBRelationship)
	{
		try {
			EnterpriseBean srcBean = genericEJBRelationship.getSubtype();
			Component srcComponent = (Component) UMLEJBVisualizationProvider
					.getInstance().adapt(srcBean,
							UML2Package.eINSTANCE.getComponent());
			VizRef vizRef = createVizRef(genericEJBRelationship, UML2Package.eINSTANCE
					.getGeneralization());
			Generalization generalization = (Generalization) createUMLElement(
					srcComponent, UML2Package.eINSTANCE
							.getClassifier_Generalization(), UML2Package.eINSTANCE
							.getGeneralization(), null, vizRef);
			initUML2Generalization(generalization, genericEJBRelationship);
			return generalization;
		} catch (Exception e) {
			Trace.catching(
					UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"resolveToUML2Generalization", e); //$NON-NLS-1$
		}
		return null;
	}

	public void initUML2Generalization(Generalization generalization,
			EjbGeneralization genericEJBRelationship)
	{
		EJBProfileUtil.setStereotype(generalization, "EJBDesignProfile", //$NON-NLS-1$
				"WASInheritance"); //$NON-NLS-1$
	}

	protected boolean internalSynchronizeFeature(Object originalVizRef,
			EObject targetElement, EStructuralFeature feature, Object notification)
	{

		// Only the general end of a Generalization is handled here; every other feature reports
		// success without changing anything.
		if (feature == UML2Package.eINSTANCE.getGeneralization_General()
				&& originalVizRef instanceof VizRef) {
			return synchGeneralizationGeneral((Generalization) targetElement,
					(VizRef) originalVizRef);
		}

		return true;
	}

	/**
	 * Reads the ref back to the EjbGeneralization and adapts its supertype bean to a Component,
	 * which becomes the general end; the subtype's Component stays the owner set at creation.
	 */
	protected boolean synchGeneralizationGeneral(Generalization generalization,
			VizRef originalVizRef)
	{
		EjbGeneralization genericEJBRelationship = (EjbGeneralization) getEObject(originalVizRef);
		EnterpriseBean targetBean = genericEJBRelationship.getSupertype();
		Component component = (Component) UMLEJBVisualizationProvider.getInstance().adapt(
				targetBean, UML2Package.eINSTANCE.getComponent());
		generalization.setGeneral(component);
		return true;
	}

	/**
	 * True when testClass is EjbGeneralization or a supertype or interface of it; Object.class
	 * gives true for any argument.
	 */
	protected static boolean isLegalClass(Class testClass)
	{
		return testClass.isAssignableFrom(loadClass("com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization")); //$NON-NLS-1$
	}

	/**
	 * In the older ref format, supporting ref 0 names the source (subtype) bean and supporting ref
	 * 2 names the target (supertype) bean; index 1 is not read here, and either bean missing gives
	 * null.
	 */
	protected EjbGeneralization getEjbGeneralizationUsingUmlv1VizRef(VizRef vizRef)
	{
		EnterpriseBean srcBean = EnterpriseBeanVizAdapter
				.findBeanUsingUmlv1VizRef(vizRef.getSupportingVizRefs()[0]);
		if (srcBean == null)
			return null;
		EnterpriseBean targetBean = EnterpriseBeanVizAdapter
				.findBeanUsingUmlv1VizRef(vizRef.getSupportingVizRefs()[2]);
		if (targetBean == null)
			return null;
		EnterpriseBeanExtension srcExtension = EjbExtensionsHelper
				.getEjbExtension(srcBean);
		// The bean's container is taken as the jar; it is used only when the bean extension has no
		// jar extension of its own.
		EJBJar ejbJar = (EJBJar) srcBean.eContainer();
		if (srcExtension != null) {
			EJBJarExtension ejbJarExt = srcExtension.getEjbJarExtension();
			if (ejbJarExt == null && ejbJar != null) {
				ejbJarExt = EjbExtensionsHelper.getEJBJarExtension(ejbJar);
			}
			// Takes the jar extension's generalization for the subtype and accepts it only if its
			// supertype equals the target bean, so a ref naming a different pair resolves to null.
			EjbGeneralization gen = ejbJarExt.getGeneralizationForSubtype(srcBean);
			if (gen != null && gen.getSupertype().equals(targetBean))
				return gen;
		}
		return null;
	}

	/**
	 * Finds the matching EjbGeneralization and, if found, adapts it to a UML Generalization
	 * through the inherited adapt.
	 */
	public EObject resolveUmlv1VizRef(VizRef vizRef)
	{
		EjbGeneralization gen = getEjbGeneralizationUsingUmlv1VizRef(vizRef);
		if (gen == null)
			return null;
		return adapt(gen, UML2Package.eINSTANCE.getGeneralization());
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no catch
	 * block.
	 */
	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
