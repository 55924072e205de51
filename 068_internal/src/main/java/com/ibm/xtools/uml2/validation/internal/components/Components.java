package com.ibm.xtools.uml2.validation.internal.components;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.ConnectorKind;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.Usage;

/**
 * Constraint implementation for the delegation and assembly connector rules and for port
 * delegation completeness.
 */
public class Components implements IConstraintWithExtractions
{

	/**
	 * Constructor
	 */
	public Components( )
	{
		// this object is instantiated as a constraint implementation class by
		// the
		// EMF Validation Framework
	}

	/**
	 * Validation callback for the delegation and assembly constraints of the
	 * Components type of the UML constraints, dispatched on the current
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

		// Suffixes are tested in this order and the first match wins. Ids that match none of them
		// pass.
		if ( id.endsWith( "delegationEnds" ) )//$NON-NLS-1$
		{
			return delegationEndConformance( ctx, extractions );
		}
		else if ( id.endsWith( "delegationToPart" ) )//$NON-NLS-1$
		{
			return delegationToPartClassifier( ctx, extractions );
		}
		else if ( id.endsWith( "delegationOperations" ) )//$NON-NLS-1$
		{
			return delegationEndOperationsCompatible( ctx, extractions );
		}
		else if ( id.endsWith( "delegationComplete" ) )//$NON-NLS-1$
		{
			return delegationPortUnionComplete( ctx, extractions );
		}
		else if ( id.endsWith( "assembly" ) )//$NON-NLS-1$
		{
			return assemblyFromRequiredToProvided( ctx, extractions );
		}
		else
		{
			// ignore requests for other constraints
			return true;
		}
	}

	/**
	 * If a Connector with kind=delegation connects two Ports, then the
	 * intersection of all supplied and required Interfaces of the two Ports
	 * must be empty.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean delegationEndConformance( IValidationContext ctx,
			Map extractions )
	{
		boolean ok = true;
		Connector connector = (Connector) ctx.getTarget( );
		List ends = connector.getEnds( );

		// Only delegation connectors with exactly two ends are checked; other kinds or end counts
		// pass. End 0 is taken as the outer role and end 1 as the inner role, so the order of the
		// ends decides which side is which.
		if ( connector.getKind( ) == ConnectorKind.DELEGATION_LITERAL
				&& ends.size( ) == 2 )
		{
			ConnectableElement outerRole = ( (ConnectorEnd) ends.get( 0 ) )
					.getRole( );
			ConnectableElement innerRole = ( (ConnectorEnd) ends.get( 1 ) )
					.getRole( );

			Collection outerRequired = getRequiredInterfaces( outerRole );
			Collection outerProvided = getProvidedInterfaces( outerRole );
			Collection innerRequired = getRequiredInterfaces( innerRole );
			Collection innerProvided = getProvidedInterfaces( innerRole );

			// The check fails when either pairing matches: what the inner side provides against
			// what the outer side requires, or the reverse.
			ok = !ConstraintHelper.intersect( innerProvided, outerRequired )
					&& !ConstraintHelper.intersect( outerProvided, innerRequired );
		}

		return ok;
	}

	/**
	 * If a Connector with kind=delegation connects a Port to a part of
	 * Classifier type, then the inner Classifier must realize all the Interface
	 * contracts of the outer Port that are provided.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean delegationToPartClassifier( IValidationContext ctx,
			Map extractions )
	{
		boolean ok = true;
		Connector connector = (Connector) ctx.getTarget( );
		List ends = connector.getEnds( );

		if ( connector.getKind( ) == ConnectorKind.DELEGATION_LITERAL
				&& ends.size( ) == 2 )
		{
			ConnectorEnd oEnd = (ConnectorEnd) ends.get( 0 );
			ConnectorEnd iEnd = (ConnectorEnd) ends.get( 1 );

			ConnectableElement outerRole = oEnd.getRole( );
			ConnectableElement innerRole = iEnd.getRole( );

			Collection outerProvided = getProvidedInterfaces( outerRole );
			// not interested here in required interfaces

			if ( !outerProvided.isEmpty( ) )
			{
				// An inner role that is a Port passes without checking. So does a part typed by a
				// Component or by something other than a Classifier.
				if ( !( innerRole instanceof Port ) )
				{
					if ( innerRole instanceof Property )
					{
						Type innerRoleType = ( (Property) innerRole ).getType( );

						if ( innerRoleType instanceof Classifier
								&& !( innerRoleType instanceof Component ) )
						{
							// a component need not - and generally will not -
							// realize its provided interfaces, as directly
							// containing them tends to pollution, so those
							// kinds
							// of components have to be treated separately
							Collection implemented = getAllImplementedInterfaces( (Classifier) innerRoleType );
							// Every interface provided by the outer port, including inherited
							// ones, must be among those realized by the part's type or its
							// ancestors.
							ok = implemented.containsAll( outerProvided );
						}
					}
				}
			}
		}

		return ok;
	}

	/**
	 * If a Connector with kind=delegation connects two Ports, then the
	 * Interfaces provided by the two Ports must intersect when both are
	 * non-empty, and likewise the Interfaces required by the two Ports.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean delegationEndOperationsCompatible(
			IValidationContext ctx, Map extractions )
	{
		boolean ok = true;
		Connector connector = (Connector) ctx.getTarget( );
		List ends = connector.getEnds( );

		if ( connector.getKind( ) == ConnectorKind.DELEGATION_LITERAL
				&& ends.size( ) == 2 )
		{
			ConnectableElement outerRole = ( (ConnectorEnd) ends.get( 0 ) )
					.getRole( );
			ConnectableElement innerRole = ( (ConnectorEnd) ends.get( 1 ) )
					.getRole( );

			Collection outerRequired = getRequiredInterfaces( outerRole );
			Collection outerProvided = getProvidedInterfaces( outerRole );
			Collection innerRequired = getRequiredInterfaces( innerRole );
			Collection innerProvided = getProvidedInterfaces( innerRole );

			// Each pairing is checked only when both sides are non-empty, so an end with no
			// provided or required interfaces never fails that pairing.
			if ( !outerProvided.isEmpty( ) && !innerProvided.isEmpty( ) )
			{
				ok = ok
						&& ConstraintHelper.intersect( outerProvided,
								innerProvided );
			}
			if ( !outerRequired.isEmpty( ) && !innerRequired.isEmpty( ) )
			{
				ok = ok
						&& ConstraintHelper.intersect( outerRequired,
								innerRequired );
			}
		}

		return ok;
	}

	/**
	 * If a Port has one or more delegation Connectors, then all the Interfaces
	 * required and provided by the Port must be included in the Interfaces
	 * required and provided by the Ports at the other ends of these
	 * Connectors.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean delegationPortUnionComplete( IValidationContext ctx,
			Map extractions )
	{
		boolean ok = true;
		Port port = (Port) ctx.getTarget( );

		if ( hasDelegations( port ) )
		{
			// Required Interfaces
			Collection outerRequired = getRequiredInterfaces( port );
			// The provided check below runs only if the required check passed. The result is false
			// if either fails.
			if ( ok && !outerRequired.isEmpty( ) )
			{
				Collection innerRequired = getRequiredInterfacesDelegatedBy( port );
				ok = innerRequired.containsAll( outerRequired );
			}

			// Provided Interfaces
			Collection outerProvided = getProvidedInterfaces( port );
			if ( ok && !outerProvided.isEmpty( ) )
			{
				Collection innerProvided = getProvidedInterfacesDelegatedBy( port );
				ok = innerProvided.containsAll( outerProvided );
			}
		}

		return ok;
	}

	/**
	 * @param port
	 * @return true if the port has a connector with kind=delegation attached to
	 *         one of its ends, false otherwise
	 */
	private static boolean hasDelegations( Port port )
	{
		boolean hasDel = false;

		// The loop stops at the first delegation connector found. Ends whose owner is not a
		// Connector are skipped.
		for ( Iterator iter = port.getEnds( ).iterator( ); !hasDel
				&& iter.hasNext( ); )
		{
			ConnectorEnd outerEnd = (ConnectorEnd) iter.next( );

			// See if there is any delegation connector attached to this port
			if ( outerEnd.getOwner( ) instanceof Connector )
			{
				hasDel = ( (Connector) outerEnd.getOwner( ) ).getKind( ) == ConnectorKind.DELEGATION_LITERAL;
			}
		}

		return hasDel;
	}

	/**
	 * If a Connector with kind=assembly connects two ConnectableElements
	 * (including Ports), then the set of Interfaces required by the 'required
	 * end' must intersect with the Interfaces realized (for component) or
	 * provided (for port) by the 'provided end'.
	 * 
	 * @param ctx
	 *            the Current Constraint context
	 * 
	 * @return the value of status returned validation process
	 */
	private static boolean assemblyFromRequiredToProvided(
			IValidationContext ctx, Map extractions )
	{
		boolean ok = true;
		Connector connector = (Connector) ctx.getTarget( );
		List ends = connector.getEnds( );

		// Only assembly connectors with exactly two ends that are owned by a Component are
		// checked; others pass.
		if ( connector.getKind( ) == ConnectorKind.ASSEMBLY_LITERAL
				&& connector.getOwner( ) instanceof Component
				&& ends.size( ) == 2 )
		{
			ConnectableElement end0Role = ( (ConnectorEnd) ends.get( 0 ) )
					.getRole( );
			ConnectableElement end1Role = ( (ConnectorEnd) ends.get( 1 ) )
					.getRole( );

			Collection end0Required = getRequiredInterfaces( end0Role );
			Collection end0Provided = getProvidedInterfaces( end0Role );
			Collection end1Required = getRequiredInterfaces( end1Role );
			Collection end1Provided = getProvidedInterfaces( end1Role );

			// testing both ways is necessary in case the user has pointed
			// (graphically) from provided to required - which would
			// be somewhat non-intuitive, but is valid
			ok = intersect( end0Provided, end1Required )
					|| intersect( end1Provided, end0Required );
		}

		return ok;
	}

	/**
	 * @param a
	 *            a non-null collection
	 * @param b
	 *            a non-null collection
	 * @return true if the intersection of <tt>a</tt> and <tt>b</tt> is not
	 *         empty, false otherwise
	 */
	private static boolean intersect( Collection a, Collection b )
	{
		boolean isect = false;

		// An empty input gives false at once. Otherwise the loop stops at the first element of a
		// that b contains.
		if ( !a.isEmpty( ) && !b.isEmpty( ) )
		{
			for ( Iterator iter = a.iterator( ); !isect && iter.hasNext( ); )
			{
				isect = b.contains( iter.next( ) );
			}
		}

		return isect;
	}

	/**
	 * @param connectable
	 * @return the Interfaces required by the given Port/Property, including
	 *         inherited Interfaces, or the empty set if none
	 */
	public static Collection getRequiredInterfaces(
			ConnectableElement connectable )
	{
		Collection result;

		if ( connectable instanceof Port )
		{
			Port port = (Port) connectable;
			Collection portRequireds = port.getRequireds( );
			// Copied into a HashSet so that the inherited interfaces can be added and duplicates
			// collapse.
			result = new HashSet( portRequireds );

			for ( Iterator iter = portRequireds.iterator( ); iter.hasNext( ); )
			{
				Interface next = (Interface) iter.next( );
				result.addAll( next.allParents( ) );
			}
		}
		else if ( connectable instanceof Property )
		{
			Property part = (Property) connectable;
			Type partType = part.getType( );

			if ( partType instanceof Component )
			{
				// the component requires these interfaces; by definition these
				// are
				// not inherited
				result = ( (Component) partType ).getRequireds( );
			}
			else if ( partType instanceof Classifier )
			{
				// the part must have a dependency on the interface(s)
				// used directly or through inheritance; the classifier
				// must have declared -uses- on these interfaces,
				// directly or through inheritance

				result = getAllUsedInterfaces( (Classifier) partType );
			}
			else
			{
				// This shared empty set is immutable, so callers of this public method must not
				// add to the result.
				result = Collections.EMPTY_SET;
			}
		}
		else
		{
			result = Collections.EMPTY_SET;
		}

		return result;
	}

	/**
	 * @param connectable
	 * @return the Interfaces realized (if Component) or provided (if any other
	 *         Classifier or Port), including inherited Interfaces, or the empty
	 *         set if none
	 */
	public static Collection getProvidedInterfaces(
			ConnectableElement connectable )
	{
		Collection result;

		if ( connectable instanceof Port )
		{
			Port port = (Port) connectable;

			// the type of the port is shielding the kind of elements on the
			// inside of
			// the enclosing classifier; so we look only at provided interfaces
			// and
			// at the roots of the provided interfaces, if any
			Collection portProvideds = port.getProvideds( );
			// Only the port's provided interfaces and their ancestors count, not the type of the
			// port.
			result = new HashSet( portProvideds );

			for ( Iterator iter = portProvideds.iterator( ); iter.hasNext( ); )
			{
				Interface next = (Interface) iter.next( );
				result.addAll( next.allParents( ) );
			}
		}
		else if ( connectable instanceof Property )
		{
			Property part = (Property) connectable;
			Type partType = part.getType( );

			if ( partType instanceof Component )
			{
				// only interfaces for which the component provides an
				// implementation (directly or indirectly) are relevant
				// but these do not need to be realized by the component itself,
				// as this responsibility can be delegated to and realized by
				// any number of internal elements, internal parts, or containers
				// of the component

				Collection compProvideds = ( (Component) partType )
						.getProvideds( );
				result = new HashSet( compProvideds );

				for ( Iterator iter = compProvideds.iterator( ); iter.hasNext( ); )
				{
					Interface next = (Interface) iter.next( );
					result.addAll( next.allParents( ) );
				}
			}
			else if ( partType instanceof Interface )
			{
				// an interface provides itself - it is not intended to be
				// instantiated
				result = new HashSet( );
				// The interface itself counts as provided, along with all of its parents.
				result.add( partType );
				result.addAll( ( (Interface) partType ).allParents( ) );
			}
			else if ( partType instanceof BehavioredClassifier )
			{
				// all realized interfaces (including indirectly - via interface
				// inheritance) are relevant for a behaviored classifier; such
				// a classifier does not need to directly realize these
				// interfaces
				// either, as delegation can be declared -provides- relation;
				// to be more specific, we are looking for an interface
				// realization in the sense of the UML2 metamodel, i.e.
				// the realization relation via the implementation metaclass
				result = getAllImplementedInterfaces( (BehavioredClassifier) partType );
			}
			else
			{
				// This shared empty set is immutable, so callers must not add to the result.
				result = Collections.EMPTY_SET;
			}
		}
		else
		{
			result = Collections.EMPTY_SET;
		}

		return result;
	}

	/**
	 * @param classifier
	 * @return all the Interfaces realized directly or through inheritance from
	 *         this classifier, and its parents, or the empty set
	 */
	private static Collection getAllImplementedInterfaces(
			Classifier classifier )
	{
		Collection result = new HashSet( );

		if ( classifier instanceof Interface )
		{
			// an interface implements itself - it is not intended to be
			// instantiated
			result.add( classifier );
			result.addAll( classifier.allParents( ) );
		}
		else if ( classifier instanceof BehavioredClassifier )
		{
			// refer to all interface realizations directly from relevant
			// classifier
			BehavioredClassifier behaviored = (BehavioredClassifier) classifier;
			for ( Iterator iter = behaviored.getImplementations( ).iterator( ); iter
					.hasNext( ); )
			{
				Implementation impl = (Implementation) iter.next( );
				// Implementations without a contract are skipped.
				if ( impl.getContract( ) != null )
				{
					result.add( impl.getContract( ) );
					result.addAll( impl.getContract( ).allParents( ) );
				}
			}
		}

		// parent interfaces are also implemented or inherited realizations
		// recurse for indirect parent realizations
		for ( Iterator iter = classifier.allParents( ).iterator( ); iter
				.hasNext( ); )
		{
			Classifier parent = (Classifier) iter.next( );
			result.addAll( getAllImplementedInterfaces( parent ) );
		}

		return result;
	}

	/**
	 * @param classifier
	 * @return all the Interfaces used by this classifier or any of its parents
	 *         through Usage dependencies, or the empty set
	 */
	private static Collection getAllUsedInterfaces( Classifier classifier )
	{
		Collection result = new HashSet( );

		// Only Usage client dependencies count; other dependency kinds are ignored.
		for ( Iterator iter = classifier.getClientDependencies( ).iterator( ); iter
				.hasNext( ); )
		{
			Dependency dep = (Dependency) iter.next( );
			if ( dep instanceof Usage )
			{
				appendAllInterfaceSuppliers( dep, result );
			}
		}

		// recurse for indirect parent usages
		for ( Iterator iter = classifier.allParents( ).iterator( ); iter
				.hasNext( ); )
		{
			Classifier parent = (Classifier) iter.next( );
			for ( Iterator iterator = parent.getClientDependencies( )
					.iterator( ); iterator.hasNext( ); )
			{
				Dependency dep = (Dependency) iterator.next( );
				if ( dep instanceof Usage )
				{
					appendAllInterfaceSuppliers( dep, result );
				}
			}
		}

		return result;
	}

	/**
	 * Adds every Interface supplier of the dependency, together with its
	 * parents, to the given collection.
	 * 
	 * @param dep
	 * @param result
	 */
	private static void appendAllInterfaceSuppliers( Dependency dep,
			Collection result )
	{
		for ( Iterator iterator = dep.getSuppliers( ).iterator( ); iterator
				.hasNext( ); )
		{
			NamedElement supplier = (NamedElement) iterator.next( );
			// Suppliers that are not Interfaces are skipped. Each Interface supplier adds itself
			// and all of its parents.
			if ( supplier instanceof Interface )
			{
				result.add( supplier );
				result.addAll( ( (Interface) supplier ).allParents( ) );
			}
		}
	}

	/**
	 * @param port
	 * @return the set of Interfaces provided by the Ports at the other ends of
	 *         delegation Connectors attached to the given Port, or the empty
	 *         set otherwise
	 */
	public static Collection getProvidedInterfacesDelegatedBy( Port port )
	{
		Collection result = new HashSet( );

		Collection ends = port.getEnds( );
		for ( Iterator iter = ends.iterator( ); iter.hasNext( ); )
		{
			ConnectorEnd end = (ConnectorEnd) iter.next( );
			// Every end attached to the port must be owned by a Connector for this cast.
			Connector connector = (Connector) end.getOwner( );
			if ( connector.getKind( ) == ConnectorKind.DELEGATION_LITERAL )
			{
				for ( Iterator iterator = connector.getEnds( ).iterator( ); iterator
						.hasNext( ); )
				{
					ConnectorEnd other = (ConnectorEnd) iterator.next( );
					// The port's own end is excluded by identity. Only other ends whose role is a
					// Port contribute; ends whose role is a part are ignored.
					if ( other != end && other.getRole( ) instanceof Port )
					{
						result
								.addAll( getProvidedInterfaces( other
										.getRole( ) ) );
					}
				}
			}
		}

		return result;
	}

	/**
	 * @param port
	 * @return the set of Interfaces required by the Ports at the other ends of
	 *         delegation Connectors attached to the given Port, or the empty
	 *         set otherwise
	 */
	public static Collection getRequiredInterfacesDelegatedBy( Port port )
	{
		Collection result = new HashSet( );

		Collection ends = port.getEnds( );
		for ( Iterator iter = ends.iterator( ); iter.hasNext( ); )
		{
			ConnectorEnd end = (ConnectorEnd) iter.next( );
			Connector connector = (Connector) end.getOwner( );
			if ( connector.getKind( ) == ConnectorKind.DELEGATION_LITERAL )
			{
				for ( Iterator iterator = connector.getEnds( ).iterator( ); iterator
						.hasNext( ); )
				{
					ConnectorEnd other = (ConnectorEnd) iterator.next( );
					// Same rule as for provided interfaces: the port's own end is excluded, and
					// only other Port roles contribute.
					if ( other != end && other.getRole( ) instanceof Port )
					{
						result
								.addAll( getRequiredInterfaces( other.getRole( ) ) );
					}
				}
			}
		}

		return result;
	}
}
