package com.ibm.xtools.viz.core.internal.services;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.ecore.EClass;

/**
 * ResolveOperation instances are equal if the vizrefs have identical handler ids
 * and if the vizrefs have identical uml language kinds.
 *
 */
public class ResolveOperation implements IOperation {

	// The VizRef to be adapted to UML.
	private final VizRef vr;
	// The UML meta-class of the desired UML element.
	private final EClass langKind;

	// If true, this operation just checks whether the vizRef can be resolved
	private final boolean checkOnly;

	ResolveOperation(VizRef vr, boolean checkOnly) {
		this.vr = vr;
		// The lang kind is derived from the vizref once, at construction. equals and hashCode
		// depend on it, so vr must not be null here.
		this.langKind = VizCoreUtil.getAdaptedEClass(vr);
		this.checkOnly = checkOnly;
	}

	public Object execute(IProvider provider) {
		if (checkOnly) {
			// whether the provider can resolve the vizref
			return ((IUMLVisualizationProvider)provider).canResolve(vr);
		} else {
			// the resolved element
			return ((IUMLVisualizationProvider)provider).resolve(vr);
		}
	}

	/**
	 * @return the handlerid of the given vizref.
	 */
	public String getHandlerId() {
		// This throws if vr is null.
		return vr.getHandlerId();
	}
	
	/**
	 * @return the lang kind of the given vizref.
	 */
	public EClass getLangKind() {
		return langKind;
	}

	/**
	 * @return true if and only if the lang kinds and the handler ids of the given
	 * 			operation's vizref are equal to this operation's.
	 */
	public boolean equals(Object object) {
		if (object instanceof ResolveOperation) {
			ResolveOperation operation = (ResolveOperation)object;

			// Equality ignores the vizref's identity and matches only on its handler id and lang
			// kind, so distinct vizrefs with the same pair are equal operations.
			if (nullOrEqual(langKind, operation.langKind))
				if (nullOrEqual(getHandlerId(), operation.getHandlerId()))
					return true;
		}

		return false;
	}

	public int hashCode() {
		return HashUtil.hash(HashUtil.hash(getHandlerId()), langKind);
	}

	private static boolean nullOrEqual(Object o1, Object o2) {
		return (o1 == null) ? (o2 == null) : o1.equals(o2);
	}
}
