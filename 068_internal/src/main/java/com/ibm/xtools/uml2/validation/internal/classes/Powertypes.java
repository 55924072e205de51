package com.ibm.xtools.uml2.validation.internal.classes;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.GeneralizationSet;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.RedefinableElement;
import org.eclipse.uml2.Type;

/**
 * Constraint implementation for the redefinition and powertype rules. Each check reports the
 * offending elements through addResult and returns false if it found any.
 */
public class Powertypes implements IConstraintWithExtractions
{

	/**
	 * Constructor
	 */
	public Powertypes( )
	{
		// this object is instantiated as a constraint implementation class by
		// the
		// EMF Validation Framework
	}

	/**
	 * Validation callback for the redefinition and powertype constraints of
	 * the Classes type of the UML constraints, dispatched on the current
	 * constraint id.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	public boolean validate( IValidationContext ctx, Map extractions )
	{
		String id = ctx.getCurrentConstraintId( );

		// Ids are matched by suffix, so any id with one of these endings reaches the same check.
		// Ids that match none of them pass.
		if ( id.endsWith( "redefinable.contexts" ) )//$NON-NLS-1$
		{
			return redefinitionContextsConsistent( ctx, extractions );
		}
		else if ( id.endsWith( "redefinable.consistent" ) )//$NON-NLS-1$
		{
			return redefiningElementConsistent( ctx, extractions );
		}
		else if ( id.endsWith( "powertypes.powerType" ) )//$NON-NLS-1$
		{
			return powertypeSelfInstance( ctx, extractions );
		}
		else if ( id.endsWith( "powertypes.genSet" ) )//$NON-NLS-1$
		{
			return generalizationSetUqGeneral( ctx, extractions );
		}
		else
		{
			// ignore requests for other constraints
			return true;
		}
	}

	/**
	 * The powertype cannot be the specific or the general of any
	 * generalization in its generalization sets.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean powertypeSelfInstance( IValidationContext ctx,
			Map extractions )
	{
		Classifier type = (Classifier) ctx.getTarget( );
		boolean ok = true;
		Collection extents = type.getPowertypeExtents( );
		// Every generalization in every generalization set of the powertype is visited, so all
		// offending generalizations are reported, not just the first.
		for ( Iterator iter = extents.iterator( ); iter.hasNext( ); )
		{
			GeneralizationSet next = (GeneralizationSet) iter.next( );
			Collection generalizations = next.getGeneralizations( );
			for ( Iterator iterator = generalizations.iterator( ); iterator
					.hasNext( ); )
			{
				Generalization gen = (Generalization) iterator.next( );
				if ( type.equals( gen.getSpecific( ) )
						|| type.equals( gen.getGeneral( ) ) )
				{
					ok = false;
					ctx.addResult( gen );
				}
			}
		}
		return ok;
	}

	/**
	 * All generalizations of a generalization set must have the same general.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean generalizationSetUqGeneral( IValidationContext ctx,
			Map extractions )
	{
		GeneralizationSet type = (GeneralizationSet) ctx.getTarget( );
		boolean ok = true;
		// The first generalization fixes the expected general, and later ones are compared with it
		// by identity. An empty set passes.
		Classifier general = null;
		for ( Iterator iter = type.getGeneralizations( ).iterator( ); iter
				.hasNext( ); )
		{
			Generalization next = (Generalization) iter.next( );
			if ( general == null )
			{
				general = next.getGeneral( );
			}
			else if ( next.getGeneral( ) != general )
			{
				ok = false;
				// The check stops at the first mismatch. Only the false status is returned; no
				// element is added as a result.
				break;
			}
		}
		return ok;
	}

	/**
	 * If a redefining element has a redefined contexts, then these redefinition
	 * contexts must be used as contexts for the redefining element. This
	 * implies that there must be a redefinition context for the redefined
	 * element among all redefinition contexts of the redefined element, and any
	 * further constraints on the redefining element defined by these
	 * redefinition contexts must be complied with.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean redefinitionContextsConsistent( IValidationContext ctx, Map extractions )
	{
		RedefinableElement type = (RedefinableElement) ctx.getTarget( );
		boolean ok = true;
		// An element that redefines nothing passes. Each redefined element with no valid context
		// is reported on its own.
		for ( Iterator iter = type.getRedefinedElements( ).iterator( ); iter
				.hasNext( ); )
		{
			RedefinableElement next = (RedefinableElement) iter.next( );
			if ( !isRedefinitionContextValid( type, next ) )
			{
				ok = false;
				ctx.addResult( next );
			}
		}
		return ok;
	}

	/**
	 * The redefining element must be consistent with the RedefinableElement
	 * that it redefines with respect to the kind of redefinable element and
	 * other constraints defined by its metaclass.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean redefiningElementConsistent( IValidationContext ctx,
			Map extractions )
	{
		RedefinableElement type = (RedefinableElement) ctx.getTarget( );
		boolean ok = true;
		for ( Iterator iter = type.getRedefinedElements( ).iterator( ); iter
				.hasNext( ); )
		{
			RedefinableElement next = (RedefinableElement) iter.next( );
			if ( !isConsistentWith( type, next ) )
			{
				ok = false;
				ctx.addResult( next );
			}
		}
		return ok;
	}

	// RedefinableElement::isConsistentWith(Redefinee)
	private static boolean isConsistentWith( RedefinableElement elem,
			RedefinableElement redefinee )
	{
		// Operations and properties get the local checks below. Every other kind of element falls
		// back to the model's own isConsistentWith.
		if ( elem instanceof Operation )
		{
			return isConsistentWith( (Operation) elem, redefinee );
		}
		else if ( elem instanceof Property )
		{
			return isConsistentWith( (Property) elem, redefinee );
		}
		
		return elem.isConsistentWith(redefinee);
	}

	/**
	 * Filled on first use by the lookup in the condition below, then reused for later checks.
	 */
	private static Class propertyClass;

	// isConsistentWith(redefinee : RedefinableElement) : Boolean
	private static boolean isConsistentWith( Property property,
			RedefinableElement redefinee )
	{
		// The redefinition context must be valid, and the redefinee must itself be a Property,
		// before the cast below.
		if ( isRedefinitionContextValid( property, redefinee )
				&& (( propertyClass != null )
						? propertyClass
						: (propertyClass = getClassForName( "org.eclipse.uml2.Property" ))).isInstance( redefinee ) ) //$NON-NLS-1$
		{
			Property prop = (Property) redefinee;
			// The type must conform and the multiplicity may only narrow. A derived redefinee also
			// needs a derived redefiner. A missing bound value on either side skips that bound.
			// Example: against a redefined 0..5, a redefining 1..3 passes and 0..6 fails.
			return ConstraintHelper.conformsTo( property.getType( ), prop
					.getType( ) )
					&& ( property.getLowerValue( ) == null
							|| prop.getLowerValue( ) == null || property
							.lowerBound( ) >= prop.lowerBound( ) )
					&& ( property.getUpperValue( ) == null
							|| prop.getUpperValue( ) == null || prop.upperBound( ) == -1
							|| ( property.upperBound( ) != -1 && property
							.upperBound( ) <= prop.upperBound( ) ) )
					&& ( !prop.isDerived( ) || property.isDerived( ) );
		}
		return false;
	}

	private static Class operationClass;

	// isConsistentWith(redefinee : RedefinableElement) : Boolean
	private static boolean isConsistentWith( Operation operation,
			RedefinableElement redefinee )
	{
		if ( isRedefinitionContextValid( operation, redefinee )
				&& (( operationClass != null )
						? operationClass
						: (operationClass = getClassForName( "org.eclipse.uml2.Operation" ))).isInstance( redefinee ) ) //$NON-NLS-1$
		{
			Operation op = (Operation) redefinee;
			// The number of formal parameters and the number of return results must both match
			// before the positional comparison.
			if ( operation.getFormalParameters( ).size( ) != op
					.getFormalParameters( ).size( )
					|| operation.getReturnResults( ).size( ) != op.getReturnResults( )
							.size( ) )
			{
				return false;
			}
			for ( int i = 0; i < operation.getFormalParameters( ).size( ); i++ )
			{
				// Types are compared by position. The redefined operation's type must conform to
				// the redefining operation's type at the same index.
				if ( !typeConformsTo( ( (Parameter) op.getFormalParameters( ).get( i ) )
						.getType( ), ( (Parameter) operation
						.getFormalParameters( ).get( i ) ).getType( ) ) )
				{
					return false;
				}
			}
			for ( int i = 0; i < operation.getReturnResults( ).size( ); i++ )
			{
				// Return results are compared in the same direction as the parameters.
				if ( !typeConformsTo( ( (Parameter) op.getReturnResults( ).get( i ) ).getType( ),
						( (Parameter) operation.getReturnResults( )
								.get( i ) ).getType( ) ) )
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}

	// Untyped matches only untyped; otherwise the first type must conform to the second.
	private static boolean typeConformsTo( Type type, Type other )
	{
		if ( type == null || other == null )
			return type == other;
		return type.conformsTo( other );
	}

	// isRedefinitionContextValid(redefined : RedefinableElement) : Boolean
	private static boolean isRedefinitionContextValid(
			RedefinableElement redefining, RedefinableElement redefined )
	{
		// The check is valid when some context of the redefining element has some context of the
		// redefined element among its allParents. No contexts on either side gives false.
		for ( Iterator iter = getRedefinitionContexts( redefining ).iterator( ); iter
				.hasNext( ); )
		{
			Classifier redefinitionContext = (Classifier) iter.next( );
			for ( Iterator iterator = getRedefinitionContexts( redefined ).iterator( ); iterator
					.hasNext( ); )
			{
				Classifier redefinedRedefinitionContext = (Classifier) iterator
						.next( );
				if ( redefinitionContext.allParents( ).contains(
						redefinedRedefinitionContext ) )
				{
					return true;
				}
			}
		}
		return false;
	}

	private static Collection getRedefinitionContexts( RedefinableElement elem )
	{
		// An element directly owned by a classifier uses that owner as its only context, and its
		// getRedefinitionContexts is not consulted.
		if ( elem.eContainer( ) instanceof Classifier )
			return Collections.singleton( elem.eContainer( ) );
		else
			return elem.getRedefinitionContexts( );
	}
	
	/**
	 * Turns the checked lookup failure into an Error, so the cached class fields can be assigned
	 * inside an expression.
	 */
	private static Class getClassForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
