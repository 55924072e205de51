/*
 * Builds and drives the column editor of a table-creation wizard page. It is a two-column grid
 * with fields for name, type, default value and optional comments, nullable and in-key checkboxes,
 * and a type renderer below them. displayItem and displayItemCheckName load a content item's
 * column into the widgets. handleEvent writes each edit straight back to the current item's
 * column. saveToItem checks the name and commits every field, adding the column to the page's
 * column list if no column with an equal identifier is already there. Checking nullable disables
 * in-key, and checking in-key disables nullable.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.etools.rsc.extensions.ui.util.TypeRenderer;
import com.ibm.etools.rsc.extensions.ui.util.TypeRendererFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Registered as its own listener for Selection on both checkboxes and Modify on the type combo and
 * name field.
 */
public class RSCContentUI extends ContentUI implements Listener {
	private Label columnName;

	public Text colName;

	private Label colType;

	private Combo types;

	private Label Default;

	private Text Default_val;

	private Button nullable_button, isinkey_button;

	/**
	 * Holds the detail controls for the selected type; the column's type is always taken from its
	 * getRenderedType, never from the combo text.
	 */
	TypeRenderer tr;

	private Text commentsField;

	private Label comments;

	/**
	 * Set to true only in the constructor when the domain allows comments; otherwise the comment
	 * widgets stay null, so every access checks this flag first.
	 */
	private boolean  enableComments = false;

	public RSCContentUI(NewTableWizard_ColsPage page) {
		super(page);
		
		RSCCoreUIWidgetFactory wFac = page.getWidgetFactory();
		container = wFac.createComposite(page.getComposite(), SWT.NONE);
		GridLayout grid = new GridLayout();
        grid.numColumns = 2;
        container.setLayout(grid);
        container.setLayoutData(GridUtil.createFill());

		columnName = wFac.createLabel(container, SWT.SHADOW_OUT);
		columnName
				.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_COLNAME_LBL_UI_")); //$NON-NLS-1$
		colName = wFac.createText(container, SWT.BORDER);
		colName.setLayoutData(GridUtil.createHorizontalFill());
		
		colType = wFac.createLabel(container, SWT.SHADOW_OUT);
		colType
				.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_COLTYPE_LBL_UI_")); //$NON-NLS-1$ 
		
		types = wFac.createCombo(container, SWT.SINGLE | SWT.BORDER
				| SWT.DROP_DOWN | SWT.READ_ONLY);
		types.setLayoutData(GridUtil.createHorizontalFill());

		Default = wFac.createLabel(container, SWT.SHADOW_OUT);
		Default
				.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_DEFAULT_LBL_UI_")); //$NON-NLS-1$
		Default_val = wFac.createText(container, SWT.BORDER);
		Default_val.setLayoutData(GridUtil.createHorizontalFill());
		
		if(getPage().getDatabase().getDomain().allowSchemaObjectComments()){
		comments = wFac.createLabel(container, SWT.SHADOW_OUT);
		comments
				.setText(RSCExtensionsPlugin.getString("RSC_NEWDBWIZARD_COMMENTS_LBL_UI_")); //$NON-NLS-1$
		commentsField = wFac.createText(container, SWT.BORDER);
		commentsField.setLayoutData(GridUtil.createHorizontalFill());
		enableComments = true;
		}
		//NULLABLE
		Composite composite2 = wFac.createComposite(container, SWT.NONE);
        GridLayout grid2 = new GridLayout();
        grid2.numColumns = 2;
        composite2.setLayout(grid2);
		nullable_button = wFac.createButton(composite2, SWT.CHECK);
		nullable_button
				.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_NULLABLE_LBL_UI_")); //$NON-NLS-1$

		//PRIMARY IN KEY
		Composite composite3 = wFac.createComposite(container, SWT.NONE);
        GridLayout grid3 = new GridLayout();
        grid3.numColumns = 2;
        composite3.setLayout(grid3);
		isinkey_button = wFac.createButton(composite3, SWT.CHECK);
		isinkey_button
		.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_ISINKEY_LBL_UI_")); //$NON-NLS-1$

		//SEPARATOR
	    Label separator = wFac.createLabel(container, SWT.SEPARATOR | SWT.HORIZONTAL);
	    GridData separatorGD = new GridData(GridData.FILL_HORIZONTAL);
	    separatorGD.horizontalSpan = 2;
	    separator.setLayoutData(separatorGD);
	    
	    
		GridData rendererGD = new GridData();
		rendererGD.horizontalAlignment = GridData.FILL;
		rendererGD.grabExcessHorizontalSpace = true;
		rendererGD.verticalAlignment = GridData.FILL;
		rendererGD.grabExcessVerticalSpace = false;
		// Spans both grid columns so the renderer sits full width under the separator.
		rendererGD.horizontalSpan = 2;

		// The renderer is built on the same container after the separator, so it takes the last
		// row; populateTypes below depends on it existing.
		tr = TypeRendererFactory.instanceOf().getFormatterFor(container,
				container.getStyle() | SWT.BORDER, page.getDatabase()
						.getDataTypeSet().getDomain());
		tr.setLayout(new GridLayout());
		tr.setLayoutData(rendererGD);
		tr.createContents();

		setDefaults();

		populateTypes();

		// Listeners are attached only after filling and preselecting the combo, so that setup
		// cannot reach handleEvent.
		nullable_button.addListener(SWT.Selection, this);
		isinkey_button.addListener(SWT.Selection, this);
		types.addListener(SWT.Modify, this);
		colName.addListener(SWT.Modify, this);

		// Stays hidden until displayItem shows it for a column item.
		container.setVisible(false);
	}

	public void displayItem(ContentItem item) {

		if (!(this.item instanceof RSCContentFactory)) {
			RDBColumn column = ((RSCContentItem) item).getColumn();
			// With no column, only the name field is set; every other widget keeps whatever it
			// showed before.
			if (column == null) {
				colName.setText(RSCExtensionsPlugin.getString("RSC_WIZUTILS_NONAME_UI_") //$NON-NLS-1$
						);
			} else {
				setDefaults();
				colName.setText(column.getName());
				nullable_button.setSelection(column.isAllowNull());
				// Order matters: the nullable state decides whether in-key is enabled, then the
				// in-key state decides whether nullable is enabled; e.g. a nullable column leaves
				// in-key disabled.
				isinkey_button.setEnabled(!nullable_button.getSelection());
				isinkey_button.setSelection(((RSCContentItem) item).getIsinkey());
				nullable_button.setEnabled(!isinkey_button.getSelection());
				if (column.hasDefaultValue()) {
					Default_val.setText(column.getDefaultValue());
				}
				if(enableComments && column.hasComments()){
					commentsField.setText(column.getComments());
				}
			
				if (column.getType() != null) {
					tr.renderType((RDBPredefinedType) column.getType());
					// Without removing the Modify listener, this programmatic select would run
					// handleEvent, which re-renders the type from its bare name and writes it back
					// over the column's type.
					types.removeListener(SWT.Modify, this);
					types.select(types
							.indexOf(((RDBPredefinedType) column.getType())
									.getRenderedString()));
					types.addListener(SWT.Modify, this);
				} else {
					// Fallback order is INTEGER, then INT, then the first entry; e.g. a list with
					// INT at index 3 and no INTEGER selects 3. The column's type stays null here,
					// and only the renderer is updated.
					int index = types.indexOf("INTEGER");
					if (index < 0) {
						index = types.indexOf("INT");
					}
					if (index < 0) {
						index = 0;
					}
					types.removeListener(SWT.Modify, this);
					types.select(index);
					types.addListener(SWT.Modify, this);
					String t = types.getItem(types.getSelectionIndex());
					tr.renderType(t);
				}
			}

			container.setVisible(true);
		} else {
			container.setVisible(false);
		}

	}
	
	/**
	 * Same as displayItem, except the name text is set only when it differs, so an unchanged name
	 * fires no Modify event and does not rerun the name handling in handleEvent.
	 */
	public void displayItemCheckName(ContentItem item) {

		if (!(this.item instanceof RSCContentFactory)) {
			RDBColumn column = ((RSCContentItem) item).getColumn();
			if (column == null) {
				colName.setText(RSCExtensionsPlugin.getString("RSC_WIZUTILS_NONAME_UI_") //$NON-NLS-1$
						);
			} else {
				setDefaults();
				if(!colName.getText().equals(column.getName())){
					colName.setText(column.getName());
				}
				nullable_button.setSelection(column.isAllowNull());
				isinkey_button.setEnabled(!nullable_button.getSelection());
				isinkey_button.setSelection(((RSCContentItem) item).getIsinkey());
				nullable_button.setEnabled(!isinkey_button.getSelection());
				if (column.hasDefaultValue()) {
					Default_val.setText(column.getDefaultValue());
				}
				if(enableComments && column.hasComments()){
					commentsField.setText(column.getComments());
				}
			
				if (column.getType() != null) {
					tr.renderType((RDBPredefinedType) column.getType());
					types.removeListener(SWT.Modify, this);
					types.select(types
							.indexOf(((RDBPredefinedType) column.getType())
									.getRenderedString()));
					types.addListener(SWT.Modify, this);
				} else {
					int index = types.indexOf("INTEGER");
					if (index < 0) {
						index = types.indexOf("INT");
					}
					if (index < 0) {
						index = 0;
					}
					types.removeListener(SWT.Modify, this);
					types.select(index);
					types.addListener(SWT.Modify, this);
					String t = types.getItem(types.getSelectionIndex());
					tr.renderType(t);
				}
			}

			container.setVisible(true);
		} else {
			container.setVisible(false);
		}

	}

	/**
	 * Clears values and re-enables both checkboxes, so the state from the previous item cannot
	 * carry over to the next.
	 */
	private void setDefaults() {
		nullable_button.setSelection(false);
		nullable_button.setEnabled(true);
		isinkey_button.setSelection(false);
		isinkey_button.setEnabled(true);
		Default_val.setText(""); //$NON-NLS-1$
		if(enableComments){
			commentsField.setText(""); //$NON-NLS-1$
		}
	}

	/**
	 * Appends every name from the renderer without clearing the combo first, so each call adds the
	 * full list again.
	 */
	public void populateTypes() {
		String[] items;
		items = tr.getTypes();
		for (int i = 0; i < items.length; i++) {
			types.add(items[i]);
			if (items[i].equalsIgnoreCase("INTEGER")
					|| items[i].equalsIgnoreCase("INT")) {
				// no break: the last matching alias stays selected
				types.select(i);
			}
		}

	}

	public boolean saveToItem(ContentItem item) {

		// Items that are not column items are accepted unchanged.
		if (item instanceof RSCContentItem) {
			RDBColumn column = ((RSCContentItem) item).getColumn();
			SQLVendor generator = this.getPage().getDatabase().getDomain();
			// This local name shadows the text field, which is reached as this.colName below.
			String colName = this.colName.getText().trim();
			// The vendor's identifier form is produced before the empty check, and both the check
			// and uniqueness use that generated form.
			colName = generator.generateIdentifier(colName);
			if (colName.trim().length() == 0) {
				getPage().setErrorMessage(
						RSCCoreUIExtensionsPlugin
								.getString("CUI_WIZUTILS_COLNAME_UI_")); //$NON-NLS-1$
				return false;
			}
			
			if (item.isNameUniqueAmongPeers(colName)) {			
				column.setName(colName);
				column.setAllowNull(nullable_button.getSelection());
				// A default that is only whitespace clears the default to null; otherwise the
				// value is stored trimmed.
				if (Default_val.getText().trim().length() > 0) {
					column.setDefaultValue(Default_val.getText().trim());

				} else {
					column.setDefaultValue(null);
				}
				// Comments are stored untrimmed, and set to null when disabled or blank after
				// trimming.
				if (enableComments && commentsField.getText().trim().length() > 0) {
					column.setComments(commentsField.getText());

				} else {
					column.setComments(null);
				}
				column.setType(tr.getRenderedType());
                // Looks in the page's column list for a column whose name the vendor treats as
                // equal. If found, only its type is copied; if not, this column is appended. For
                // example, editing an existing column updates its type, while a new name adds the
                // column.
                boolean columnlistupdate = false;
                int n = getPage().getTableCols().size();
                for (int j = 0; j < n; j++)
                {
                  RDBColumn col = (RDBColumn) getPage().getTableCols().elementAt(j);
                  if (generator.isEqualIdentifiers(column.getName(), col.getName()))
                  {
                    col.setType(column.getType());
                    columnlistupdate = true;
                    break;
                  }
                }
                if (!columnlistupdate)
                {
                  getPage().getTableCols().addElement(column);
                }
				return true;
			} else {
				// The message's %1 is replaced by the raw, untrimmed field text.
				String msg = RSCExtensionsPlugin.getString("RSC_WIZUTILS_DUPLCOL_UI_"); //$NON-NLS-1$	
				msg = TString.change(msg, "%1", this.colName.getText()); //$NON-NLS-1$
				getPage().setErrorMessage(msg);
				return false;
			}
		} else {
			return true;
		}
	}

	public void handleEvent(Event event) {
		Widget source = event.widget;

		if (source == this.colName) {
			// Name checks run in order (empty, duplicate, invalid identifier), and the first
			// failure sets the error and marks the page incomplete. Only a name that passes all
			// three is written to the column; uniqueness here tests the trimmed text rather than
			// the generated identifier.
			if(colName.getText().trim().length() == 0){
				getPage().setErrorMessage(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_COLNAME_UI_"));
				getPage().setPageComplete(false);
			}else if(!getCurrentItem().isNameUniqueAmongPeers(colName.getText().trim())){
					String msg = TString.change(RSCExtensionsPlugin.getString("RSC_WIZUTILS_DUPLCOL_UI_"), "%1", this.colName.getText());
				getPage().setErrorMessage(msg);
				getPage().setPageComplete(false);
			}else if( !getPage().getDatabase().getDomain().isValidIdentifier(colName.getText().trim())){
				getPage().setErrorMessage(RSCExtensionsPlugin.getString("RSC_INVALID_IDENTIFIER_UI_")); //$NON-NLS-1$
				getPage().setPageComplete(false);
				
			}else{
				((RSCContentItem)getCurrentItem()).getColumn().setName(
						getPage().getDatabase().getDomain().generateIdentifier(colName.getText().trim()));
				
				// Called after the column's name is set so the item picks up the new name.
				getCurrentItem().updateName();
				getPage().setErrorMessage(null);
				getPage().setPageComplete(true);
				if(getPage().getPKPage() != null){
					getPage().getPKPage().updatePKCols();  //redisplay the updated data
				}
			}
		}else if (source == this.isinkey_button) {
			// The primary-key update uses the item's name as a one-element column list.
			String[] pkcol  = {((RSCContentItem) this.getCurrentItem()).getName()};
			// With no primary-key page the toggle is always accepted. Otherwise a refusal from
			// updateTablePK reverts the checkbox, with the listener detached so the revert does
			// not fire this handler again.
			if(getPage().getPKPage() == null || getPage().getPKPage().updateTablePK(pkcol, isinkey_button.getSelection())  ){
			nullable_button.setEnabled(!isinkey_button.getSelection());
			  ((RSCContentItem) this.getCurrentItem()).setIsinkey(isinkey_button.getSelection());
			}else{
				isinkey_button.removeListener(SWT.Selection, this);
				isinkey_button.setSelection(!isinkey_button.getSelection());
				isinkey_button.addListener(SWT.Selection, this);
			}
		} else {
			if (source == this.nullable_button) {
				// The nullable change is applied to the column immediately instead of waiting for
				// saveToItem.
				isinkey_button.setEnabled(!nullable_button.getSelection());
				((RSCContentItem) this.getCurrentItem()).getColumn()
						.setAllowNull(nullable_button.getSelection());
				if(getPage().getPKPage() != null){
					getPage().getPKPage().updatePKCols();  //redisplay the updated data
				}
			} else {
				if (source == this.types) {
					Combo c = (Combo) event.widget;
					// The index is -1 when nothing is selected, and then the type is left
					// untouched.
					if (c.getSelectionIndex() != -1) {
						String type = c.getItem(c.getSelectionIndex());
						tr.renderType(type);
						((RSCContentItem) this.getCurrentItem()).getColumn()
								.setType(tr.getRenderedType());
					}
				}
			}
		}
	}
}
