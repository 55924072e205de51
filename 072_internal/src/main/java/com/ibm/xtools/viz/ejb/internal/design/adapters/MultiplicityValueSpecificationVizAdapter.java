/*
 * Maps an EJB relationship role onto the two UML literals that give a property's multiplicity: a
 * LiteralInteger for the lower bound and a LiteralUnlimitedNatural for the upper bound. The
 * three-argument adapt first checks the semantic cache under a VizRef built for the role and bound
 * kind. On a miss, it creates the literal inside the given property as its lowerValue or
 * upperValue. Each VizRef records the bound kind and carries a supporting VizRef for the role.
 * Synchronization reads that role back from supporting ref 0 to fill in the literal's value.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.MultiplicityKind;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.AbstractVizAdapter;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

public class MultiplicityValueSpecificationVizAdapter
	extends AbstractVizAdapter {

	/**
	 * Single shared instance returned by getInstance; the adapter holds no per-element state.
	 */
	private static MultiplicityValueSpecificationVizAdapter INSTANCE = new MultiplicityValueSpecificationVizAdapter();
	
	public static MultiplicityValueSpecificationVizAdapter getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Handler id stamped on every VizRef made here; canSupport(Object) accepts a VizRef only when
	 * it carries this id.
	 */
	public static final String VIZREF_HANDLER_ID_VALUESPECIFICATION_MULTIPLICITY = "ejbCommonRelationshipRoleMultiplicity";//$NON-NLS-1$

	/**
	 * VizRef property key whose value is lower or upper, so the two literals for the same role get
	 * distinct refs and cache keys.
	 */
	private static final String MULTIPLICITY_KIND = "kind"; //$NON-NLS-1$
	private static final String MULTIPLICITY_LOWER = "lower"; //$NON-NLS-1$
	private static final String MULTIPLICITY_UPPER = "upper"; //$NON-NLS-1$

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_VALUESPECIFICATION_MULTIPLICITY;
	}

	/**
	 * Only these two EClasses pass, and createVizRef asserts this, so any other class makes it
	 * throw.
	 */
	public boolean canSupport(EClass eClass) {
		return
			eClass.equals(UML2Package.eINSTANCE.getLiteralInteger()) ||
			eClass.equals(UML2Package.eINSTANCE.getLiteralUnlimitedNatural());
	}

	/**
	 * A VizRef must carry this handler id; otherwise only a CommonRelationshipRole is accepted and
	 * anything else gives false.
	 */
	public boolean canSupport(Object context) {
		if (context instanceof VizRef)
			return isLegalVizRef((VizRef) context) && ((VizRef)context).getHandlerId().equals(VIZREF_HANDLER_ID_VALUESPECIFICATION_MULTIPLICITY);
		return context instanceof CommonRelationshipRole;
	}

	/**
	 * No PSM element is resolved from these refs; the role is reached through the supporting
	 * VizRef instead.
	 */
	public Object resolveToPSMElement(VizRef vizRef, Class psmClass) {
		return null;
	}

	/**
	 * Returns null because the literal can only be built inside a property; callers use the
	 * three-argument form.
	 */
	public EObject adapt(Object object, EClass eClass) {
			return null;
	}

	/**
	 * A null eClass gives null; an unsupported context or class makes createVizRef's assertion
	 * throw before any cache lookup.
	 */
	public EObject adapt(Object context, Property property, EClass eClass) {
		if (eClass == null) {
			return null;
		}else {
		    VizRef vizRef = createVizRef(context, eClass);
			// A hit returns the literal made earlier for the same role and bound kind, so repeated
			// adapts do not create duplicates.
			EObject result = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
			if (result != null) {
				return result;
			}
			return internalGetElement(context, property, eClass);

		}
	}

	public boolean synchronizeFeature(Object o, EObject umlElement, EStructuralFeature feature, Object pokeBag) {
		try {
			Assert.isLegal(canSupport(o) && isLegalElement(umlElement));
			return internalSynchronizeFeature(o, umlElement, feature, pokeBag);
		} catch (Exception x) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "synchronizeFeature", x); //$NON-NLS-1$
		}
		return false;
	}

	public void verifyFeature(Object context, EObject element, EStructuralFeature feature, Object data) {
		/* no op */
	}

	public Object getInfo(VizRef vizRef, String property) {
		if ("Name".equals(property)) //$NON-NLS-1$
			return null;
		if ("QualifiedName".equals(property)) //$NON-NLS-1$
			return null;
		return null;
	}

	/**
	 * Classifier ID 28 builds the lower-bound literal and 29 the upper-bound one; any other ID, or
	 * a context that is not a role, yields null.
	 */
	protected EObject internalGetElement(Object context, Property property, EClass eClass) {
	    switch (eClass.getClassifierID()) {
			case 28 : {
				if(context instanceof CommonRelationshipRole)
					return resolveToUML2LiteralInteger((CommonRelationshipRole)context, property);
				break;
			}
			case 29 : {
				if(context instanceof CommonRelationshipRole)
					return resolveToUML2LiteralUnlimitedNatural((CommonRelationshipRole)context, property);
				break;
			}
		}
		return null;
	}

	/**
	 * The literal is created unnamed as the property's lowerValue; any exception is traced and
	 * null is returned.
	 */
	protected EObject resolveToUML2LiteralInteger(CommonRelationshipRole context, Property property) {
		try {
			//is property always a RelationshipRole?
			VizRef vizRef = createVizRef(context, UML2Package.eINSTANCE.getLiteralInteger());
			ValueSpecification result = (ValueSpecification) createUMLElement(property,
					UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), UML2Package.eINSTANCE.getLiteralInteger(), null, vizRef);
			return result;
		} catch (Exception x) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "resolveToUML2LiteralInteger", x); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Same as the lower-bound case, but the literal becomes the property's upperValue.
	 */
	protected EObject resolveToUML2LiteralUnlimitedNatural(CommonRelationshipRole context, Property property) {
		try {
			//is property always a RelationshipRole?
			VizRef vizRef = createVizRef(context, UML2Package.eINSTANCE.getLiteralUnlimitedNatural());

			ValueSpecification result = (ValueSpecification) createUMLElement(property, UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), UML2Package.eINSTANCE.getLiteralUnlimitedNatural(), null, vizRef);
			return result;
		} catch (Exception x) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "resolveToUML2LiteralUnlimitedNatural", x); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Only the value feature of each literal type is synchronized, and only for a VizRef; every
	 * other feature returns true untouched.
	 */
	protected boolean internalSynchronizeFeature(Object o, EObject element, EStructuralFeature feature, Object pokeBag) {
		if (feature == UML2Package.eINSTANCE.getLiteralInteger_Value()) {
			if (o instanceof VizRef) {
				return synchValue((LiteralInteger) element,(VizRef)o);
			}
		}else if (feature == UML2Package.eINSTANCE.getLiteralUnlimitedNatural_Value()) {
			if (o instanceof VizRef) {
				return synchValue((LiteralUnlimitedNatural) element,(VizRef)o);
			}
		}
		return true;
	}

	/**
	 * For an EJBRelationshipRole the lower bound is always 0; an EjbRelationshipRole supplies its
	 * multiplicity's lower. Any other role type leaves the value unchanged, yet still returns
	 * true.
	 */
	protected boolean synchValue(LiteralInteger literalInteger, VizRef vizRef) {
		CommonRelationshipRole context = (CommonRelationshipRole)getEObject(vizRef.getSupportingVizRefs()[0]);
		if(context instanceof EJBRelationshipRole)
			literalInteger.setValue(0);
		else if(context instanceof EjbRelationshipRole)			
		  literalInteger.setValue(((EjbRelationshipRole) context).getMultiplicity().getLower());
		return true;

	}

	/**
	 * For an EJBRelationshipRole the bound comes from the opposite role: MANY gives -1, anything
	 * else gives 1. An EjbRelationshipRole copies its multiplicity's upper directly.
	 */
	protected boolean synchValue(LiteralUnlimitedNatural literalUnlimitedNatural, VizRef vizRef) {
		CommonRelationshipRole context = (CommonRelationshipRole)getEObject(vizRef.getSupportingVizRefs()[0]);
		if(context instanceof EJBRelationshipRole){
			EJBRelationshipRole opposite = (( EJBRelationshipRole) context).getOpposite();
			// -1 stands for an unlimited upper bound
			literalUnlimitedNatural.setValue(opposite.getMultiplicity() == MultiplicityKind.MANY_LITERAL ? -1 : 1);
		}else if(context instanceof EjbRelationshipRole)	{		
		   literalUnlimitedNatural.setValue(((EjbRelationshipRole) context).getMultiplicity().getUpper());
		}
		return true;
	}

	/**
	 * Example: LiteralInteger gives kind=lower; the only other class that passes the assertion,
	 * LiteralUnlimitedNatural, gives kind=upper.
	 */
	public VizRef createVizRef(Object context, EClass eClass) {
		Assert.isLegal(canSupport(eClass) && canSupport(context));
		VizRef vizRef = new VizRef(VIZREF_HANDLER_ID_VALUESPECIFICATION_MULTIPLICITY);
		if (eClass.equals(UML2Package.eINSTANCE.getLiteralInteger()))
			vizRef.setProperty(MULTIPLICITY_KIND,MULTIPLICITY_LOWER);
		else
		    vizRef.setProperty(MULTIPLICITY_KIND,MULTIPLICITY_UPPER);

		// The role is wrapped as a UML Property ref; synchValue later reads it back as supporting
		// ref 0, so this must stay the first supporting ref.
		vizRef.addSupportingVizRef(EJBCommonRelationshipRoleVizAdapter.getInstance().createVizRef(context, UML2Package.eINSTANCE.getProperty()));
		VizCoreUtil.setAdaptedEClass(vizRef, eClass);
		return vizRef;
	}

	/**
	 * Identical to the two-argument form except that the project is passed on when the role's
	 * supporting ref is built.
	 */
	public VizRef createVizRef(Object context, EClass eClass, IProject project) {
		Assert.isLegal(canSupport(eClass) && canSupport(context));
		VizRef vizRef = new VizRef(VIZREF_HANDLER_ID_VALUESPECIFICATION_MULTIPLICITY);
		if (eClass.equals(UML2Package.eINSTANCE.getLiteralInteger()))
			vizRef.setProperty(MULTIPLICITY_KIND,MULTIPLICITY_LOWER);
		else
		    vizRef.setProperty(MULTIPLICITY_KIND,MULTIPLICITY_UPPER);

		vizRef.addSupportingVizRef(EJBCommonRelationshipRoleVizAdapter.getInstance().createVizRef(context, UML2Package.eINSTANCE.getProperty(), project));
		VizCoreUtil.setAdaptedEClass(vizRef, eClass);
		return vizRef;
	}

}
