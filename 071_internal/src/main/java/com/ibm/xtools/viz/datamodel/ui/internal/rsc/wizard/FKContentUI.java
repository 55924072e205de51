/*
 * Provides the foreign-key editing panel of a new-table wizard page, letting the user name a key,
 * pick ON DELETE and ON UPDATE actions, choose a target table, and move columns between a source
 * list and a target list. displayItem loads a constraint into the widgets, the listeners keep the
 * two column lists and the target table in step, and saveToItem writes the widget state back into
 * the constraint's reference. validateFK is called after almost every user action and sets the
 * page's error message and completion state. The column lists are filled from colList, which the
 * constructor and resetSourceColumns take from the page, and the chosen target table is held in
 * refTable.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.impl.SQLConstraintImpl;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.extensions.util.CList;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.etools.rsc.extensions.ui.util.DBASelectionDialog;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The panel's container starts hidden and is only shown by displayItem once a real foreign-key
 * item is selected.
 */
public class FKContentUI extends FKContentUIBase {
	/**
	 * Shared GridData slot that the constructor reassigns for each button and list it lays out.
	 */
	GridData spec;
	
	 
    Group groupWidget;
	/**
	 * Single-space entry placed first in each action combo; selecting it means no action, and
	 * saveToItem turns it into null because it trims to an empty string.
	 */
	private String emptyString = " "; //$NON-NLS-1$
	private Label fkName;
	
	public Text fkName_val;
	
	
	private Label onDelete;
	private Combo onDelete_val;
	private Label onUpdate;
	private Combo onUpdate_val;

	private Label targetTable;
	public Combo targetTable_val;
	public Button targetBrowseButton;
	public CList sourceList;
	public CList targetList;
	public Label targetListLabel;
	public Label sourceListLabel;
	public Button add;
	public Button remove;
	public Button addAll;
	public Button removeAll;
	
	private RDBDatabase iDB;
	private RDBTable iTable;
	/**
	 * RDBColumn objects of the table being created, matched by name against the entries of both
	 * column lists.
	 */
	private Vector colList = new Vector();	
	/**
	 * Target table chosen through the combo, the browse dialog or displayItem; validateFK and
	 * saveToItem read it through getRefTable.
	 */
	private RDBTable refTable;
	
	/**
	 * Builds the widgets in order, so each control lands in the right grid cell: a three-column
	 * composite where each label is followed by a control spanning two cells, then a three-column
	 * group holding source list, button column and target list.
	 */
	public FKContentUI(NewTableWizard_FKPage aPage) {
		super(aPage);
		colList = aPage.getTableCols();
		Label aLabel;
		RSCCoreUIWidgetFactory widgetFactory= aPage.getWidgetFactory();
		iTable = aPage.getTable();	

		// Build the layout for this widget
		container = widgetFactory.createComposite(getPage().getComposite(),SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.marginHeight = 0;
		layout.numColumns = 1;
		container.setLayout(layout);
		container.setLayoutData(GridUtil.createFill());
		/******FKNAME/ONDELETE/ONUPDATE/TARGET COMPOSITE ***/
		Composite composite= widgetFactory.createComposite(container,SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 3;
		composite.setLayout(gridLayout);
		GridData specTemp = new GridData();
		specTemp.horizontalAlignment = GridData.FILL;
		specTemp.grabExcessHorizontalSpace = true;
		specTemp.verticalAlignment = SWT.FILL;
		composite.setLayoutData(specTemp);

		/*******************FKNAME***********************/
		fkName = widgetFactory.createLabel(composite, SWT.PUSH);
		fkName.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_FKNAME_LBL_UI_")); //$NON-NLS-1$
		fkName_val = widgetFactory.createText(composite,SWT.BORDER);
		GridData specD = new GridData();
		specD.horizontalAlignment = GridData.FILL;
		specD.horizontalSpan = 2;
		fkName_val.setLayoutData(specD);
		
		/*******************ONDELETE***********************/
		onDelete = widgetFactory.createLabel(composite,SWT.PUSH);
		onDelete.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_ONDELETE_LBL_UI_")); //$NON-NLS-1$
		onDelete_val = widgetFactory.createCombo(composite,SWT.BORDER | SWT.READ_ONLY| SWT.DROP_DOWN);
		GridData specQ = new GridData();
		specQ.horizontalAlignment = GridData.FILL;
		specQ.horizontalSpan = 2;
		onDelete_val.setLayoutData(specQ);
		// Options come from the database domain; if there are none the combo is left empty and
		// disabled.
		fillCombo(onDelete_val, getPage().getDatabase().getDomain().getFKOnDeleteOptions());
		
		/*******************ONUPDATE***********************/
		    onUpdate = widgetFactory.createLabel(composite,SWT.PUSH);
		onUpdate.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_ONUPDATE_LBL_UI_")); //$NON-NLS-1$
		onUpdate_val = widgetFactory.createCombo(composite,SWT.BORDER | SWT.READ_ONLY| SWT.DROP_DOWN);
		GridData specOut = new GridData();
		specOut.horizontalAlignment = GridData.FILL;
		specOut.horizontalSpan = 2;
		onUpdate_val.setLayoutData(specOut);
		fillCombo(onUpdate_val, getPage().getDatabase().getDomain().getFKOnUpdateOptions());
		
		/*******************TARGET TABLE***********************/
		    targetTable = widgetFactory.createLabel(composite,SWT.PUSH);
		targetTable.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_TARGETTBL_LBL_UI_")); //$NON-NLS-1$
		targetTable_val = widgetFactory.createCombo(composite,SWT.BORDER | SWT.READ_ONLY| SWT.DROP_DOWN);
		GridData specTargetComb = new GridData(GridData.FILL_HORIZONTAL );
		targetTable_val.setLayoutData(specTargetComb);
		// Fills the target combo before its listeners are attached, so the initial adds do not
		// trigger validation.
		fillTargetTableCombo(targetTable_val,getPage().getDatabase());
		targetTable_val.addSelectionListener(new ListSelListener());
		targetTable_val.addFocusListener(new ComboFocusListener());
		
		/*******************TARGET BROWSE BUTTON***********************/
		targetBrowseButton = widgetFactory.createButton(composite,SWT.PUSH);
		targetBrowseButton.setText(RSCCoreUIExtensionsPlugin.getString("CUI_BROWSEBTN_UI_")); //$NON-NLS-1$
		GridData L16 = new GridData();
		L16.horizontalAlignment = GridData.FILL;
		targetBrowseButton.setLayoutData(L16);
        		
		/******GROUP WidgetFactory AROUND SourceColumns AND ColumnTarget**********/
		groupWidget = widgetFactory.createGroup(container,SWT.SHADOW_ETCHED_IN);
		groupWidget.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_SOURCECOLSGRP_LBL_UI_")); //$NON-NLS-1$
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 3;
		layout2.verticalSpacing = 1;
		layout2.marginHeight = 0;
		groupWidget.setLayout(layout2);
		groupWidget.setLayoutData(GridUtil.createFill());

		
		/***********************SourceColumns Listt************************************/
		sourceList = new CList(groupWidget,  RSCCoreUIExtensionsPlugin.getString("SORTBTN_STR_UI_")); //$NON-NLS-1$
		spec= new GridData();
		spec.widthHint = 100;
		spec.verticalAlignment = GridData.FILL;
				spec.horizontalAlignment = GridData.FILL;
		spec.grabExcessVerticalSpace = true;
		spec.grabExcessHorizontalSpace = true;
		spec.verticalSpan = 4;
		sourceList.getList().setLayoutData(spec);
		
		/***************************************BUTTONS COMPOSITE***************************************************/
		Composite comp= widgetFactory.createComposite(groupWidget,SWT.NONE);
		GridLayout spec1= new GridLayout();
		spec1.numColumns =1;
		spec1.marginHeight = 2;
		spec1.marginWidth = 2;
		spec1.verticalSpacing = 1;
		comp.setLayout(spec1);
		add = new Button(comp, SWT.PUSH);
		add.setText(">");  //$NON-NLS-1$
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		add.setLayoutData(spec);
		
		remove = new Button(comp, SWT.PUSH);
		remove.setText("<");  //$NON-NLS-1$
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		remove.setLayoutData(spec);
		
		addAll = new Button(comp, SWT.PUSH);
		addAll.setText(">>"); //$NON-NLS-1$
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		addAll.setLayoutData(spec);
		
		removeAll = new Button(comp, SWT.PUSH);
		removeAll.setText("<<"); //$NON-NLS-1$
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		removeAll.setLayoutData(spec);
		
		// Empty label that takes up the remaining vertical space, keeping the four arrow buttons
		// packed at the top of their column.
		aLabel = new Label(comp, SWT.PUSH);
		aLabel.setText(""); //$NON-NLS-1$
		spec = new GridData();
		spec.grabExcessVerticalSpace = true;
		spec.verticalAlignment = GridData.FILL;
		aLabel.setLayoutData(spec);

		/****************************TargetColumn List************************************/
		targetList = new CList(groupWidget,  RSCCoreUIExtensionsPlugin.getString("SORTBTN_STR1_UI_")); //$NON-NLS-1$
		spec = new GridData();
		spec.widthHint = 100;
		spec.verticalAlignment = GridData.FILL;
				spec.horizontalAlignment = GridData.FILL;
		spec.grabExcessVerticalSpace = true;
		spec.grabExcessHorizontalSpace = true;
		spec.verticalSpan = 4;
		targetList.getList().setLayoutData(spec);


		add.addListener(SWT.Selection, new ButtonListener());
		remove.addListener(SWT.Selection, new ButtonListener());
		addAll.addListener(SWT.Selection, new ButtonListener());
		removeAll.addListener(SWT.Selection, new ButtonListener());
		
		/*********LISTENERS************/
	
		targetBrowseButton.addSelectionListener(new ListSelListener());
		fkName_val.addModifyListener(new TextListener());
		sourceList.getList().addSelectionListener(new ListSelListener());
		targetList.getList().addSelectionListener(new ListSelListener());
		// Hidden until displayItem chooses an item to show.
		container.setVisible(false);
	}

	@Override
	public void displayItem(FKContentItemBase anItem) {
		if(item instanceof FKContentFactory) {
			container.setVisible(false);
			return;
		}
				
		SQLConstraint currFK = ((FKContentItem)item).getFKConstraint();
		if(currFK == null) {
			//This is the case for the null Factory FK
			fkName_val.setText(RSCExtensionsPlugin.getString("RSC_WIZUTILS_NONAME_UI_")); //SHOULD NEVER HAPPEN
		}else {
			sourceList.getList().removeAll();
			targetList.getList().removeAll();
			if( currFK.getReferenceByKey() != null && currFK.getReferenceByKey().getTarget() != null ) {
				RDBReferenceByKey rdbRef = currFK.getReferenceByKey();
				RDBTable targetTable = rdbRef.getTarget().getTable();
				// A self-reference shows the wizard's own table name, because the table being
				// created is not found by findTable.
				if(targetTable.equals(iTable)) {
					targetTable_val.setText(getPage().getTableName(true));
					setRefTable(targetTable);
				} else {
					// Shows the target as schema-qualified when it has a schema, e.g. schema S and
					// table T give "S.T", otherwise just "T".
					targetTable_val.setText((targetTable.getSchema()==null)? targetTable.getName():targetTable.getSchema().getName() +"." +targetTable.getName());	 //$NON-NLS-1$
					setRefTable(locateTargetTable());
				}
				
				
				if(onDelete_val.isEnabled() ) {
					// Selects the stored action only when the combo holds it; otherwise falls back
					// to the blank entry, so an unsupported action shows as none.
					if(rdbRef.hasOnDelete() && onDelete_val.indexOf(rdbRef.getOnDelete()) > -1)
						onDelete_val.select(onDelete_val.indexOf(rdbRef.getOnDelete()));
					else
						onDelete_val.select(onDelete_val.indexOf(emptyString));
				}
			
				
				if(onUpdate_val.isEnabled()) {
					if(rdbRef.hasOnUpdate()  && onUpdate_val.indexOf(rdbRef.getOnUpdate()) > -1)
						onUpdate_val.select(onUpdate_val.indexOf(rdbRef.getOnUpdate()));
					else
						onUpdate_val.select(onUpdate_val.indexOf(emptyString));
				}
			
				// Each member must match a column of the table by name; the first one that does
				// not empties the target list and clears the constraint's members, so a stale key
				// starts again with no columns.
				EList l = rdbRef.getMembers();
				for (Iterator iter = l.iterator(); iter.hasNext();) {
					RDBColumn col1 = (RDBColumn)iter.next();
					boolean found=false;					
					for (int j = 0; j < colList.size(); j++) {
						if(((RDBColumn)colList.elementAt(j)).getName().equals(col1.getName())){
							found=true;
							break;
						}
					}
					if (found) {
						targetList.add(col1.getName());
					}else{	
						// For example, members A and X with table columns A and B: A is added,
						// then X is missing, so the list and the members are both cleared and both
						// A and B end up in the source list.
						targetList.getList().removeAll();
						//Clear the constraint members
						l.clear();
						break;					
					} 
				} 
				// Every table column not already in the target list goes to the source list, so
				// the two lists together always hold every column.
				for (int j = 0; j < colList.size(); j++) {
					if (!targetList.contains(((RDBColumn)colList.elementAt(j)).getName()))
						sourceList.add(((RDBColumn)colList.elementAt(j)).getName());
				}	
			
			} else {
				
				//Reset the comboes
				if(onDelete_val.isEnabled() )
					onDelete_val.select(onDelete_val.indexOf(emptyString));
				if(onUpdate_val.isEnabled())
					onUpdate_val.select(onUpdate_val.indexOf(emptyString));
			
				// A constraint with no target yet starts with every column on the source side and
				// an empty target table.
				for (int j = 0; j < colList.size(); j++) {
					sourceList.add(((RDBColumn)colList.elementAt(j)).getName());
				}
				targetTable_val.setText(""); //$NON-NLS-1$
				// Only this branch revalidates and updates page completion while displaying.
				getPage().setPageComplete(validateFK());
			}
			fkName_val.setText((currFK.getName()));
		}
		container.setVisible(true);

	}
	
	/**
	 * Fill a combo box with the list of possible actions 
	 * according to the given data model
	 * for example, for referential action databases that
	 * do not support ON DELETE action, the list will be empty
	 * @param combo the combo to be filled
	 * @param actions the list of actions to use as a model
	 */
	private void fillCombo(Combo combo, EList actions) {
		// Disabled empty combos are skipped by displayItem and saveToItem through isEnabled, so
		// indexOf is never needed on them.
		if(actions.size() < 1) {
			combo.setEnabled(false);
			return;
		}
		Iterator iter = actions.iterator();
		// The blank entry goes first, ahead of the domain's options.
		combo.add(emptyString);
		while(iter.hasNext())
			combo.add((String)iter.next());
	}
	/**
	 * Must be called before displayItem when the table's columns change, since both list-building
	 * loops read colList.
	 */
	public void resetSourceColumns(){
		colList = getPage().getTableCols();
	}
	public RDBTable getRefTable() {
		return refTable ;
	}

	//Locate the table named in the target combo
	private RDBTable locateTargetTable() {
		// The combo text is trimmed before lookup; a blank combo gives null, which validateFK
		// reports as a missing target.
		if (targetTable_val.getText().trim().length() > 0)
			return getPage().getDatabase().findTable(targetTable_val.getText().trim());
		
		return null;
	}
	/**
	 * Returns false and leaves an error message if the name is a duplicate or validateFK fails;
	 * otherwise rebuilds the reference's members, target and actions from the widgets and returns
	 * true.
	 */
	public boolean saveToItem(FKContentItemBase anItem) {
		EList l ;

		if( item instanceof FKContentItem) {
			
			SQLConstraint cons = ((FKContentItem)item).getFKConstraint();
			RDBReferenceByKey ref = cons.getReferenceByKey();
			l=ref.getMembers();
			getPage().setErrorMessage(null);
			//Generate a valid FK name
			String generatedFKName = getPage().getDatabase().getDomain().generateIdentifier(fkName_val.getText());
			if( !item.isNameUniqueAmongPeers(generatedFKName) ) {
				String msg = TString.change(RSCExtensionsPlugin.getString("RSC_WIZUTILS_FKDUPL_UI_"),"%1",fkName_val.getText()); //$NON-NLS-1$ //$NON-NLS-2$
				getPage().setErrorMessage(msg);
				return false;
				}
			// A blank generated name gets a system-generated constraint name instead; the
			// constraint's name is then copied from the reference so the two agree.
			if(generatedFKName.trim().length() == 0)
				ref.setName(SQLConstraintImpl.generateSystemConstraintName());
			else
				ref.setName((generatedFKName));
			cons.setName(ref.getName());
			// Names are already written when validation fails, but the member list is cleared only
			// after validation passes, so a failed save keeps the old members.
			if(!validateFK()) 
				return false;
					
			l.clear();
			// Members are re-added in target-list order by matching each displayed name to a
			// column in colList; a failed add is printed and that name skipped.
			for (int j = 0; j < targetList.getList().getItemCount(); j++) {
				String name = ((String)targetList.getItem(j));
				for (int i = 0; i < colList.size(); i++) {
					if (name.equals(((RDBColumn)colList.elementAt(i)).getName())) {
						try{
							l.add(colList.elementAt(i));
							break;
						}catch(Exception e) {
							//Something wrong happened
							String msg = TString.change(RSCExtensionsPlugin.getString("RSC_WIZUTILS_FKADDMEM_EXC_"),"%1",e.toString()); //$NON-NLS-1$ //$NON-NLS-2$
							System.out.println(msg);
							break;
						}
					}
				}
			}
			RDBTable aTable = getRefTable();
			// A self-reference to a table whose primary key has not been created yet takes the
			// page's pending primary-key object as its target.
			if(aTable.getPrimaryKey() == null && aTable.equals(iTable))
				ref.setTarget(getPage().getPrimaryKeyObject());
			else
				ref.setTarget(aTable.getPrimaryKey());
	
			// The blank entry trims to length zero, so choosing it stores null.
			if(onDelete_val.isEnabled() && onDelete_val.getText().trim().length()>0)
				ref.setOnDelete(onDelete_val.getText());
			else
				ref.setOnDelete((String)null);
			if(onUpdate_val.isEnabled() && onUpdate_val.getText().trim().length()>0)
				ref.setOnUpdate(onUpdate_val.getText());
			else
				ref.setOnUpdate((String)null);
				
			}
		return true;
	}
	public void setRefTable(RDBTable aTable){
		refTable = aTable;	
	}

	//***********************UTILITY FCTS*******************************//
	/**
	 * Validates the Foreign Key Entry
	 * Checks the FK name, the presence and validity of the target table, and
	 * that the number of selected columns matches the target's primary key.
	 */
	public boolean validateFK() 
	{
		// With no foreign keys on the page, or for the item with no parent, there is nothing to
		// check.
		if(	getPage().getFKList().length == 0)
			return true;
		
		// ignore for null factory item
		if( getCurrentItem().getNode().getParentItem() == null )
			return true;
			
		// Clears any earlier message so a passing check leaves no stale error.
		getPage().setErrorMessage(null);
		
		if(!getCurrentItem().isNameUniqueAmongPeers(fkName_val.getText().trim())) {
			String msg = TString.change(RSCExtensionsPlugin.getString("RSC_WIZUTILS_FKDUPL_UI_"),"%1",fkName_val.getText()); //$NON-NLS-1$ //$NON-NLS-2$
			getPage().setErrorMessage(msg);
			return false;
			}			
		String fk_name = fkName_val.getText().trim();
		String pk_name = getPage().getPKName();
		
		// The comparison uses the domain's identifier rules, so names counted equal by the domain
		// clash even when spelled differently.
		if (fk_name != null && pk_name != null &&
			getPage().getDatabase().getDomain().isEqualIdentifiers(fk_name, pk_name))
			{
				String err = RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_FKDUP_UI_"); //$NON-NLS-1$
				getPage().setErrorMessage(err);
				return false;
			}
	
		if(!getPage().getDatabase().getDomain().isValidIdentifier(fkName_val.getText().trim()))	{
				getPage().setErrorMessage(RSCExtensionsPlugin.getString("RSC_INVALID_IDENTIFIER_UI_"));
				// Only this failure also marks the page incomplete here; the other failures rely
				// on callers passing the result to setPageComplete.
				getPage().setPageComplete(false);
				return false;
			}
		RDBTable aTable = getRefTable();
		// For a self-reference the required column count comes from the table's own primary key,
		// or from the page's column count while that key does not exist yet.
		if(aTable!=null&& aTable.equals(iTable)){
			String msg = ""; //$NON-NLS-1$
			int col_nr = 0;
			if(iTable != null && iTable.getPrimaryKey()!=null)
				col_nr= iTable.getPrimaryKey().getMembers().size();
			else
				col_nr = getPage().getPKColumnNo();
			
			// For example, a two-column primary key with one selected target column gives the
			// count message with 2 substituted for %1.
			if(col_nr != targetList.getList().getItemCount()) {
				msg = TString.change(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_FKNRCOLS_UI_"),"%1",Integer.toString(col_nr)); //$NON-NLS-1$ //$NON-NLS-2$
				getPage().setErrorMessage(msg);
				return false;
			}else { 
				return true;
			}
		}
			//Check if a target Table has been provided
		if(	targetTable_val.getText().length() == 0 || aTable== null) {
			getPage().setErrorMessage(RSCExtensionsPlugin.getString("RSC_WIZUTILS_FKNOTARGET_UI_")); //$NON-NLS-1$
			return false;
		}
		//Check if the target Table is from a supported Database type
		iDB = getPage().getDatabase();
		// The target must share the source database's data-type domain value and its name; either
		// difference rejects it.
		if( iDB.getDataTypeSet().getDomain().intValue() != 
			aTable.getDatabase().getDataTypeSet().getDomain().intValue() ||
			!iDB.getName().equals(aTable.getDatabase().getName())) {
			getPage().setErrorMessage(RSCExtensionsPlugin.getString("RSC_WIZUTILS_FKINVALIDTARGET_UI_")); //$NON-NLS-1$
			return false;
		}
		//If this is a table existing on the DB check for the number of columns in pk
		//to be consistent
		if(aTable != null){
			
			String msg = ""; //$NON-NLS-1$
			int col_nr = 0;
			SQLReference ref = aTable.getPrimaryKey();
			
			// A target with no primary key cannot be referenced, so its name is substituted into
			// the error message.
			if(ref == null){
			    msg = TString.change(RSCExtensionsPlugin.getString("RSC_WIZUTILS_FKTARGETNOPK_UI_"),"%1",aTable.getName()); //$NON-NLS-1$ //$NON-NLS-2$
				getPage().setErrorMessage(msg);
				return false;
			}
			col_nr= ref.getMembers().size();
			if(col_nr != targetList.getList().getItemCount()) {
				msg = TString.change(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_FKNRCOLS_UI_"),"%1",Integer.toString(col_nr)); //$NON-NLS-1$ //$NON-NLS-2$
				getPage().setErrorMessage(msg);
				return false;
			}	
		}
					
		return true;
	}
	
	/**************INNER CLASSES**************************/
	class ListSelListener implements SelectionListener {				
		public void widgetSelected(SelectionEvent se) {	
			if(se.widget == sourceList.getList()) {
				if(sourceList.getSelectedItem() != null)
					targetList.clearSelection();
			}else if(se.widget == targetList.getList()) {
				if(targetList.getSelectedItem() != null)
					sourceList.clearSelection();
			} else if(se.widget == targetBrowseButton) {
				handleTargetBrowseButtonPressed();
				getPage().setPageComplete(validateFK());
			}else if(se.widget == targetTable_val) {
				// findTable misses the table being created, so a case-insensitive match on the
				// wizard's own table name selects iTable instead; a name matching neither leaves
				// refTable unchanged.
				String targetName = targetTable_val.getText().trim();
				if(targetName.length()>0) {
					RDBTable aTable =getPage().getDatabase().findTable(targetName);
					if(aTable != null ||
						targetName.equalsIgnoreCase(page.getTableName(true)))	{
						if( aTable == null )
							aTable = iTable;
						// Sets the target through the page's content UI rather than directly on
						// this instance.
						getPage().getContentUI().setRefTable(aTable);
						getPage().setPageComplete(validateFK()); 
					}
				}
			}
		}
		
		void handleTargetBrowseButtonPressed() {
			// Result index 0 is used as the chosen table; a cancelled dialog leaves a null result
			// and changes nothing.
			DBASelectionDialog dialog = new DBASelectionDialog(getPage().getShell(), 
					    RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_SELTARGET_UI_"),   //$NON-NLS-1$
					    0, 4);
	    	dialog.open();
	    	if (dialog.getResult() != null) {
				RDBTable aTable = (RDBTable)dialog.getResult()[0];
				targetTable_val.setText(aTable.getQualifiedName());
				getPage().getContentUI().setRefTable((RDBTable)dialog.getResult()[0]);
			}
		}
		/**
		 * Double-clicking an entry moves it to the other list and then revalidates.
		 */
		public void widgetDefaultSelected(SelectionEvent se) {
			Object o;
			if(se.widget == sourceList.getList()) {
				o = sourceList.getSelectedItem();
				if( o != null) {
					sourceList.remove(o);
					targetList.add(o);
					sourceList.clearSelection();
				}
			} else if(se.widget == targetList.getList()) {
				o = targetList.getSelectedItem();
				if(o != null) {
					targetList.remove(o);
					sourceList.add(o);
					targetList.clearSelection();
				}
			}
			getPage().setPageComplete(validateFK());
		}
	}

	/**********INNER CLASS************/
	class ButtonListener implements Listener  {
		/**
		 * Moves entries between the lists and revalidates after each move so the column-count
		 * check reflects the new target list.
		 */
		public void handleEvent(Event event) {
			if (event.widget == add) {
				String[] stuff = sourceList.getSelectedItems();
				// Each selected name is added to the target before being removed from the source.
				for(int k=0; k<stuff.length; k++) {
					targetList.add(stuff[k]);
					sourceList.remove(stuff[k]);
				}
				sourceList.clearSelection();
				getPage().setPageComplete(validateFK());
			}else if (event.widget == addAll){
				// Copies every source entry across, then empties the source list at once, so the
				// loop bound does not change while iterating.
				for(int k=0; k<sourceList.getList().getItemCount(); k++) {
					Object o = sourceList.getItem(k);
					targetList.add(o);
				}
				sourceList.getList().removeAll();
				getPage().setPageComplete(validateFK());
			}else if (event.widget == remove) {					
				String[] stuff = targetList.getSelectedItems();
				for(int k=0; k<stuff.length; k++) {
					sourceList.add(stuff[k]);
					targetList.remove(stuff[k]);
				}
				targetList.clearSelection();
				getPage().setPageComplete(validateFK());
			} else if (event.widget == removeAll){
				// Mirror of addAll for the target side.
				for(int k=0; k<targetList.getList().getItemCount(); k++) {
					Object o = targetList.getItem(k);
					sourceList.add(o);
				}
				targetList.getList().removeAll(); 
				getPage().setPageComplete(validateFK());
			}
		}
	}

	/**********INNER Class************/
	class TextListener implements ModifyListener  {
		/**
		 * Validates first, then renames the current constraint to the domain-generated identifier
		 * and refreshes the item's displayed name, so the item name follows each keystroke.
		 */
		public void modifyText(ModifyEvent event) {
			if (event.widget == fkName_val) {
				getPage().setPageComplete(validateFK());
				((FKContentItem)getCurrentItem()).getFKConstraint().setName((
				getPage().getDatabase().getDomain().generateIdentifier(fkName_val.getText())));
				getCurrentItem().updateName();	
			} 
		}
	}
	
	/**
	 * Lists only proper tables other than the one being created that have a primary key and a
	 * non-empty name, by qualified name.
	 */
	private void fillTargetTableCombo(Combo target,RDBDatabase db) {
	EList allTables =  db.getTableGroup();
	for(int i=0;i<allTables.size();i++) {
		RDBAbstractTable iT = (RDBAbstractTable) allTables.get(i);
		if(iT instanceof RDBTable 
			&&  (iTable == null || !iTable.equals(iT))) {
			RDBTable currTable = (RDBTable)iT;
			if(currTable.getPrimaryKey()!= null && 
				currTable.getName()!=null && currTable.getName().length() >=1)
				target.add(currTable.getQualifiedName());
		} 
	}
	}
	/**
	 * On focus the table being created is offered as a target only while the page has a non-blank
	 * primary-key name, and is removed again once it has none, so self-references need a primary
	 * key.
	 */
	class ComboFocusListener implements FocusListener {
		public void focusGained(FocusEvent e) {
			if(e.widget == targetTable_val) {
				String tabName = getPage().getTableName(true);
				String pk_name = getPage().getPKName();
				// indexOf returns -1 when absent, which guards against adding the name twice or
				// removing a missing entry.
				int indx = targetTable_val.indexOf(tabName);
				if(pk_name !=null && pk_name.trim().length() > 0)  {
					if(indx ==-1)
						targetTable_val.add(tabName);
				} else {
					if(indx !=-1)
						targetTable_val.remove(indx);
				}
			}
		}

		/**
		 * Losing focus needs no action.
		 */
		public void focusLost(FocusEvent e) {
		}
	}
	
}
