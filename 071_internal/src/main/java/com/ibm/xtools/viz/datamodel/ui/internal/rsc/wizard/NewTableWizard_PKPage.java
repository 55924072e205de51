/*
 * Runs the wizard page where the user picks which columns of the table being defined form its
 * primary key. A source list offers non-nullable column names, and a target list holds the chosen
 * ones; names move between them by the four arrow buttons or by double-click. Column data comes
 * from the previous page, cast to NewTableWizard_ColsPage, and each move made through
 * updateTablePK is passed back to that page with addToKey or removeFromKey, and on to the
 * foreign-key page's target-table combo. getPrimaryKeyObject turns the target list into an
 * SQLReference that is cached in primaryKey between calls. The wizard must be a NewTableWizard,
 * and createControl must run before the list methods, since only updatePKCols checks the lists for
 * null.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.impl.SQLConstraintImpl;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.extensions.util.CList;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

public class NewTableWizard_PKPage extends WizardPage
{

   /**
    * Scratch GridData used while building the controls; each widget gets a new instance assigned
    * here.
    */
   GridData spec;
   Group groupWidget;
   public Label pkNameLabel;
   public Text pkName;
   /**
    * Holds non-nullable columns that are not yet in the key; targetList holds the key's column
    * names, and its order is the order in which getPrimaryKeyObject appends members.
    */
   public CList sourceList;
   public CList targetList;
   public Label targetListLabel;
   public Label sourceListLabel;

   public Button add;
   public Button remove;
   public Button addAll;
   public Button removeAll;

   private RDBSchemaFactory iFactory;
   /**
    * Cached key object, reused across getPrimaryKeyObject calls; it is detached from its table and
    * reset to null when the target list becomes empty.
    */
   protected SQLReference primaryKey = null;
   private RSCCoreUIWidgetFactory iWidgetFactory;

   /**
    * Empty hook; nothing is prepared before the page opens.
    */
   protected void aboutToOpen(){}

   /**
    * Delegates to the previous page, so a ClassCastException follows if that page is not a
    * NewTableWizard_ColsPage.
    */
   public Vector getTableCols() {
      return ((NewTableWizard_ColsPage)getPreviousPage()).getTableCols();
   }

   /**
    * Called to setup NewTableWizard_PKPage visible
    * @param visible : boolean, true - make PKPage visible, false - make it invisible
    */
   public void setVisible(boolean visible) {
      // When shown, warns that no column can be chosen if the source list is empty, and clears any
      // message otherwise; hiding leaves the message as it is.
      if (visible) {
         if (sourceList.getList().getItemCount() == 0) {
            this.setMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_NONONNULLCOLS_UI_"));
         }
         else {
            this.setMessage(null);
         }
      }
      super.setVisible(visible);
   }

   /**
    * Rebuilds the source list from the current table columns.
    */
   public void populatePKSourceCols() {

      /* sourceList shows all columns defined in this table that do not
         allow nulls and are not already part of the primary key.
         Columns in the primary key list remain as they were, except for
         those no longer present in the table, which are dropped. */
      sourceList.removeAll();
      // Example: columns A (not null), B (nullable) and C (not null), with target list [C, D]; the
      // source list becomes [A], B is excluded because it allows null, and D is dropped from the
      // target list below.
      Vector tableCols = getTableCols();
      for (int i = 0; i < tableCols.size(); i++) {
         if (!((RDBColumn)tableCols.elementAt(i)).isAllowNull()) {
            if (!targetList.contains(((RDBColumn) tableCols.elementAt(i)).getName())) {
               sourceList.add(((RDBColumn) tableCols.elementAt(i)).getName());
            }
         }
      }
      // Drops key names that no longer match any table column, compared with equals, so case
      // matters here.
      for (int i = 0; i < targetList.getList().getItemCount(); ++i) {
         String col = (String) targetList.getItem(i);
         boolean gotIt = false;
         for (int j = 0; j < tableCols.size(); ++j) {
            if (col.equals(((RDBColumn) tableCols.elementAt(j)).getName())) {
               gotIt = true;
               break;
            }
         }
         if (!gotIt) {
           targetList.remove(col);
         }
      }
      // With no key columns left, the name box is cleared so that a stale key name is not kept.
      if (targetList.getList().getItemCount() == 0) {
        pkName.setText("");
      }
      // Same message rule as setVisible, applied to the rebuilt source list.
      if (sourceList.getList().getItemCount() == 0) {
         this.setMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_NONONNULLCOLS_UI_"));
      }
      else {
         this.setMessage(null);
      }
      return;
   }

   /**
    * Rebuilds both pk column lists from the columns page: columns marked as
    * key go to the target list, other non-nullable columns to the source list.
    */
   public void updatePKCols() {
      // Before createControl both lists are null, and the call does nothing.
      if (sourceList != null && targetList != null) {
         sourceList.removeAll();
         targetList.removeAll();

         // Iterate over all columns found in this table
         Vector cols = ((NewTableWizard_ColsPage)getPreviousPage()).getTreeRoot().queryChildren();
         // Rebuilds from the columns page's tree items and not from the current lists: items
         // flagged as in key go to the target list even if nullable, and other non-nullable
         // columns go to the source list. Children that are not RSCContentItem are skipped.
         for (Enumeration col_elms = cols.elements(); col_elms.hasMoreElements();) {
            ContentItem nextElm = (ContentItem)col_elms.nextElement();
            if (nextElm instanceof RSCContentItem) {
               RSCContentItem content = (RSCContentItem)nextElm;
               if (content.getIsinkey()) {
                  targetList.add(content.getColumn().getName());
               }
               else if (!content.getColumn().isAllowNull()) {
                  sourceList.add(content.getColumn().getName());
               }
            }
         }

         // A name the user typed is kept; a generated constraint name is filled in only when the
         // box is blank and the key has columns.
         if (targetList.getList().getItemCount() == 0) {
            pkName.setText("");
         }
         else if (pkName.getText().trim().length() < 1) {
            pkName.setText(SQLConstraintImpl.generateSystemConstraintName());
         }
         return;
      }
   }

   /**
    * Lays out a one-column page: a two-column row with the key name label and text box, then a
    * three-column group holding the source list, a column of buttons, and the target list.
    * Listeners are attached only after every widget exists.
    */
   public void createControl(Composite parent) {
      iWidgetFactory = getWidgetFactory();
      PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.rsc.tabl0020");

      Composite composite = iWidgetFactory.createComposite(parent, SWT.NULL);
      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      composite.setLayout(layout);
      composite.setLayoutData(GridUtil.createFill());

      PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.rsc.tabl0030");

      // Create pk name box
      Composite row1 = iWidgetFactory.createComposite(composite, SWT.NULL);
      GridLayout gr = new GridLayout();
      gr.numColumns = 2;
      row1.setLayout(gr);
      row1.setLayoutData(GridUtil.createHorizontalFill());

      pkNameLabel = iWidgetFactory.createLabel(row1, SWT.NULL);
      pkNameLabel.setText(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_PKNAME_LBL_UI_"));
      pkName = iWidgetFactory.createText(row1, SWT.BORDER);
      pkName.setLayoutData(GridUtil.createHorizontalFill());

      groupWidget = iWidgetFactory.createGroup(composite, SWT.SHADOW_ETCHED_IN);
      groupWidget.setText(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_SOURCECOLSGRP_LBL_UI_"));
      GridLayout l1 = new GridLayout();
      // Three columns match the creation order below: source list, button column, target list.
      l1.numColumns = 3;
      groupWidget.setLayout(l1);
      groupWidget.setLayoutData(GridUtil.createFill());

      sourceList = new CList(groupWidget,
                              RSCCoreUIExtensionsPlugin.getRSCCoreUIPlugin().getResourceBundle().
                              getString("SORTBTN_STR_UI_"), RSCCoreUIExtensionsPlugin.getRSCCoreUIPlugin().getResourceBundle().
                              getString("CUI_WIZUTILS_PK_SLIST_LABEL_UI_"),
                              true);

      spec = new GridData();
      // The list grabs spare space in both directions so it grows with the dialog; widthHint gives
      // a 100-pixel preferred width.
      spec.widthHint = 100;
      spec.verticalAlignment = GridData.FILL;
      spec.horizontalAlignment = GridData.FILL;
      spec.grabExcessVerticalSpace = true;
      spec.grabExcessHorizontalSpace = true;
      spec.verticalSpan = 4;
      sourceList.getList().setLayoutData(spec);

      Composite buttonPart = iWidgetFactory.createComposite(groupWidget, SWT.NULL);
      l1 = new GridLayout();
      l1.numColumns = 1;
      buttonPart.setLayout(l1);

      // Empty label that takes up the spare vertical space above the arrow buttons.
      Label placeHolder = iWidgetFactory.createLabel(buttonPart, SWT.PUSH);
      placeHolder.setText("");
      spec = new GridData();
      spec.grabExcessVerticalSpace = true;
      spec.verticalAlignment = GridData.FILL;
      placeHolder.setLayoutData(spec);

      add = new Button(buttonPart, SWT.PUSH);
      add.setText(">");
      spec = new GridData();
      spec.horizontalAlignment = GridData.FILL;
      add.setLayoutData(spec);

      remove = new Button(buttonPart, SWT.PUSH);
      remove.setText("<");
      spec = new GridData();
      spec.horizontalAlignment = GridData.FILL;
      remove.setLayoutData(spec);

      addAll = new Button(buttonPart, SWT.PUSH);
      addAll.setText(">>");
      spec = new GridData();
      spec.horizontalAlignment = GridData.FILL;
      addAll.setLayoutData(spec);

      removeAll = new Button(buttonPart, SWT.PUSH);
      removeAll.setText("<<");
      spec = new GridData();
      spec.horizontalAlignment = GridData.FILL;
      removeAll.setLayoutData(spec);

      new Label(buttonPart, SWT.PUSH).setText("");
      spec = new GridData();
      spec.grabExcessVerticalSpace = true;
      spec.verticalAlignment = GridData.FILL;
      placeHolder.setLayoutData(spec);

      targetList = new CList(groupWidget,
                              RSCCoreUIExtensionsPlugin.getRSCCoreUIPlugin().getResourceBundle().
                              getString("SORTBTN_STR1_UI_"), RSCCoreUIExtensionsPlugin.getRSCCoreUIPlugin().getResourceBundle().
                              getString("CUI_WIZUTILS_PK_TLIST_LABEL_UI_"),
                              false);

      spec = new GridData();
      spec.widthHint = 100;
      spec.verticalAlignment = GridData.FILL;
      spec.horizontalAlignment = GridData.FILL;
      spec.grabExcessVerticalSpace = true;
      spec.grabExcessHorizontalSpace = true;
      spec.verticalSpan = 4;
      targetList.getList().setLayoutData(spec);

      // Each button gets its own ButtonListener; the handler tells them apart by event.widget.
      add.addListener(SWT.Selection, new ButtonListener());
      remove.addListener(SWT.Selection, new ButtonListener());
      addAll.addListener(SWT.Selection, new ButtonListener());
      removeAll.addListener(SWT.Selection, new ButtonListener());
      // SWT sends a modify event for programmatic setText as well, so names that updateTablePK
      // generates or clears are validated too.
      pkName.addModifyListener(new TextListener());

      // One listener class serves both lists and tells them apart by e.widget.
      sourceList.getList().addSelectionListener(new ListSelListener());
      targetList.getList().addSelectionListener(new ListSelListener());

      // JFace needs the page's top control to be registered here.
      setControl(composite);
   }

   /**
    * Returns the database table being currently defined via this wizard.
    * @return com.ibm.etools.rdbschema.RDBTable
    */
   public RDBTable getTable() {
      return ((NewTableWizard_ColsPage)getPreviousPage()).getTable();
   }


   /**
    * Displays error message.
    * @param message : String - message to display
    * @return boolean always false
    */
   protected boolean reportInvalidColumn(String message) {
      // The dialog opens with a null parent shell; the constant false lets callers return its
      // result directly.
      MessageDialog.openError(null, RSCExtensionsPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"), message);
      return false;
   }

   /**
    * A single click in one list clears the selection in the other, so only one list holds a
    * selection at a time. A double-click moves the selected names in that list's direction.
    */
   class ListSelListener
      implements SelectionListener
   {
      public void widgetSelected(SelectionEvent e) {
         if (e.widget == sourceList.getList() && sourceList.getSelectedItem() != null) {
            targetList.clearSelection();
         }
         else if (e.widget == targetList.getList() && targetList.getSelectedItem() !=null) {
            sourceList.clearSelection();
         }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
         if (e.widget == sourceList.getList()) {
            String[] sources = sourceList.getSelectedItems();
            if (!updateTablePK(sources, true)) {
               return;
            }
         }
         else if (e.widget == targetList.getList()) {
            String[] targets = targetList.getSelectedItems();
            if (!updateTablePK(targets, false)) {
               return;
            }
         }
      }
   }

   /**
    * ">" and "<" move the selected names; ">>" and "<<" move every name in the list. When
    * updateTablePK returns false because the user declined, nothing changes.
    */
   class ButtonListener
      implements Listener
   {
      public void handleEvent(Event event) {
         if (event.widget == add) {
            String[] source = sourceList.getSelectedItems();
            if (!updateTablePK(source, true)) {
               return;
            }
         }
         else if (event.widget == addAll) {
            String[] source = sourceList.getList().getItems();
            if (!updateTablePK(source, true)) {
               return;
            }
         }
         else if (event.widget == remove) {
            String[] target = targetList.getSelectedItems();
            if (!updateTablePK(target, false)) {
               return;
            }
         }
         else if (event.widget == removeAll) {
            String[] target = targetList.getList().getItems();
            if (!updateTablePK(target, false)) {
               return;
            }
         }
      }
   }

   /**
    * Checks the key name on every edit. The name is rejected only when the key has columns, a
    * database is known, and its domain rejects the identifier, so with an empty key any name is
    * accepted.
    */
   class TextListener implements ModifyListener {
      public void modifyText(ModifyEvent e) {
         if (e.widget == pkName) {
            String pk_name = getPK_Name();
            RDBDatabase db = getDatabase();
            if (targetList.getList().getItemCount() > 0 &&
                db != null &&
                !db.getDomain().isValidIdentifier(pk_name)) {
               // Invalid identifier found for Primary key name
               setErrorMessage(RSCExtensionsPlugin.getString("RSC_INVALID_IDENTIFIER_UI_"));
               setPageComplete(false);
            }
            else {
               setErrorMessage(null);
               setPageComplete(true);
            }

            // The duplicate check against foreign-key names runs only inside a NewTableWizard; it
            // can set the page back to incomplete after the identifier check passed.
            if (!(getWizard() instanceof NewTableWizard)) {
               return;
            }
            NewTableWizard wizard = (NewTableWizard)getWizard();
            // Get fk list from fk page
            String[] fks = wizard.getFKPage().getFKList();
            for (int i = 0; i < fks.length; ++i) {
               // Compares with the database domain's identifier equality; a key name that equals
               // any foreign-key name blocks the page.
               if (db != null && db.getDomain().isEqualIdentifiers(fks[i], pk_name)) {
                  setErrorMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_PKDUP_UI_"));
                  setPageComplete(false);
                  return;
               }
            }
         }
      }
   }

   /**
    * Returns the schema factory used by this page.
    * @return com.ibm.etools.rdbschema.RDBSchemaFactory
    */
   public RDBSchemaFactory getEFactoryInstance() {
      return iFactory;
   }

   public String getPK_Name()
   {
      // Without a database this returns the trimmed text; with one, it returns the domain's
      // generateIdentifier applied to the raw text.
      RDBDatabase db = getDatabase();
      String pk_name = pkName.getText().trim();
      if (db != null) {
         pk_name = db.getDomain().generateIdentifier(pkName.getText());
      }
      return pk_name;
   }

   public CList getTargetList()
   {
      return targetList;
   }

   /**
    * Matches with the domain's identifier comparison, not with equals; getDatabase() must be
    * non-null here, unlike in getPK_Name.
    */
   boolean isInPrimaryKey(String name) {
      SQLVendor domain = getDatabase().getDomain();
      for (int i = 0; i < targetList.getList().getItemCount(); ++i) {
         String element = (String)targetList.getItem(i);
         if (domain.isEqualIdentifiers(name, element)) {
            return true;
         }
      }
      return false;
   }

   void removeFromPK(String name) {
      // If this is a primary key column, remove it from pk page
      SQLVendor domain = getDatabase().getDomain();
      // One-element array because updateTablePK takes an array; only the first matching key column
      // is moved back, and the foreign-key confirmation may still be shown.
      String[] element = new String[1];
      for (int i = 0; i < targetList.getList().getItemCount(); ++i) {
         element[0] = (String)targetList.getItem(i);
         if (domain.isEqualIdentifiers(name, element[0])) {
            updateTablePK(element, false);
            break;
         }
      }
   }

   public NewTableWizard_PKPage(String pageName, RDBSchemaFactory iFactory) {
      super(pageName);
      this.setTitle(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_PKPAGE_TITLE_UI_"));
      this.setDescription(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_PKPAGE_DESC_UI_"));
      this.iFactory = iFactory;
   }

   public SQLReference getPrimaryKeyObject()
   {
      // With no key columns, the old key object is detached from its table and null is returned.
      if (targetList.getList().getItemCount() < 1) {
         if (primaryKey != null) {
            primaryKey.setTable(null);
         }
         primaryKey = null;
         return primaryKey;
      }

      if (primaryKey == null) {
         // Created lazily on the first call that finds key columns.
         primaryKey = iFactory.createSQLReference();
      }

      EList toMembers = primaryKey.getMembers();
      // Members no longer in the target list are taken out; the others keep their order.
      for (int i = toMembers.size() - 1; i >= 0; --i) {
         if (!targetList.contains(((RDBColumn) toMembers.get(i)).getName())) {
            toMembers.remove(i);
         }
      }
      String pkname = getPK_Name();
      // A blank name gets a generated system constraint name, so the key object always has a name.
      if (pkname.length() == 0) {
        // Set a default pk name
        primaryKey.setName(SQLConstraintImpl.generateSystemConstraintName());
      }
      else {
        primaryKey.setName(pkname);
      }

      Vector tableCols = getTableCols();
      for (int i = 0; i < targetList.getList().getItemCount(); ++i) {
         String col = (String)targetList.getItem(i);
         // Finds the RDBColumn whose name equals the target entry exactly; an exception from add
         // is only printed, so that column may be missing from the members.
         for (int j = 0; j < tableCols.size(); ++j) {
            RDBColumn tableCol = (RDBColumn) tableCols.elementAt(j);
            if (tableCol.getName().equals(col)) {
               try {
                  toMembers.add(tableCol);
               }
               catch(Exception e) {
                  String errMsg = RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_ADDPKCOL_EXC_");
                  System.out.println(errMsg);
               }

               break;
            }
         }
      }

      // The key is attached to the current table on every call that has key columns.
      primaryKey.setTable(getTable());

      return primaryKey;
   }

   // Move selected items from one list to another
   public boolean updateTablePK(String[] items, boolean map2Target) {
      // Check if some selection was made
      if (items == null || items.length < 1) {
         return true;
      }

      /* Multiple column table primary/foreign key check
       * If target_list is not empty, then this pk already contains some columns,
       * and foreign keys that reference this table need to be checked.
       * Removing or re-adding these columns to the pk requires
       * user confirmation.
       */
      if (targetList.getList().getItemCount() > 0 &&
          getWizard() instanceof NewTableWizard) {
         // A null treeRoot means the foreign-key page has no tree yet, and the check is skipped.
         NewTableWizard_FKPage fkPage = ((NewTableWizard)getWizard()).getFKPage();
         if (fkPage.treeRoot != null) {
               StringBuffer fktxt = new StringBuffer("");
               Vector dels = new Vector();
               Vector fks = fkPage.getChildrenOf(fkPage.treeRoot);
               RDBTable fkReferenceTable = null;
               for (int i = 0; i < fks.size(); ++i) {
                  FKContentItem nextFK = (FKContentItem)((TreeItem)fks.elementAt(i)).getData();

                  // If this is the current foreign key being edit, it is not yet
                  // saved and need to be retrieved from UI.
                  if (fkPage.currentItem == fks.elementAt(i)) {
                     FKContentUI nextFKUI = (FKContentUI)((FKContentItem)fkPage.currentItem.getData()).getUI();
                     fkReferenceTable = nextFKUI.getRefTable();
                  }
                  else {
                     SQLReference referenced = nextFK.getFKConstraint().getReferenceByKey().getTarget();
                     if (referenced == null) continue;
                     fkReferenceTable = referenced.getTable();
                  }
                  // Foreign keys whose target table is unknown or is some other table are skipped;
                  // only those that reference this table are collected in dels.
                  if (fkReferenceTable == null || !fkReferenceTable.equals(getTable())) continue;

                  // Notify user that this fk needs to be removed first before
                  // this column is removed from PK
                  if (fktxt.length() > 0) fktxt.append(", ");
                  fktxt.append(nextFK.getName());
                  dels.add(nextFK.getName());
               }

               // Confirm cascade removal of these foreign key columns
               if (dels.size() > 0) {
                  String message = RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_PKPAGE_CONFIRMPKTEXT_ERROR_");
                  // Choosing No aborts before either list or the columns page changes.
                  if (!MessageDialog.openQuestion(null,
                                                  RSCExtensionsPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"),
                                                  message)) {
                    return false;
                  }

                  // Remove all dependent foreign key constraints
                  FKContentItem nextNode = null;
                  // The children are fetched again on every pass because removeItem changes the
                  // tree; i-- makes the loop revisit the same index. Example: with [F1, F2, F3]
                  // and F1 in dels, F1 is removed, i goes from 0 to -1 and back to 0, and F2 is
                  // examined next.
                  for (int i = 0; i < fkPage.getChildrenOf(fkPage.treeRoot).size(); ++i) {
                     nextNode = (FKContentItem)((TreeItem)fkPage.getChildrenOf(fkPage.treeRoot).elementAt(i)).getData();
                     if (dels.indexOf(nextNode.getName()) != -1) {
                        // Remove this fk
                        fkPage.removeItem(nextNode);
                        i--;
                     }
                  }
               }
         }
      }

      // Example: moving ["A"] to the target adds A there, removes it from the source list, calls
      // addToKey("A") on the columns page, and fills in a generated name if the box is empty.
      if (map2Target) {
         // Update target pk list and remove from source list
         for (int i = 0; i < items.length; ++i) {
            targetList.add(items[i]);
            sourceList.remove(items[i]);

               // Update table col UI
               ((NewTableWizard_ColsPage)getPreviousPage()).addToKey(items[i].toString());
         }
         sourceList.clearSelection();

         // The length test uses the untrimmed text, so a box holding only spaces keeps its
         // contents.
         if (pkName.getText().length() == 0 && targetList.getList().getItemCount() > 0) {
            // Set a default pk name
            pkName.setText(SQLConstraintImpl.generateSystemConstraintName());
         }
      }
      else {
         // Update source pk list and remove from target
         for (int i = 0; i < items.length; ++i) {
            sourceList.add(items[i]);
            targetList.remove(items[i]);

            // Update table col UI
            ((NewTableWizard_ColsPage)getPreviousPage()).removeFromKey(items[i].toString());
         }
         targetList.clearSelection();

         // Emptying the key clears its name, which makes TextListener accept the page again.
         if (targetList.getList().getItemCount() == 0) {
            pkName.setText("");
         }
      }

      // Runs after both directions so the foreign-key page's target-table combo follows the key's
      // new state.
      updateFKTargetTableList(map2Target);

      return true;
   }

   /**
    * Called to update FK page's target table combo list based on the primary key
    * list.  For each primary key addition, the target table list should include
    * this column's parent table as a potential reference target.  Once the
    * primary key list become empty, the table should be a non-target and needs
    * to be taken out of combo list.
    */
   public void updateFKTargetTableList(boolean map2Target) {
      // Does nothing outside a NewTableWizard or before the foreign-key page has built its content
      // UI.
      if (!(getWizard() instanceof NewTableWizard)) {
         return;
      }

      // Update fk wizard target table list
      NewTableWizard_FKPage fkPage = ((NewTableWizard)getWizard()).getFKPage();
      if (fkPage == null || fkPage.fContentUI == null) {
         return ;
      }

      Combo targetTable = fkPage.fContentUI.targetTable_val;
      if (targetTable != null) {
         // Update target list
         String tablename = fkPage.getTableName(true);
         int index = targetTable.indexOf(tablename);

         // Add this table to fk target combo list
         if (map2Target) {
            // Adding key columns lists this table as a reference target, without a duplicate
            // entry.
            if (index == -1) {
               targetTable.add(tablename);
            }
            return;
         }

         // Take this table off if pk list is empty
         if (targetList.getList().getItemCount() < 1 &&
             index != -1) {
            targetTable.remove(index);
         }
      }
   }


   public RSCCoreUIWidgetFactory getWidgetFactory(){
      // Casts the wizard, so a ClassCastException follows if it is not a NewTableWizard.
      return ((NewTableWizard)getWizard()).getWidgetFactory();
   }

   protected RDBDatabase getDatabase() {
      // May return null; callers such as getPK_Name and TextListener check for that, while
      // isInPrimaryKey and removeFromPK do not.
      return ((NewTableWizard)getWizard()).getDatabase();
   }

}
