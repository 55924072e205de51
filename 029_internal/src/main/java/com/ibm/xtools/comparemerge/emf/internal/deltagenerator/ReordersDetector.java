package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Detects which elements of list1 moved to another position in list2. It repeatedly takes the
 * element with the longest move, then adjusts the moves of the elements it crosses.
 */
public class ReordersDetector
{

	// Maps content object with its pair. Pair serves as an interface to access
	//  all positional information. List 1 objects served as keys. 
	Map valueToPair = new HashMap();
	
	// Maps pairs to values
	Map pairToValue = new HashMap();
	
	// results of algorithm
	List reorderedElements = new ArrayList();
	
	/**
	 * Sorts pairs so that the largest absolute distance comes first. Ties are broken by the higher
	 * source index, which gives a total order that does not depend on the sort implementation.
	 */
	PairDistanceComparator distComparator = new PairDistanceComparator();
	PairSourceComparator sourceComparator = new PairSourceComparator();


	// lists containing pairs sorted by distance and source index
	List sourceSortedPairs = new ArrayList();
	List distanceSortedPairs = new ArrayList();

	
	// the two input list to be compared
	List list1;
	List list2;


	/***********************************************************************
	 * Comparator Singletone
	 *  This comparator is used to make sure that the pairs list objects
	 *  are always sorted according to their source position, in addition
	 *  to the distance, this is to ensure determinism regardless of the
	 *  sorting mechanism implemented by each java implementation, in order
	 *  to have the same results 
	 ***********************************************************************/
	
	// in a list of Pairs, try to order their list positions. 
	class PairDistanceComparator implements Comparator
	{

		/**
		 * Returns 1 when p1 is shorter, so the order is descending by absolute distance. For
		 * distances -3 and 2, the -3 pair sorts first.
		 */
		public int compare(Object obj1, Object obj2) 
		{
		  Pair p1 = (Pair) obj1;
		  Pair p2 = (Pair) obj2;
		  
		  int distance1 = Math.abs(p1.getDistance());
		  int distance2 = Math.abs(p2.getDistance());
		  
		  if(distance1 < distance2)
		  {
		  	return 1;
		  }
		  else if(distance1 > distance2)
		  {
		  	return -1;
		  }
		  // distance the same, check source	
		  else if(p1.getSourceIndex() < p2.getSourceIndex())
		  {
		  	return 1;
		  }
		  else if(p1.getSourceIndex() > p2.getSourceIndex())
		  {
		  	return -1;
		  }
		  
		  return 0;
		}
	};

	/***********************************************************************
	 * Comparator Singletone
	 *  Simple comparator which sorts according to source indeces
	 ***********************************************************************/
	class PairSourceComparator implements Comparator
	{

		/**
		 * Ascending by source index, so a pair whose source index is i sits at position i only
		 * while no list1 element has been dropped.
		 */
		public int compare(Object obj1, Object obj2) 
		{
		  Pair p1 = (Pair) obj1;
		  Pair p2 = (Pair) obj2;
		  
		  	
		  if(p1.getSourceIndex() < p2.getSourceIndex())
		  {
		  	return -1;
		  }
		  else if(p1.getSourceIndex() > p2.getSourceIndex())
		  {
		  	return  1;
		  }
		  
		  return 0;
		}
	}

	/**
	 * A Pair representing the srouce and destination indeces a contents object
	 */
	public class Pair
	{
		/**
		 * -1 means unset. A pair whose destination stays -1 belongs to an object missing from
		 * list2 and fails isValid.
		 */
		private int sourceIndex = -1;	
		private int destIndex = -1;	
		private int distance = 0;
		
		public Pair(int SourceIndex, int DestIndex)
		{
			sourceIndex =  SourceIndex;
			destIndex = DestIndex;
			// A positive distance means the element moves down, a negative one means it moves up.
			// Source 1 and destination 4 give a distance of 3.
			distance = destIndex - sourceIndex;
		}
		
		public int getDistance(){
			return distance;
		}
		
		public boolean isValid()
		{
			if((sourceIndex == -1) || (destIndex == -1))
			{
				return false;
			}
			return true;	
		}

		
		private void setDestination( int Destination){
			destIndex = Destination;
			distance = destIndex - sourceIndex;
		}
		
		
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(new StringBuffer().append("From ").append(sourceIndex).append("\tTo ").append(destIndex).append("\t, Distance = ").append(distance).toString());
			return sb.toString();
		}
		
		/**
		 * True only when the two ranges cross strictly. The other pair starts after this one and
		 * ends before it, or starts before it and ends after it. Equal indices never count.
		 */
		public boolean doIntersect(Pair p)
		{
			int otherSource = p.getSourceIndex();
			int otherDestSource = p.getDestIndex();
			
			if( ((otherSource > sourceIndex) && (otherDestSource < destIndex))
				|| ( (otherSource < sourceIndex) && (otherDestSource > destIndex) ) )
			{
					
				return true;
			}
			return false;
		}
		
		public int getDestIndex(){
			return destIndex;
		}
		
		public int getSourceIndex(){
			return sourceIndex;
		}
			
		
		/**
		 * These methods change only the distance and leave the indices alone, so the distance can
		 * drift away from destIndex - sourceIndex while run() executes.
		 */
		private void increaseDistance(){
			distance++;
		}

		private void decreaseDistance(){
			distance--;
		}
		
	} // Pair

	/**
	 * Reordered Elements
	 */
	public class ReorderedElement
	{
		 public Object object;
		 public Pair pair;
		 
		 public ReorderedElement(Object object, Pair pair){
		 	this.object = object;
		 	this.pair = pair;
		 }
	} // ReorderedElement

	
	// give access to initial pair instance
	public static Pair createPair(int source, int dest)
	{
		// A throwaway detector with null lists skips initialization. It exists only to own the
		// inner Pair instance.
		ReordersDetector algorithm = new ReordersDetector(null,null);
		return( algorithm. new Pair(source, dest));
	}


	/***********************************************************************
	 * Constructor
	 ***********************************************************************/ 
	public ReordersDetector(List list1, List list2)
	{
		this.list1 = list1;
		this.list2 = list2;
		
		// Null or empty input leaves every pair list empty, so run() returns straight away with no
		// reorders.
		if( (list1 == null) || (list2 == null))
		{
			return;	
		}
			
		// create Objects to Pairs map
		if( (!list1.isEmpty()) && (!list2.isEmpty()) )
		{
			initialize(list1,list2);	
		}
	}
	
	private void initialize(List list1, List list2)
	{
		/************************************************************ 
		 * Initialize Sparse Pairs 
		 ***********************************************************/
		int counter = 0;
		for(Iterator it1=list1.iterator(); it1.hasNext(); )
		{
			Object at1 = it1.next();
			Pair pair = new Pair(counter, -1);
			// Objects act as map keys, so duplicates in list1 overwrite one another and only the
			// last position survives in valueToPair. pairToValue still holds the earlier pairs.
			valueToPair.put(at1, pair);
			pairToValue.put(pair, at1);
			++counter;
		}		

		/************************************************************ 
		 * Initialize Full Pairs
		 ***********************************************************/
		counter = 0;
		for(Iterator it2=list2.iterator(); it2.hasNext(); )
		{
			Object at2 = it2.next();
			
			// update source object destination
			Pair pair = (Pair) valueToPair.get(at2);
			// Objects found only in list2 are ignored. For a duplicate in list2, the last position
			// wins.
			if(pair != null)
			{
				pair.setDestination(counter);	
			}
			++counter;
		}

		Set keys = valueToPair.keySet();
		
		// The following list will contain mapped objects from list1, which do not
		// exist in list 2. Because they have been added/deleted completely, they
		// cannot be included in the algorithm, and hence will be removed
		List pairsToRemove = new ArrayList();
		
		/************************************************************ 
		 * Set Pairs in Lists, find objects removed from list 1 
		 ***********************************************************/
		for(Iterator it=keys.iterator(); it.hasNext();)
		{
			Object key = it.next();
			Pair pair = (Pair) valueToPair.get(key);
			if(!pair.isValid()){
				pairsToRemove.add(key);
			}
			else
			{
				distanceSortedPairs.add(pair);
				sourceSortedPairs.add(pair);
			}
		}
		
		// Both lists are sorted once here. Only distanceSortedPairs is re-sorted later.
		// sourceSortedPairs keeps its order, and its pairs change only in distance.
		Collections.sort(distanceSortedPairs, distComparator);
		Collections.sort(sourceSortedPairs, sourceComparator);
		
		print(distanceSortedPairs, true);
		

		/************************************************************ 
		 * Remove all pairs representing objects not found in list 2
		 ***********************************************************/
		for(Iterator it = pairsToRemove.iterator(); it.hasNext();)
		{
			Object key = it.next();
			// Removing the key from valueToPair yields its pair, which is then removed from
			// pairToValue.
			pairToValue.remove(valueToPair.remove(key));
		}
	}




	
	/**
	 * Run the algorithm
	 * 
	 * The algorithm starts off with the list of pairs sorted according to their
	 * longest 'distance' between source and their destination indeces
	 * 
	 * The algorithm works by getting the element at the beginning of the pair list,
	 * which is the element with the longest distance.
	 * 
	 * The list is then updated, the pairs which intersect with the 
	 * longest pair will have their distance increased in case the longest
	 * pair moves down, or their distance decreased in case the longest
	 * pair moves up.
	 *  
	 * Once the pair list is updated, it is resorted, and the acquistion operaion will
	 * be conducted afresh to find the object with the longest distance
	 * 
	 * The process goes on until the length of the longest pair is 0, which means
	 * that there is no more pairs to compensate, or in other words, all movement
	 * of elements has been established and the remaining elements exist in their right
	 * position
	 */	
	public void run()
	{
		// The loop ends once the longest remaining absolute distance is zero, or once every pair
		// has been taken.
		if(distanceSortedPairs.isEmpty()){
			return;
		}
		int longestDistance = 0;
		// start calculating re-orders till there is 
		//  no longer any elements that requires re-ordering
		do{
			Pair longestPair = getLongetDistancePair();
			longestDistance = longestPair.getDistance(); 
			if(longestDistance!=0)
			{
				// Neighbours are adjusted before the longest pair is removed, so they account for
				// its move. After that the list is re-sorted, because the adjusted distances
				// change its order.
				updateIntersectingPairs(longestPair);
				Object object = pairToValue.remove(longestPair);
				
				ReorderedElement element = new ReorderedElement(object, longestPair);
				reorderedElements.add(element);
					
				valueToPair.remove(object);
				// Index 0 is always the pair just processed, because the list was sorted before
				// this step.
				distanceSortedPairs.remove(0);
				Collections.sort(distanceSortedPairs, distComparator);
			}
			printPairs();

		} while(longestDistance!=0 && !distanceSortedPairs.isEmpty());
	}


	/**
	 * This function updates the distances of intersecting pairs with 'intersector'
	 */	
	private void updateIntersectingPairs(Pair intersector)
	{
		// find out direction of movement of intersector
		int UP = 2;
		int DOWN = 3;
		int direction = -1;
		// Pairs are scanned by their position in sourceSortedPairs, which can differ from their
		// source index when list2 lacks some list1 elements and their pairs were dropped.
		int size = sourceSortedPairs.size();
		int start = -1;
		int end = -1;
		
		// Only pairs on the moving side of the intersector are scanned. Moving down runs from its
		// source to the end, and moving up runs from the start to its source.
		if(intersector.getDistance()>0){
			direction = DOWN;	
			start = sourceSortedPairs.indexOf(intersector);
			end = size;
		}
		else{
			direction = UP;
			start = 0;
			end = sourceSortedPairs.indexOf(intersector);
		}
		
		for(int i = start; i < end; i++)
		{
			Pair pair = (Pair) sourceSortedPairs.get(i);
			if(pair == intersector){
				continue;
			}
			
			
			if(pair.doIntersect(intersector))
			{
				// An element crossed by a downward move has its distance raised by one, and one
				// crossed by an upward move has it lowered by one.
				if(direction == DOWN){
					pair.increaseDistance();	
				}
				else{
					pair.decreaseDistance();
				}
			}
		}
	}

	
	/**
	 * This function should always return the element with the longest distance
	 * assumption is that the  list is sorted
	 */
	private Pair getLongetDistancePair()
	{
		// Requires a non-empty list that is sorted by distComparator.
		return (Pair) distanceSortedPairs.get(0); 
	}
	
	/**
	 * Each ReorderedElement pairs a list1 object with its Pair. That Pair's distance is the
	 * adjusted value at the time it was chosen, not destIndex - sourceIndex.
	 */
	public List getReorderedElements(){
		return reorderedElements;
	}
	
	private void printPairs(){
		if(!Tracer.isTracing(Tracer.REORDER_DETECTOR)){
			return;
		}

		Tracer.traceln(Tracer.REORDER_DETECTOR, "=======================================");
		Set keys = valueToPair.keySet();
		
		for(Iterator it = keys.iterator(); it.hasNext();){
			Object key = it.next();
			Pair pair = (Pair) valueToPair.get(key);
			Tracer.traceln(Tracer.REORDER_DETECTOR, new StringBuffer().append(key).append("\t:").append(pair.toString()).toString());
		}	
		Tracer.traceln(Tracer.REORDER_DETECTOR, "========================================");
	}




	/**
	 * When the flag is true, entries are written on one line separated by commas, and one newline
	 * ends the line.
	 */
	private void print(java.util.List list, boolean NoNewLine){
		if(!Tracer.isTracing(Tracer.REORDER_DETECTOR)){
			return;
		}
		
		for(Iterator it=list.iterator(); it.hasNext();){
			Object obj = it.next();
			if(NoNewLine){
				Tracer.trace(Tracer.REORDER_DETECTOR, new StringBuffer().append(obj).append(" ").toString());
				if(it.hasNext()){
					Tracer.trace(Tracer.REORDER_DETECTOR, ", ");
				}
			}
			else{
				Tracer.trace(Tracer.REORDER_DETECTOR, obj.toString());
			}
		}
		if(NoNewLine){
			Tracer.traceln(Tracer.REORDER_DETECTOR);	
		}
	}

	
	
} // ReordersDetector
