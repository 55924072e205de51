/*
 * Orders system-under-test elements in a JFace viewer by a priority list of twelve sort keys, each
 * a metric id with a direction factor of 1 or -1. compare walks that list from slot 0. It returns
 * the first non-zero metric difference multiplied by that key's direction, and on a tie it moves
 * on to the next slot. The list is decoded from a list of integers or copied from built-in
 * defaults, and the set* and update methods reorder it. mappedIndexis, rebuilt by update, turns a
 * visible column position into a metric id, so update must run before any call that passes a
 * mapped index.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers;

import com.ibm.rational.test.ct.infrastructure.java.metrics.IMeasurableSUT;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class SUTSorter extends ViewerSorter {
    
    /**
     * NAME doubles as metric id 0 in sort keys; ASCENDING and DESCENDING are the factors applied
     * to a raw difference.
     */
    public static final int NAME          = 0;
    public static final int ASCENDING     = 1;
    public static final int DESCENDING    = -1;
    
    /**
     * Maps column position to metric id: after update it holds 0, 1 and the visible metric ids in
     * ascending numeric order, so position 2 is the smallest visible metric id. It is empty until
     * update is first called.
     */
    private LinkedList mappedIndexis = new LinkedList();
    
    /**
     * One sort key. Items are mutable, so flipping a direction changes the item in place for every
     * holder of the array.
     */
    public class SorterItem {
        
        // Sortable items codified from SUTTableSelector
        private int metricId; 
        
        // 1 means asc and -1 desc order
        private int direction; 
        
        public SorterItem(int metricId, int direction){
            this.metricId  = metricId;
            this.direction = direction;
        }
        
        /**
         * @return Returns the id.
         */
        public int getMetricId() {
            return metricId;
        }
        /**
         * @return Returns the direction.
         */
        public int getDirection() {
            return direction;
        }
        /**
         * @param direction The direction to set.
         */
        public void setDirection(int direction) {
            this.direction = direction;
        }
    }

    //Items with default sort parameters
    private SorterItem[] defaultSorterItems = new SorterItem[12];

    /**
     * Live priority list whose slot 0 is the primary key; both constructor branches and
     * restoreDefaults fill all twelve slots.
     */
    private SorterItem[] sorterItems;

    /**
     * A negative value -k means metric k descending and a positive k means metric k ascending. A
     * 0, which has no sign, is the name key followed by an extra entry holding its direction, and
     * decalage counts those extra entries so reads stay aligned. Example: [0, 1, -7, ...] gives
     * slot 0 = (0, 1) from two entries, then slot 1 reads entry 2 as (7, -1). The list must supply
     * twelve keys plus one entry per 0, or get throws IndexOutOfBoundsException.
     */
    public SUTSorter(List integers){
        // metric ids as handled in compare(IMeasurableSUT, IMeasurableSUT, int)
        defaultSorterItems[0]  = new SorterItem(11, ASCENDING);
        defaultSorterItems[1]  = new SorterItem(1, ASCENDING);
        defaultSorterItems[2]  = new SorterItem(7, DESCENDING);
        defaultSorterItems[3]  = new SorterItem(9, DESCENDING);
        defaultSorterItems[4]  = new SorterItem(10, ASCENDING);
        defaultSorterItems[5]  = new SorterItem(3, DESCENDING);
        defaultSorterItems[6]  = new SorterItem(NAME, ASCENDING);
        defaultSorterItems[7]  = new SorterItem(2, DESCENDING);
        defaultSorterItems[8]  = new SorterItem(4, DESCENDING);
        defaultSorterItems[9]  = new SorterItem(5, DESCENDING);
        defaultSorterItems[10] = new SorterItem(6, DESCENDING);
        defaultSorterItems[11] = new SorterItem(8, DESCENDING);
        
        this.sorterItems = new SorterItem[this.defaultSorterItems.length]; 

        if (integers.isEmpty()) {
            restoreDefaults();
        } else {  
            int decalage = 0;
            int n = sorterItems.length;
            for (int i = 0; i < n; i++) {
                int currentId = ((Integer)integers.get(i+decalage)).intValue();
                int direction = (currentId < 0) ? DESCENDING : ASCENDING;
                if (currentId == 0) {
                    decalage++;
                    direction = ((Integer)integers.get(i+decalage)).intValue();
                }
                currentId = Math.abs( currentId );
                sorterItems[i]  = new SorterItem(currentId, direction);
            }
        }
    }
    
    /**
     * Direct call from tree/table viewer.
     */
    public int compare(Viewer viewer, Object e1, Object e2) {
        // Starts at slot 0, the primary key; elements that are not IMeasurableSUT compare as
        // equal.
        if (e1 instanceof IMeasurableSUT && e2 instanceof IMeasurableSUT) {
            return compare((IMeasurableSUT)e1, (IMeasurableSUT)e2, 0);
        }
        return 0;
    }
    
    /**
     * Smart compare method based on struct.
     * @param e1 is the element to compare.
     * @param e2 is the element to compare.
     * @param index is the index to explore the struct containing how we must compare e1 and e2.
     * @return 0 if e1 is equal to e2, a positive value if e1 sorts after e2 and a negative value otherwise.
     */
    protected int compare(IMeasurableSUT e1, IMeasurableSUT e2, int index) {
        int result = 0;
        // Recursion ends once index passes the last slot, so two elements that tie on all twelve
        // keys compare as 0.
        if (index > sorterItems.length-1) return result;
        
        SorterItem item = sorterItems[index];
                
        // A metric id with no case leaves result at 0 and stops the walk without trying later
        // slots.
        switch (item.getMetricId()) {

        case NAME:
            // collator comes from ViewerSorter; only a non-zero result is scaled by the direction,
            // and a tie recurses to the next slot.
            result = collator.compare(e1.getName(), e2.getName());
            if (result == 0) {               
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 1:
            result = e1.getMetricValue(MetricsCst.LEVEL_KEY)-e2.getMetricValue(MetricsCst.LEVEL_KEY);
            if (result == 0) { 
            	result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 2:
            result = e1.getMetricValue("Fan in")-e2.getMetricValue("Fan in");
            if (result == 0) {
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 3:
            result = e1.getMetricValue("Fan out")-e2.getMetricValue("Fan out");
            if (result == 0) { 
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 4:
            result = e1.getMetricValue("Ext user")-e2.getMetricValue("Ext user");
            if (result == 0) { 
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 5:
            result = e1.getMetricValue("Attributes")-e2.getMetricValue("Attributes");
            if (result == 0) { 
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 6:
            result = e1.getMetricValue("Methods")-e2.getMetricValue("Methods");
            if (result == 0) { 
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 7:
            // With the default (7, DESCENDING) key, Lines of 120 against 80 gives 40 * -1 = -40,
            // so the element with more lines sorts first.
            result = e1.getMetricValue("Lines")-e2.getMetricValue("Lines");
            if (result == 0) {               
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 8:
            result = e1.getMetricValue("Nesting level")-e2.getMetricValue("Nesting level");
            if (result == 0) {               
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 9:
            result = e1.getMetricValue("V(g)")-e2.getMetricValue("V(g)");
            if (result == 0) {
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 10:
            result = e1.getMetricValue("Line")-e2.getMetricValue("Line");
            if (result == 0) {
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        case 11:
            result = e1.getMetricValue("Test")-e2.getMetricValue("Test");
            if (result == 0) {
                result = compare(e1, e2, ++index);
            } else {
            	result = result * item.getDirection();
            }
            break;
        }
        
        return result;
    }
    
    protected int getTopSorterItemCol() {
        return sorterItems[0].getMetricId();
    }
    
    protected void reverseTopSorterItem() {
        reverseSorterItem(0);
    }

    protected void reverseSorterItem(int index){
        sorterItems[index].setDirection( sorterItems[index].getDirection()*-1 );
    }
    
    /**
     * Set a sorter item.
     * @param position is the sorter item index to set.
     * @param reverseMode is true if reverse mode is enable.
     * @param isMappedIndex is true if index refers to mapped index. 
     */
    public void setTopSorterItem(int position, boolean reverseMode, boolean isMappedIndex) {
        // assert col is a valid value
        if (position < 0 || position > sorterItems.length-1) return;
        
        // The bound check above is on the unmapped position; a mapped position is then replaced by
        // the metric id stored there in mappedIndexis.
        if (isMappedIndex) {
            position = ((Integer)mappedIndexis.get(position)).intValue();
        }
        
        // Reverse mode on the current primary key only flips its direction. Otherwise the metric
        // moves to the front with its previous direction, and a call for the current primary key
        // with reverseMode false leaves the list unchanged.
        if (getTopSorterItemCol() == position && reverseMode) {
            reverseTopSorterItem();
        } else {
            // col is not already the top sorter item !
            // Must: 
            //			Move sorter items from keyCol index to index 0 and decal each higest items
            int oldIndex = -1;
            int oldDirection = 0;
            for (int i=0; i<sorterItems.length; i++) {
                if (sorterItems[i].getMetricId() == position) {
                    oldIndex		= i;
                    oldDirection	= sorterItems[i].getDirection();
                    break;
                }
            }
            
            // Shifts the keys above the found slot down by one, overwriting that slot: [11, 1, 7,
            // ...] with metric 7 becomes [7, 11, 1, ...], and later slots are untouched.
            for (int i=oldIndex; i>0; i--) {
                sorterItems[i] = sorterItems[i-1];
            }
            
            sorterItems[0] = new SorterItem(position, oldDirection);
        }
    }
    
    /**
     * Makes column positions from..to the leading keys, in column order. If the first to-from+1
     * keys already match the metric ids at those positions, every key in the range also has its
     * direction flipped.
     */
    public void setTopSorterItems(int from, int to) {
	    int numOfTableTreeItems = to-from;
        boolean reverseMode = true;
        int index = 0;
		// i walks slots n..0 while to-index walks positions to..from, so slot 0 pairs with
		// position from; the first mismatch turns reverse mode off.
		for (int i=numOfTableTreeItems; i>=0; i--) {
                // The check compares stored metric ids against the ids of the mapped positions.
                if (sorterItems[i].getMetricId() != ((Integer)mappedIndexis.get(to-index)).intValue()) {
				    reverseMode = false;
				    break;
                }
                index++;
			}
	    
		// invert items into the viewer
		for (int i=to; i>=from; i--) {
            // Moving positions from to down to from leaves from at slot 0, from+1 at slot 1, and
            // so on. For example, from=2 and to=3 with mapped ids [0, 1, 3, 7] gives [3, 7, ...],
            // and each key is flipped once right after its move when reverseMode holds.
            setTopSorterItem(i, false, true);
                if (reverseMode) {
                    reverseSorterItem(0);
            }
		}
		
    }
    
    /**
     * Swaps the key whose metric id equals oldIndex into slot newIndex, and moves the previous
     * occupant of newIndex to where that key was. oldIndex is matched against metric ids while its
     * bounds check uses the slot count; nothing changes when no key has that id.
     */
    public void setTopSorterItemAt(int newIndex, int oldIndex){
        int foundIndex = -1;
        
        if (oldIndex<0 || oldIndex>sorterItems.length-1) {
            return;
        }
        
        if (newIndex<0 || newIndex>sorterItems.length-1) {
            return;
        }

    	SorterItem left = sorterItems[newIndex];
    	SorterItem right = null;
    	
        for (int i=0; i<sorterItems.length; i++) {
            if (sorterItems[i].getMetricId() == oldIndex) {
            	foundIndex = i;
                break;
            }
        }
        
        if (foundIndex == -1) {
        	return;
        }
        
        right = sorterItems[foundIndex];
        
        if (left != null && right != null) {
        	sorterItems[newIndex]=right;
        	sorterItems[foundIndex]=left;
        }
    }

    /**
     * Returns the live array itself, so callers that reorder or mutate it change how compare
     * sorts.
     */
    public SorterItem[] getSorterItems(){
        return sorterItems;
    }
    
    public SorterItem[] getDefaultSorterItems(){
        return defaultSorterItems;
    }
    
    /**
     * Copies each default key into a new item, so later direction flips on the live list never
     * reach defaultSorterItems.
     */
    public void restoreDefaults() {
        sorterItems = new SorterItem[defaultSorterItems.length]; 
        int n = defaultSorterItems.length;
        for (int i = 0; i < n; i++) {
            sorterItems[i]  = new SorterItem(defaultSorterItems[i].getMetricId(), defaultSorterItems[i].getDirection());
        }
    }
    
    /**
     * Brings the keys for visible columns, plus name and level, to the front in their current
     * relative order, with hidden metrics after them. visibleCols must hold Integer metric ids for
     * the sort and the contains checks.
     */
    public void update(List visibleCols) {
        LinkedList doable = new LinkedList();
        mappedIndexis     = new LinkedList();
        mappedIndexis.add(new Integer(0)); // Name
        mappedIndexis.add(new Integer(1)); // Level
        mappedIndexis.addAll(visibleCols);
        Collections.sort(mappedIndexis);
    
        int n = sorterItems.length;
        for (int i = 0; i < n; i++) {
            int col = sorterItems[i].getMetricId();
            Integer val = new Integer(col);
            
            // Name, Level is always ok !
            if (visibleCols.contains(val) || col == 0 || col == 1) { 
                // Collected in reverse so that moving each one to the front in turn restores their
                // order: keys [11, 1, 7, 9] with visible [7] collect [7, 1], then become [7, 11,
                // 1, 9] and finally [1, 7, 11, 9].
                doable.addFirst(val); // First, to reverse the order of the sorter items
            }
        }

        Iterator doit = doable.iterator();
        for (;doit.hasNext();){
            int col = ((Integer)doit.next()).intValue();
            setTopSorterItem(col,false,false);
        }
    }
    
    /**
     * Returns the metric id of the highest-priority key whose column is visible, with name and
     * level always counting as visible; returns null only when no key qualifies.
     */
    public Integer getVisibleTopSorter(List visibleCols) {
        int n = sorterItems.length;
        for (int i = 0; i < n; i++) {
            int col = sorterItems[i].getMetricId();
            Integer val = new Integer(col);
            
            // Name, Level is always ok !
            if (visibleCols.contains(val) || col == 0 || col == 1) { 
                return val;
            }
        }
        return null;
    }

    /**
     * Linear search by metric id that returns the first match, or null when no key has that id.
     */
    public SorterItem findSorterItem(int col) {
        int n = sorterItems.length;
        for (int i = 0; i < n; i++) {
            if (sorterItems[i].getMetricId() == col) return sorterItems[i];
        }
        return null;
    }

}
