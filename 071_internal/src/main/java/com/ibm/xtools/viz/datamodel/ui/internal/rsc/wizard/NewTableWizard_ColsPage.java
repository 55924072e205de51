/*
 * Lets the user define the columns of a new table. A tree on the left holds a root folder and its
 * column items, and a page book on the right shows the editor for the selected item. Each TreeItem
 * carries its ContentItem as data, and each ContentItem records its TreeItem node, so tree and
 * model point at each other. Columns are added with the Add button or the right-click menu, and
 * removed with the Delete button, the menu or the Delete key. The column models sit in tblColList,
 * and the page cannot complete while that list is empty. Hiding the page applies pending edits and
 * refreshes the foreign key page, and every add or delete refreshes the primary key page.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.extensions.util.PopupEvent;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBook;

public class NewTableWizard_ColsPage extends WizardPage implements SelectionListener {

	/**
	 * Column objects of the new table. An empty list blocks page completion, and each deletion
	 * path removes the deleted item's getColumn() from it.
	 */
	Vector tblColList = new Vector();
    /**
     * Domain of the database's data type set that fContentUI and treeRoot were built for. It stays
     * -1 until getContentUI first runs.
     */
    private int currentDBType = -1;

	 /**
	  * Layout hints used by createControl: the overall page width and the tree's width and height.
	  */
	 private final int SIZING_CLIENT_AREA_WIDTH = 510;

	    private final int SIZING_TREE_WIDTH = 130;

	    private final int SIZING_TREE_HEIGHT = 320;
	    
	/**
	 * Page book whose first child is an empty composite; showItem shows that child for the root
	 * and the last child for any other item.
	 */
	private PageBook fPageContainer;
    protected RSCContentUI fContentUI;
    /**
     * Null until the page is first shown; setVisible uses null as the signal to build the tree.
     */
    protected RSCContentFactory treeRoot;
	private RDBSchemaFactory iFactory;

    Tree tree;
    Menu popup;

    Button addAnotherButton;
    public Button deleteButton;

    /**
     * Tree node of the item being edited; its data is the ContentItem. It is cleared after a
     * delete and replaced by showItem.
     */
    TreeItem currentItem;
    boolean orderingEnabled;

    /**
     * Set by updateButtons and read when the Add button is pressed: true adds under the current
     * item, false adds under its parent.
     */
    boolean addAnotherChild = false;
    
    TreeMouseListener mouseHandler;

    private RSCCoreUIWidgetFactory iWidgetFactory;
    
    /**
     * Builds the root only when the database's domain differs from the one last used. Columns
     * built for another domain are cleared first. Building the root calls getContentUI, which
     * records the new domain, so a second call with the same domain does nothing.
     */
    private void createTreeControl() {
        if (getDatabase() != null){
			if(currentDBType != getDatabase().getDataTypeSet().getDomain().intValue()){
				clearTableCols();
        		treeRoot = new RSCContentFactory(getContentUI(), iFactory, RSCExtensionsPlugin.getRSCPlugin().getImage("folder"));
	            addFactory(treeRoot);
	            setSelected(treeRoot);
        	}
        }
    }

    public void addFactory(ContentFactory factory) {
        addItem(factory, null);
    }

    public void addItem(ContentItem item, ContentItem parent) {
        addItem(item, parent, false, false);
    }

    public void addItem(ContentItem item, ContentItem parent, boolean isNewRoot) {
        addItem(item, parent, isNewRoot, false);
    }

    /**
     * isNewRoot and addAfter have no effect: the item is always appended, as a top-level item when
     * parent is null or otherwise as the last child of the parent's node. The parent is expanded
     * so the new item is visible, and the new item is selected; currentItem is not changed here.
     */
    public void addItem(ContentItem item, ContentItem parent, boolean isNewRoot, boolean addAfter) {
        {

            Widget parentNode = tree;

            if (parent != null) {
                parentNode = parent.getNode();
            }

            TreeItem newItem = buildTreeItemFor(parentNode, item);

            if (parentNode != tree) {
                ((TreeItem) parentNode).setExpanded(true);
            }

            tree.setSelection(new TreeItem[] { newItem });
            updateButtons();
        }
    }

    /**
     * Replaces any earlier tree. Selection events go to this page, right clicks to a
     * TreeMouseListener, and key presses to handleKeyPressed.
     */
    private void buildTree(Composite parent) {
        if (tree != null) {
            tree.dispose();
        }
        tree = iWidgetFactory.createTree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        tree.addSelectionListener(this);
        tree.addMouseListener(new TreeMouseListener(this));
        tree.addKeyListener(new KeyAdapter() {
//			 Handle Delete key
            public void keyPressed(KeyEvent e) {
            	handleKeyPressed(e);
            }
        });
    }

    /**
     * Creates the node under either the tree or a tree item and links node and model both ways.
     * Later lookups by getNode and getData depend on this link.
     */
    private TreeItem buildTreeItemFor(Widget parent, ContentItem item) {
        TreeItem newItem = null;

        if (parent instanceof Tree) {
            newItem = new TreeItem((Tree) parent, SWT.DEFAULT);
        } else {
            newItem = new TreeItem((TreeItem) parent, SWT.DEFAULT);
        }

        newItem.setData(item);
        newItem.setText(item.getName());
        Image icon = item.getIcon();

        if (icon != null) {
            newItem.setImage(icon);
        }

        item.setNode(newItem);
        return newItem;
    }

    /**
     * An outer two-column panel holds an inner two-column bar with the Add and Delete buttons.
     * Both buttons report to widgetSelected, which tells them apart by e.widget.
     */
    private Composite createButtonBar(Composite parent) {

        Composite panel = iWidgetFactory.createComposite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);

        Composite bar = iWidgetFactory.createComposite(panel, SWT.NULL);
        layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        bar.setLayout(layout);

        addAnotherButton = iWidgetFactory.createButton(bar, SWT.PUSH);
        addAnotherButton.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_ADDANOTHERITEM_STR_UI_"));
        GridData addAnotherData = new GridData();
        addAnotherData.horizontalAlignment = GridData.BEGINNING;
        addAnotherData.grabExcessVerticalSpace = false;
        addAnotherData.grabExcessHorizontalSpace = false;
        addAnotherButton.setLayoutData(addAnotherData);
        deleteButton = iWidgetFactory.createButton(bar, SWT.PUSH);
        deleteButton.setText(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_DELETEBTN_STR_UI_"));
        GridData deleteData = new GridData();
        deleteData.horizontalAlignment = GridData.BEGINNING;
        deleteData.verticalAlignment = GridData.BEGINNING;
        deleteData.grabExcessVerticalSpace = false;
        deleteData.grabExcessHorizontalSpace = false;
        deleteButton.setLayoutData(deleteData);
        addAnotherButton.addSelectionListener(this);
        deleteButton.addSelectionListener(this);

        bar.layout(true);
        panel.layout(true);
        return panel;
    }

    /**
     * Order matters: the widget factory is needed by every creation call, and updateButtons needs
     * the buttons to exist. The page starts incomplete, and setVisible later decides completeness.
     */
    public void createControl(Composite parent) {
    	iWidgetFactory = getWidgetFactory();
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.rsc.tabl0001"); //$NON-NLS-1$

        Composite panel = iWidgetFactory.createComposite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.verticalSpacing = 2;
        panel.setLayout(layout);
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.ibm.etools.rsc.tabl0020"); //$NON-NLS-1$

        // Hidden text field spanning both columns; only reserves the page width
        Text description = new Text(panel, SWT.BORDER);
        GridData data = new GridData();
        data.horizontalSpan = 2;
        data.widthHint = SIZING_CLIENT_AREA_WIDTH;
        description.setLayoutData(data);
        description.setVisible(false);
        
        // The tree takes the left column at a fixed size, and the page book fills the right
        // column.
        buildTree(panel);
        data = GridUtil.createVerticalFill();
        data.widthHint = SIZING_TREE_WIDTH;
        data.heightHint = SIZING_TREE_HEIGHT;
        tree.setLayoutData(data);
        
        fPageContainer = createPageContainer(panel);
        fPageContainer.setLayoutData(GridUtil.createFill());
        
        Composite bar = createButtonBar(panel);
        data = GridUtil.createHorizontalFill();
        data.horizontalSpan = 2;
        bar.setLayoutData(data);
        updateButtons();

        panel.layout(true);
        setControl(panel);
        setPageComplete(false);
    }
    
    /**
     * The empty composite becomes child 0 of the page book, the page showItem shows for the root.
     */
    private PageBook createPageContainer(Composite parent) {
    	PageBook result = new PageBook(parent, SWT.NULL);
    	result.setFont(parent.getFont());

    	Composite empty = iWidgetFactory.createComposite(result, SWT.NULL);
    	empty.setLayoutData(GridUtil.createFill());

    	return result;
    }

    /**
     * Model object of the current node, or null when nothing is current.
     */
    public ContentItem currentItem() {
        if (currentItem != null) {
            return (ContentItem) currentItem.getData();
        }
        return null;
    }
    
    public Vector getTableCols(){
    	return tblColList;
    }
    
    /**
     * Sets the "no columns" error when the list is empty. It does not clear the error message on
     * success.
     */
    public boolean validateNrOfCols(){
    	if (tblColList.isEmpty()){
    		setErrorMessage(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_NOCOLS_UI_"));
    		return false;
    	}
   		return true;
    }
    
    public void clearTableCols(){
    	tblColList.removeAllElements();
    }
    
    public void addToKey(String keyIdentifier) {
        markAsKey(keyIdentifier, true);
    }
    
    void removeFromKey(String keyIdentifier) {
        markAsKey(keyIdentifier, false);
    }

    /**
     * Scans the root's direct children and compares names with the vendor's isEqualIdentifiers, so
     * the vendor's identifier rules apply. It stops at the first match. If the matched item is on
     * screen, its display is refreshed to show the new key flag.
     */
    private void markAsKey(String keyIdentifier, boolean isKey) {
    	SQLVendor sqlVendor = getDatabase().getDomain();
		for (Enumeration factories_ = getTreeRoot().queryChildren().elements();factories_.hasMoreElements();) {
    	   	Object contentItem=factories_.nextElement();
    		if (contentItem instanceof RSCContentItem){
    			if (sqlVendor.isEqualIdentifiers (((RSCContentItem)contentItem).getName(),keyIdentifier)){
    				((RSCContentItem)contentItem).setIsinkey(isKey);
					if (currentItem() == contentItem){
						getContentUI().displayItemCheckName((RSCContentItem)contentItem);
					}
    				break;
    			}
    		}
        }    	
    }
    
    /**
     * Casts the next page to the primary key page; this only works while that page follows this
     * one in the wizard.
     */
    protected void updatePKPage(){
    	((NewTableWizard_PKPage)getNextPage()).updatePKCols();
    }

    /**
     * On hide, pending edits of the current item are applied and any failure is ignored, then the
     * FK page reloads its source columns. On show, the tree is built the first time. Because the
     * old flag is ANDed in, this can only keep or clear completeness. For example, after
     * createControl set it to false, it stays false here even when columns exist.
     */
    public void setVisible(boolean visible) {
        if (!visible) {
            if (currentItem != null)
            	doApply((ContentItem) currentItem.getData());
            if (getFKPage() != null)
            	getFKPage().populateSourceCols();
        } else {
        	if (treeRoot == null){
        		createTreeControl();
        	}
        	setPageComplete(validateNrOfCols() && isPageComplete());
        }
        super.setVisible(visible);
    }

    /**
     * Looks up the name page by its ID and returns its table, or null when that page is missing or
     * of another type.
     */
    public RDBTable getTable() {

        IWizard wiz = getWizard();
        IWizardPage page = wiz.getPage("com.ibm.etools.rsc.ui.wizards.NewTableWizard_NamePage");
        if (page instanceof NewTableWizard_NamePage) {
            return ((NewTableWizard_NamePage) page).getTable();
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getTable, returning the database chosen on the name page.
     */
    public RDBDatabase getDatabase() {
        IWizard wiz = getWizard();
        IWizardPage page = wiz.getPage("com.ibm.etools.rsc.ui.wizards.NewTableWizard_NamePage");
        if (page instanceof NewTableWizard_NamePage) {
            return ((NewTableWizard_NamePage) page).getDatabase();
        } else {
            return null;
        }
    }


    /**
     * Commits the item's edits. Only on success is the item's newlyAdded flag cleared and the
     * error message removed.
     */
    boolean doApply(ContentItem item) {
        boolean ok = item.applyChanges();

        if (ok) {
            item.newlyAdded = false;
            setErrorMessage(null);
        }
        return ok;
    }

    /**
     * Returns TreeItems rather than models. A null node means the top-level items of the tree.
     */
    public Vector getAllChildrenOf(ContentItem item) {
        TreeItem children[] = null;
        if (item.getNode() == null) {
            children = tree.getItems();
        } else {
            children = item.getNode().getItems();
        }

        Vector result = new Vector(5, 5);
        for (int i = 0; i < children.length; i++) {
            result.addElement(children[i]);
        }
        return result;
    }

    /**
     * Same result as getAllChildrenOf: the item's child TreeItems, or the top-level items when it
     * has no node.
     */
    public Vector getChildrenOf(ContentItem item) {
        TreeItem node = item.getNode();
        Vector result = new Vector(5, 5);
        TreeItem children[];

        if (node != null) {
            children = node.getItems();
        } else {
            children = tree.getItems();
        }

        for (int i = 0; i < children.length; i++) {
            result.addElement(children[i]);
        }

        return result;
    }

    public Composite getComposite() {
        return fPageContainer;
    }
    
    /**
     * Rebuilds the content UI when none exists or when the database's domain has changed, and
     * records that domain. For example, with currentDBType -1 the first call always builds.
     */
    public RSCContentUI getContentUI() {
    	int currentdbdomain = this.getDatabase().getDataTypeSet().getDomain();
        if (fContentUI == null || currentDBType != currentdbdomain) {
            currentDBType = currentdbdomain;
            fContentUI = new RSCContentUI(this);
        }
        return fContentUI;
    }

    /**
     * Reads the model stored on the parent TreeItem of the item's node.
     */
    public ContentItem getParentOf(ContentItem item) {
        return (ContentItem) item.getNode().getParentItem().getData();
    }

    /**
     * Applies the current item's edits and prints methodName to standard output when they fail.
     */
    public boolean isComplete(String methodName) {
        boolean ok = prepareToMoveOn();

        if (!ok) {
            System.out.println(methodName);
        }

        return ok;
    }

    public void pageSelected() {

    }

    /**
     * Every change of item first goes through here. A false result keeps the caller from moving
     * away from an item whose edits failed to apply.
     */
    boolean prepareToMoveOn() {
        boolean ok = true;

        // Apply the pending changes of the current item first.
        if (currentItem != null) {
            ok = doApply((ContentItem) currentItem.getData());
        }

        return ok;
    }

    /**
     * Returns the models stored on the top-level tree items, in tree order.
     */
    public Vector queryFactories() {
        Vector factories = new Vector(tree.getItemCount());
        TreeItem roots[] = tree.getItems();

        for (int i = 0; i < roots.length; i++) {
            factories.addElement(roots[i].getData());
        }

        return factories;
    }

    /**
     * Disposes the node and unlinks it from the model. Focus moves to the parent if there is one;
     * otherwise nothing stays current.
     */
    public void removeItem(ContentItem item) {
        ContentItem parent = item.getParent();
        item.newlyAdded = false;
        item.getNode().dispose();
        item.setNode(null);
        if (parent != null) {
            showItem(parent);
        } else {
            currentItem = null;
        }
        updateButtons();
    }

    public boolean retrieveData() {
        return true;
    }

    public void setExpanded(ContentItem item, boolean expand) {
        item.getNode().setExpanded(expand);
    }

    public void setItemOrderingEnabled(boolean tf) {
        orderingEnabled = tf;
        updateButtons();
    }

    /**
     * First takes the tree's selection as current, then showItem replaces it with the item's own
     * node.
     */
    public void setSelected(ContentItem item) {
        TreeItem selections[] = tree.getSelection();

        if (selections.length > 0) {
            currentItem = selections[0];
        }

        showItem(item);
        updateButtons();
    }

    /**
     * A disposed current node is dropped before use. The item's UI is marked added on first
     * display, then filled with the item. The root shows the empty page, and any other item shows
     * the last page of the book.
     */
    public void showItem(ContentItem item) {

        ContentUI ui = item.getUI();

        if (currentItem != null && currentItem.isDisposed()) {
            currentItem = null;
        }

        if (!ui.isAdded()) {
            ui.setAdded(true);
        }

        currentItem = item.getNode();
        ui.setItem(item);
        ui.displayItem(item);
        if (item == treeRoot){
        	fPageContainer.showPage(fPageContainer.getChildren()[0]);
        }
        else {
        	fPageContainer.showPage(fPageContainer.getChildren()[fPageContainer.getChildren().length - 1]);
        }
        tree.setSelection(new TreeItem[] { currentItem });
        updateButtons();
    }

    /**
     * Works out both button states from the current item; with no current item both buttons are
     * disabled.
     */
    public void updateButtons() {
        ContentItem data = null;
        boolean addAnotherEnabled = false;
        boolean deleteEnabled = false;

        if (currentItem != null) {
            data = (ContentItem) currentItem.getData();
            try {	     
				// Class.getMethod returns a Method whose equals compares declaring class, name and
				// parameters. So conditionA is true when the item's addToPopup resolves to a
				// different declaration than ContentFactory's.
				Class al[] = {Menu.class};
				boolean conditionA = data.getClass().getMethod("addToPopup",
					al).equals(contentFactoryClass().getMethod("addToPopup",
						al)) == false;
	     		// Example: a column whose enableAdd is false, under a root whose addToPopup
	     		// resolves to ContentFactory's, enables Add with addAnotherChild false, so new
	     		// columns go beside it under the root. Otherwise Add is enabled and adds a child.
	     		if (conditionA && data.enableAdd() == false) {
	                ContentItem parentItem = getParentOf(data);
	                if (parentItem != null)  {
                        if (parentItem.getClass().getMethod(
                                        "addToPopup", al) //$NON-NLS-1$
                                        .equals(contentFactoryClass()
                                                .getMethod("addToPopup", al)) //$NON-NLS-1$
                                || parentItem.enableAdd()) {
                            addAnotherEnabled = true;
                        } else {
                            PopupEvent tmp = data.addAnother();
                            if (tmp != null) {
                                addAnotherEnabled = true;
                            }
                        }
                        addAnotherChild = false;
	                }
	            } else {
	                addAnotherEnabled = true;
	                addAnotherChild = true;
	            }
            } catch (Exception e) {
    
            }

            try {	     
				Class al[] = {Menu.class};
				// Delete is enabled when the item's addToPopup resolves to ContentItem's
				// declaration, or when the item itself allows deletion.
				boolean condition = data.getClass().getMethod("addToPopup",
					al).equals(contentItemClass().getMethod("addToPopup",
						al));
				if (condition) {
					deleteEnabled = true;
				}

				else if (data.enableDelete()){
		                deleteEnabled = true;
		     	}
	        } catch (Exception e) {
	    
	        }
        }
        addAnotherButton.setEnabled(addAnotherEnabled);
        deleteButton.setEnabled(deleteEnabled);
    }

    public void widgetDoubleSelected(SelectionEvent e) {

    }

    public void widgetDefaultSelected(SelectionEvent e) {

    }

    /**
     * For a tree click, edits are applied first, and only on success is the clicked item shown.
     * Selecting the root re-checks that columns exist. Tree events return early so they never
     * reach the button branches.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.item instanceof TreeItem) {
            if (prepareToMoveOn()) {
                Object data = e.item.getData();
                if (data instanceof ContentItem) {
                    showItem((ContentItem) data);
                    updateButtons();
                }
                if (data instanceof ContentFactory){
                	setPageComplete(validateNrOfCols());
                }
        		}
            return;
        }

        if (e.widget == addAnotherButton) {
            // This local shadows the field and holds the model being added from.
            ContentItem currentItem = (ContentItem) this.currentItem.getData();
            if (prepareToMoveOn()) {
                PopupEvent result = currentItem.addAnother();
                ContentItem showMe;

                // The target comes from addAnotherChild, as set by the last updateButtons. Without
                // a specific event from addAnother, a plain "add" popup event is sent.
                if (addAnotherChild) {
                    showMe = currentItem;
                } else {
                    showMe = getParentOf(currentItem);
                }

                if (result == null) {
                    result = new PopupEvent("add"); //$NON-NLS-1$
                }
                showMe.executePopup(result);
                // Puts the cursor in the new column's name field, ready to type.
                fContentUI.colName.setFocus();
	    		fContentUI.colName.selectAll();
            }
            updatePKPage();
        } else if (e.widget == deleteButton) {
        	((ContentItem) this.currentItem.getData()).deleteItem();
        	// A column used by a primary or foreign key stays in the tree, and an error dialog
        	// explains why. Otherwise it leaves tblColList, its UI is hidden and its node
        	// disposed.
        	if (okToDeleteColumn(((ContentItem) this.currentItem.getData()).getName())){
		    	tblColList.removeElement(((RSCContentItem)(ContentItem) currentItem.getData()).getColumn());
		        ((ContentItem) this.currentItem.getData()).getUI().prepareToHide();
		        currentItem.dispose();
		        currentItem = null;
		        updateButtons();
	    	} 
	        // Runs whether or not the delete went through: the error is cleared, completeness is
	        // recomputed from the column count, and the PK page is refreshed.
	        setErrorMessage(null);
	        setPageComplete(validateNrOfCols());
	        updatePKPage();
        }
    }

    /**
     * The primary key is checked before the foreign key, so a column in both reports the primary
     * key error. Each failure opens a modal error dialog with no parent shell.
     */
    private boolean okToDeleteColumn(String columnname){
    	if ((getPKPage() != null) && (getPKPage().isInPrimaryKey(columnname))){
    		String message = RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_COLPAGE_DEL3_ERROR_");
    		MessageDialog.openError(null, RSCExtensionsPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"), message);
    		return false;
    	} else if ((getFKPage() != null) && (getFKPage().isInForeignKey(columnname))){
    		String message = RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_COLPAGE_DEL2_ERROR_");
    		MessageDialog.openError(null, RSCExtensionsPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"), message);
    		return false;
    	}
    	return true;
    }
	 /**
	  * Only stores the schema factory and sets the texts. Controls are built later in
	  * createControl, and the tree on first display.
	  */
	 public NewTableWizard_ColsPage(String pagename, RDBSchemaFactory factory) {
	        super(pagename);
	        setTitle(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_COLPAGE_TITLE_UI_"));
	        setDescription(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_COLPAGE_DESC_UI_"));
	        mouseHandler = new TreeMouseListener(this);
	       	iFactory = factory;

	}

    protected RSCContentFactory getTreeRoot(){
    	return treeRoot;	
    }

    /**
     * Builds and handles the tree's right-click menu. It remembers which item the menu was opened
     * for until a menu choice is handled.
     */
    private static class TreeMouseListener extends MouseAdapter implements Listener {

        ContentItem popupItem;
        private final NewTableWizard_ColsPage owner;

        private TreeMouseListener(NewTableWizard_ColsPage parent) {
            owner = parent;
            popupItem = null;
        }

        /**
         * Only button 3 opens the menu, and it acts on the current selection rather than the item
         * under the pointer. Old entries are disposed before the item adds its own. The listener
         * then registers itself on every entry.
         */
        public void mouseDown(MouseEvent e) {
            if (e.button == 3) {
                TreeItem selections[] = owner.tree.getSelection();

                if (selections.length > 0) {
                    ContentItem item = (ContentItem) selections[0].getData();
              	
                    if (owner.popup == null) {
                        owner.popup = new Menu(owner.tree);
                    }

//                  To remove anything in the Right-Mouse Click menu                
                    while (owner.popup.getItemCount() > 0) {
                        owner.popup.getItem(0).dispose();
                    }
                   
                    

                    if (item != null) {
                        item.addToPopup(owner.popup);
                    }

                    popupItem = item;
                    for (int i = 0; i < owner.popup.getItemCount(); i++) {
                        owner.popup.getItem(i).addListener(SWT.Selection, this);
                    }

                    owner.popup.setVisible(true);
                }
            }
        }

        /**
         * Tells entries apart by comparing their text with the localized add and delete labels. A
         * delete first checks okToDeleteColumn before the column leaves tblColList. popupItem is
         * cleared at the end, so a later event without a new right click does nothing.
         */
        public void handleEvent(Event event) {
    		PopupEvent popupEvent = null;
    		if (popupItem != null){
	            if (event.widget instanceof MenuItem && (((MenuItem)(event.widget)).getText()).equals(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_ADDITEM_STR_UI_"))) {
	            	popupEvent = new PopupEvent ("add");
	            	popupItem.executePopup(popupEvent);
	            }
	            else if (event.widget instanceof MenuItem && (((MenuItem)(event.widget)).getText()).equals(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_DELETEITEM_STR_UI_"))){
	    	    	popupEvent = new PopupEvent ("delete");
	    	 	    if (owner.okToDeleteColumn(popupItem.getName())){
	    	 	    owner.tblColList.removeElement(((RSCContentItem)popupItem).getColumn());
	    	 	    popupItem.executePopup(popupEvent);
	    	 	    }
	    	 	    owner.setErrorMessage(null);
	    	 	    owner.setPageComplete(owner.validateNrOfCols());
	            }
	            owner.updatePKPage();
		    }
            popupItem = null;
        }
    }

	/**
	 * Class literals used as the reference declarations in updateButtons' reflective addToPopup
	 * comparisons.
	 */
	private Class contentFactoryClass() {
		return ContentFactory.class;
	}
	
	private Class contentItemClass() {
		return ContentItem.class;
	}

    /**
     * Reacts only to a plain Delete key with no modifiers, only while the Delete button is
     * enabled, and only on a column item, not the root. It then follows the same steps as the
     * Delete button.
     */
    void handleKeyPressed(KeyEvent  e) {
      if (e.character == SWT.DEL && e.stateMask  == 0 && deleteButton.isEnabled() && currentItem != null && currentItem.getData() instanceof RSCContentItem) {
    		((ContentItem) this.currentItem.getData()).deleteItem();
    		if (okToDeleteColumn(((ContentItem) this.currentItem.getData()).getName())){
		    	tblColList.removeElement(((RSCContentItem)(ContentItem) currentItem.getData()).getColumn());
		        ((ContentItem) this.currentItem.getData()).getUI().prepareToHide();
		        currentItem.dispose();
		        currentItem = null;
		        updateButtons();
		        }
	        setErrorMessage(null);
	        setPageComplete(validateNrOfCols());
	        updatePKPage();
        }
    };
    
	/**
	 * Each of these getters casts the wizard to NewTableWizard and delegates to it;
	 * getWidgetFactory is called at the start of createControl.
	 */
	public com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory getWidgetFactory() {
		return ((NewTableWizard)this.getWizard()).getWidgetFactory();
	}

	public NewTableWizard_FKPage getFKPage() {
		return ((NewTableWizard)this.getWizard()).getFKPage();
	}
	
	public NewTableWizard_PKPage getPKPage() {
		return ((NewTableWizard)this.getWizard()).getPKPage();
	}
}
