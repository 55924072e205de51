/*
 * A wizard page where the user picks an EJB create method and, for each bean field, a getter and a
 * setter, and which then turns those choices into a test pattern object. createControl builds the
 * create-method combo and an empty three-column table, and it reads the shared model from the
 * wizard. onEnterPage loads the create methods from that model and calls fillTable, which rebuilds
 * one checkable row per model entry, with a read-only field label and two combos placed by
 * TableEditors. The labels, getterCombos and setterCombos lists are kept parallel to the table
 * rows. saveDatas reads them back through saveTableSelection, so it needs createControl and
 * onEnterPage to have run first.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.EJBTesPattern;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPForEntityBMP;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPForEntityCMP;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPForSessionBean;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPattern;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class TestBLCPWizardPageTwo extends NXTWizardPage {

	ISelection selection;
	
	/**
	 * Taken from the wizard in createControl and null before that; onEnterPage, fillTable,
	 * saveDatas and saveTableSelection all read it.
	 */
	TestBLCPWizardModel model;
	
	EJBModelUtility utils = EJBModelUtility.getInstance();
	
	CCombo createMethodsCombo;
	Table table;
	
	/**
	 * These lists and labels are filled in fillTable so that index i matches table row i;
	 * saveTableSelection depends on that match when it reads row i.
	 */
	ArrayList getterCombos;
	ArrayList setterCombos;
	ArrayList labels;
	
	public TestBLCPWizardPageTwo(ISelection selection) {
		super("TestBeanLifeCyclePatternWizardPageTwo");//$NON-NLS-1$
		setTitle(Messages.getString("TestBeanLifeCyclePatternWizardPageTwo.Test_configuration_2")); //$NON-NLS-1$
		setDescription(Messages.getString("TestBeanLifeCyclePatternWizardPageTwo.Configure_your_test_3")); //$NON-NLS-1$
		this.selection = selection;
	}
	
	public void createControl(Composite parent) {
		// The model belongs to the wizard and is shared with the other pages, so this page sees
		// whatever page one stored in it.
		model = (TestBLCPWizardModel) ((EJBTPWizard) getWizard()).model;
		// Setting the lists to null makes the first fillTable call skip the disposal loops.
		labels			= null;
		getterCombos	= null;
		setterCombos	= null;
		
		Composite mainComposite = new Composite(parent, SWT.NONE);				
		GridLayout layout = new GridLayout();
		layout.verticalSpacing=7;
		layout.makeColumnsEqualWidth = true;
		// The layout has four equal columns: the prompt label and the combo span two each, and the
		// separators, the second prompt and the table span all four.
		layout.numColumns = 4;
		mainComposite.setLayout(layout);

		Label label2 = new Label(mainComposite, SWT.HORIZONTAL);		
		GridData label2ld = new GridData();
		label2ld.horizontalSpan = 2;
        label2.setLayoutData(label2ld);
		label2.setText(Messages.getString("TestBeanLifeCyclePatternWizardPageTwo.Select_the_create_method_to_use__6")); //$NON-NLS-1$
		
		createMethodsCombo = new CCombo(mainComposite, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		createMethodsCombo.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		GridData comboGD= new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		comboGD.horizontalSpan=2;
		createMethodsCombo.setLayoutData(comboGD);
		createMethodsCombo.addListener(SWT.Selection, new LFTP());
		
		Label labelE = new Label(mainComposite, SWT.SEPARATOR | SWT.SHADOW_NONE | SWT.HORIZONTAL);
		GridData label5ld = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label5ld.horizontalSpan = 4;
        labelE.setLayoutData(label5ld);
		labelE.setText("label"); //$NON-NLS-1$
        
		Label label3 = new Label(mainComposite, SWT.SEPARATOR | SWT.HORIZONTAL);		
		GridData label3ld = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label3ld.horizontalSpan = 4;
		label3.setLayoutData(label3ld);
		label3.setText("label"); //$NON-NLS-1$
		
		Label label4 = new Label(mainComposite, SWT.NONE);		
		GridData label4ld = new GridData();
		label4ld.horizontalSpan = 4;
        label4.setLayoutData(label4ld);
		label4.setText(Messages.getString("TestBeanLifeCyclePatternWizardPageTwo.Select_the_getter_method__9")); //$NON-NLS-1$
		
		// If building the table fails, the error is logged with code 9460 and setControl still
		// runs, so the page is shown without a table.
		try {
			createTable(mainComposite);			
		} catch (Throwable e) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(),
					9460, "", e); //$NON-NLS-1$
		}
		setControl(mainComposite);
	}
	
	public void createTable(Composite composite) throws CoreException {
		
		try {
			// SWT.CHECK gives each row a checkbox, and only checked rows are written into the
			// pattern by saveTableSelection.
			table = new Table(composite, SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
			GridData gd2 = new GridData(GridData.FILL_BOTH);
			gd2.horizontalSpan = 4;
			table.setLayoutData(gd2);
			table.setLinesVisible (true);
			table.setHeaderVisible (true);
			String [] titles = { Messages.getString("TestBeanLifeCyclePatternWizardPageTwo.Bean_fields_11"), //$NON-NLS-1$
								 Messages.getString("TestBeanLifeCyclePatternWizardPageTwo.Getters_12"), //$NON-NLS-1$
								 Messages.getString("TestBeanLifeCyclePatternWizardPageTwo.Setters_13")}; //$NON-NLS-1$
			// This creates three columns, for field, getter and setter; fillTable places its
			// editors in columns 0, 1 and 2 in that order.
			for (int i=0; i< titles.length; i++) {
				TableColumn column = new TableColumn (table, SWT.BORDER | SWT.V_SCROLL);
				column.setWidth(150);
				column.setText(titles [i]);
			}				
		} catch (Throwable e) {
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", e);		 //$NON-NLS-1$
		}
	}

	public void fillTable() throws CoreException {
		
		try {
		
			// The editor controls are children of the table rather than of its items, so removeAll
			// alone would leave the old Text and CCombo widgets in place; they are disposed first.
			if (getterCombos!= null)
				for (int i= 0; i < getterCombos.size(); i++) {
					((CCombo)getterCombos.get(i)).dispose();
				}
			if (setterCombos!= null)
				for (int i= 0; i < setterCombos.size(); i++) {
					((CCombo)setterCombos.get(i)).dispose();
				}
		
			if (labels!= null)
				for (int i= 0; i < labels.size(); i++) {
					((Text)labels.get(i)).dispose();
				}
			if (table != null)	 {
				table.removeAll();
			}
			// One item is created per model entry, so items[j] matches getTableEntry()[j] in the
			// loop below.
			for (int i= 0; i < model.getTableEntry().length; i++)
				new TableItem(table,SWT.NULL); 
				
			TableItem[] items = table.getItems();
			
			table.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// Manage the checked elements
					if (e.detail == SWT.CHECK) {
						// A grayed row has no getter or no setter, so checking it is undone at
						// once and the row stays out of the saved selection.
						TableItem item = (TableItem) e.item;
						if ((item!=null) && (item.getGrayed()) && (item.getChecked())) {
							item.setChecked(false);
						}
					}
				}
			
				public void widgetDefaultSelected(SelectionEvent e) {}
				});
			
			
			labels = new ArrayList();
			getterCombos = new ArrayList();
			setterCombos = new ArrayList();
			
			for (int j=0; j<items.length; j++) {
				
				// Labels management
				TableEditor editor = new TableEditor(table);
				Text elementLabel = new Text(table,SWT.READ_ONLY); 
				labels.add(j,elementLabel);					
				elementLabel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
				elementLabel.setText(model.getTableEntry()[j].getField().getLabel());
				// The field element is stored as the Text's data and later passed as the key to
				// setGetter and setSetter.
				elementLabel.setData(model.getTableEntry()[j].getField().getElement());
				editor.grabHorizontal = true;
				editor.setEditor(elementLabel, items[j], 0);				
				
				// Getter fields management
				editor = new TableEditor(table);
				CCombo getter = new CCombo(table, SWT.DROP_DOWN | SWT.READ_ONLY);
				getter.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
				getter.addListener(SWT.Selection, new LFTP());
				getterCombos.add(j,getter);
				for(int k = 0; k < model.getTableEntry()[j].getGetters().length; k++){
					getter.add(model.getTableEntry()[j].getGetters()[k].getLabel());
					// Each element is stored under its label key, so saveTableSelection gets it
					// back with getData(getText()); if two labels are the same, the later element
					// replaces the earlier one.
					getter.setData(model.getTableEntry()[j].getGetters()[k].getLabel(),model.getTableEntry()[j].getGetters()[k].getElement());
				}				
				// We select the default combo entry
				if(model.getTableEntry()[j].getGetters().length > 0)
				{
					// defaultGetter is an index into the getters array and must be within its
					// range whenever that array is non-empty.
					getter.setText(model.getTableEntry()[j].getGetters()[model.getTableEntry()[j].defaultGetter].label);
					getter.setToolTipText(model.getTableEntry()[j].getGetters()[model.getTableEntry()[j].defaultGetter].label);
					items[j].setChecked(true);
				}
				else {
					items[j].setChecked(false);
					items[j].setGrayed(true);
				}
				editor.grabHorizontal = true;
				editor.setEditor(getter, items[j], 1);	
		
				// Setter fields management
				editor = new TableEditor(table);
				CCombo setter = new CCombo(table, SWT.DROP_DOWN | SWT.READ_ONLY);
				setter.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
				setter.addListener(SWT.Selection, new LFTP());
				setterCombos.add(j,setter);
				for(int k = 0; k < model.getTableEntry()[j].getSetters().length; k++){
					setter.add(model.getTableEntry()[j].getSetters()[k].getLabel());
					setter.setData(model.getTableEntry()[j].getSetters()[k].getLabel(),model.getTableEntry()[j].getSetters()[k].getElement());
				}
								
				// We select the default combo entry
				if(model.getTableEntry()[j].getSetters().length > 0)
				{
					// A row is checked only when it has both a getter and a setter; a row with a
					// setter but no getter stays unchecked and grayed.
					setter.setText(model.getTableEntry()[j].getSetters()[model.getTableEntry()[j].defaultSetter].label);
					setter.setToolTipText(model.getTableEntry()[j].getSetters()[model.getTableEntry()[j].defaultSetter].label);
					items[j].setChecked(model.getTableEntry()[j].getGetters().length > 0);
				}
				else {
					// Because this block runs after the getter block, it overrides it: for a row
					// with two getters and no setters, the getter block checks the row, and then
					// this block unchecks it and grays it.
					items[j].setChecked(false);
					items[j].setGrayed(true);
				}
				editor.grabHorizontal = true;
				editor.setEditor(setter, items[j], 2);	
			}	
		}
		catch(Exception e)
		{
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", e);			 //$NON-NLS-1$
		}
	}

	public boolean canFlipToNextPage() {
		return super.canFlipToNextPage();
	}
	
	/**
	 * The create combo is refilled every time onEnterPage runs, and each label is mapped to its
	 * method element. Any failure, including one from fillTable, is passed to Log.throwException.
	 */
	public void onEnterPage() throws CoreException {
		
		try {
			//	___________The create combo Management______________________
			System.out.println("OnEnterPage"); //$NON-NLS-1$
			Data[] methodList = model.getAllCreateMethods();
			createMethodsCombo.removeAll();
			for (int i = 0; i < methodList.length; i++) {
				createMethodsCombo.add(methodList[i].label);
				createMethodsCombo.setData(methodList[i].label,methodList[i].element);
			}
			if(methodList.length > 0) {
				// The first create method is selected by default, which also sets the text that
				// isPageComplete looks up.
				createMethodsCombo.select(0);
				createMethodsCombo.setToolTipText(methodList[0].label);
			}
			//__________________________________________________________________

			fillTable();
		}
		catch (Throwable e) {
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * For each checked row i, this method uses labels[i], getterCombos[i] and setterCombos[i], and
	 * it gets the chosen element through the combo's label-to-element data set in fillTable.
	 */
	public void saveTableSelection(EJBTesPattern p) throws CoreException {
		
		TableItem[] items = table.getItems();
		
		if (items == null)
			return;
		
		for(int i = 0; i < items.length; i++) {
			if ((items[i].getChecked())) {
					
				Text cl = (Text) labels.get(i);

				CCombo gcombo = (CCombo) getterCombos.get(i);				
				if(cl.getData() != null || gcombo.getText() != null || gcombo.getData() != null)
					((TestBLCPattern) p).setGetter(cl.getData(),gcombo.getData(gcombo.getText()));

				CCombo scombo = (CCombo) setterCombos.get(i);
				if(cl.getData() != null || scombo.getText() != null || scombo.getData() != null)
					((TestBLCPattern) p).setSetter(cl.getData(),scombo.getData(scombo.getText()));
			}
		}	
	}
		
	/**
	 * The pattern class is chosen from the bean kind, tested in this order: entity BMP, then
	 * entity CMP, then stateful session. Then the local flag, the create method and the table
	 * choices are copied into it.
	 */
	public EJBTesPattern saveDatas() throws CoreException {		
		
		EJBTesPattern p = null;
		
		if(model.isEntityBMP())
			p = new TestBLCPForEntityBMP(model.getEjb().getElement());
		else if(model.isEntityCMP())
			p = new TestBLCPForEntityCMP(model.getEjb().getElement());
				
		else if(model.isSessionStateFull() )
			p = new TestBLCPForSessionBean(model.getEjb().getElement());
		
		p.setIsLocal(model.localTest);
		String createElement;
		
		// The create method element is found by the label currently shown, using the data that
		// onEnterPage stored under that label.
		if((createElement = createMethodsCombo.getText())!= null)
			if(createMethodsCombo.getData(createElement) != null)
				((TestBLCPattern)p).setCreateMethodElement(createMethodsCombo.getData(createElement));
		saveTableSelection(p);
				
		return p;
	}
	
	/**
	 * Event management for the components
	 */
	public class LFTP implements Listener
	{
		public void handleEvent(Event e)
		{
			Object o = null;
			// The cast holds because LFTP is only registered on CCombo widgets in this page.
			CCombo combo = (CCombo) e.widget;
			
			if(combo != null)
			{	
				String selection = combo.getText();
				if(selection != null)
					combo.setToolTipText(selection);
			}
		}
	}

	/**
	 * Indicates if the page provides enough information so the user can click
	 * on the Finish button. 
	 */
	public boolean isPageComplete() {
		// The page is complete only when the combo exists and its current text maps to a stored
		// element. That happens once onEnterPage has loaded at least one create method and one is
		// selected.
		String selection;
		if(createMethodsCombo!= null) {
			
			if((selection = createMethodsCombo.getText())!= null)
				if(createMethodsCombo.getData(selection) != null)
					return true;	
		}
		return false;
	}

}
