/*
 * Measures elapsed time and memory change for named code sections. getProfiler looks a name up in
 * a shared static map and creates a Profiler on first use, which records the start clock and
 * memory readings; later calls with the same name return that same object. Calling stop records
 * the finish readings, and printProfilers prints every profiler held in the map.
 */
package com.ibm.r2a.internal.util;

import com.ibm.r2a.internal.util.collection.OrderedHashMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class ProfilerUtils {
    private static Map htProfilers = new OrderedHashMap();
    
    public static final class Profiler {
        private String sName = null;
        private long lStartTime = -1;
        private long lFinishTime = -1;
        private long lStartFreeMemory = -1;
        private long lStartTotalMemory = -1;
        private long lFinishFreeMemory = -1;
        private long lFinishTotalMemory = -1;
        
        public Profiler(String profilerName) {
            sName = profilerName;
            lStartTime = System.currentTimeMillis();
            lStartFreeMemory = Runtime.getRuntime().freeMemory();
            lStartTotalMemory = Runtime.getRuntime().totalMemory();
        }
        
        public String getName() {
            return sName;
        }
        
        public long getElapsedTime() {
            // Before stop the finish time is still -1, so the result is negative.
            return lFinishTime - lStartTime;
        }
        
        public long getConsumedMemory() {
            // Counts both free memory used up and heap growth: start free 100, total 500, finish
            // free 60, total 600 gives 40 + 100 = 140 bytes.
            return (lStartFreeMemory - lFinishFreeMemory) + (lFinishTotalMemory - lStartTotalMemory);
        }
        
        public void stop() {
            stop(false);
        }
        
        public void stop(boolean runGc) {
            // Only the first stop records; later calls leave the finish readings unchanged.
            if(lFinishTime == -1) {
                lFinishTime = System.currentTimeMillis();
                if(runGc) {
                    Runtime.getRuntime().gc();
                }
                lFinishFreeMemory = Runtime.getRuntime().freeMemory();
                lFinishTotalMemory = Runtime.getRuntime().totalMemory();
            }
        }
    }
    
    public static Profiler getProfiler(String name) {
        return getProfiler(name, false);
    }
    
    public static Profiler getProfiler(String name, boolean runGc) {
        // The collection runs before the lookup, so it only affects the start readings when the
        // profiler is new.
        if(runGc) {
            Runtime.getRuntime().gc();
        }
        Profiler profiler = (Profiler) htProfilers.get(name);
        if(profiler == null) {
            profiler = new Profiler(name);
            htProfilers.put(name, profiler);
        }
        
        return profiler;
    }
    
    public static void printProfilers() {
        Collection coll = htProfilers.values();
        Profiler profiler = null;
        for(Iterator iter = coll.iterator(); iter.hasNext(); ) {
            profiler = (Profiler) iter.next();
            printProfiler(profiler);
        }
    }
    
    public static void printProfiler(Profiler profiler) {
        System.out.println(
        		new StringBuffer().append(profiler.getName()).append("\t").append("Elapsed time: ").append(profiler.getElapsedTime())
        		.append("\t").append("Consumed memory: ").append(profiler.getConsumedMemory()).toString()
            );
    }
}
