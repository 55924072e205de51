/*
 * Selects UML parameters whose direction is in a fixed set of direction kinds. The private
 * constructor means the predefined constants are the only instances. accept tests one parameter
 * against its set. filter builds a new list of the accepted entries, which
 * ConstraintHelper.parametersConform uses before comparing two parameter lists by position.
 */
package com.ibm.xtools.uml2.validation.internal;

import com.ibm.xtools.common.core.internal.util.FilteredCollection;
import com.ibm.xtools.common.core.internal.util.FilteredCollection.Filter;
import com.ibm.xtools.emf.validation.internal.util.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;

/**
 * Predicate to select the parameters of an operation or activity
 * of the specified directions.
 */
public final class ParameterDirectionFilter implements Filter {
	public static final ParameterDirectionFilter IN =
			new ParameterDirectionFilter(new ParameterDirectionKind[] {
				ParameterDirectionKind.IN_LITERAL
			});
	
	public static final ParameterDirectionFilter IN_INOUT =
		new ParameterDirectionFilter(new ParameterDirectionKind[] {
				ParameterDirectionKind.IN_LITERAL,
				ParameterDirectionKind.INOUT_LITERAL
		});
	
	public static final ParameterDirectionFilter OUT_INOUT =
		new ParameterDirectionFilter(new ParameterDirectionKind[] {
				ParameterDirectionKind.OUT_LITERAL,
				ParameterDirectionKind.INOUT_LITERAL
		});
	
	public static final ParameterDirectionFilter OUT_INOUT_RETURN =
		new ParameterDirectionFilter(new ParameterDirectionKind[] {
				ParameterDirectionKind.OUT_LITERAL,
				ParameterDirectionKind.INOUT_LITERAL,
				ParameterDirectionKind.RETURN_LITERAL
		});
	
	public static final ParameterDirectionFilter OUT_RETURN =
		new ParameterDirectionFilter(new ParameterDirectionKind[] {
				ParameterDirectionKind.OUT_LITERAL,
				ParameterDirectionKind.RETURN_LITERAL
		});
	
	public static final ParameterDirectionFilter RETURN =
		new ParameterDirectionFilter(new ParameterDirectionKind[] {
				ParameterDirectionKind.RETURN_LITERAL
		});
	
	/**
	 * Covers in, inout and out but leaves out return, so a return parameter is never selected by
	 * this filter.
	 */
	public static final ParameterDirectionFilter FORMAL =
		new ParameterDirectionFilter(new ParameterDirectionKind[] {
				ParameterDirectionKind.IN_LITERAL,
				ParameterDirectionKind.INOUT_LITERAL,
				ParameterDirectionKind.OUT_LITERAL
		});
	
	/**
	 * Holds the accepted direction kinds; the constructor fills it once, and nothing changes it
	 * afterwards.
	 */
	private final Set directions = new HashSet();
	
	private ParameterDirectionFilter(ParameterDirectionKind[] directions) {
		this.directions.addAll(Arrays.asList(directions));
	}
	
	public boolean accept(Object element) {
		// Every element tested must be a Parameter, so lists given to filter may hold only
		// parameters.
		Assert.isTrue(element instanceof Parameter);
		
		return directions.contains(((Parameter)element).getDirection());
	}
	
	public List filter(List parameters) {
		List result = new ArrayList(parameters.size());
		// The accepted entries are copied into a new list, so the caller's list stays unchanged
		// and the sizes of the filtered lists can be compared.
		result.addAll(new FilteredCollection(parameters, this));
		return result;
	}
}
