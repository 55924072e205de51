package com.ibm.xtools.uml.core.internal.util;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;

/**
 * Questions on the order of the fragments of interactions that cover a
 * lifeline.
 */
public class InteractionUtil {

	private InteractionUtil() {
		super();
	}

	/**
	 * @param container an interaction or operand
	 * @return its fragments, in order
	 */
	private static List getFragments(EObject container) {
		if (container instanceof Interaction) {
			return ((Interaction) container).getFragments();
		}
		if (container instanceof InteractionOperand) {
			return ((InteractionOperand) container).getFragments();
		}
		// Other containers have no fragments, so nothing is found before any index.
		return Collections.EMPTY_LIST;
	}

	private static boolean covers(Object fragment, Lifeline lifeline) {
		return fragment instanceof InteractionFragment
			&& ((InteractionFragment) fragment).getCovereds().contains(lifeline);
	}

	/**
	 * Tells whether a fragment put at the index of the container would be the
	 * first to cover the lifeline: no fragment before it, in the container or
	 * in the containers around it, covers the lifeline.
	 * 
	 * @param container an interaction or operand
	 * @param lifeline a lifeline
	 * @param index the position of the fragment in the container
	 * @return whether it would be the first covering the lifeline
	 */
	public static boolean isFirstCoveredFragment(InteractionFragment container, Lifeline lifeline,
			int index) {
		EObject current = container;
		int position = index;
		while (current instanceof Interaction || current instanceof InteractionOperand) {
			List fragments = getFragments(current);
			// Only fragments before the position count. The bound is clipped to the list size, so
			// an index past the end checks every fragment.
			for (int i = 0; i < Math.min(position, fragments.size()); i++) {
				if (covers(fragments.get(i), lifeline)) {
					return false;
				}
			}
			// An interaction is the outermost container; the walk stops there.
			if (!(current instanceof InteractionOperand)) {
				break;
			}
			// An operand's container is taken to be a combined fragment. A detached operand ends
			// the walk.
			CombinedFragment combined = (CombinedFragment) current.eContainer();
			if (combined == null) {
				break;
			}
			List operands = combined.getOperands();
			// Every fragment of the operands before this one in the same combined fragment also
			// comes before.
			for (int i = 0; i < operands.indexOf(current); i++) {
				List previous = getFragments((EObject) operands.get(i));
				for (int j = 0; j < previous.size(); j++) {
					if (covers(previous.get(j), lifeline)) {
						return false;
					}
				}
			}
			// The walk moves outward, and the combined fragment's own index bounds the next
			// search. For an operand at index 2 within C at index 3 of an interaction, it checks
			// operand fragments 0 to 1, earlier operands in full, then interaction fragments 0 to
			// 2.
			current = combined.eContainer();
			position = getFragments(current).indexOf(combined);
		}
		return true;
	}

	/**
	 * Tells whether a fragment put at the index of the container would be the
	 * last there to cover the lifeline: no fragment from that position on
	 * covers it.
	 * 
	 * @param container an interaction or operand
	 * @param lifeline a lifeline
	 * @param index the position of the fragment in the container
	 * @return whether it would be the last covering the lifeline
	 */
	public static boolean isLastCoveredFragmentInContainer(InteractionFragment container,
			Lifeline lifeline, int index) {
		List fragments = getFragments(container);
		// A negative index is read as 0. The fragment now at the index counts, since the new one
		// would go before it.
		for (int i = Math.max(index, 0); i < fragments.size(); i++) {
			if (covers(fragments.get(i), lifeline)) {
				return false;
			}
		}
		return true;
	}
}
