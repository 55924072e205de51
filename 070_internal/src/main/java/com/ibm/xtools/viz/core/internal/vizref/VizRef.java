package com.ibm.xtools.viz.core.internal.vizref;

import com.ibm.xtools.common.core.internal.util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;

/**
 * <p>
 * A VizRef is a simple value object used by the VizRef package to model the
 * Eclipse handler bundles that make links with artifacts. A VizRef, consists
 * of:
 * </p>
 * <ul>
 * <li>A handlerId - the extension-id for the org.eclipse.viz.vizHandler
 * extension</li>
 * <li>A map of properties; setting a null value removes the property</li>
 * <li>A list of supporting vizrefs</li>
 * </ul>
 * <p>
 * Note that there can be no namespaces for the handlerId, properties, or
 * property keys.
 * </p>
 */
public final class VizRef {

	/**
	 * Utility class to provide postfix order traversal of vizrefs in a model VizRef sr1 --&gt;
	 * vizref1a --&gt; vizref1a1 vizref1b vizref1c --&gt; vizref1c1 Will traverse:
	 * vizref1a1, vizref1a, vizref1b, vizref1c1, vizref1c, sr1
	 */

	private static class Cursor {
		public final VizRef vizRef;
		private final Iterator support;
		private final Cursor parent;

		public static Cursor create(VizRef vizRef) {
			// The root cursor is never returned directly; for a root with no support, next()
			// returns the root itself.
			return new Cursor(null, vizRef).next();
		}

		public Cursor advance() {
			// Moving to the parent resumes its support iterator, so the parent is returned only
			// after all its support children are exhausted. A null parent means the root has been
			// visited and iteration ends.
			return (parent != null) ? parent.next() : null;
		}

		Cursor(Cursor parent, VizRef vizRef) {
			this.vizRef = vizRef;
			// The support iterator is live over the list, so adding or removing supporting vizrefs
			// during traversal can make the iterator throw.
			this.support = vizRef.supportingVizRefs.iterator();
			this.parent = parent;
		}

		/**
		 * Descends from this node along each first unvisited support child until reaching a node
		 * with no remaining support, which is the next one to visit in postfix order. A node with
		 * no support returns itself.
		 */
		private Cursor next() {
			Cursor cursor = this;
			while (cursor.support.hasNext()) {
				cursor = new Cursor(cursor, (VizRef) cursor.support.next());
			}
			return cursor;
		}
	}

	/**
	 * Iterate on the VizRef itself and the support (and their support,and their
	 * support, ...) Each subtree in the support comes first; the VizRef
	 * itself is returned last.
	 */

	public static class VizRefIterator implements Iterator {

		private Cursor cursor;

		/**
		 * Pass in the VizRef on which to iterate
		 * 
		 * @param vizRef
		 */
		public VizRefIterator(VizRef vizRef) {
			cursor = Cursor.create(vizRef);
		}

		/**
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext() {
			return (cursor != null);
		}

		/**
		 * @see java.util.Iterator#next()
		 */
		public Object next() {
			return nextVizRef();
		}

		/**
		 * VizRef iterator specific method that returns the VizRef.
		 * 
		 * @return VizRef the VizRef instance
		 */
		public VizRef nextVizRef() {
			// Calling this after hasNext() returns false throws NullPointerException rather than
			// NoSuchElementException.
			VizRef vizRef = cursor.vizRef;
			cursor = cursor.advance();
			return vizRef;
		}

		/**
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	final List supportingVizRefs;
	private final Map props;
	private final String handlerId;
	String serializedForm;

	/**
	 * major constructor. No properties or supporting vizrefs.
	 * 
	 * @param ext_id
	 *            the handlerId
	 */
	public VizRef(String ext_id) {
		Assert.isLegal(ext_id != null);
		handlerId = ext_id;
		props = new HashMap();
		supportingVizRefs = new ArrayList(4);
		serializedForm = null;
	}

	/**
	 * @return the handler for the bundle represented by this vizref.
	 */
	public String getHandlerId() {
		return handlerId;
	}

	/**
	 * Set a property, replacing it if it already existed.
	 * 
	 * @param property
	 *            the name of the (data) property to set
	 * @param value
	 *            the value for the property; null removes the property
	 */
	public void setProperty(String property, String value) {
		if (value == null) {
			props.remove(property);
		} else {
			props.put(property, value);
		}
		// Any property change clears the cached serialized form so it is rebuilt on the next use.
		// Supporting vizref changes do not clear it.
		serializedForm = null;
	}

	/**
	 * Gets the value of one of the properties
	 * 
	 * @param property
	 * @return the value of the specified property
	 */
	public String getProperty(String property) {
		return (String) props.get(property);
	}

	/**
	 * Return the set of property IDs carried by this VizRef. Each element in
	 * the array is a valid <code>property</code> parameter for
	 * <code>getProperty</code>.
	 * 
	 * @return the property IDs of this VizRef
	 */
	public String[] getProperties() {
		String[] properties = new String[props.size()];
		props.keySet().toArray(properties);
		return properties;
	}

	/**
	 * Adds a supporting vizref.
	 * 
	 * @param vr
	 */
	public void addSupportingVizRef(VizRef vr) {
		Assert.isLegal(vr != null);
		supportingVizRefs.add(vr);
	}

	/**
	 * Allows modification of the supporting vizrefs, to remove a nested
	 * vizref, etc.
	 * 
	 * @param index
	 *            Position in the array of supporting vizrefs.
	 */
	public void removeSupportingVizRef(int index) {
		// An index outside the list throws IndexOutOfBoundsException.
		supportingVizRefs.remove(index);
	}

	/**
	 * List of the supporting vizrefs
	 * 
	 * @return supporting VizRefs for this VizRef.
	 */
	public VizRef[] getSupportingVizRefs() {
		VizRef[] support = new VizRef[supportingVizRefs.size()];
		supportingVizRefs.toArray(support);
		return support;
	}

	public String toString() {
		return VizRefSerializer.getURIfragment(this);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof VizRef) {
			VizRef vr = (VizRef) obj;
			// The size check is a cheap early exit before the full map comparison. List equality
			// makes the order of supporting vizrefs significant.
			return (handlerId.equals(vr.handlerId)
					&& (props.size() == vr.props.size())
					&& supportingVizRefs.equals(vr.supportingVizRefs) && props
					.equals(vr.props));
		}
		return false;
	}

	public int hashCode() {
		// The hash combines the same three fields that equals compares, so equal vizrefs hash
		// alike. It changes whenever properties or support are modified.
		return HashUtil.hash(HashUtil.hash(HashUtil.hash(handlerId), props),
				supportingVizRefs);
	}

	/**
	 * Create a deep copy of the vizRef. This way the contents cannot be
	 * modified externally.
	 * 
	 * @return A deep copy of this VizRef
	 */
	public VizRef isolatedCopy() {
		// The copy is made by serializing to a URI fragment and parsing it back, so only state
		// that the fragment carries survives the copy.
		return VizRefSerializer.getVizRef(VizRefSerializer
				.getURIfragment(this));
	}

}
