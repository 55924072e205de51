/*
 * Turns an EJB security role reference into a UML2 Usage with the EJBSecurityRoleRef stereotype,
 * owned by the root package of the reference's project. canSupport claims SecurityRoleRef objects
 * and VizRefs carrying the "ejbSecurityRoleRef" handler id. internalGetElement sends the Usage
 * target to resolveToUML2Usage. synchUsageSupplier sets the supplier to an Actor adapted straight
 * from the reference by EJBRoleNameRefVizAdapter, without following the role link.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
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

public class EJBSecurityRoleRefVizAdapter
	extends UsageVizAdapter
{

	/**
	 * Created when the class loads and shared through getInstance.
	 */
	private static EJBSecurityRoleRefVizAdapter INSTANCE = new EJBSecurityRoleRefVizAdapter();

	/**
	 * canSupport compares a VizRef's handler id with this value to decide whether the VizRef
	 * belongs to this adapter.
	 */
	public static final String VIZREF_HANDLER_ID_EJBSECURITYROLEREF = "ejbSecurityRoleRef"; //$NON-NLS-1$

	public static EJBSecurityRoleRefVizAdapter getInstance() {
		return INSTANCE;
	}
    
    public String getVizRefHandlerId() {
        return VIZREF_HANDLER_ID_EJBSECURITYROLEREF;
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

	public Object resolveToPSMElement(VizRef vizRef, Class targetElementType) {
		return null;
	}

	public boolean canSupport(Object source) {
        
        // A VizRef must be legal and carry this adapter's handler id. Any other source is accepted
        // only if it is a SecurityRoleRef.
        if(source instanceof VizRef){
            return this.isLegalVizRef((VizRef)source) &&
                ((VizRef)source).getHandlerId().equals(VIZREF_HANDLER_ID_EJBSECURITYROLEREF);
        }
        
        return source instanceof SecurityRoleRef;
        
    }

	/**
	 * Only a SecurityRoleRef adapted to the Usage EClass yields an element; any other combination
	 * returns null.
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
	 * Instance factory method that creates the security role reference Usage
	 * for the given security role reference in the root package of its project.
	 * 
	 * @param inSecurityRoleRef, the security role reference that is being adapted
	 * @return	a new Usage, or <code>null</code>
	 */
	protected Usage resolveToUML2Usage(SecurityRoleRef inSecurityRoleRef) {
		try {
			IProject project = ProjectUtilities.getProject(inSecurityRoleRef);
			// The root package comes from the EJB source folder of the reference's project, and
			// the new Usage is added to its owned members.
			org.eclipse.uml2.Package uml2Package = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
					.getInstance().adapt(
							EJBNatureRuntime.getRuntime(project)
									.getSourceFolder(),
							UML2Package.eINSTANCE.getPackage());
			// A missing package makes the assertion throw; the catch traces it and the method
			// returns null.
			Assert.isTrue(uml2Package != null);
			VizRef vizRef = createVizRef(inSecurityRoleRef, UML2Package.eINSTANCE.getUsage(), project);
			// Create the Usage
			Usage createdUsage = (Usage) createUMLElement(
					uml2Package,
					UML2Package.eINSTANCE.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, vizRef);
			// This stereotype is the only difference in creation from the role link Usage.
			EJBProfileUtil.setStereotype(createdUsage, "EJBDesignProfile", "EJBSecurityRoleRef"); //$NON-NLS-1$ //$NON-NLS-2$
			return createdUsage;
		} catch (Exception e) {
			// Failures while looking up, creating or stereotyping are traced, and null is
			// returned.
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUML2Usage", e); //$NON-NLS-1$
		}
		return null;
	}

	protected boolean synchUsageSupplier(Usage targetElement, VizRef vizRef) {
		
		// The VizRef must resolve to a SecurityRoleRef, or the cast throws.
		SecurityRoleRef secRoleRef = (SecurityRoleRef)getEObject(vizRef);
		// The Actor is adapted from the role reference itself rather than from the SecurityRole it
		// links to.
		EObject actor = EJBRoleNameRefVizAdapter.getInstance().adapt(secRoleRef, UML2Package.eINSTANCE.getActor());
		targetElement.getSuppliers().add(actor);
		return true;
	}

}
