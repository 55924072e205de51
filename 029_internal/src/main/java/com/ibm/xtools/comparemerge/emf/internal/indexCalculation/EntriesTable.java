package com.ibm.xtools.comparemerge.emf.internal.indexCalculation;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.ObjectToListMap;
import com.ibm.xtools.comparemerge.emf.internal.util.Printable;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * 
 * an object that keeps the info needed for index calculation 
 * and can update the index of a location given the delta of the location
 */
public class EntriesTable implements Printable {
    private ObjectToListMap featureIDToEntriesTable;
    private DeltaContainer[] deltacontainers;
    private Resource base;
    private Matcher matcher;
    ObjectToListMap deltaToEntriesTable;

	/**
	 * Orders deltas by source index. A delta with no source location compares as smaller than
	 * anything, so the order among such deltas depends on the sort's input order.
	 */
	class DeltaSourceLocationComparator implements Comparator {
		/**
		 * @param obj1
		 * @param obj2
		 * @return comparison info
		 */
		public int compare(Object obj1, Object obj2) {
			Delta delta1 = (Delta)obj1;
			Delta delta2 = (Delta)obj2;
			Location location1 = delta1.getSourceLocation();
			Location location2 = delta2.getSourceLocation();
			if (location1 != null && location2 != null) {
				int index1 = location1.getIndex();
				int index2 = location2.getIndex();
				if (index1 < index2) {
					return -1;
				} else if (index1 > index2) {
					return 1;
				}
				return 0;
			}
			if (location1 == null) {
				return location2 == null ? 0 : -1;
			}
			return 1;
		}

	}

	/**
	 * Same ordering as the source comparator, but by destination index; null destinations compare
	 * as smaller.
	 */
	class DeltaDestinationLocationComparator implements Comparator {

		public int compare(Object obj1, Object obj2) {
			Delta delta1 = (Delta) obj1;
			Delta delta2 = (Delta) obj2;
			Location location1 = delta1.getDestinationLocation();
			Location location2 = delta2.getDestinationLocation();
			if (location1 != null && location2 != null) {
				int index1 = location1.getIndex();
				int index2 = location2.getIndex();
				if (index1 < index2) {
					return -1;
				}else if(index1 > index2){
					return 1;
				}
				return 0;
			}
			if (location1 == null) {
				return location2 == null ? 0 : -1;
			}
			return 1;
		
		}
	}

	/**
	 * 
	 * 
	 * @param base
	 * 
	 * @param matcher
	 * 
	 * @param deltacontainers
	 * 
	 */
	public EntriesTable(Resource base, Matcher matcher, DeltaContainer[] deltacontainers) {
		super();
		this.featureIDToEntriesTable = new ObjectToListMap();
		this.deltaToEntriesTable = new ObjectToListMap();
		this.deltacontainers = deltacontainers;
		this.base = base;
		this.matcher = matcher;
	}

	/**
	 * build the tables by calculating the entries that's needed for index
	 * calculation
	 * 
	 */
	public void buildTables() {
		// Both tables are cleared first, so calling buildTables again rebuilds from scratch rather
		// than appending.
		featureIDToEntriesTable.getMap().clear();
		deltaToEntriesTable.getMap().clear();
		Map featureIdToDeltaCountMap = new HashMap();
		// first count the deltas on each feature so the base would have
		// enough elements in it's lists
		fillFeatureIDToDeltaCountMap(featureIdToDeltaCountMap);
		// fill in the base
		fillTheEntriesForBase(featureIdToDeltaCountMap);

		boolean tracing = Tracer
				.isTracing(Tracer.DELTA_RESOLVER_INDEX_UPDATER);
		if (tracing) {
			Tracer.traceln(Tracer.DELTA_RESOLVER_INDEX_UPDATER,
					"Index Table after base propagation:"); //$NON-NLS-1$
			Tracer.trace(Tracer.DELTA_RESOLVER_INDEX_UPDATER, this);
		}

		// now for each contributor
		for (int i = 0; i < deltacontainers.length; i++) {
			fillTheEntriesForContributor(i, featureIdToDeltaCountMap,
					deltacontainers[i]);
			if (tracing) {
				Tracer.traceln(Tracer.DELTA_RESOLVER_INDEX_UPDATER,
						"Index Table after contributor" + i + " propagation"); //$NON-NLS-1$ // $NON-NLS-2$
				Tracer.trace(Tracer.DELTA_RESOLVER_INDEX_UPDATER, this);
			}
		}

		// Compression must run last, after every contributor has flagged or inserted entries;
		// merging earlier would lose positions that later passes count.
		compressTable();
		if (tracing) {
			Tracer.traceln(Tracer.DELTA_RESOLVER_INDEX_UPDATER,
					"Index Table after compression:"); //$NON-NLS-1$
			Tracer.trace(Tracer.DELTA_RESOLVER_INDEX_UPDATER, this);
		}

		// done we can now clear the featureIdToDeltaCountMap because it's of no
		// use from here
		featureIdToDeltaCountMap.clear();
		// puts the object ready for garbage collection
		featureIdToDeltaCountMap = null;
	}

	/**
	 * 
	 * @param conNum
	 * 
	 * @param featureIdToDeltaCountMap
	 * 
	 * @param cont
	 * 
	 */
	private void fillTheEntriesForContributor(int conNum,
			Map featureIdToDeltaCountMap, DeltaContainer cont) {
		// this will be all the features we need to consider
		// (more than one delta on the same feature )
		Set keys = featureIdToDeltaCountMap.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext()) {
			String featureId = (String) i.next();
			Integer count = (Integer) featureIdToDeltaCountMap.get(featureId);
			// Only features touched by two or more deltas get entries; a lone delta's index needs
			// no adjustment and getCalculatedIndex returns it unchanged.
			if (count.intValue() > 1) {
				// evaluate calculate the entries for each feature
				fillContributorEntries(conNum, featureId, cont);
			}
		}
	}

	/**
	 * 
	 * @param conNum
	 * 
	 * @param featureId
	 * 
	 * @param cont
	 * 
	 */
	private void fillContributorEntries(int conNum, String featureId,
			DeltaContainer cont) {
		List lis = cont.getDeltas(featureId);
		List arrayListForTemporalUsageList = new ArrayList();
		arrayListForTemporalUsageList.addAll(lis);
		// Sort the list according to the source location index
		Collections.sort(arrayListForTemporalUsageList,
				new DeltaSourceLocationComparator());
		// first prepare the delete/change/move deltas
		Iterator i = arrayListForTemporalUsageList.iterator();
		while (i.hasNext()) {
			Delta cursor = (Delta) i.next();
			Location location = cursor.getSourceLocation();
			// A move between features has a location on another feature; that side is skipped here
			// and handled when that feature is processed.
			if (location != null
					&& ((InternalLocation) location).getFeatureId().equals(
							featureId)) {
				prepareSourceContributorEntry(conNum, cursor, featureId,
						location);
			}
		}

		// Sort the list according to the destination location index
		Collections.sort(arrayListForTemporalUsageList,
				new DeltaDestinationLocationComparator());
		// then the moves and adds
		Iterator j = arrayListForTemporalUsageList.iterator();

		while (j.hasNext()) {
			Delta cursor = (Delta) j.next();
			Location location = cursor.getDestinationLocation();
			if (location != null
					&& ((InternalLocation) location).getFeatureId().equals(
							featureId)) {
				prepareDestinationContributorEntery(conNum, cursor, featureId,
						location);
			}

		}

		// clean up for new feature
		arrayListForTemporalUsageList.clear();
		arrayListForTemporalUsageList = null;

	}

	/**
	 * 
	 * @param contributorNumber
	 * 
	 * @param delta
	 * 
	 * @param featureId
	 * 
	 * @param location
	 * 
	 */
	private void prepareSourceContributorEntry(int contributorNumber,
			Delta delta, String featureId, Location location) {
		// Walks the base entries only, counting them until the count reaches the source index.
		// Example: with entries B,new,B,B and index 2, the fourth list element is chosen.
		int staticIndex = 0;
		int activeIndex = 0;
		staticIndex = location.getIndex();
		List entriesList = featureIDToEntriesTable.getList(featureId);

		for (int i = 0; i < entriesList.size(); i++) {

			Entry innerEntry = (Entry) entriesList.get(i);

			// we only care about entries that are in the base
			// as they are the only ones to be part of the index calculation
			if (innerEntry.isInBase()) {
				if (activeIndex == staticIndex) {
					// I found the correct entry
					innerEntry.setInContributor(contributorNumber, false);
					deltaToEntriesTable.addObject(delta, innerEntry);
					return;
				} else {
					activeIndex++;
				}
			}
		}
		// Reaching here means the source index is at least the number of base entries for the
		// feature.
		Assert.fail("we should not ever reach this line"); //$NON-NLS-1$
	}

	/**
	 * 
	 * @param contributorNumber
	 * 
	 * @param delta
	 * 
	 * @param featureId
	 * 
	 * @param location
	 * 
	 */
	private void prepareDestinationContributorEntery(int contributorNumber,
			Delta delta, String featureId, Location location) {
		int staticIndex = 0;
		int activeIndex = 0;
		int actualIndex = 0;
		staticIndex = location.getIndex();
		Entry entry;
		List list = featureIDToEntriesTable.getList(featureId);
		// Counts only entries this contributor currently holds; actualIndex is the list position
		// where that count reaches the destination index. If the index is past the end, the new
		// entry is appended.
		for (int i = 0; i < list.size(); i++) {
			Entry innerEntry = (Entry) list.get(i);
			if (activeIndex == staticIndex) {
				break;
			}
			if (innerEntry.isInContributor(contributorNumber)) {
				activeIndex++;
			}
			actualIndex++;
		}
		// The new entry starts with every contributor flag set, then all but this contributor's
		// are cleared, and the base flag is clear.
		entry = new Entry(false, deltacontainers.length);
		// all contributors except the one where the delta comes from are false
		// as for now all other contributor don't know about this insertion
		for (int i = 0; i < deltacontainers.length; i++) {
			if (i != contributorNumber) {
				entry.setInContributor(i, false);
			}
		}
		// it's only context, it doesn't occupy an index yet
		entry.setExist(false);
		list.add(actualIndex, entry);
		deltaToEntriesTable.addObject(delta, entry);
	}

	/**
	 * 
	 * @param featureIdToDeltaCountMap
	 * 
	 */
	private void fillTheEntriesForBase(Map featureIdToDeltaCountMap) {
		// this will be all the features we need to consider
		// (more than one delta on the same feature )
		Set keys = featureIdToDeltaCountMap.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext()) {
			String featureId = (String) i.next();
			Integer count = (Integer) featureIdToDeltaCountMap.get(featureId);
			// The containsKey check keeps a feature from being filled twice.
			if (count.intValue() > 1 && !featureIDToEntriesTable.getMap().containsKey(featureId)) {
				fillBaseEntries(featureId);
			}
		}
	}

	/**
	 * 
	 * @param featureId
	 * 
	 */
	private void fillBaseEntries(String featureId) {
		Delta delta = null;
		// Any delta on the feature will do; the first contributor that has one supplies the
		// location used to find the base list.
		for (int i = 0; i < deltacontainers.length; i++) {
			List list = deltacontainers[i].getDeltas(featureId);
			if (list.size() > 0) {
				delta = (Delta) list.get(0);
				break;
			}
		}
		Assert.isNotNull(delta, "could not find a delta for inside : " //$NON-NLS-1$
				+ featureId); 
		Location sourceLocation = delta.getSourceLocation();
		Location destinationLocation = delta.getDestinationLocation();
		if (sourceLocation != null
				&& ((InternalLocation) sourceLocation).getFeatureId().equals(
						featureId)) {
			// Both sides may match the feature; the second call is then a no-op because of the
			// containsKey check below.
			prepareBaseEntries(featureId, sourceLocation);
		}
		if (destinationLocation != null
				&& ((InternalLocation) destinationLocation).getFeatureId().equals(
						featureId)) {
			prepareBaseEntries(featureId, destinationLocation);
		}
	}

	/**
	 * 
	 * @param featureId
	 * 
	 * @param location
	 * 
	 */
	private void prepareBaseEntries(String featureId, Location location) {
		String containerID = location.getObjectMatchingId();
		EList listOfFeatureToFill = null;
		EStructuralFeature sFeature = location.getFeature();
		boolean root = LocationUtil.isRoot(location);

		// Root locations use the resource's top-level contents instead of a containing object's
		// feature.
		if (root) {
			listOfFeatureToFill = base.getContents();
		}
		if (listOfFeatureToFill == null) {
			EObject baseContainer = matcher.find(base, containerID);
			if (baseContainer != null && sFeature != null
					&& sFeature.isMany()) {
				// eGet with resolve=false is used, so proxies are counted without being loaded;
				// only the list size matters.
				listOfFeatureToFill = (EList) baseContainer.eGet(sFeature,false);
			}
		}

		if (listOfFeatureToFill != null && !featureIDToEntriesTable.getMap().containsKey(featureId) ) {
			prepareBaseEntries(featureId, listOfFeatureToFill);
		}
	}

	/**
	 * 
	 * @param featureId
	 * 
	 * @param list
	 * 
	 */
	private void prepareBaseEntries(String featureId, EList list) {
		Entry entry = null;
		// One base entry per element of the base list, all with weight 1.
		for (int i = 0, size = list.size(); i < size; i++) {
			entry = createBaseEntery();
			featureIDToEntriesTable.addObject(featureId, entry);
		}
	}

	/**
	 * 
	 * @return a new entry that is in the base
	 * 
	 */
	private Entry createBaseEntery() {
		return new Entry(true, deltacontainers.length);
	}

	/**
	 * 
	 * @param featureIdToDeltaCountMap
	 * 
	 */
	private void fillFeatureIDToDeltaCountMap(Map featureIdToDeltaCountMap) {
		String featureID;
		for (int i = 0; i < deltacontainers.length; i++) {
			List list = getQualifiedDeltasForIndexUpdating(deltacontainers[i]);
			Iterator j = list.iterator();
			while (j.hasNext()) {
				Delta cursor = (Delta) j.next();
				Location sourceLocation = cursor.getSourceLocation();
				Location destLocation = cursor.getDestinationLocation();
				// Change deltas never alter list positions, so they are not counted.
				if (DeltaUtil.isChange(cursor)){
					continue;
				}
				if (sourceLocation != null
						&& (LocationUtil.isRoot(sourceLocation) || sourceLocation
								.getFeature().isMany())) {
					featureID = ((InternalLocation) sourceLocation).getFeatureId();
					addToMap(featureIdToDeltaCountMap, featureID);
				}

				if (destLocation != null
						&& (LocationUtil.isRoot(destLocation) || destLocation
								.getFeature().isMany())
						&& (!DeltaUtil.isMove(cursor)||!DeltaUtil.isReorder(cursor))) {
					featureID = ((InternalLocation) destLocation).getFeatureId();
					addToMap(featureIdToDeltaCountMap,featureID);
				}
			}
		}
		if (Tracer.isTracing(Tracer.DELTA_RESOLVER_INDEX_UPDATER)) {
			Set keys = featureIdToDeltaCountMap.keySet();
			Iterator i = keys.iterator();
			while (i.hasNext()) {
				String featuereId = (String) i.next();
				Integer count = (Integer) featureIdToDeltaCountMap.get(featuereId);
				Tracer.traceln(Tracer.DELTA_RESOLVER_INDEX_UPDATER, "Feature : " + featuereId + " ==> " + count); //$NON-NLS-1$ // $NON-NLS-2$
			}
		}
	}


	 private List getQualifiedDeltasForIndexUpdating(DeltaContainer source) {
	 List qualifiedDeltas = new ArrayList();
	 qualifiedDeltas.addAll(source.getDeltas(DeltaType.ADD_DELTA_LITERAL));
	 qualifiedDeltas.addAll(source
	 .getDeltas(DeltaType.DELETE_DELTA_LITERAL));
	 qualifiedDeltas.addAll(source.getDeltas(DeltaType.MOVE_DELTA_LITERAL));
	
	 return qualifiedDeltas;
	 } 
	

	/**
	 * 
	 * @param featureIdToDeltaCountMap
	 * 
	 * @param featureID
	 * 
	 */
	private void addToMap(Map featureIdToDeltaCountMap, String featureID) {
		// Starts at 1 for a new feature, otherwise the stored count plus 1.
		int count = 1;
		Integer currentIntegerCount;
		if (featureIdToDeltaCountMap.containsKey(featureID)) {
			currentIntegerCount = (Integer) featureIdToDeltaCountMap
					.get(featureID);
			int currentCount = currentIntegerCount.intValue();
			count = count + currentCount;
		}
		featureIdToDeltaCountMap.put(featureID, new Integer(count));
	}

	

	/**
	 * compress the entries list of every feature
	 */
	private void compressTable() {
		String featureID;
		Set keys = featureIDToEntriesTable.getMap().keySet();
		Iterator i = keys.iterator();

		// for every feature
		while (i.hasNext()) {
			featureID = (String) i.next();
			compressList(featureID);
		}
	}

	/**
	 * 
	 * @param featureId
	 * 
	 */
	private void compressList(String featureId) {
		Entry previousEntry = null;
		Entry currentEntry = null;

		List list = featureIDToEntriesTable.getList(featureId);
		int size = list.size();
		// Walks from the end toward index 1, so removing position i does not shift the entries
		// still to be visited. The first entry is never removed; it only absorbs weight. Example:
		// weights 1,1,1 that are all trivial become a single entry of weight 3.
		for (int i = size - 1; i > 0; i--) {
			previousEntry = (Entry) list.get(i - 1);
			currentEntry = (Entry) list.get(i);
			// check for trivial index
			if (isTrivialEntry(currentEntry)) {
				previousEntry.setWeight(currentEntry.getWeight()
						+ previousEntry.getWeight());
				list.remove(currentEntry);
				currentEntry = null;
			} else {
				previousEntry = currentEntry;
			}

		}
	}

	/**
	 * isTrivialEntry
	 * 
	 * @param currentEntry
	 * @return boolean
	 */
	private boolean isTrivialEntry(Entry currentEntry) {
		// An entry is trivial when it is in the base and every contributor still holds it, so no
		// delta affects that position and it can be merged with its neighbour.
		if (!currentEntry.isInBase())
			return false;
		for (int i = 0; i < deltacontainers.length; i++) {
			if (!currentEntry.isInContributor(i))
				return false;
		}
		return true;
	}

	/**
	 * 
	 * @param inputLocation
	 * @param inputDelta
	 * @return int
	 */
	public int getCalculatedIndex(Location inputLocation, Delta inputDelta) {
		// This maps an index as the delta's contributor saw it to an index in the merged list.
		// Features without a table return the index unchanged.
		int targetIndex = inputLocation.getIndex();
		int activeIndex = 0;
		int actualIndex = 0;
		Entry entry;
		String sFeatureID = ((InternalLocation) inputLocation).getFeatureId();
		if (!featureIDToEntriesTable.getMap().containsKey(sFeatureID)) {
			return targetIndex;
		}
		List featureEntries = featureIDToEntriesTable.getList(sFeatureID);
		List deltaEntries = deltaToEntriesTable.getList(inputDelta);
		int contibutorNumber = getContributorNumber(inputDelta);
		Iterator i = featureEntries.iterator();
		while (targetIndex != activeIndex && i.hasNext()) {
			entry = (Entry) i.next();
			// A destination index counts entries the contributor holds, excluding this delta's own
			// entries. A source index counts base entries. An entry that does not count advances
			// the index by weight-1, which is the run of trivial entries merged into it.
			if (inputLocation == inputDelta.getDestinationLocation()) {
				// special handling for destination locations
				if (!(deltaEntries.contains(entry))
						&& entry.isInContributor(contibutorNumber)) {
					activeIndex += entry.getWeight();
				} else {
					activeIndex += (entry.getWeight() - 1);
				}
			} 
			else {
				if (entry.isInBase()) {
					// all indexes that are in base are active
					activeIndex += entry.getWeight();
				} else {
					activeIndex += (entry.getWeight() - 1);
				}
			}
			
			// actualIndex counts entries that exist, excluding this delta's own entries. The loop
			// stops once activeIndex reaches targetIndex, or when the list runs out.
			if (entry.isExist() && !deltaEntries.contains(entry)) {
				actualIndex += entry.getWeight();
			} else {
				actualIndex += (entry.getWeight() - 1);
			}
		}
		return actualIndex;
	}

	/**
	 * 
	 * @param inputLocation
	 * @param inputDelta
	 * @return int
	 */
	public int getDeleteCalculatedIndex(Location inputLocation, Delta inputDelta) {
		int targetIndex = inputLocation.getIndex();
		int activeIndex = 0;
		int actualIndex = 0;
		Entry entry;
		String sFeatureID = ((InternalLocation) inputLocation).getFeatureId();
		if (!featureIDToEntriesTable.getMap().containsKey(sFeatureID)) {
			return targetIndex;
		}
		List featureEntries = featureIDToEntriesTable.getList(sFeatureID);
		List deltaEntries = deltaToEntriesTable.getList(inputDelta);
		int contibutorNumber = getContributorNumber(inputDelta);
		Iterator i = featureEntries.iterator();
		// Unlike getCalculatedIndex, this loop continues while activeIndex is at most the target
		// and stops at the delta's own entry, before adding its weight. The result is therefore
		// that entry's position among existing entries.
		while (targetIndex >= activeIndex && i.hasNext()) {
			entry = (Entry) i.next();
			if (inputLocation == inputDelta.getDestinationLocation()) {
				// special handling for destination locations
				if (!(deltaEntries.contains(entry))
						&& entry.isInContributor(contibutorNumber)) {
					activeIndex += entry.getWeight();
				} else {
					activeIndex += (entry.getWeight() - 1);
				}
			} else if (entry.isInBase()) {
				activeIndex += entry.getWeight();
			} else {
				activeIndex += (entry.getWeight() - 1);
			}
			if(deltaEntries.contains(entry)){
				break;
			}
			if (entry.isExist()) {
				actualIndex += entry.getWeight();
			} else {
				actualIndex += (entry.getWeight() - 1);
			}
		}
		return actualIndex;
	}

	/**
	 * 
	 * @param inputDelta
	 * @return int
	 */
	private int getContributorNumber(Delta inputDelta) {
		for (int i = 0; i < deltacontainers.length; i++) {
			// Matched by identity on the contributor object; the position in deltacontainers is
			// the flag slot.
			if (deltacontainers[i].getContributor() == inputDelta
					.getContributor()) {
				return i;
			}
		}
		Assert.fail("you should not ever reach this line"); //$NON-NLS-1$
		return 0;
	}

	/**
	 * @param delta
	 * @return Collection of Entry obj
	 */
	public Collection  getEntries(Delta delta) {
		// The view is read-only for callers, but it reflects later changes made by buildTables.
		return Collections.unmodifiableCollection(deltaToEntriesTable.getList(delta));
	}

	/**
	 * @param out
	 */
	public void print(PrintStream out) {
		Map map = featureIDToEntriesTable.getMap();
		Set keys = map.keySet();
		Iterator iterator = keys.iterator();
		while (iterator.hasNext()) {
			String featureId = (String) iterator.next();
			List contents = (List) map.get(featureId);
			out.println("contents of " + featureId + " : ");//$NON-NLS-1$ //$NON-NLS-2$
			Iterator innerIterator = contents.iterator();
			while (innerIterator.hasNext()) {
				Entry innerEntry = (Entry) innerIterator.next();
				out.println(innerEntry.toString());
			}
		}
	}
}
