/*
 * Checks template constraints on UML2 bindings, template parameters, parameter substitutions and
 * signatures. validate picks one private check by the suffix of the current constraint id, and
 * each check casts the context target to the element type its constraint applies to. Failing
 * elements are reported with addResult, and the signature ownership check also fills the
 * extractions map for its message. A check with nothing to test, such as a binding with no
 * signature, passes.
 */
package com.ibm.xtools.uml2.validation.internal.auxconstructs;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ClassifierTemplateParameter;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;

public class Templates
	implements IConstraintWithExtractions {

	public Templates() {
		super();
	}

	/**
	 * No suffix here is an ending of another, so the order of the tests does not change which
	 * check runs; an id matching none of them passes.
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();

		if (id.endsWith("bindingFormalParms")) { //$NON-NLS-1$
			return bindingFormalParms(ctx, extractions);
		} else if (id.endsWith("bindingFormalParmUnique")) { //$NON-NLS-1$
			return bindingFormalParmUnique(ctx, extractions);
		} else if (id.endsWith("parameterDefault")) { //$NON-NLS-1$
			return parameterDefault(ctx, extractions);
		} else if (id.endsWith("parameterDefaultOwnership")) { //$NON-NLS-1$
			return parameterDefaultOwnership(ctx, extractions);
		} else if (id.endsWith("subsitutionCompatible")) { //$NON-NLS-1$
			return subsitutionCompatible(ctx, extractions);
		} else if (id.endsWith("signatureParameterOwnership")) { //$NON-NLS-1$
			return signatureParameterOwnership(ctx, extractions);
		} else if (id.endsWith("signatureParameters")) { //$NON-NLS-1$
			return signatureParameters(ctx, extractions);
		} else if (id.endsWith("nameExpressionIsString")) { //$NON-NLS-1$
			return nameExpressionIsString(ctx, extractions);
		} else if (id.endsWith("attributeBinding")) { //$NON-NLS-1$
			return attributeBinding(ctx, extractions);
		}

		return true;
	}

	/**
	 * Fails when a substitution names a formal that is not among the bound signature's parameters;
	 * every such substitution is reported, not just the first.
	 */
	private static boolean bindingFormalParms(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		TemplateBinding binding = (TemplateBinding) ctx.getTarget();

		if (binding.getSignature() != null) {
			Collection formalParameters = binding.getSignature().getParameters();

			for (Iterator iter = binding.getParameterSubstitutions().iterator(); iter
				.hasNext();) {
				TemplateParameterSubstitution next = (TemplateParameterSubstitution) iter
					.next();

				if (!formalParameters.contains(next.getFormal())) {
					result = false;
					ctx.addResult(next);
				}
			}
		}

		return result;
	}

	private static boolean bindingFormalParmUnique(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		TemplateBinding binding = (TemplateBinding) ctx.getTarget();

		if (binding.getSignature() != null) {
			Collection substitutions = binding.getParameterSubstitutions();
			Collection formalParameters = binding.getSignature().getParameters();

			for (Iterator iter = formalParameters.iterator(); iter.hasNext();) {
				TemplateParameter nextFormal = (TemplateParameter) iter.next();
				int count = 0;

				// The inner scan stops once a second substitution for the same formal is found,
				// since two are enough to fail; a formal substituted three times is still reported
				// once.
				for (Iterator nested = substitutions.iterator(); (count <= 1)
					&& nested.hasNext();) {
					if (((TemplateParameterSubstitution) nested.next())
						.getFormal() == nextFormal)
						count++;
				}

				if (count > 1) {
					result = false;
					ctx.addResult(nextFormal);
				}
			}
		}

		return result;
	}

	private static boolean parameterDefault(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		TemplateParameter parm = (TemplateParameter) ctx.getTarget();
		// With no default the rule passes; otherwise the default must be compatible with the
		// parametered element as isCompatibleWith decides.
		ParameterableElement dflt = parm.getDefault();

		if (dflt != null) {
			result = isCompatibleWith(dflt, parm.getParameteredElement());

			if (!result)
				ctx.addResult(dflt);
		}

		return result;
	}

	/**
	 * True only when target is non-null and is an instance of source's metaclass, that is, of the
	 * same metaclass or a subtype; source must be non-null since its eClass is read. A Property
	 * source against a Property target gives true, while a Class source against a Property target
	 * gives false.
	 */
	static boolean isCompatibleWith(ParameterableElement source,
			ParameterableElement target) {
		if ((target != null) && (source.eClass().isInstance(target)))
			return true;

		return false;
	}

	private static boolean parameterDefaultOwnership(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		TemplateParameter parm = (TemplateParameter) ctx.getTarget();
		ParameterableElement ownedDefault = parm.getOwnedDefault();

		if (ownedDefault != null) {
			// An owned default is allowed only when the parameter owns no parametered element;
			// when both are owned, both are reported.
			result = (parm.getOwnedParameteredElement() == null);

			if (!result) {
				ctx.addResult(ownedDefault);
				ctx.addResult(parm.getOwnedParameteredElement());
			}
		}

		return result;
	}

	private static boolean subsitutionCompatible(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		TemplateParameterSubstitution sub = (TemplateParameterSubstitution) ctx
			.getTarget();
		TemplateParameter formal = sub.getFormal();
		
		if (formal != null) {
			// For a classifier template parameter any Classifier is an acceptable actual; other
			// formals compare each actual with the parametered element through isCompatibleWith,
			// so every actual fails when that element is null.
			if (formal instanceof ClassifierTemplateParameter) {
				for (Iterator iter = sub.getActuals().iterator(); iter
					.hasNext();) {
					ParameterableElement next = (ParameterableElement) iter
						.next();
	
					if (!(next instanceof Classifier)) {
						result = false;
						ctx.addResult(next);
					}
				}
			} else {
				ParameterableElement parameter = formal.getParameteredElement();
	
				for (Iterator iter = sub.getActuals().iterator(); iter.hasNext();) {
					ParameterableElement next = (ParameterableElement) iter
						.next();
	
					if (!isCompatibleWith(next, parameter)) {
						result = false;
						ctx.addResult(next);
					}
				}
			}
		}

		return result;
	}

	private static boolean signatureParameterOwnership(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		TemplateSignature signature = (TemplateSignature) ctx.getTarget();
		TemplateableElement template = signature.getTemplate();

		for (Iterator iter = signature.getParameters().iterator(); iter
			.hasNext();) {
			TemplateParameter next = (TemplateParameter) iter.next();

			// Parameters owning their parametered element pass; for the others the referenced
			// element must exist and be owned directly by the signature's template.
			if (next.getOwnedParameteredElement() == null) {
				ParameterableElement pe = next.getParameteredElement();

				if ((pe == null) || (pe.getOwner() != template)) {
					result = false;
					ctx.addResult(next);
				}
			}
		}
		
		// The result locus is copied, the signature is removed from the copy, and each remaining
		// reported parameter is replaced in place by its parametered element, possibly null; this
		// list and the template go into the extractions under parameters and template.
		if (!result) {
			List parameters = new ArrayList(ctx.getResultLocus());
			parameters.remove(signature);
			
			for (ListIterator iter = parameters.listIterator(); iter.hasNext();) {
				iter.set(((TemplateParameter) iter.next()).getParameteredElement());
			}
			
			extractions.put("parameters", parameters); //$NON-NLS-1$
			extractions.put("template", template); //$NON-NLS-1$
		}

		return result;
	}

	private static boolean signatureParameters(IValidationContext ctx,
			Map extractions) {
		TemplateSignature signature = (TemplateSignature) ctx.getTarget();

		// Passes when ConstraintHelper.equal finds the owned parameters and the full parameter
		// list equal.
		return ConstraintHelper.equal(signature.getOwnedParameters(), signature
			.getParameters());
	}

	private static boolean nameExpressionIsString(IValidationContext ctx,
			Map extractions) {
		return true;
	}

	private static boolean attributeBinding(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		TemplateParameterSubstitution sub = (TemplateParameterSubstitution) ctx
			.getTarget();
	
		if (sub.getFormal() != null) {
			ParameterableElement parametered = sub.getFormal()
				.getParameteredElement();
	
			// The rule applies only when the formal's parametered element is a Property without an
			// association; each actual must then be such a Property too, and any other actual is
			// reported.
			if ((parametered instanceof Property)
				&& (((Property) parametered).getAssociation() == null)) {
				for (Iterator iter = sub.getActuals().iterator(); iter.hasNext();) {
					ParameterableElement next = (ParameterableElement) iter
						.next();
	
					if (!((next instanceof Property) && (((Property) next)
						.getAssociation() == null))) {
						result = false;
						ctx.addResult(next);
					}
				}
			}
		}

		return result;
	}
}
