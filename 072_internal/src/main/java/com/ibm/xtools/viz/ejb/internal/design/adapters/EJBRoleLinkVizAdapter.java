/*
 * Turns an EJB security role reference into a UML2 Usage with the EJBRoleLink stereotype, owned by
 * the root package of the reference's project. canSupport claims raw SecurityRoleRef objects and
 * VizRefs carrying the "ejbRoleLink" handler id. internalGetElement sends the Usage target to
 * resolveToUML2Usage, which finds the package, builds the VizRef, creates the element and
 * stereotypes it. synchUsageSupplier later fills the supplier by following the reference's role
 * link to the named SecurityRole and adapting it to an Actor.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBRoleNameVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class EJBRoleLinkVizAdapter
	extends UsageVizAdapter
{

	/**
	 * Created when the class loads and shared through getInstance.
	 */
	private static EJBRoleLinkVizAdapter INSTANCE = new EJBRoleLinkVizAdapter();
	/**
	 * canSupport compares a VizRef's handler id with this value to decide whether the VizRef
	 * belongs to this adapter.
	 */
	public static final String VIZREF_HANDLER_ID_EJBROLELINK = "ejbRoleLink"; //$NON-NLS-1$

	public static EJBRoleLinkVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBROLELINK;
	}
	
	/**
	 * Every branch returns null, so no Name or QualifiedName info is given for any VizRef.
	 */
	public Object getInfo(VizRef vizRef, String infoName) {
		if ("Name".equals(infoName)) { //$NON-NLS-1$
			return null;
		} else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
			return null;
		}
		return null;
	}

	/**
	 * Only a SecurityRoleRef adapted to the Usage EClass yields an element; other inputs fall
	 * through to default and return null.
	 */
	protected EObject internalGetElement(Object inObject, EClass targetEClass) {
		switch (targetEClass.getClassifierID()) {
			// classifier id of the UML2 Usage
			case 52 :
				if (inObject instanceof SecurityRoleRef) {
					return resolveToUML2Usage((SecurityRoleRef)inObject);
				}
			default :
				break;
		}
		return null;
	}

	/**
	 * Instance factory method that creates the role link Usage for the given
	 * security role reference in the root package of its project.
	 * 
	 * @param inSecurityRoleRef, the security role reference that is being adapted
	 * @return	a new Usage, or <code>null</code>
	 */
	protected Usage resolveToUML2Usage(SecurityRoleRef inSecurityRoleRef) {
		try {
			IProject project = ProjectUtilities.getProject(inSecurityRoleRef);
			// The root package is adapted from the EJB source folder of the reference's project,
			// and the new Usage becomes one of its owned members.
			org.eclipse.uml2.Package uml2Package = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
					.getInstance().adapt(
							EJBNatureRuntime.getRuntime(project)
									.getSourceFolder(),
							UML2Package.eINSTANCE.getPackage());
			// If no root package is found the assertion throws, the catch below traces it, and the
			// method returns null.
			Assert.isTrue(uml2Package != null);
			VizRef vizRef = createVizRef(inSecurityRoleRef, UML2Package.eINSTANCE.getUsage(), project);
			// Create the Usage
			Usage createdUsage = (Usage) createUMLElement(
					uml2Package,
					UML2Package.eINSTANCE.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, vizRef);
			// Marks the new Usage as a role link, which sets it apart from the EJBSecurityRoleRef
			// Usage built from the same kind of input.
			EJBProfileUtil.setStereotype(createdUsage, "EJBDesignProfile", "EJBRoleLink"); //$NON-NLS-1$ //$NON-NLS-2$
			return createdUsage;
		} catch (Exception e) {
			// Any failure in the project lookup, element creation or stereotyping is traced rather
			// than thrown.
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUML2Usage", e); //$NON-NLS-1$
		}
		return null;
	}

	protected boolean synchUsageSupplier(Usage targetElement, VizRef vizRef) {
		
		// The VizRef must resolve to a SecurityRoleRef whose container is an EnterpriseBean, or
		// the casts throw ClassCastException.
		SecurityRoleRef secRoleRef = (SecurityRoleRef)getEObject(vizRef);
		EnterpriseBean bean = (EnterpriseBean)secRoleRef.eContainer();
		EJBJar jar = bean.getEjbJar();
		// The role is looked up by the reference's link name in the assembly descriptor of the
		// bean's EJB jar.
		SecurityRole secRole = jar.getAssemblyDescriptor().getSecurityRoleNamed(secRoleRef.getLink());
		// The role is turned into a UML Actor through EJBRoleNameVizAdapter, and that Actor
		// becomes the Usage's supplier.
		EObject actor = EJBRoleNameVizAdapter.getInstance().adapt(secRole, UML2Package.eINSTANCE.getActor());
		targetElement.getSuppliers().add(actor);
		return true;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class targetElementType) {
		return null;
	}

	public boolean canSupport(Object source) {
        
        // A VizRef is accepted only if it is legal and carries this adapter's handler id. Any
        // other source is accepted only if it is a SecurityRoleRef.
        if(source instanceof VizRef){
            return this.isLegalVizRef((VizRef)source) &&
                ((VizRef)source).getHandlerId().equals(VIZREF_HANDLER_ID_EJBROLELINK);
        }
        
        return source instanceof SecurityRoleRef;
 
    }

}
