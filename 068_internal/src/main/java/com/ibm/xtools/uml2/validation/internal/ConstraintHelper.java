package com.ibm.xtools.uml2.validation.internal;

import com.ibm.xtools.emf.validation.IValidationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralNull;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.ValueSpecification;

/**
 * Helper class {@link Constraint Constraints} to reuse common constraint language expressions.
 */
public class ConstraintHelper {

	private ConstraintHelper() {
		super();
	}

	/**
	 * Answers whether a boolean condition <code>a</code> implies another <code>b</code>.
	 */
	public static boolean implies(boolean a, boolean b) {
		if (a && !b) {
			return false;
		}
		return true;
	}
	
	/**
	 * Answers whether an object <code>a</code> defines a result equivalent to an object 
	 * <code>b</code>.  Both objects may be <code>null</code>.
	 */
	public static boolean equal(Object a, Object b) {
		// Null only equals null; a non-null a is never asked to compare itself with null.
		return a == null ? b == null : b != null && a.equals(b);
	}

	/**
	 * Answers whether a list <code>a</code> has the same size as a list <code>b</code>
	 * and contains all of its elements.
	 */
	public static boolean equal(List a, List b) {
		// Size plus containsAll ignores order and does not count duplicates, so [x, x, y] equals
		// [x, y, y].
		if (a.size() == b.size() && a.containsAll(b)) {
			return true;
		}
		
		return false;
	}

	/**
	 * Answers whether one collection <code>a</code> contains any elements of another collection
	 * <code>b</code>.
	 */
	public static boolean intersect(Collection a, Collection b) {
		boolean result = false;
		
		if (!a.isEmpty() && !b.isEmpty()) {
			// The loop stops at the first shared element; if either collection is empty the answer
			// is false without iterating.
			for (Iterator iter = a.iterator(); !result && iter.hasNext(); ) {
				result = b.contains(iter.next());
			}
		}
		
		return result;
	}

	/**
	 * Answers whether a string is empty or <code>null</code>.
	 */
	public static boolean isEmpty(String s) {
		if (s == null || s.equals("")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	/**
	 * Provides an automatically-boxed version of a boolean value.
	 */
	public static Boolean toObject(boolean b) {
		return b ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * Answers some element of a collection, if any.
	 * 
	 * @return an element of the collection, or <code>null</code> if it is empty
	 */
	public static Object any(Collection c) {
		// Lists and sorted sets give a fixed choice (index 0 or the least element); other
		// collections give whatever their iterator yields first.
		if (c.isEmpty()) {
			return null;
		} else if (c instanceof List) {
			return ((List)c).get(0);
		} else if (c instanceof SortedSet) {
			return ((SortedSet)c).first();
		} else {
			return c.iterator().next();
		}
	}
	
	/**
	 * Answers a collection of objects that is maintained by the constraint represented by a
	 * validation <code>context</code>.  This helps a validation decider to retain information
	 * across evaluations of the constraint.
	 */
	public static Set getSet(IValidationContext ctx) {
		// The stored object is cast without a check, so one constraint must always use the same
		// getter, or a ClassCastException follows.
		Set result = (Set)ctx.getCurrentConstraintData();
		
		// The first call creates the container and stores it, so later evaluations of the same
		// constraint get back the same instance.
		if (result == null) {
			result = new HashSet();
			ctx.putCurrentConstraintData(result);
		}
		
		return result;	
	}

	/**
	 * Answers an ordered list of objects that is maintained by the constraint represented by a
	 * validation <code>context</code>.  This helps a validation decider to retain information
	 * across evaluations of the constraint.
	 */
	public static List getList(IValidationContext ctx) {
		List result = (List)ctx.getCurrentConstraintData();
		
		if (result == null) {
			result = new ArrayList();
			ctx.putCurrentConstraintData(result);
		}
		
		return result;	
	}

	/**
	 * Answers a collection of objects that is maintained by the constraint represented by a
	 * validation <code>context</code>.  This helps a validation decider to retain information
	 * across evaluations of the constraint.
	 */
	public static Collection getCollection(IValidationContext ctx) {
		Collection result = (Collection)ctx.getCurrentConstraintData();
		
		if (result == null) {
			result = new ArrayList();
			ctx.putCurrentConstraintData(result);
		}
		
		return result;	
	}
	
	/**
	 * Answers a map that is maintained by the constraint represented by a validation 
	 * <code>context</code>.  This helps a validation decider to retain information
	 * across evaluations of the constraint.
	 */
	public static Map getMap(IValidationContext ctx) {
		Map result = (Map)ctx.getCurrentConstraintData();
		
		if (result == null) {
			result = new HashMap();
			ctx.putCurrentConstraintData(result);
		}
		
		return result;	
	}
	
	/**
	 * Answers whether one meta-element <code>t1</code> conforms to another meta-element
	 * <code>t2</code>.
	 */
	public static boolean conformsTo(Type t1, Type t2) {
		// Types that are not classifiers never conform, not even to themselves.
		if ((t1 instanceof Classifier) && (t2 instanceof Classifier)) {
			return ((Classifier) t1).conformsTo((Classifier) t2);
		}
		
		return false;
	}
	
	/**
	 * Answers whether a parameter definition <code>a</code> conforms to another parameter definition
	 * <code>b</code> (covariant on a parameter's type).
	 */
	public static boolean conforms(Parameter a, Parameter b) {
		
		// A parameter without a type never conforms, even to an identical parameter.
		if ((a.getType() == null) || (b.getType() == null)) {
			
			// Malformed parameter
			return false;
			
		}
		
		if (!conformsTo(a.getType(), b.getType())) {
			
			// Bad type
			return false;
			
		}
		
		if (!sameMultiplicity(a, b)) {
			
			// Bad multiplicity
			return false;
			
		}
		
		if (a.isOrdered() != b.isOrdered()) {
			
			// Bad ordering
			return false;
			
		}
		
		return true;
	}

	/**
	 * Answers whether a parameter list filtered to contain only the specified direction of parameters
	 * <code>parameters</code> conforms to another such list <code>otherParameters</code>
	 * in the same order.
	 */
	public static boolean parametersConform(List parameters, List otherParameters,
			ParameterDirectionFilter direction) {
		if (direction != null) {
			// Filtering keeps the relative order, so parameters are paired by position among those
			// of the chosen directions only.
			parameters = direction.filter(parameters);
			otherParameters = direction.filter(otherParameters);
		}
		
		if (parameters.size() != otherParameters.size()) {
			
			// Different number of parameters
			return false;
			
		}
		
		Iterator parmIter = parameters.iterator();
		Iterator otherIter = otherParameters.iterator();
		
		// The sizes are already equal, so both iterators run out together.
		while (parmIter.hasNext() && otherIter.hasNext()) {
			if (!conforms((Parameter)parmIter.next(), (Parameter)otherIter.next())) {
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean parametersConform(List parameters, List otherParameters) {
		return parametersConform(parameters, otherParameters, null);
	}

	/**
	 * Answers whether a multiplicity element <code>a</code> has the same multiplicity as another
	 * multiplicity element <code>b<code>.
	 */
	public static boolean sameMultiplicity(MultiplicityElement a,
			MultiplicityElement b) {
		// Bounds are compared as ints, so an unlimited upper bound must match exactly on both
		// sides.
		if (a.getLower() == b.getLower() && a.getUpper() == b.getUpper()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Answers whether a value specification <code>a</code> has the same value as another
	 * value specification <code>b<code>.
	 */
	public static boolean sameValue(ValueSpecification a,
			ValueSpecification b) {
		// The value of b is first reduced to an int, so the rules of getIntValue apply to both
		// sides.
		return sameValue(a, getIntValue(b));
	}
	
	/**
	 * Answers whether a value specification <code>a</code> has the same value as an integer
	 * <code>b<code>.
	 */
	public static boolean sameValue(ValueSpecification a, int b) {
		if (getIntValue(a) == b) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Answers whether a value specification <code>a</code> has the greater value as another
	 * value specification <code>b<code>.
	 */
	public static boolean greaterValue(ValueSpecification a,
			ValueSpecification b) {
		return greaterValue(a, getIntValue(b));
	}

	private static int getIntValue(ValueSpecification value) {
		int result;
		
		// A missing specification counts as the default bound of 1.
		if (value == null) {
			
			// iff the multiplicity is not explicitly specified, then the lower bound is 1
			// and the upper bound is also 1
			result = 1;
			
		} else if (value instanceof LiteralNull) {
			
			// can't convert this value to an integer
			result = -1;
			
		} else if (value instanceof LiteralInteger) {
			
			result = ((LiteralInteger)value).getValue();
			
		} else if (value instanceof LiteralUnlimitedNatural) {
			
			result = ((LiteralUnlimitedNatural)value).getValue();
			
		} else {
			
			// can't convert some other value to an integer
			result = -1;
			
		}

		return result;
	}
	
	/**
	 * Answers whether a value specification <code>a</code> has the greater value as an integer
	 * <code>b<code>.
	 */
	public static boolean greaterValue(ValueSpecification a, int b) {
		// If the comparision value is the undefined value, then answer false
		if (b == -1) {
			// An operand with no integer form is never less than anything, so the answer is false.
			return false;
		} else if (a == null) {
			
			// iff the multiplicity is not explicitly specified, then the lower bound is 1
			// and the upper bound is also 1
			if (b < 1) {
				// An unspecified a stands for 1, so it is greater only when b is 0 or below.
				return true;
			} else {
				return false;
			}
		} else if (a instanceof LiteralNull) {
			
			// can't convert this value to an integer
			return false;
			
		} else if (a instanceof LiteralInteger) {
			
			if (((LiteralInteger)a).getValue() > b) {
				return true;
			} else {
				return false;
			} 
			
		} else if (a instanceof LiteralUnlimitedNatural) {
			
			// Compared as a plain int, so the unlimited value gives the answer its stored int
			// gives.
			if (((LiteralUnlimitedNatural)a).getValue() > b) {
				return true;
			} else {
				return false;
			} 
			
		} else {
			
			// can't convert some other value to an integer
			return false;
			
		}
	}
	
	
	/**
	 * Wraps any value as a List: null becomes the shared immutable empty list, a List is returned
	 * as is rather than copied, other collections and map entry sets are copied, and any other
	 * object becomes a one-element list.
	 */
	public static List asList(Object o) {
		List result;
		if (o == null) {
			result = Collections.EMPTY_LIST;
		} else if (o instanceof List) {
			result = (List)o;
		} else if (o instanceof Collection) {
			result = new ArrayList((Collection)o);
		} else if (o instanceof Map) {
			result = new ArrayList(((Map)o).entrySet());
		} else if (o.getClass().isArray()) {
			// The cast throws ClassCastException for primitive arrays such as int[].
			result = Arrays.asList((Object[])o);
		} else {
			result = Collections.singletonList(o);
		}
		
		return result;
	}
}
