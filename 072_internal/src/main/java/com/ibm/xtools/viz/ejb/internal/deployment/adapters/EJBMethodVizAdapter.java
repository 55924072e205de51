/*
 * Maps an enterprise bean paired with a method permission to a UML Usage stereotyped EJBMethod,
 * owned by the root package of the bean's EJB project. A reference for the pair holds two
 * supporting references: the permission first, then the bean. resolve and synchUsageSupplier read
 * these back by position. resolve and adapt both check the semantic cache before building, so the
 * same pair yields the cached usage. The usage's supplier is set afterwards to the class the
 * permission adapts to.
 */
package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBVisualizationAdapterFactory;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EnterpriseBeanVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class EJBMethodVizAdapter
	extends UsageVizAdapter
{

	/**
	 * Single shared adapter handed out by getInstance.
	 */
	private static EJBMethodVizAdapter INSTANCE = new EJBMethodVizAdapter();

	public static final String VIZREF_HANDLER_ID_EJBMETHOD = "ejbMethod"; //$NON-NLS-1$
	/**
	 * Index 0 is the permission reference and index 1 the bean reference, matching the order
	 * createVizRef adds them. If either fails to resolve, the result is null.
	 */
	public EObject resolve(VizRef ref) {
		EnterpriseBean eb =
			(EnterpriseBean)getEObject(ref.getSupportingVizRefs()[1]);
		MethodPermission query = (MethodPermission)getEObject(ref.getSupportingVizRefs()[0]);
		if (null != eb && null != query) {
			// A cache hit under the incoming reference avoids rebuilding the reference in adapt.
			EObject semObj = SemanticCache.getCachedElement(new VizRefSemanticKey(ref)); 
			if(null != semObj) {
				return semObj;
			}
			return adapt(eb, query, VizCoreUtil.getAdaptedEClass(ref));
		}
		
		return null;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBMETHOD;
	}
	
	public static EJBMethodVizAdapter getInstance() {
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
	 * A usage needs both a bean and a permission, so only the three-argument adapt produces one;
	 * this form gives null for any input.
	 */
	public EObject adapt(Object eobj, EClass eClass) {
		return null;
	}

	/**
	 * A null eClass defaults to Usage. The cache is checked before the inputs are tested for null,
	 * so an existing element can still be found. A missing bean or permission then yields null
	 * without creating anything.
	 */
	public EObject adapt(EnterpriseBean eb, MethodPermission query, EClass eClass) {
		EClass actualEClass = eClass;
		if (null == eClass) {
			actualEClass = UML2Package.eINSTANCE.getUsage();
		}
		 
		VizRef vizref = createVizRef(eb, query, actualEClass);
		EObject semObj = SemanticCache.getCachedElement(new VizRefSemanticKey(vizref)); 
		if(null != semObj) {
			return semObj;
		}
		
		if (null == query || null == eb) {
			return null;
		}
		else {
			return internalGetElement(eb, query, actualEClass);
		}
	}
	
	
	public Object resolveToPSMElement(VizRef vizref, Class psmClass) {
		return null;
	}
		
	/**
	 * Accepts only legal references carrying the ejbMethod handler id; raw beans or permissions
	 * are rejected.
	 */
	public boolean canSupport(Object element) {
		if (element instanceof VizRef)
			return isLegalVizRef((VizRef)element) && ((VizRef)element).getHandlerId().equals(VIZREF_HANDLER_ID_EJBMETHOD);
		else
			return false;
	}
	
	protected EObject internalGetElement(Object eobj, EClass childEClass)
	{
		return null;
	}
	
	/**
	 * Creation happens only for a bean and a MethodPermission; any other argument types or classes
	 * fall out of the switch to null.
	 */
	protected EObject internalGetElement( Object eb /* could be EnterpriseBean */, Object query,
			EClass childEClass) {
		switch (childEClass.getClassifierID()) {
			case 52: // classifier id of Usage
				if (eb instanceof EnterpriseBean && query instanceof MethodPermission)
				{
					return resolveToUML2Usage((EnterpriseBean) eb, (MethodPermission) query);
				}
		}
		
		return null;
	}
	

	/**
	 * Supporting order is fixed: the permission as a UML class first, the bean as a component
	 * second. resolve and synchUsageSupplier both index into it.
	 */
	public VizRef createVizRef(EnterpriseBean enterpriseBean, MethodPermission permission, EClass eClass)
	{
		VizRef vizref = new VizRef(VIZREF_HANDLER_ID_EJBMETHOD);
		
		VizRef permRef = MethodPermissionVizAdapter.getInstance().createVizRef(permission, UML2Package.eINSTANCE.getClass_());
		vizref.addSupportingVizRef(permRef);
		
		VizRef ejbref = EnterpriseBeanVizAdapter.getInstance(enterpriseBean).createVizRef(enterpriseBean, UML2Package.eINSTANCE.getComponent());
		vizref.addSupportingVizRef(ejbref);
		
		VizCoreUtil.setAdaptedEClass(vizref,eClass);
		return vizref;
	}

	/**
	 * Same layout as the three-argument form, with the project forwarded to both supporting
	 * adapters.
	 */
	public VizRef createVizRef(EnterpriseBean enterpriseBean, MethodPermission permission, EClass eClass, IProject prj)
	{
		VizRef vizref = new VizRef(VIZREF_HANDLER_ID_EJBMETHOD);
		
		VizRef javaref = MethodPermissionVizAdapter.getInstance().createVizRef(permission, UML2Package.eINSTANCE.getClass_(), prj);
		vizref.addSupportingVizRef(javaref);
		
		
		VizRef ejbref = EnterpriseBeanVizAdapter.getInstance(enterpriseBean).createVizRef(enterpriseBean, UML2Package.eINSTANCE.getComponent(), prj);
		vizref.addSupportingVizRef(ejbref);
		
		VizCoreUtil.setAdaptedEClass(vizref, eClass);
		return vizref;
	}

	/**
	 * Resolves the root UML package from the source folder of the bean's EJB nature, creates the
	 * usage there as an owned member under a new reference, and applies the stereotype. Any
	 * exception, including a failed assertion on the root package, is traced, and null is
	 * returned.
	 */
	protected EObject resolveToUML2Usage(EnterpriseBean eb, MethodPermission method)
	{
		try {
		 IProject rootProj = ProjectUtilities.getProject(eb);
		 EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(rootProj);
		 org.eclipse.uml2.Package rootPackage = (org.eclipse.uml2.Package)EJBRootPackageVizAdapter.getInstance().adapt(nature.getSourceFolder(), UML2Package.eINSTANCE.getPackage());
		 Assert.isTrue(null != rootPackage);
		
		 VizRef vizref = createVizRef(eb, method, UML2Package.eINSTANCE.getUsage());
		
		 Usage usage =
			 (Usage) createUMLElement(rootPackage, UML2Package.eINSTANCE
					.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, vizref);
		 EJBProfileUtil.setStereotype(usage, "EJBDeploymentProfile", "EJBMethod"); //$NON-NLS-1$ //$NON-NLS-2$
		 return usage;
		}
		catch (Exception e) {
			Trace.catching(
				UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
				this.getClass(),
				"resolveToUML2Usage", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Takes the permission from supporting index 0, adapts it to a UML class through the adapter
	 * factory, and adds that class as a supplier; always returns true.
	 */
	protected boolean synchUsageSupplier(Usage u, VizRef vizref) {
		MethodPermission query = (MethodPermission)getEObject(vizref.getSupportingVizRefs()[0]);
		u.getSuppliers().add(EJBVisualizationAdapterFactory.adapt(query, UML2Package.eINSTANCE.getClass_()));
		
		return true;
	}
}
