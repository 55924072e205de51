/*
 * Builds the first page of an association wizard: a group with four radio buttons for the
 * multiplicity beside a group holding a directed check box. createControl creates the widgets,
 * then sets their starting state, then attaches listeners. The button fields stay null until it
 * runs, so the query methods throw NullPointerException if called earlier. The is* queries read
 * the live widget state, and each selection calls one of two empty handle* hooks meant for
 * subclasses.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class AMCreateAssociationMainPage extends WizardPage implements IAMUIConstants {

	protected Button oneOneButton = null;

	protected Button oneManyButton = null;

	protected Button manyOneButton = null;

	protected Button manyManyButton = null;

	protected Button directedButton = null;

	public AMCreateAssociationMainPage() {
		super(ASSOCIATION_PAGE_TITLE);

		setDescription(ASSOCIATION_PAGE_DESCRIPTION);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		// The page control is set before the groups are built because createMainGroup is passed
		// getControl(), which would return null otherwise.
		setControl(composite);

		Group main = (Group) createMainGroup((Composite) getControl());
		GridLayout layout = (GridLayout) main.getLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;

		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;

		Composite assTypeGroup = createAssociationTypeGroup(main);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		assTypeGroup.setLayoutData(gridData);

		Composite directedGroup = createDirectedGroup(main);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		directedGroup.setLayoutData(gridData);
		
		// Initial state and listeners both dereference the button fields, so they must follow the
		// two create calls that assign them.
		initializeControls();
		
		attachEventHandling();
	}
	
	protected void initializeControls() {
		// The directed box starts checked and disabled, so users cannot clear it and isDirected
		// reports true by default.
		directedButton.setSelection(true);
		directedButton.setEnabled(false);

		// Exactly one radio starts selected (1 .. 1); SWT radios that share the assType parent
		// deselect each other when the user picks one.
		oneOneButton.setSelection(true);
		oneManyButton.setSelection(false);
		manyOneButton.setSelection(false);
		manyManyButton.setSelection(false);
	}

	protected Composite createMainGroup(Composite parent) {
		Group main = new Group(parent, SWT.NONE);

		main.setLayout(new GridLayout());
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return main;
	}

	protected Composite createAssociationTypeGroup(Composite parent) {

		Group assType = new Group(parent, SWT.NONE);
		assType.setText(ASSOCIATION_TYPE_LABEL);
		// Two equal columns lay the four radios out as 1 .. 1 and 1 .. * on the first row, and *
		// .. 1 and * .. * on the second.
		assType.setLayout(new GridLayout(2, true));
		assType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.oneOneButton = new Button(assType, SWT.RADIO);
		oneOneButton.setText("1 .. 1");

		this.oneManyButton = new Button(assType, SWT.RADIO);
		oneManyButton.setText("1 .. *");

		this.manyOneButton = new Button(assType, SWT.RADIO);
		manyOneButton.setText("* .. 1");

		this.manyManyButton = new Button(assType, SWT.RADIO);
		manyManyButton.setText("* .. *");

		return assType;
	}

	protected Composite createDirectedGroup(Composite parent) {

		Group directedGroup = new Group(parent, SWT.NONE);

		directedGroup.setText(DIRECTED_LABEL);

		directedGroup.setLayout(new GridLayout(1, true));
		directedGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.directedButton = new Button(directedGroup, SWT.CHECK);
		directedButton.setText(DIRECTED_TEXT);

		return directedGroup;
	}

	public boolean isOneOne() {
		// A selected but disabled button counts as not chosen; the other three multiplicity
		// queries apply the same rule.
		if (oneOneButton.getSelection() && oneOneButton.isEnabled()) {
			return true;
		}
		return false;
	}

	public boolean isOneMany() {

		if (oneManyButton.getSelection() && oneManyButton.isEnabled()) {
			return true;
		}
		return false;
	}

	public boolean isManyOne() {

		if (manyOneButton.getSelection() && manyOneButton.isEnabled()) {
			return true;
		}
		return false;
	}

	public boolean isManyMany() {

		if (manyManyButton.getSelection() && manyManyButton.isEnabled()) {
			return true;
		}
		return false;
	}

	public boolean isDirected() {
		// Unlike the multiplicity queries, this ignores the enabled state, so the disabled but
		// checked default still returns true.
		return this.directedButton.getSelection();
	}
	
	protected void attachEventHandling() {
		oneOneButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				handleAssociationTypeChangeEvent();				
			}
		
		});
		
		oneManyButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				handleAssociationTypeChangeEvent();				
			}
		
		});
		
		manyOneButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				handleAssociationTypeChangeEvent();				
			}
		
		});
		
		manyManyButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				handleAssociationTypeChangeEvent();				
			}
		
		});
		
		directedButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				handleDirectedChangeEvent();				
			}
		
		});
	}
	
	/**
	 * Empty hook run on every selection event of any multiplicity radio. SWT also notifies the
	 * radio being deselected, so overrides should read the is* queries rather than assume the
	 * event names the new choice.
	 */
	protected void handleAssociationTypeChangeEvent() {
		
	}
	
	/**
	 * Empty hook for check box changes; while initializeControls keeps the box disabled, users
	 * cannot trigger it.
	 */
	protected void handleDirectedChangeEvent() {
		
	}
}
