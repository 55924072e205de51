/*
 * Represents an EJB-to-RDB mapping as a UML Usage stereotyped CMPMap and owned by the EJB root
 * package. The bean's component is its client and the table's class its supplier. The usage is
 * keyed by a VizRef built from the mapper, with the bean's component ref and the table's ref added
 * as supporting refs. adapt and resolve look that key up in SemanticCache before creating a usage,
 * and adaptEjbRdb also fills client and supplier inside an unchecked operation. The generic
 * adapt(Object, EClass) returns null, so usages come only from the three-argument form.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * 
 * <p>
 * A VisualizationAdapter for EJB-to-RDB mapping usages in the EJB design model.
 * </p>
 */

public class MappingVizAdapter extends UsageVizAdapter {

	private static MappingVizAdapter INSTANCE = new MappingVizAdapter();

	/**
	 * Handler id that canSupport requires of VizRefs; getVizRefHandlerId reports it.
	 */
	public static final String VIZREF_HANDLER_ID_EJBRDBMAPPING = "ejbrdbMapping"; //$NON-NLS-1$

	public static MappingVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBRDBMAPPING;
	}

	/**
	 * Every key, named or not, yields null.
	 */
	public Object getInfo(VizRef ref, String key) {
		if ("Name".equals(key)) {
			return null;
		} else if ("QualifiedName".equals(key)) {
			return null;
		}
		return null;
	}

	/**
	 * Creates the usage under the root package adapted from the bean project's EJB source folder
	 * and stereotypes it. Any exception, including a failed root assertion, is traced and null is
	 * returned.
	 */
	protected Usage resolveToUML2Usage(EnterpriseBean bean, RDBTable table,
			RDBEjbMapper map) {
		try {
			IProject project = ProjectUtilities.getProject(bean);
			org.eclipse.uml2.Package ejbRoot = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
					.getInstance().adapt(
							EJBNatureRuntime.getRuntime(project)
									.getSourceFolder(),
							UML2Package.eINSTANCE.getPackage());

			// Eclipse's Assert.isTrue throws when the root is missing; the catch below turns that
			// into a null result.
			Assert.isTrue(ejbRoot != null);

			VizRef ref = createVizRef(bean, table, map);

			Usage usage = (Usage) createUMLElement(ejbRoot,
					UML2Package.eINSTANCE.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, ref);

			EJBProfileUtil.setStereotype(usage,"EJBDesignProfile","CMPMap");
			
			return usage;
		} catch (Exception e) {
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUMLUsage", e); //$NON-NLS-1$
		}

		return null;
	}

	public boolean canSupport(Object source) {
		if (source instanceof VizRef)
			return isLegalVizRef((VizRef) source)
					&& ((VizRef) source).getHandlerId()
							.equals(VIZREF_HANDLER_ID_EJBRDBMAPPING);
		else
			return source instanceof RDBTable
					|| source instanceof EnterpriseBean
					|| source instanceof RDBEjbMapper;
	}

	public EObject adapt(EnterpriseBean bean, RDBTable table, RDBEjbMapper map) {

		// The key built from the three inputs is looked up first, so a cached usage is returned
		// instead of a new one being created.
		VizRef ref = createVizRef(bean, table, map);

		EObject result = SemanticCache.getCachedElement(new VizRefSemanticKey(
				ref));
		if (result != null)
			return result;

		return resolveToUML2Usage(bean, table, map);
	}

	public VizRef createVizRef(EnterpriseBean bean, RDBTable table,
			RDBEjbMapper map) {
		// Supporting refs are appended after any that createVizRef(map) adds. resolve reads the
		// bean's ref at index 1 and the table's at index 2, and resolveToPSMElement resolves index
		// 0 as the IProject, so this order must be kept.
		VizRef ref = createVizRef(map);
		ref.addSupportingVizRef(EnterpriseBeanVizAdapter.getInstance(bean)
				.createVizRef(bean, UML2Package.eINSTANCE.getComponent()));
		ref.addSupportingVizRef(VizRefManager.createVizRef(table));
		VizCoreUtil.setAdaptedEClass(ref, UML2Package.eINSTANCE.getUsage());
		return ref;
	}

	public EObject adapt(Object source, EClass ec) {
		return null;
	}

	public EObject resolve(VizRef ref) {
		EObject result = SemanticCache.getCachedElement(new VizRefSemanticKey(
				ref));
		if (result != null)
			return result;

		Object psmElement = resolveToPSMElement(ref, null);

		// Only a ref whose mapper resolves rebuilds the usage, from the bean and table behind
		// supporting refs 1 and 2.
		if (psmElement instanceof RDBEjbMapper)
			return this.adapt(
					(EnterpriseBean) getEObject(ref.getSupportingVizRefs()[1]),
					(RDBTable) VizRefManager.resolveToPSMElement(ref
							.getSupportingVizRefs()[2]), (RDBEjbMapper) psmElement);
		return null;
	}

	protected EObject internalGetElement(Object source, EClass ec) {
		return null;
	}

	public Object resolveToPSMElement(VizRef ref, Class type) {
		// Needs at least two supporting refs; the mapper is loaded from the ref's URI property
		// within the project resolved from supporting ref 0.
		if (ref.getSupportingVizRefs().length > 1) {
			return EJBUtil.getEObject(URI.createURI(ref
					.getProperty("URI")),
					(IProject) VizRefManager
							.resolveToPSMElement(ref.getSupportingVizRefs()[0]));
		}
		return null;
	}

	/**
	 * Resolves the table from supporting ref 2, adds its adapted class as a supplier and reports
	 * success.
	 */
	protected boolean synchUsageSupplier(Usage usage, VizRef ref) {
		RDBTable table = (RDBTable) VizRefManager.resolveToPSMElement(ref
				.getSupportingVizRefs()[2]);
		EObject adapted = UMLVisualizationService.getInstance().adapt(table,
				UML2Package.eINSTANCE.getClass_());
		usage.getSuppliers().add(adapted);
		return true;
	}

	/**
	 * Links the bean's component to the table's class through the mapping
	 * usage and returns the table's class.
	 */
	public EObject adaptEjbRdb(final EnterpriseBean bean,
			final RDBTable table, final RDBEjbMapper map) {
		// The table's class is adapted first; without it no usage is created and null is returned.
		final EObject klass = UMLVisualizationService.getInstance().adapt(
				table, UML2Package.eINSTANCE.getClass_());

		if (klass == null) {
			return null;
		}

		try {
			// The linking runs as an unchecked operation inside runWithOptions, whose option value
			// is passed through as is.
			OperationUtil.runWithOptions(new MRunnable() {

				public Object run() {
					return OperationUtil.runAsUnchecked(new MRunnable() {

						public Object run() {

							// Returns the cached usage or creates one through the three-argument
							// adapt.
							Usage usage = (Usage) getInstance().adapt(bean,
									table, map);

							EObject component = UMLVisualizationService
									.getInstance().adapt(
											bean,
											UML2Package.eINSTANCE.getComponent());
							// The contains checks keep repeated calls from adding the component or
							// the class twice.
							if (!usage.getClients().contains(component)) {
								usage.getClients().add(component);
							}
							if (!usage.getSuppliers().contains(klass)) {
								usage.getSuppliers().add(klass);
							}
							return null;
						}

					});

				}
			}, 6);
		} catch (Throwable e) {
			// Any failure while linking is traced and logged as a warning, not rethrown.
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"adaptEjbRdb", e); //$NON-NLS-1$

			Log.warning(UMLEJBPlugin.getDefault(), 10, e.getMessage(),
					e);
		}

		// The table's class is returned even when linking failed.
		return klass;
	}
}
