/*
 * Builds the sort-order editor for an SUTSorter: four numbered rows, each a read-only combo of
 * sortable fields with ascending and descending radio buttons, where row 0 has the highest
 * priority. The combo entries are a components entry with id 0 followed by one entry per metric
 * column. Each entry's label is bound with setData to the sorter item for that id, so the handlers
 * recover the item from the combo's current text. Choosing a field writes that metric into the
 * sorter at the row's position and redraws every row from the sorter. The radio buttons change the
 * direction stored on the selected item itself.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.widgets;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsgraphicsPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTSorter;

import java.util.LinkedList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * 
 * Widget parameterizing the sorting of the results.
 * Ascending/Descending, ... 
 *
 */
public class SortingSelector {

    /**
     * Number of rows. updateUI reads sorterItems[0] to [3], so the sorter's item arrays need at
     * least four entries.
     */
    private static final int NB_PRIORITIES = 4;
	    private SUTSorter sorter;
	    private Combo[] priorityCombos;
		private Button[] ascendingButtons;
		private Button[] descendingButtons;

	  protected String[] propertyText;

    
	public SortingSelector(SUTSorter sorter){
	    this.sorter = sorter;
	}
	
	public Control getControl(Composite _parent) {
		Composite composite = new Composite(_parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		// With no sorter, no rows are built and the widget arrays stay null.
		if ( sorter == null )
		    // empty control
		    return composite; 	    
		createPriorities(composite);
		return composite;
	}
	
    private void createPriorities(final Composite _parent) {
        Composite composite = new Composite(_parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
		composite.setLayout(gridLayout); 			
		ascendingButtons = new Button[NB_PRIORITIES];
		descendingButtons = new Button[NB_PRIORITIES];
		priorityCombos = new Combo[NB_PRIORITIES];
		Label label = new Label(composite, SWT.NONE);
		label.setText(MetricsgraphicsPlugin.getString("SortingTab.Description"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		label.setLayoutData(data);
		Composite tmp;		
		for(int i=0; i< NB_PRIORITIES; i++) {
			// A final copy of the loop index, captured by the three listeners so that each row's
			// handlers act on their own row.
			final int index = i;

			tmp = new Composite(composite, SWT.NULL);
			GridLayout layout = new GridLayout(3,false);
	        layout.marginWidth = 0;
	        layout.marginHeight = 0;
	        tmp.setLayout(layout);
			GridData data2 = new GridData( GridData.FILL_HORIZONTAL);
			tmp.setLayoutData(data2);	
			Label l = new Label(tmp, SWT.NULL);
			// The ampersand makes the digit a mnemonic, so row 0 shows "1." and Alt+1 moves focus
			// to that row's combo.
			l.setText("&" + (i + 1) +".");

			priorityCombos[i] = new Combo(tmp, SWT.READ_ONLY);		
			GridData data1 = new GridData( GridData.FILL_HORIZONTAL);			
			priorityCombos[i].setLayoutData(data1);		
			Composite tmp2 = new Composite(tmp, SWT.NULL);
			// Both radio buttons share this parent, which makes SWT treat them as one exclusive
			// pair per row.
			tmp2.setLayout(new GridLayout(2,false));			
			ascendingButtons[i] = new Button(tmp2, SWT.RADIO);
			ascendingButtons[i].setText(MetricsgraphicsPlugin.getString("SortingTab.Ascending"));
			ascendingButtons[i].addSelectionListener(new SelectionAdapter() {
			    	@Override
                    public void widgetSelected(SelectionEvent e) {
					handleAscendingSelected(index);
				}
			});
			descendingButtons[i] = new Button(tmp2, SWT.RADIO);
			descendingButtons[i].setText(MetricsgraphicsPlugin.getString("SortingTab.Descending"));
			descendingButtons[i].addSelectionListener(new SelectionAdapter() {
				
			    	@Override
                    public void widgetSelected(SelectionEvent e) {
					handleDescendingSelected(index);
				}
			});
			
			priorityCombos[i].addSelectionListener(new SelectionAdapter() {
			    	@Override
                    public void widgetSelected(SelectionEvent e) {
					handleComboSelectionChanged(index);
				}
			});
		}
		// Fills the combos and radio buttons from the sorter's current items once every row
		// exists.
		updateUIFromSorter();
	}
	
	// direction 1 is ascending, -1 is descending
	protected void handleAscendingSelected(int index) {
		// Per the direction convention above, the item is changed in place, and only when it was
		// descending. Because it is the sorter's own item, the sorter sees the change without a
		// further call.
		SUTSorter.SorterItem si = (SUTSorter.SorterItem) priorityCombos[index].getData(priorityCombos[index].getText());
		if(si.getDirection() == -1)
			si.setDirection(1);
	}
	
	protected void handleDescendingSelected(int index) {
		SUTSorter.SorterItem si = (SUTSorter.SorterItem) priorityCombos[index].getData(priorityCombos[index].getText());
		if(si.getDirection() == 1)
			si.setDirection(-1);
	}
	
	protected void handleComboSelectionChanged(int index) {	
		SUTSorter.SorterItem si = (SUTSorter.SorterItem) priorityCombos[index].getData(priorityCombos[index].getText());
		// The radio buttons first show the newly chosen item's stored direction.
		ascendingButtons[index].setSelection(si.getDirection() == 1);
		descendingButtons[index].setSelection(si.getDirection() == -1);
		// The chosen metric is then placed at this priority, and all four rows are redrawn from
		// the sorter's resulting items.
		sorter.setTopSorterItemAt(index, si.getMetricId());
		updateUIFromSorter();	
	}
	
	public void restoreDefaults(){
	    sorter.restoreDefaults();
	    // The sorter is reset first; the rows are then drawn from its default items rather than
	    // its current ones.
	    SUTSorter.SorterItem[] sorterItems = sorter.getDefaultSorterItems();
	    updateUI(sorterItems);
	}
	
	private void updateUIFromSorter(){
	    SUTSorter.SorterItem[] sorterItems = sorter.getSorterItems();
	    updateUI(sorterItems);   
	}
	
	private void updateUI(SUTSorter.SorterItem[] sorterItems){
	    LinkedList items = new LinkedList();
		String label = addItem(0);		
		items.add(label);
		// One entry per metric column plus the components entry. For example, 10 columns give 11
		// entries with ids 0 to 10, so an entry's position in the combo equals its metric id.
		int size = MetricsCst.columnsKeyMap.size() + 1 ;
		for(int i =1; i < size; i++)
			items.add(addItem(i));
		String[] its = new String[items.size()];
		items.toArray(its);
		for ( int i=0; i < NB_PRIORITIES ; i++) {
			// The combos are fully rebuilt on every update; the setData bindings were already
			// rewritten by the addItem calls above.
			priorityCombos[i].removeAll();
			priorityCombos[i].setItems(its);
			int metricsid = sorterItems[i].getMetricId();
			// Selecting by position works only because the list above puts id i at position i.
			priorityCombos[i].select(metricsid);
			int direction = sorterItems[i].getDirection();
			// Directions 1 and -1 pick a radio button; any other value leaves both unchecked.
			ascendingButtons[i].setSelection(direction == 1);
			descendingButtons[i].setSelection(direction == -1);				
		}
	}

	/**
	 * Returns the entry label and, as a side effect, binds that label to findSorterItem(metricid)
	 * on all four combos, so priorityCombos must already be filled. Id 0 gets the components
	 * label; any other id takes its label from columnsLabelMap.
	 */
	private String addItem(int metricid)  {
		String label ="";		
		if ( metricid == 0)
		    label = MetricsgraphicsPlugin.getString("SortingTab.Components");
		else {
			Integer x = new Integer(metricid);			
			label = (String) MetricsCst.columnsLabelMap.get(x);

	    }		
		for (int j=0; j< NB_PRIORITIES; j++)
			this.priorityCombos[j].setData(label, sorter.findSorterItem(metricid));
		return label;
	}

	public SUTSorter getSorter() {
	    return this.sorter;
	}
}
