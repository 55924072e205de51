/*
 * Gathers metric values from vertices and, for each metric, marks the vertices whose value stands
 * out from the rest. addVertex records the vertex and copies its ten metric values into one list
 * per metric. complete sorts each list, drops the top quarter (the bottom quarter for the two
 * coverage metrics), takes the extreme of what remains as a threshold and sets each vertex's mark
 * by comparing its current value with it. The intended order is clear, then addVertex for each
 * vertex, then complete once; complete removes list elements, so a second run needs clear and the
 * vertices added again first.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics;

import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Statistics {

	private List vertices = new LinkedList();

    /**
     * Each list holds one boxed value per added vertex and stays unsorted until complete runs.
     */
    private List fan_out_sum = new LinkedList(); 
    private List fan_in_sum = new LinkedList(); 
    private List ext_user_sum = new LinkedList(); 

    private List wac_sum = new LinkedList();
    private List wmc_sum = new LinkedList();
    private List sloc_sum = new LinkedList();
	private List max_nested_level_sum = new LinkedList();
	private List max_vg_sum = new LinkedList();
	private List statement_coverage_sum = new LinkedList();
	private List test_suites_sum = new LinkedList();





    /**
     * Values are copied when the vertex is added, so the thresholds in complete come from these
     * copies, while the marks compare against values read again at that point.
     */
    public void addVertex( Vertex vertex){
	    	this.vertices.add( vertex );

	    	this.fan_out_sum.add( new Integer( vertex.getMetricValue(MetricsCst.FAN_OUT_KEY)));
	    	this.fan_in_sum.add( new Integer( vertex.getMetricValue(MetricsCst.FAN_IN_KEY)));
	    	this.ext_user_sum.add( new Integer( vertex.getMetricValue(MetricsCst.EXT_USER_KEY)));

	    	this.wac_sum.add( new Integer( vertex.getMetricValue(MetricsCst.WAC_KEY)));
	    	this.wmc_sum.add( new Integer( vertex.getMetricValue(MetricsCst.WMC_KEY)));
	    	this.sloc_sum.add( new Integer( vertex.getMetricValue(MetricsCst.SLOC_KEY)));
	    	this.max_nested_level_sum.add( new Integer( vertex.getMetricValue(MetricsCst.MAX_NESTED_LEVEL_KEY)));
	    	this.max_vg_sum.add( new Integer( vertex.getMetricValue(MetricsCst.MAX_VG_KEY)));
	    	
	    	this.statement_coverage_sum.add( new Integer( vertex.getMetricValue(MetricsCst.STATEMENT_COVERAGE_KEY)));
	       	this.test_suites_sum.add( new Integer( vertex.getMetricValue(MetricsCst.TEST_SUITES_KEY)));
     }

    /**
     * Fresh lists replace the old ones; marks already set on vertices are left as they are.
     */
    public void clear(){
    	this.vertices = new LinkedList();  

        this.fan_out_sum = new LinkedList(); 
        this.fan_in_sum = new LinkedList(); 
        this.ext_user_sum = new LinkedList(); 

        this.wac_sum = new LinkedList();
        this.wmc_sum = new LinkedList();
        this.sloc_sum = new LinkedList();
    	this.max_nested_level_sum = new LinkedList();
    	this.max_vg_sum = new LinkedList();
    	this.statement_coverage_sum = new LinkedList();
    	this.test_suites_sum = new LinkedList();
    }


    public void complete(){
		int quart;
    	int vertices_number = this.vertices.size();
    	// With no vertices nothing is marked, and the return also keeps get(quart-1) below from
    	// using index -1.
    	if (vertices_number < 1){
    		return;
    	}
    	  
        int fan_out_max = 0;
        int fan_in_max = 0; 
        int ext_user_max = 0; 

        int wac_max = 0;
        int wmc_max = 0;
        int sloc_max = 0;
    	int max_nested_level_max = 0;
    	int max_vg_max = 0;
    	int statement_coverage_min = 0;
    	int test_suites_min = 0;
    	
        Collections.sort(fan_out_sum); 
        Collections.sort(fan_in_sum); 
        Collections.sort(ext_user_sum); 

        Collections.sort(wac_sum);
        Collections.sort(wmc_sum);
        Collections.sort(sloc_sum);
    	Collections.sort(max_nested_level_sum);
    	Collections.sort(max_vg_sum);
    	Collections.sort(statement_coverage_sum);
    	Collections.sort(test_suites_sum);


	    // drop the highest quarter (lowest quarter for coverage metrics)
	    quart = vertices_number;
	    // Integer division sets the drop count: with 8 vertices, 8/4 is 2, so indexes 7 and 6 go
	    // from the high lists and index 0 goes twice from the coverage lists, leaving quart at 6;
	    // with fewer than 4 vertices nothing is dropped.
	    for(int i=0 ; i<(vertices_number/4) ; i++){
	    	this.fan_out_sum.remove(quart-1);
	       	this.fan_in_sum.remove(quart-1);
	    	this.ext_user_sum.remove(quart-1);
	    	this.wac_sum.remove(quart-1);
	    	this.wmc_sum.remove(quart-1);
	    	this.sloc_sum.remove(quart-1);
	    	this.max_nested_level_sum.remove(quart-1);
	    	this.max_vg_sum.remove(quart-1);
	    	this.statement_coverage_sum.remove(0);
	    	this.test_suites_sum.remove(0);
	    	quart--;	    	
	    }
	    // The largest remaining value is the threshold: for sloc values 1 to 8 it is 6, so only
	    // vertices with 7 or 8 lines get marked; ties at the threshold stay unmarked, so all-equal
	    // values mark none.
	    fan_out_max = ((Integer) this.fan_out_sum.get(quart-1)).intValue();
	    fan_in_max = ((Integer) this.fan_in_sum.get(quart-1)).intValue();
	    ext_user_max = ((Integer) this.ext_user_sum.get(quart-1)).intValue();
    	
	    wac_max = ((Integer) this.wac_sum.get(quart-1)).intValue();
	    wmc_max = ((Integer) this.wmc_sum.get(quart-1)).intValue();
	    sloc_max = ((Integer) this.sloc_sum.get(quart-1)).intValue();
    	max_nested_level_max = ((Integer) this.max_nested_level_sum.get(quart-1)).intValue();
    	max_vg_max = ((Integer) this.max_vg_sum.get(quart-1)).intValue();
    	// Each coverage threshold is the smallest value left, which is 3 for values 1 to 8, so
    	// only 1 and 2 fall below it and are marked.
    	statement_coverage_min = ((Integer) this.statement_coverage_sum.get(0)).intValue();
    	test_suites_min = ((Integer) this.test_suites_sum.get(0)).intValue();
    	
	    // Each vertex gets all ten marks set, true or false, from a strict comparison with the
	    // thresholds.
	    for (Iterator iter = this.vertices.iterator(); iter.hasNext();) {
			Vertex vertice = (Vertex) iter.next();			
	    	vertice.setIsMarked(MetricsCst.FAN_OUT_KEY,
	    			            (vertice.getMetricValue(MetricsCst.FAN_OUT_KEY) > fan_out_max));
	    	vertice.setIsMarked(MetricsCst.FAN_IN_KEY,
	    			            (vertice.getMetricValue(MetricsCst.FAN_IN_KEY) > fan_in_max));
	    	vertice.setIsMarked(MetricsCst.EXT_USER_KEY,
	    			            (vertice.getMetricValue(MetricsCst.EXT_USER_KEY) > ext_user_max));

			vertice.setIsMarked(MetricsCst.WAC_KEY,
		            			(vertice.getMetricValue(MetricsCst.WAC_KEY) > wac_max));
			vertice.setIsMarked(MetricsCst.WMC_KEY,
	            				(vertice.getMetricValue(MetricsCst.WMC_KEY) > wmc_max));
			vertice.setIsMarked(MetricsCst.SLOC_KEY,
		            			(vertice.getMetricValue(MetricsCst.SLOC_KEY) > sloc_max));
			vertice.setIsMarked(MetricsCst.MAX_NESTED_LEVEL_KEY,
		    					(vertice.getMetricValue(MetricsCst.MAX_NESTED_LEVEL_KEY) > max_nested_level_max));
			vertice.setIsMarked(MetricsCst.MAX_VG_KEY,
		            			(vertice.getMetricValue(MetricsCst.MAX_VG_KEY) > max_vg_max));
			
			vertice.setIsMarked(MetricsCst.STATEMENT_COVERAGE_KEY,	//mark if statement coverage is in the lowest quarter
        						(vertice.getMetricValue(MetricsCst.STATEMENT_COVERAGE_KEY) < statement_coverage_min));
			vertice.setIsMarked(MetricsCst.TEST_SUITES_KEY,	//mark if test suites is in the lowest quarter
									(vertice.getMetricValue(MetricsCst.TEST_SUITES_KEY) < test_suites_min));		
	    }
    }
	    
}
