package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.graph.impl.ObjectReferenceEdge;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * An edge to have the location(s) (e.g. line numbers in files) where the edge came from.
 * 
 */
public class ResourceEdge extends ObjectReferenceEdge {

	/**
	 * Locations where this edge occurs.
	 */
	private List lLocations = new LinkedList();
 
	/**
	 * Constructs a new edge with 1 kind of relation.
	 * 
	 * @param edgeClass The kind of relation
	 * @param from The source of the relation
	 * @param to The target of this relation
	 */
	public ResourceEdge(Class edgeClass, Object from, Object to) {
		super(edgeClass, from, to);
	}
	
	/**
	 * Adds a location to the list of locations where this relation occured.
	 */
	public void addLocation(Location newLocation) {
		// Duplicates are kept. The list may hold equal locations more than once.
		lLocations.add(newLocation);
	}
	
	/**
	 * @return All locations, represented by offset (in characters),
	 * 		   length and line number.
	 */
	public Location[] getLocations() {
		// A new typed array is built on every call, in insertion order.
		return
			(Location[]) ArrayUtils.toTypedArray(
				lLocations,
				ResourceEdge.Location.class);
	}
	 
	
	/**
	 * Represents a location in a file by offset (in characters),
	 * length and line number.
	 */
	public static final class Location {

		/**
		 * The offset (in characters)
		 */
		private int iStart;
		
		/**
		 * The length (in characters)
		 */
		private int iLength;

		/**
		 * The linenumber
		 */
		private int iLine;		
		
		/**
		 * Must not be null for hashCode and equals, since both dereference it.
		 */
		private IFile file;	
		
		/**
		 * Represents the location of the occurance of an edge.
		 * 
		 * @param start The offset (in characters)
		 * @param length The length (in characters)
		 * @param line The line number
		 * @param file The file containing the location
		 */
		public Location(int start, int length, int line, IFile file) {
			iStart = start;
			iLength = length;
			iLine = line;
			this.file = file;
		}
	 
		/**
		 * @return The offset of the subject (in characters)
		 */
		public int getStartPosition() {
	  		return iStart;
	 	}
		
		/**
		 * @return The length of subject (in characters)
		 */
		public int getLength() {
	  		return iLength;
	 	}
		
		/**
		 * @return The line number in the file
		 */
		public int getLine() {
	  		return iLine;
	 	}

	 	public IFile getFile() {
	 		return file;
	 	}

	 	/**
	 	 * Uses file and start only. This stays consistent with equals, which also compares length,
	 	 * because equal locations share file and start.
	 	 */
	 	public int hashCode() {
	 		return file.hashCode() ^ iStart;
	 	}

	 	/**
	 	 * Two locations are equal if they cover the same range in the same file.
	 	 */
	 	public boolean equals(Object that) {
	 		// The line number is not compared. Locations with the same file, start and length are
	 		// equal even if their lines differ.
	 		boolean result = false;
	 		if (that instanceof Location) {
	 			Location other = (Location) that;
	 			result = getLength() == other.getLength()
	 				&& getStartPosition() == other.getStartPosition()
	 				&& getFile().equals(other.getFile());
	 		}
	 		return result;
	 	}
	}
	 
}
