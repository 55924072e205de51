/*
 * Defines, for each of eleven metric table columns, an int id, a string key, a label and a
 * tooltip, and links them through three maps from the boxed id to the key, label and tooltip.
 * Labels and tooltips are fetched through JavaelaboratedPlugin.getString while the class
 * initializes, so that lookup must already work when anything first touches MetricsCst. Static
 * blocks run in source order: the maps are filled after every constant above them is set, and the
 * default column list is built after that. Statistics uses the keys as metric names on each
 * vertex, and the strings at the end name preference settings.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics;

import com.ibm.rational.test.ct.infrastructure.java.JavaelaboratedPlugin;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

// Declares the Metrics constants: keys, labels, tooltips and column ids
public class MetricsCst
{
	/**
	 * Integer.MIN_VALUE is the smallest int, so this value cannot be confused with any zero or
	 * positive metric count.
	 */
	static public int ERROR_VALUE = Integer.MIN_VALUE;
	static public int INITIAL_VALUE = 0;

	/**
	 * Keys are the metric names a vertex stores its values under; Statistics passes them to
	 * getMetricValue and setIsMarked, so changing one changes which value is read.
	 */
	static public String LEVEL_KEY = "Level";
	public static final String FAN_OUT_KEY = "Fan out";
	public static final String FAN_IN_KEY = "Fan in";
	public static final String EXT_USER_KEY = "Ext user";

	/**
	 * Each getString argument names a resource entry, and the returned text is what the maps below
	 * hold, fixed once at class load. ARCHITECTURE_LABEL has no id and is put in none of the maps.
	 */
	static public String LEVEL_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.Level" );
	public static final String ARCHITECTURE_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.Architecture" );
	public static final String FAN_OUT_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.FanOut" );
	public static final String FAN_IN_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.FanIn" );
	public static final String EXT_USER_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.ExtUser" );

	static public String LEVEL_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.Level.Tooltip" );
	public static final String FAN_OUT_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.FanOut.Tooltip" );
	public static final String FAN_IN_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.FanIn.Tooltip" );
	public static final String EXT_USER_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.ExtUser.Tooltip" );

	/**
	 * Ids are the keys of all three maps and the entries of defaultDisplayedMetrics; they run from
	 * 1 to 11 with no gaps or repeats, so a new column needs an unused id and a put in each map,
	 * or a lookup for it returns null.
	 */
	public static final int LEVEL_ID = 1;
	public static final int FAN_IN_ID = 2;
	public static final int FAN_OUT_ID = 3;
	public static final int EXT_USER_ID = 4;

	public static final String WAC_KEY = "Attributes";
	public static final String WMC_KEY = "Methods";
	public static final String SLOC_KEY = "Lines";
	public static final String MAX_NESTED_LEVEL_KEY = "Nesting level";
	public static final String MAX_VG_KEY = "V(g)";

	/**
	 * COMPONENT_COMPLEXITY_LABEL, like COVERAGE_LABEL further down, has no id and stays out of the
	 * maps; the other labels here pair with ids 5 to 9.
	 */
	public static final String COMPONENT_COMPLEXITY_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.ComponentComplexity" );
	public static final String WAC_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.Attributes" );
	public static final String WMC_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.Methods" );
	public static final String SLOC_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.Lines" );
	public static final String MAX_NESTED_LEVEL_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.NestingLevel" );
	public static final String MAX_VG_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.VG" );

	public static final String WAC_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.Attributes.Tooltip" );
	public static final String WMC_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.Methods.Tooltip" );
	public static final String SLOC_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.Lines.Tooltip" );
	public static final String MAX_NESTED_LEVEL_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.NestingLevel.Tooltip" );
	public static final String MAX_VG_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.VG.Tooltip" );

	public static final int WAC_ID = 5;
	public static final int WMC_ID = 6;
	public static final int SLOC_ID = 7;
	public static final int MAX_NESTED_LEVEL_ID = 8;
	public static final int MAX_VG_ID = 9;
	
	/**
	 * These two coverage columns are the ones Statistics handles the other way round, marking low
	 * values instead of high ones.
	 */
	public static final String STATEMENT_COVERAGE_KEY="Line";
	public static final String TEST_SUITES_KEY="Test";
	public static final String COVERAGE_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.Coverage" );
	public static final String STATEMENT_COVERAGE_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.Line" );
	public static final String TEST_SUITES_LABEL = JavaelaboratedPlugin.getString( "MetricsCst.Test" );	
	public static final String STATEMENT_COVERAGE_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.Line.Tooltip" );
	public static final String TEST_SUITES_TOOLTIP = JavaelaboratedPlugin.getString( "MetricsCst.Test.Tooltip" );
	public static final int STATEMENT_COVERAGE_ID = 10;
	public static final int TEST_SUITES_ID = 11;

	/**
	 * Raw maps keyed by boxed Integer ids, so a key boxed to another type such as Long finds
	 * nothing; the references are final, but any caller can still change the contents.
	 */
	static public final Map columnsKeyMap	 	= new HashMap();
	static public final Map columnsLabelMap  	= new HashMap();
	static public final Map columnsTooltipMap	= new HashMap();

	static{
		// Integer.valueOf boxes the id so HashMap matches it by value through Integer equals and
		// hashCode.
		MetricsCst.columnsKeyMap.put(Integer.valueOf(LEVEL_ID),LEVEL_KEY );
		MetricsCst.columnsKeyMap.put(Integer.valueOf(FAN_IN_ID), FAN_IN_KEY );		
		MetricsCst.columnsKeyMap.put(Integer.valueOf(FAN_OUT_ID),FAN_OUT_KEY );
		MetricsCst.columnsKeyMap.put(Integer.valueOf(EXT_USER_ID),EXT_USER_KEY );
		MetricsCst.columnsKeyMap.put(Integer.valueOf(WAC_ID),WAC_KEY );
		MetricsCst.columnsKeyMap.put(Integer.valueOf(WMC_ID), WMC_KEY );
		MetricsCst.columnsKeyMap.put(Integer.valueOf(SLOC_ID),SLOC_KEY );
		MetricsCst.columnsKeyMap.put(Integer.valueOf(MAX_NESTED_LEVEL_ID),MAX_NESTED_LEVEL_KEY );
		MetricsCst.columnsKeyMap.put(Integer.valueOf(MAX_VG_ID),MAX_VG_KEY );
		MetricsCst.columnsKeyMap.put(Integer.valueOf(STATEMENT_COVERAGE_ID),STATEMENT_COVERAGE_KEY );		
		MetricsCst.columnsKeyMap.put(Integer.valueOf(TEST_SUITES_ID),TEST_SUITES_KEY );


		MetricsCst.columnsLabelMap.put(Integer.valueOf(LEVEL_ID),LEVEL_LABEL );
		MetricsCst.columnsLabelMap.put(Integer.valueOf(FAN_IN_ID),FAN_IN_LABEL );		
		MetricsCst.columnsLabelMap.put(Integer.valueOf(FAN_OUT_ID),FAN_OUT_LABEL );
		MetricsCst.columnsLabelMap.put(Integer.valueOf(EXT_USER_ID),EXT_USER_LABEL );
		MetricsCst.columnsLabelMap.put(Integer.valueOf(WAC_ID),WAC_LABEL );
		MetricsCst.columnsLabelMap.put(Integer.valueOf(WMC_ID),WMC_LABEL );
		MetricsCst.columnsLabelMap.put(Integer.valueOf(SLOC_ID),SLOC_LABEL );
		MetricsCst.columnsLabelMap.put(Integer.valueOf(MAX_NESTED_LEVEL_ID),MAX_NESTED_LEVEL_LABEL );
		MetricsCst.columnsLabelMap.put(Integer.valueOf(MAX_VG_ID),MAX_VG_LABEL );
		MetricsCst.columnsLabelMap.put(Integer.valueOf(STATEMENT_COVERAGE_ID),STATEMENT_COVERAGE_LABEL );		
		MetricsCst.columnsLabelMap.put(Integer.valueOf(TEST_SUITES_ID),TEST_SUITES_LABEL );


		MetricsCst.columnsTooltipMap.put(Integer.valueOf(LEVEL_ID),LEVEL_TOOLTIP );
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(FAN_IN_ID),FAN_IN_TOOLTIP );		
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(FAN_OUT_ID),FAN_OUT_TOOLTIP );
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(EXT_USER_ID),EXT_USER_TOOLTIP );
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(WAC_ID),WAC_TOOLTIP );
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(WMC_ID),WMC_TOOLTIP );
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(SLOC_ID),SLOC_TOOLTIP );
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(MAX_NESTED_LEVEL_ID),MAX_NESTED_LEVEL_TOOLTIP );
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(MAX_VG_ID),MAX_VG_TOOLTIP );
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(STATEMENT_COVERAGE_ID),STATEMENT_COVERAGE_TOOLTIP );		
		MetricsCst.columnsTooltipMap.put(Integer.valueOf(TEST_SUITES_ID),TEST_SUITES_TOOLTIP );
	}
	
	/**
	 * Ids shown by default, in display order: fan out, lines, V(g) and test suites; LinkedList
	 * keeps that insertion order.
	 */
	static public final LinkedList defaultDisplayedMetrics = new LinkedList();
	static{
		defaultDisplayedMetrics.add(Integer.valueOf(FAN_OUT_ID));
		defaultDisplayedMetrics.add(Integer.valueOf(SLOC_ID));
		defaultDisplayedMetrics.add(Integer.valueOf(MAX_VG_ID));
		defaultDisplayedMetrics.add(Integer.valueOf(TEST_SUITES_ID));
	}
	
	/**
	 * Plain string names, not localized, so they stay the same whatever language the labels load
	 * in.
	 */
	public static final String PREFERENCES_DISPLAYED="Displayed Metrics";
	public static final String PREFERENCES_SORTING="Sorting Method";
	public static final String PREFERENCES_SHOWQUALIFIED="Display Qualified Names";



}
