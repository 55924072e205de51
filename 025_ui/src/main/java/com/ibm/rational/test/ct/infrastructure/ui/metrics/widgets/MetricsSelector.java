/*
 * Builds the metric-column chooser: getControl stacks three titled groups of checkboxes
 * (architecture, complexity, coverage) and a qualified-names checkbox in one column. Each metric
 * checkbox stands for a column index from 2 to 11. It is labelled from the MetricsCst label and
 * tooltip maps, starts checked when its index is in the constructor's list, and is recorded in the
 * buttons map so callers can read back the chosen columns. The level checkbox is disabled, always
 * checked and kept out of that map. restoreDefaults and isShowQualifiedNames use the
 * qualified-names button, so getControl must run first.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.widgets;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsgraphicsPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * 
 * SelectionCanvas for the Metrics in a Java SUT
 * Parameterize selection UI of checkboxButton
 *
 */
public class MetricsSelector{

    /**
     * Maps each metric Button to its Integer column index. Because it is a HashMap, iteration
     * order does not follow the on-screen order.
     */
    private Map buttons = new HashMap();
    /**
     * Column indexes checked on first display, matched with Integer equality through contains.
     */
    private List indexis = null;
    private boolean initialStateOfQualifiedNamesButton;
    private Button qualifiedNamesButton;
    
    public MetricsSelector(List indexis, boolean initialStateOfQualifiedNamesButton) {
        this.indexis = indexis;
        this.initialStateOfQualifiedNamesButton = initialStateOfQualifiedNamesButton;
    	qualifiedNamesButton = null;
    	}
    
	public Control getControl(Composite _parent) {
		
		Composite composite = new Composite(_parent, SWT.NONE);
		composite.setLayout(new GridLayout());		
		// Architecture
		createArchitectureGroup(composite);
		// Complexity
		createComplexityGroup(composite);
		// Coverage
		createCoverageGroup(composite);		
		// qualified option
		createQualifiedNames(composite);
		return composite;
	}

    private void createArchitectureGroup(Composite _composite) {
    	   
		Group group = new Group(_composite, SWT.NULL);
		group.setLayout(new GridLayout(1, false));
		GridData layout = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(layout);		
		group.setText(MetricsCst.ARCHITECTURE_LABEL);
		// Built with the three-argument addCheckBox, so this box is never put in the buttons map
		// and restoreDefaults leaves it alone.
		Button button = addCheckBox(group, MetricsCst.LEVEL_LABEL, MetricsCst.LEVEL_TOOLTIP );
		button.setEnabled(false);
		button.setSelection(true);
		add(group, new Integer(2));
		add(group, new Integer(3));
		add(group, new Integer(4));
	}
	
  
    private void createComplexityGroup(Composite _composite) {
		Group group = new Group(_composite, SWT.NULL);
		group.setLayout(new GridLayout(1, false));
		GridData layout = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(layout);		
		group.setText(MetricsCst.COMPONENT_COMPLEXITY_LABEL);
		add(group, new Integer(5));
		add(group, new Integer(6));
		add(group, new Integer(7));
		add(group, new Integer(8));
		add(group, new Integer(9));
	}
	
	private void createCoverageGroup(Composite _composite) {
		//add checkbox Coverage group
		Group group = new Group(_composite, SWT.NULL);
		group.setLayout(new GridLayout(1, false));
		GridData layout = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(layout);		
		group.setText(MetricsCst.COVERAGE_LABEL);		
		add(group, new Integer(10));
		add(group, new Integer(11));
	}	
		
	private void createQualifiedNames(Composite _composite)
	{
		qualifiedNamesButton = addCheckBox(_composite, 	
				            MetricsgraphicsPlugin.getString("MetricsTab.Button.DisplayQualifiedNames"), null); 				
		qualifiedNamesButton.setSelection(initialStateOfQualifiedNamesButton);
	}
	
	private void add(Group _group, Integer _columnIndex) {
		// For example, add(group, 5) labels the box from columnsLabelMap.get(5) and
		// columnsTooltipMap.get(5), checks it if indexis contains 5, and maps it to 5.
		Button button = addCheckBox(_group, (String) MetricsCst.columnsLabelMap.get(_columnIndex), (String) MetricsCst.columnsTooltipMap.get(_columnIndex), _columnIndex);
		buttons.put(button, _columnIndex);
	}
	
    private Button addCheckBox(Composite _composite, String _text, String _tooltip ) {

		Button button = new Button(_composite, SWT.CHECK);
		String text;
		// With no tooltip (the qualified-names box) the label is shown alone. Otherwise the
		// tooltip text is appended to the visible label after a separator rather than set as a
		// real tooltip.
		if ( _tooltip== null )
		    text = _text;
		else
		    text = _text + MetricsgraphicsPlugin.getString("MetricsTab.Label.Separator") + _tooltip;
		button.setText(text);
		return button;
	}
    
	private Button addCheckBox(Group _group, String _label, String _tooltip, Integer _columnIndex) {

		Button button = addCheckBox(_group, _label, _tooltip);
		// The Integer key is compared with equals, so a list holding Integer 7 checks the box for
		// column 7.
		button.setSelection(indexis.contains(_columnIndex));
		return button;
	}
	
	public Map getButtons() {
	    return this.buttons;
	}
	
	
	/**
	 * Each mapped box is reset to whether its index is in the default list, and qualified names
	 * are unchecked.
	 */
	public void restoreDefaults() {
	    updateCheckBoxState(MetricsCst.defaultDisplayedMetrics);
	    qualifiedNamesButton.setSelection(false);
	}
	
	private void updateCheckBoxState(List defaultDisplayedMetrics) {
	    Iterator it = getButtons().keySet().iterator();
	    Button button;
	    
	    while(it.hasNext()){
	        button = (Button) it.next();
	        // For example, a box mapped to 9 ends up checked only when defaultDisplayedMetrics
	        // contains 9.
	        button.setSelection(defaultDisplayedMetrics.contains(this.buttons.get(button)));
	    }
	}
	
	public boolean isShowQualifiedNames() {
	    // Throws if getControl has not yet created the button.
	    return qualifiedNamesButton.getSelection();
	}
}
