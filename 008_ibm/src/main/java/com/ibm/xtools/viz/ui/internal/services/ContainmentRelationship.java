package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.core.internal.util.HashUtil;

import java.lang.ref.WeakReference;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * An object to represent a containment relationship.
 * Both ends are held through weak references.
 */
public final class ContainmentRelationship {

	// who owns the containment relationship
	private WeakReference container;

	// who is contained by the containment relationship
	private WeakReference contained;

	/**
	 * @param container
	 *            The entity which owns the relationship.
	 * @param contained
	 *            The entity which is contained by the relationship.
	 */
	public ContainmentRelationship(EObject container, EObject contained) {
		// Both ends must be non-null when constructed, although the setters do not check this.
		Assert.isLegal(container != null);
		Assert.isLegal(contained != null);
		// The weak references let either end be garbage collected, so the getters may later return
		// null.
		this.container = new WeakReference(container);
		this.contained = new WeakReference(contained);
	}

	/**
	 * @return Returns the contained.
	 */
	public EObject getContained() {
		return (EObject) contained.get();
	}

	/**
	 * @param contained
	 *            The contained to set.
	 */
	public void setContained(EObject contained) {
		this.contained = new WeakReference(contained);
	}

	/**
	 * @return Returns the container.
	 */
	public EObject getContainer() {
		return (EObject) container.get();
	}

	/**
	 * @param container
	 *            The container to set.
	 */
	public void setContainer(EObject container) {
		this.container = new WeakReference(container);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// This returns false if the other relationship's ends have been collected
		// or set to null. Equality compares ends by equals, not by identity.
		if (obj instanceof ContainmentRelationship) {
			ContainmentRelationship objRel = (ContainmentRelationship) obj;
			EObject objContained = objRel.getContained();
			EObject objContainer = objRel.getContainer();
			if (objContained != null && objContainer != null
					&& objContained.equals(getContained())
					&& objContainer.equals(getContainer())) {
				return true;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		EObject lContainer = getContainer();
		EObject lContained = getContained();
		// Once an end is collected the hash falls back to 0, so the hash can change while the
		// object sits in a hashed collection.
		if (lContainer != null && lContained != null) {
			// The class hash is mixed in so that a pair with the same ends still hashes
			// differently from other relationship types.
			return HashUtil.hash(HashUtil.hash(HashUtil
					.hash(lContainer), HashUtil.hash(lContained)), HashUtil
					.hash(ContainmentRelationship.class));
		}
		return 0;
	}

}
