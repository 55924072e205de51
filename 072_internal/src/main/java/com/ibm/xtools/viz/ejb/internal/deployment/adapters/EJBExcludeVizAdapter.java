/*
 * Maps an enterprise bean and its exclude-list method item to a UML Usage stereotyped EJBExclude,
 * owned by the root package of the bean's EJB project. A reference for the pair holds two
 * supporting references: the exclude list first, then the bean. resolve and synchUsageSupplier
 * read these back by position. Both resolve and adapt look in the semantic cache under the
 * reference's key before creating anything, so an element already made for the same pair is
 * returned rather than built again.
 */
package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider.EJBMethodItem;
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
import com.ibm.xtools.viz.ejb.internal.design.adapters.EnterpriseBeanVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class EJBExcludeVizAdapter
	extends UsageVizAdapter
{

	/**
	 * Single shared adapter handed out by getInstance.
	 */
	private static EJBExcludeVizAdapter INSTANCE = new EJBExcludeVizAdapter();

	public static final String VIZREF_HANDLER_ID_EJBExclude = "ejbExclude"; //$NON-NLS-1$
	/**
	 * Relies on the order createVizRef adds supporting references: index 0 is the exclude list,
	 * index 1 the bean. If either no longer resolves, null is returned and the cache is not
	 * consulted.
	 */
	public EObject resolve(VizRef ref) {
		EnterpriseBean eb =
			(EnterpriseBean)getEObject(ref.getSupportingVizRefs()[1]);
		EJBMethodItem excludeList = ExcludeListEJBMethodItemVizAdapter.getInstance().getExcludeList(ref.getSupportingVizRefs()[0]);
		if (null != eb && null != excludeList) {
			// A cache hit under this exact reference skips rebuilding the reference inside adapt.
			EObject semObj = SemanticCache.getCachedElement(new VizRefSemanticKey(ref)); 
			if(null != semObj) {
				return semObj;
			}
			return adapt(eb, excludeList, VizCoreUtil.getAdaptedEClass(ref));
		}
		
		return null;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBExclude;
	}
	
	public static EJBExcludeVizAdapter getInstance() {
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
	 * Only the three-argument adapt produces a usage, since one needs both a bean and an exclude
	 * list; this form gives null for any input.
	 */
	public EObject adapt(Object eobj, EClass eClass) {
		return null;
	}

	/**
	 * A null eClass defaults to Usage. The reference is rebuilt from the pair so its cache key
	 * matches one made by createVizRef, and a new usage is created only on a cache miss.
	 */
	public EObject adapt(EnterpriseBean eb, EJBMethodItem excludeList, EClass eClass) {
		EClass actualEClass = eClass;
		if (null == eClass) {
			actualEClass = UML2Package.eINSTANCE.getUsage();
		}
		 
		VizRef vizref = createVizRef(eb, excludeList, actualEClass);
		EObject semObj = SemanticCache.getCachedElement(new VizRefSemanticKey(vizref)); 
		if(null != semObj) {
			return semObj;
		}
		return internalGetElement(eb, excludeList, actualEClass);
	}
	
	public Object resolveToPSMElement(VizRef vizref, Class psmClass) {
		return null;
	}
		
	/**
	 * Accepts only legal references carrying the ejbExclude handler id; beans or method items
	 * passed directly are rejected.
	 */
	public boolean canSupport(Object element) {
		if (element instanceof VizRef)
			return isLegalVizRef((VizRef)element) && ((VizRef)element).getHandlerId().equals(VIZREF_HANDLER_ID_EJBExclude);
		else
			return false;
	}
		
	protected EObject internalGetElement(Object parentEclass, EClass childEClass) {
		return null;
	}
	
	/**
	 * Only a Usage request with an EnterpriseBean and an EJBMethodItem creates anything; every
	 * other class or argument type falls out of the switch to null.
	 */
	protected EObject internalGetElement(Object eb /* could be EnterpriseBean */, Object javaClass,
			EClass childEClass) {
		switch (childEClass.getClassifierID()) {
			case UML2Package.USAGE:
				if (eb instanceof EnterpriseBean && javaClass instanceof EJBMethodItem)
				{
					return resolveToUML2Usage((EnterpriseBean) eb, (EJBMethodItem) javaClass);
				}
		}
		
		return null;
	}

	/**
	 * Supporting order is fixed: the exclude list as a UML class first, the bean as a component
	 * second. resolve and synchUsageSupplier index into this order, so swapping these two adds
	 * would break both.
	 */
	public VizRef createVizRef(EnterpriseBean enterpriseBean, EJBMethodItem excludeList, EClass eClass)
	{
		VizRef vizref = new VizRef(VIZREF_HANDLER_ID_EJBExclude);
		
		VizRef excludeListRef = ExcludeListEJBMethodItemVizAdapter.getInstance().createVizRef(excludeList, UML2Package.eINSTANCE.getClass_());
		vizref.addSupportingVizRef(excludeListRef);
		
		VizRef ejbref = EnterpriseBeanVizAdapter.getInstance(enterpriseBean).createVizRef(enterpriseBean, UML2Package.eINSTANCE.getComponent());
		vizref.addSupportingVizRef(ejbref);
		
		VizCoreUtil.setAdaptedEClass(vizref,eClass);
		return vizref;
	}

	/**
	 * Same layout as the three-argument form, with the project passed on to both supporting
	 * adapters.
	 */
	public VizRef createVizRef(EnterpriseBean enterpriseBean, EJBMethodItem javaClass, EClass eClass, IProject prj)
	{
		VizRef vizref = new VizRef(VIZREF_HANDLER_ID_EJBExclude);
		
		VizRef javaref = ExcludeListEJBMethodItemVizAdapter.getInstance().createVizRef(javaClass, UML2Package.eINSTANCE.getClass_(), prj);
		vizref.addSupportingVizRef(javaref);
		
		
		VizRef ejbref = EnterpriseBeanVizAdapter.getInstance(enterpriseBean).createVizRef(enterpriseBean, UML2Package.eINSTANCE.getComponent(), prj);
		vizref.addSupportingVizRef(ejbref);
		
		VizCoreUtil.setAdaptedEClass(vizref, eClass);
		return vizref;
	}

	/**
	 * Goes from the bean's project to its EJB nature and source folder, adapts that folder to the
	 * root UML package, then creates the usage there as an owned member tied to the new reference
	 * before applying the stereotype. Any exception, including the assertion failing on a missing
	 * root package, is traced, and null is returned.
	 */
	protected EObject resolveToUML2Usage(EnterpriseBean eb, EJBMethodItem excludeMethodItem)
	{
		try {
		 IProject rootProj = ProjectUtilities.getProject(eb);
		 EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(rootProj);
		 org.eclipse.uml2.Package rootPackage = (org.eclipse.uml2.Package)EJBRootPackageVizAdapter.getInstance().adapt(nature.getSourceFolder(), UML2Package.eINSTANCE.getPackage());
		 Assert.isTrue(null != rootPackage);
		
		 VizRef vizref = createVizRef(eb, excludeMethodItem, UML2Package.eINSTANCE.getUsage());
		
		 Usage usage =
			 (Usage) createUMLElement(rootPackage, UML2Package.eINSTANCE
					.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, vizref);
		 EJBProfileUtil.setStereotype(usage, "EJBDeploymentProfile", "EJBExclude"); //$NON-NLS-1$ //$NON-NLS-2$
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
	 * Reads the exclude list from supporting index 0 and adds the UML class it adapts to as a
	 * supplier; always reports success.
	 */
	protected boolean synchUsageSupplier(Usage u, VizRef vizref) {
		EJBMethodItem javaClass = ExcludeListEJBMethodItemVizAdapter.getInstance().getExcludeList(vizref.getSupportingVizRefs()[0]);
		u.getSuppliers().add(ExcludeListEJBMethodItemVizAdapter.getInstance().adapt(javaClass, UML2Package.eINSTANCE.getClass_()));
		
		return true;
	}

}
