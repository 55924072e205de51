/*
 * Shows an entity bean's primary-key relationship as a UML2 Usage stereotyped EJBPrimaryKey, owned
 * by the package adapted from the EJB project's source folder. It accepts refs with handler id
 * "ejbPrimaryKey" and raw Entity objects. internalGetElement builds the Usage only for the Usage
 * classifier. The supplier is added later by synchUsageSupplier, which wraps the entity in a
 * PrimaryKeyClassProviderHelper and adapts that to a UML Class.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.ejb.provider.PrimaryKeyClassProviderHelper;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class EJBPrimaryKeyVizAdapter
		extends UsageVizAdapter
{
	private static EJBPrimaryKeyVizAdapter INSTANCE = new EJBPrimaryKeyVizAdapter();

	public static EJBPrimaryKeyVizAdapter getInstance()
	{
		return INSTANCE;
	}

	public static final String VIZREF_HANDLER_ID_EJBPRIMARYKEY = "ejbPrimaryKey"; //$NON-NLS-1$

	public String getVizRefHandlerId()
	{
		return VIZREF_HANDLER_ID_EJBPRIMARYKEY;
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
		return null;
	}

	public boolean canSupport(Object obj)
	{
		if (obj instanceof VizRef) {
			return isLegalVizRef((VizRef) obj) && ((VizRef) obj).getHandlerId().equals(
					VIZREF_HANDLER_ID_EJBPRIMARYKEY);
		}
		// Besides matching refs, any Entity is accepted; other bean types are not.
		return obj instanceof Entity;
	}

	protected EObject internalGetElement(Object semantic, EClass targetEClass)
	{
		switch (targetEClass.getClassifierID()) {
		case UML2Package.USAGE:
			if (semantic instanceof Entity) {
				return resolveToUML2Usage((Entity) semantic);
			}
			break;
		}
		return null;
	}

	protected Usage resolveToUML2Usage(Entity bean)
	{
		try {
			// The owner package comes from the bean's project: the project's EJB runtime yields
			// the source folder, which is adapted to a UML Package.
			IProject project = ProjectUtilities.getProject(bean);
			EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
			org.eclipse.uml2.Package sourceFolderPkg = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
					.getInstance().adapt(runtime.getSourceFolder(),
							UML2Package.eINSTANCE.getPackage());
			// If no package is found, Assert.isTrue throws; the catch below traces it and the
			// method returns null.
			Assert.isTrue(sourceFolderPkg != null);
			// The ref is built from the bean, the Usage EClass and the project, and it keys the
			// new Usage in the package's owned members.
			VizRef vizRef = createVizRef(bean, UML2Package.eINSTANCE.getUsage(), project);
			Usage usage = (Usage) createUMLElement(sourceFolderPkg, UML2Package.eINSTANCE
					.getPackage_OwnedMember(), UML2Package.eINSTANCE.getUsage(), null,
					vizRef);
			EJBProfileUtil.setStereotype(usage, "EJBDesignProfile", //$NON-NLS-1$
					"EJBPrimaryKey"); //$NON-NLS-1$
			return usage;
		} catch (Exception e) {
			Trace.catching(
					UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"resolveToUMLUsage", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Resolves the entity from the ref and appends its adapted primary-key class to the suppliers
	 * list rather than replacing it. When no entity resolves, nothing is added, and true is still
	 * returned.
	 */
	protected boolean synchUsageSupplier(Usage targetElement, VizRef originalVizRef)
	{
		Entity entity = (Entity) getEObject(originalVizRef);

		if (entity != null) {
			PrimaryKeyClassProviderHelper helper = new PrimaryKeyClassProviderHelper(
					entity);
			Object supplier = J2EEJavaClassProviderHelperVizAdapter.getInstance()
					.adapt(helper, UML2Package.eINSTANCE.getClass_());
			targetElement.getSuppliers().add(supplier);
		}
		return true;
	}
}
