package com.ibm.xtools.uml2.validation.internal.usecases;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.Actor;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UseCase;

/**
 * Constraints on use-case model elements.
 */
public class UseCases
	implements IConstraintWithExtractions {

	/**
	 * The UML use-cases constraints.
	 */
	public UseCases() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions
	 *         #validate(com.ibm.xtools.emf.validation.IValidationContext,java.util.Map)
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		// Dispatches on the suffix of the constraint id, so one class can serve several constraint
		// declarations; an unrecognised id passes.
		String id = ctx.getCurrentConstraintId();
		
		if (id.endsWith("actorAssociations")) { //$NON-NLS-1$
			return actorAssociations(ctx, extractions);
		} else if (id.endsWith("extendExtPoints")) { //$NON-NLS-1$
			return extendExtensionPoints(ctx, extractions);
		} else if (id.endsWith("usecaseAssociations")) { //$NON-NLS-1$
			return usecaseAssociations(ctx, extractions);
		} else if (id.endsWith("usecaseAssocSubject")) { //$NON-NLS-1$
			return usecaseAssocSubject(ctx, extractions);
		}
		
		return true;
	}

	/**
	 * An actor is allowed to participate only in binary associations with
	 * UseCases, Components and Classes.
	 */
	private static boolean actorAssociations(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Association assoc = (Association) ctx.getTarget();
		List ends = assoc.getMemberEnds();
		Actor actor = null;
		
		// Associations with fewer than two ends are not checked here.
		if (ends.size() >= 2) {
			for (Iterator iter = ends.iterator(); iter.hasNext(); ) {
				Property next = (Property) iter.next();
				
				// Only the first actor-typed end is checked; in a two-end association between
				// actors the other actor fails isActorAssociatable.
				if (next.getType() instanceof Actor) {
					actor = (Actor) next.getType();
					break;
				}
			}
			
			if (actor != null) {
				if (ends.size() != 2) {
					result = false;
				} else {
					// If both ends are typed by the same actor, the second end is the one checked.
					Property otherEnd = (Property) ends.get(0);
					if (otherEnd.getType() == actor) {
						otherEnd = (Property) ends.get(1);
					}
					
					Type otherType = otherEnd.getType();
					result = isActorAssociatable(otherType);
				}
				
				if (!result) {
					ctx.addResult(actor);
					extractions.put("actor", actor); //$NON-NLS-1$
				}
			}
		}
		
		return result;
	}

	/**
	 * Whether an actor may be associated with an element of the given type.
	 */
	private static boolean isActorAssociatable(Type type) {
		if (type == null) {
			return false;
		}
		if ((type instanceof UseCase) || (type instanceof Component)
			|| (type instanceof org.eclipse.uml2.Class)) {
			return true;
		}
		return false;
	}

	/**
	 * A use-case is allowed to participate only in binary associations.
	 */
	private static boolean usecaseAssociations(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Association assoc = (Association) ctx.getTarget();
		List ends = assoc.getMemberEnds();
		UseCase usecase = null;
		
		if (ends.size() >= 2) {
			for (Iterator iter = ends.iterator(); iter.hasNext(); ) {
				Property next = (Property) iter.next();
				
				// As with actors, the first use-case end found is the one reported.
				if (next.getType() instanceof UseCase) {
					usecase = (UseCase) next.getType();
					break;
				}
			}
			
			if (usecase != null) {
				result = ends.size() == 2;
				
				if (!result) {
					ctx.addResult(usecase);
					extractions.put("usecase", usecase); //$NON-NLS-1$
				}
			}
		}
		
		return result;
	}

	/**
	 * Two use-cases associated with each other must not share a subject.
	 */
	private static boolean usecaseAssocSubject(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Association assoc = (Association) ctx.getTarget();
		List ends = assoc.getMemberEnds();
		
		if (ends.size() == 2) {
			Property end1 = (Property) ends.get(0);
			Property end2 = (Property) ends.get(1);
			UseCase uc1;
			UseCase uc2;
			
			if (end1.getType() instanceof UseCase && end2.getType() instanceof UseCase) {
				// The names are swapped relative to the ends; which is which only matters for the
				// "usecase" extraction, which takes end 2's type.
				uc1 = (UseCase) end2.getType();
				uc2 = (UseCase) end1.getType();
				result = !commonSubject(uc1, uc2);
				
				if (!result) {
					ctx.addResult(uc1);
					ctx.addResult(uc2);
					extractions.put("usecase", uc1); //$NON-NLS-1$
				}
			}
		}
		
		return result;
	}

	/**
	 * Whether the two use-cases have at least one subject in common.
	 */
	private static boolean commonSubject(UseCase uc1, UseCase uc2) {
		// Copied so retainAll does not change uc1's subjects. For example, subjects {A, B} and {B,
		// C} share B, so the constraint fails.
		List subjects = new ArrayList(uc1.getSubjects());
		subjects.retainAll(uc2.getSubjects());
		
		return !subjects.isEmpty();
	}

	/**
	 * An <i>Extend</i> relation may only refer to extension points of the
	 * UseCase that it extends.
	 */
	private static boolean extendExtensionPoints(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Extend extend = (Extend) ctx.getTarget();
		List extPoints = extend.getExtensionLocations();
		UseCase usecase = extend.getExtendedCase();
		
		// With no extended case the check passes; an empty location list also passes, since
		// containsAll of an empty list is true.
		if (usecase != null) {
			result = usecase.getExtensionPoints().containsAll(extPoints);
		}
		
		if (!result) {
			ctx.addResult(usecase);
		}
		
		return result;
	}
}
