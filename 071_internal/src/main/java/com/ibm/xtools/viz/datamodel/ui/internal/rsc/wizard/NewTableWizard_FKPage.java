/*
 * Builds the foreign-key page of the new-table wizard: a tree of foreign-key items on the left and
 * a page book on the right where the shared FKContentUI edits the selected item. The tree root is
 * an FKContentFactory created the first time the page is shown, once the name page supplies a
 * database, and each child node carries an FKContentItem as its data. Tree selection, the
 * Add/Delete buttons, the Delete key and a context menu all go through currentItem, the tree node
 * on display. Pending edits are applied before the selection moves, and deletions strip the
 * constraint and its key reference from the table taken from the previous (primary-key) page.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.extensions.util.PopupEvent;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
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

public class NewTableWizard_FKPage extends WizardPage implements SelectionListener
{ 
    /**
     * Context-menu handler for the tree: mouseDown rebuilds and opens the menu, and handleEvent
     * runs the chosen entry against the item saved in popupItem.
     */
    private static class TreeMouseListener extends MouseAdapter implements Listener
    {
        private final NewTableWizard_FKPage fkPage;
        /**
         * Content item the open menu belongs to, set in mouseDown and cleared after each menu
         * event.
         */
        FKContentItemBase popupItem;
        
        private TreeMouseListener(NewTableWizard_FKPage fkpage)
        {
            fkPage = fkpage;
            popupItem = null;
        }
        
        /**
         * Acts only on button 3 (normally the right button) and uses the tree's current selection,
         * not the node under the pointer, so nothing happens when the tree has no selection.
         */
        public void mouseDown(MouseEvent e)
        {
            if(e.button != 3)
                return;
            TreeItem atreeitem[] = fkPage.tree.getSelection();
            if(atreeitem.length <= 0)
                return;
            FKContentItemBase con = (FKContentItemBase)atreeitem[0].getData();
            // One menu is created lazily and reused, so its old entries must be disposed before
            // the selected item adds its own through addToPopup.
            if(fkPage.popup == null)
                fkPage.popup = new Menu(fkPage.tree);
            for(; fkPage.popup.getItemCount() > 0; fkPage.popup.getItem(0).dispose());
            if(con != null)
                con.addToPopup(fkPage.popup);
            // Saved before the menu is shown so handleEvent knows which item an entry applies to,
            // even if the selection changes meanwhile.
            popupItem = con;

            for(int i = 0; i < fkPage.popup.getItemCount(); i++)
            {
                MenuItem menuitem = fkPage.popup.getItem(i);
                // Every item routes back to handleEvent, which matches the
                // item text against the localized Add and Delete labels.
                menuitem.addListener(SWT.Selection, this);
            }

            fkPage.popup.setVisible(true);
        }

        /**
         * Entries are told apart only by their localized text, so an item's addToPopup must use
         * exactly these labels. Any other entry is ignored, and popupItem is cleared either way.
         */
        public void handleEvent(Event event)
        {
            if(popupItem != null)
            {
                if(event.widget instanceof MenuItem)
                {
                    MenuItem mi = (MenuItem)event.widget;
                    if(mi.getText().equals(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_ADDITEM_STR_UI_")))
                    {
                        PopupEvent ne = new PopupEvent("add");
                        popupItem.executePopup(ne);
                    } 
                    else if (mi.getText().equals(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_DELETEITEM_STR_UI_")))
                    {
                        PopupEvent ne = new PopupEvent("delete");
                        popupItem.executePopup(ne);
                    }
                }
            }
            popupItem = null;
        }
    }

    public static final String copyright = "(c) Copyright Sample Vendor 2000, 2001, 2002.";
    
    
    private PageBook  fPageContainer;
    protected FKContentUI fContentUI;
    protected FKContentFactory treeRoot;
    private RDBSchemaFactory iFactory;
    Tree tree;
    Menu popup;
    protected Button addAnotherButton;
    protected Button deleteButton;
    /**
     * Tree node whose item is on display; it can be null, and showItem also treats a disposed node
     * as null.
     */
    TreeItem currentItem;
    boolean orderingEnabled;

    /**
     * Set by updateButtons: true means Add places the new item under the current item, false means
     * beside it under its parent.
     */
    boolean addAnotherChild = false;
    TreeMouseListener mouseHandler;

    private RSCCoreUIWidgetFactory iWidgetFactory = null;
    
    /**
     * The factory is kept for building the root node later; the tree and widgets are not created
     * until createControl.
     */
    public NewTableWizard_FKPage(String pageName, RDBSchemaFactory factory)
    {
        super(pageName);
        setTitle(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_FKPAGE_TITLE_UI_"));
        setDescription(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_FKPAGE_DESC_UI_"));
        mouseHandler = new TreeMouseListener(this);
        iFactory = factory;
    }
    
    public void addFactory(FKContentFactoryBase fc)
    {
        addItem((FKContentItemBase)fc, (FKContentItemBase)null);
    }
    
    public void addItem(FKContentItemBase fc, FKContentItemBase parentItem)
    {
        addItem(fc, parentItem, false, false);
    }
    
    public void addItem(FKContentItemBase fc, FKContentItemBase parentItem, boolean startColumns)
    {
        addItem(fc, parentItem, startColumns, false);
    }
    
    /**
     * The new node goes under parentItem's node, or at the top of the tree when parentItem is
     * null, and the parent is expanded so the node is visible. The startColumns and inUpdate flags
     * play no part here.
     */
    public void addItem(FKContentItemBase fc, FKContentItemBase parentItem, boolean startColumns, boolean inUpdate)
    {
        Object obj = null;
        if(parentItem != null)
            obj = parentItem.getNode();
        else
            obj = tree;
        TreeItem treeitem = buildTreeItemFor(((Widget) (obj)), fc);
        if(obj != tree)
            ((TreeItem) (obj)).setExpanded(true);
        tree.setSelection(new TreeItem[] {treeitem});
        updateButtons();
    }

    /**
     * Needs iWidgetFactory to be set already; any earlier tree is disposed so a rebuild leaves one
     * tree. The page itself receives selection events through widgetSelected.
     */
    private void buildTree(Composite composite)
    {
        if(tree != null)
            tree.dispose();
        tree = iWidgetFactory.createTree(composite, 2820);        
        tree.addSelectionListener(this);
        tree.addKeyListener(new KeyAdapter(){

            public void keyPressed(KeyEvent e)
            {
                handleKeyPressed(e);
            }          
        });

        tree.addMouseListener(new TreeMouseListener(this));
    }

    /**
     * Links the node and the item both ways: the node's data is the item, and the item's node is
     * set to the node. getParentOf, getChildrenOf and currentItem() depend on that link.
     */
    private TreeItem buildTreeItemFor(Widget obj, FKContentItemBase fc)
    {
        Object obj1 = null;
        if(obj instanceof Tree)
            obj1 = new TreeItem((Tree)obj, -1);
        else
            obj1 = new TreeItem((TreeItem)obj, -1);
        ((TreeItem)obj1).setData(fc);
        ((TreeItem)obj1).setText(fc.getName());
        Image image = fc.getIcon();
        if(image != null)
            ((TreeItem)obj1).setImage(image);
        fc.setNode(((TreeItem)obj1));
        return ((TreeItem) (obj1));
    }

    /**
     * Nests a two-column composite holding Add and Delete inside an outer two-column composite.
     * Both buttons report to this page's widgetSelected, which tells them apart by widget.
     */
    private Composite createButtonBar(Composite parent)
    {

        Composite composite = iWidgetFactory.createComposite(parent, SWT.NONE);
        GridLayout gridlayout = new GridLayout();
        gridlayout.numColumns = 2;
        gridlayout.marginHeight = 0;
        gridlayout.marginWidth = 0;
        composite.setLayout(gridlayout);
        Composite composite1 = iWidgetFactory.createComposite(composite, SWT.NONE);
        GridLayout gridlayout1 = new GridLayout();
        gridlayout1.numColumns = 2;
        gridlayout1.marginHeight = 0;
        gridlayout1.marginWidth = 0;
        composite1.setLayout(gridlayout1);

       
        addAnotherButton = iWidgetFactory.createButton(composite1,SWT.PUSH);
        addAnotherButton.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_ADDANOTHERITEM_STR_UI_"));
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.BEGINNING;
        gd.grabExcessVerticalSpace = false;
        gd.grabExcessHorizontalSpace = false;
        addAnotherButton.setLayoutData(gd);

        deleteButton = iWidgetFactory.createButton(composite1,SWT.PUSH);
        deleteButton.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_DELETEITEM_STR_UI_"));
        GridData gridData2 = new GridData();
        gridData2.horizontalAlignment = GridData.BEGINNING;
        gridData2.verticalAlignment = GridData.BEGINNING;
        gridData2.grabExcessVerticalSpace = false;
        gridData2.grabExcessHorizontalSpace = false;
        deleteButton.setLayoutData(gridData2);

        addAnotherButton.addSelectionListener(this);
        deleteButton.addSelectionListener(this);
        composite1.layout(true);
        composite.layout(true);
        return composite;
    }
    /**
     * The widget factory comes from the wizard and is fetched first because buildTree,
     * createButtonBar and the other builders use it. The grid has two columns: tree (width hint
     * 120) and page book, then the button bar across both.
     */
    public void createControl(Composite parent)
    {
		iWidgetFactory = getWidgetFactory();

        Composite composite = iWidgetFactory.createComposite(parent, SWT.NONE);
        GridLayout gridlayout = new GridLayout();
        gridlayout.numColumns = 2;
        gridlayout.verticalSpacing = 2;
        composite.setLayout(gridlayout);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.rsc.tabl0040");

        // Hidden, but a GridLayout still lays it out, so it takes a 400-pixel-wide row across both
        // columns above the tree.
        Text label = new Text(composite, SWT.BORDER);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.widthHint = 400;
        label.setLayoutData(gridData);
        label.setVisible(false);
        buildTree(composite);
        gridData = GridUtil.createVerticalFill();
        gridData.widthHint = 120;
        tree.setLayoutData(gridData);
        fPageContainer = createPageContainer(composite);
        fPageContainer.setLayoutData(GridUtil.createFill());
        Composite composite1 = createButtonBar(composite);
        gridData = GridUtil.createHorizontalFill();
        gridData.horizontalSpan = 2;
        composite1.setLayoutData(gridData);
        updateButtons();
        composite.layout(true);
        setControl(composite);
    }

    /**
     * Leaves treeRoot null when the name page gives no database, so setVisible tries again the
     * next time the page is shown.
     */
    private void createTreeControl()
    {
        if(getDatabase() == null)
        {
            return;
        } else
        {
            treeRoot = new FKContentFactory(getContentUI(), iFactory, RSCExtensionsPlugin.getRSCPlugin().getImage("folder"));
            addFactory(treeRoot);
            setSelected(treeRoot);
            return;
        }
    }

    /**
     * Adds one empty composite as the book's first child; showItem turns to it when the root is
     * selected.
     */
    private PageBook createPageContainer(Composite parent)
    {
      PageBook composite = new PageBook(parent, SWT.NONE);
      composite.setLayoutData(GridUtil.createFill());
      composite.setFont(parent.getFont());
      Composite composite1 = new Composite(composite, SWT.NONE);
      composite1.setLayoutData(GridUtil.createFill());
      return composite;
    }

    public FKContentItemBase currentItem()
    {
        if(currentItem != null){
           return (FKContentItemBase)currentItem.getData();
        }
        else
           return null;
    }
    
    
    /**
     * On show it builds the root on the first visit, redisplays the current item and sets
     * completion from validateFK. On hide it applies the current item's edits, and a failed apply
     * marks the page incomplete.
     */
    public void setVisible(boolean visible)
    {
        if(visible)
        {
            if(treeRoot == null) {
               createTreeControl();
            }
            if(currentItem != null){
               FKContentItemBase item=(FKContentItemBase)currentItem.getData();
               showItem(item);
            }
            setPageComplete(getContentUI().validateFK());
        } else
        if(currentItem != null)
           doApply(((FKContentItemBase)currentItem.getData()));
        super.setVisible(visible);
    }

    /**
     * A successful apply clears the item's newlyAdded flag and the error message; the result also
     * sets page completion, so a failed apply blocks moving on.
     */
    boolean doApply(FKContentItemBase item)
    {
        boolean applyok = item.applyChanges();
        if(applyok)
        {
            item.newlyAdded = false;
            setErrorMessage(null);
        }
        setPageComplete(applyok);
        return applyok;
    }

    /**
     * Returns the child TreeItems themselves, not their content items. An item with no node is
     * read as the root level of the tree.
     */
    public Vector getAllChildrenOf(FKContentItemBase item) {
        TreeItem aitem[];
        if (item.getNode()==null)
          aitem=tree.getItems();
        else
          aitem = item.getNode().getItems();
        Vector avector = new Vector(5, 5);
        for(int i = 0; i < aitem.length; i++)
            avector.addElement(aitem[i]);
        return avector;
    }


    /**
     * Same result as getAllChildrenOf: the TreeItems under the item's node, or the top-level items
     * when it has none.
     */
    public Vector getChildrenOf(FKContentItemBase item)
    {
    	
        TreeItem treenode = item.getNode();
        Vector v = new Vector(5,5);
        TreeItem avector[] = null;
        if(treenode != null)
            avector = treenode.getItems();
        else
            avector = tree.getItems();
        for(int i = 0; i < avector.length; i++)
            v.addElement(avector[i]);
        return v;
    }

    /**
     * Collects the EMF resource of each table that a foreign key under the root targets.
     * Self-referencing keys are skipped, and nothing stops the same resource being added twice
     * when two keys target one table. Each child node's data must be an FKContentItem.
     */
    public EList getForeignKeyRefDocs()
    {
        EList list = new BasicEList();
        if(treeRoot == null)
            return list;
        
        Vector v = getChildrenOf(treeRoot);
        for(int i = 0; i < v.size(); i++)
        {
            TreeItem theitem = (TreeItem)v.elementAt(i);
            FKContentItem fci = (FKContentItem)theitem.getData();
            RDBTable rdbt =  fci.getFKConstraint().getReferenceByKey().getTarget().getTable();
            if (rdbt.equals(getTable()))
              continue;
            list.add((rdbt).eResource());
        }
        return list;
    }

    public Composite getComposite()
    {
        return fPageContainer;
    }

    public FKContentUI getContentUI()
    {
        if(fContentUI == null)
            fContentUI = new FKContentUI(this);
        return fContentUI;
    }


    /**
     * Finds the name page by its page id and returns null when that id gives no
     * NewTableWizard_NamePage.
     */
    public RDBDatabase getDatabase()
    {
        IWizard wizard = getWizard();
        IWizardPage page =wizard.getPage("com.ibm.etools.rsc.ui.wizards.NewTableWizard_NamePage");
        if(page instanceof NewTableWizard_NamePage)
        {
            return ((NewTableWizard_NamePage)page).getDatabase();
        } else
        {
            return null;
        }
    }
    
    /**
     * Goes through the tree node's parent, so the item must be on a tree node that has a parent
     * node.
     */
    public FKContentItemBase getParentOf(FKContentItemBase item)
    {
        return (FKContentItemBase)item.getNode().getParentItem().getData();
    }

    /**
     * Expects the previous page to be the primary-key page; the cast fails otherwise.
     */
    public RDBTable getTable() {
      NewTableWizard_PKPage pkpage = (NewTableWizard_PKPage) getPreviousPage();
      return pkpage.getTable();
    }

    public Vector getTableCols() {
      NewTableWizard_PKPage pkpage = (NewTableWizard_PKPage) getPreviousPage();
      return pkpage.getTableCols();
    }
    /**
     * Gives an empty array before the root exists; otherwise one name per child the root reports
     * from queryChildren.
     */
    public String[] getFKList()
    {
        String astring[] = null;
        if(treeRoot == null)
        {
            astring = new String[0];
        } else
        {
            Vector v = treeRoot.queryChildren();
            astring = new String[v.size()];
            for(int i = 0; i < astring.length; i++)
            {
                FKContentItem fcitem = (FKContentItem)v.elementAt(i);
                astring[i] = fcitem.getName();
            }

        }
        return astring;
    }

    /**
     * Compares the name with every member column of every foreign key using the vendor's
     * identifier comparison, not String.equals. It returns true on the first match.
     */
    boolean isInForeignKey(String colName)
    {
        if(treeRoot == null)
            return false;
        SQLVendor vendor = ((NewTableWizard)getWizard()).getDatabase().getDomain();
        for(Enumeration enu = treeRoot.queryChildren().elements(); enu.hasMoreElements();)
        {
            FKContentItem fci = (FKContentItem)enu.nextElement();
            for(Iterator it = (fci.getFKConstraint().getReferenceByKey().getMembers()).iterator();it.hasNext(); )
            {
                RDBColumn fkcol = (RDBColumn)it.next();
                // The vendor comes from the wizard's database domain, so the same name can match
                // or not depending on the database type.
                if(vendor.isEqualIdentifiers(colName, fkcol.getName()))
                    return true;
            }

        }

        return false;
    }

    void populateSourceCols() {

        FKContentUI fkUI = getContentUI();
        fkUI.resetSourceColumns();
    }
    public String getPKName(){
        return ((NewTableWizard) getWizard()).getPKPage().getPK_Name();
    }

    
    /**
     * Same check as prepareToMoveOn; on failure the message is printed to standard output.
     */
    public boolean isComplete(String msg){
        boolean ret = prepareToMoveOn();
        if (!ret)
          System.out.println(msg);
        return ret;
   }

    /**
     * With nothing selected there is nothing to apply, so the result is true.
     */
    public boolean prepareToMoveOn()
    {
        boolean applyok = true;
        if(currentItem != null){
           FKContentItemBase item=(FKContentItemBase)currentItem.getData();
           applyok=doApply(item);
        }

        return applyok;
    }

    /**
     * Returns the data of the top-level nodes only, in tree order.
     */
    public Vector queryFactories()
    {
        Vector vector = null;
        TreeItem aitem[] = null;
        vector = new Vector(tree.getItemCount());
        aitem = tree.getItems();
        for(int i = 0; i < aitem.length; i++)
            vector.addElement(aitem[i].getData());

        return vector;
    }

    /**
     * Removes the key from the model, then disposes the node and clears the item's node link, and
     * shows the parent item if there is one. The item must be an FKContentItem for removeFK.
     */
    public void removeItem(FKContentItemBase item)
    {
        removeFK(item);
        FKContentItemBase fcitem = item.getParent();
        item.newlyAdded = false;
        TreeItem treenode = item.getNode();
        treenode.dispose();
        item.setNode(null);
        if(fcitem != null)
            showItem(fcitem);
        else
            currentItem = null;
        updateButtons();
    }

    /**
     * Undoes the key in the model: it drops the reference from its target's referencing list when
     * it has a target, clears its member columns, and removes it and its constraint from the
     * table. The page is then marked complete with no error.
     */
    private void removeFK(FKContentItemBase item)
    {
        FKContentItem fcitem = (FKContentItem)item;
        SQLConstraint sqlc=fcitem.getFKConstraint();
        RDBReferenceByKey ref =  sqlc.getReferenceByKey();
        if (ref.hasTarget())
          ref.getTarget().getReferenceByKey().remove(ref);
        ref.getMembers().clear();
        
        getTable().getNamedGroup().remove(ref);
        getTable().getConstraints().remove(sqlc);
        setErrorMessage(null);
        setPageComplete(true);
    }

    public boolean retrieveData()
    {
        return true;
    }

    public void setExpanded(FKContentItemBase item, boolean expanded)
    {
        TreeItem treenode = item.getNode();
        treenode.setExpanded(expanded);
    }

    public void setItemOrderingEnabled(boolean orderingEnabled)
    {
        this.orderingEnabled = orderingEnabled;
        updateButtons();
    }

    /**
     * The tree selection briefly becomes currentItem, but showItem then sets currentItem to the
     * item's own node and selects that node.
     */
    public void setSelected(FKContentItemBase item)
    {
        TreeItem atreeitem[] = tree.getSelection();
        if(atreeitem.length > 0)
            currentItem = atreeitem[0];
        showItem(item);
        updateButtons();
    }

    /**
     * Hands the item to its UI, marking the UI as added the first time. The page book shows the
     * first, empty page for the root and its last page for any other item, and the tree selection
     * follows currentItem.
     */
    public void showItem(FKContentItemBase item)
    {
        FKContentUIBase ui = item.getUI();
        if(currentItem != null && currentItem.isDisposed())
            currentItem = null;
        if(!ui.isAdded())
            ui.setAdded(true);
        currentItem = item.getNode();
        ui.setItem(item);
        ui.displayItem(item);
        if(item == treeRoot)
            fPageContainer.showPage(fPageContainer.getChildren()[0]);
        else
            fPageContainer.showPage(fPageContainer.getChildren()[fPageContainer.getChildren().length - 1]);
                                      
        tree.setSelection(new TreeItem[] {
            currentItem
        });
        updateButtons();
    }

    /**
     * Both buttons stay disabled when nothing is selected. Otherwise reflection decides whether
     * the item, or its parent, still uses the addToPopup inherited from a base class, which means
     * default add/delete support.
     */
    public void updateButtons()
    {
        boolean enableAdd = false;
        boolean enableDelete = false;
        if(currentItem != null)
        {
            FKContentItemBase item = (FKContentItemBase)currentItem.getData();
            boolean pk=false;
            // An item whose addToPopup is the one inherited from the base class gets the default add/delete behaviour
            try{
               Class[] args= new Class []{loadClass("org.eclipse.swt.widgets.Menu")};
               // getMethod on a class that does not override addToPopup returns the base class
               // method, and Method.equals matches declaring class, name and parameter types. So
               // the test is true only when the method is inherited from FKContentFactoryBase.
               pk=item.getClass().getMethod("addToPopup", args).equals(
				    loadClass("com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.FKContentFactoryBase").getMethod("addToPopup", args));
            
               if (pk){
	             enableAdd = true;
                     addAnotherChild = true;
                  
               }
               else
               if(item.enableAdd())
                   {
    	             enableAdd = true;
                     addAnotherChild = true;
                   }
               else
               {
                   // The item cannot add, so Add is judged by the parent, and the new item becomes
                   // a sibling. Any exception, including one from getParentOf, is caught and
                   // leaves the flags as they are at that point.
                   FKContentItemBase parent = getParentOf(item);
                   if(parent != null){
                     pk=parent.getClass().getMethod("addToPopup", args).equals(
					       loadClass("com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.FKContentFactoryBase").getMethod("addToPopup", args));
            
                     if (pk){
  	                   enableAdd = true;
                     }
                     else
                     if(parent.enableAdd())
                     {
                       enableAdd = true;
                     }
                     else
                     if(item.addAnother() != null)
                         enableAdd = true;
                     addAnotherChild = false;
                   }
               }
            } catch(Exception e) {
            }
           // Delete is on when the item's addToPopup is the one declared in FKContentItemBase, or
           // when the item says enableDelete. loadClass failures are Errors, so these catch blocks
           // do not absorb them.
           try{
              Class[] args= new Class []{loadClass("org.eclipse.swt.widgets.Menu")};
              pk=item.getClass().getMethod("addToPopup", args).equals(
                  loadClass("com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.FKContentItemBase").getMethod("addToPopup", args));
              if (pk){
                enableDelete = true;
              } else  
                 if(item.enableDelete())
                   enableDelete = true;
           } catch(Exception e) {
           }                 
    	    }    
        addAnotherButton.setEnabled(enableAdd);
        deleteButton.setEnabled(enableDelete);
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    /**
     * Handles tree selection and the two buttons. A tree click moves to another item only when the
     * current edits apply, except that the root factory can always be reached, so the user can
     * leave an item that fails validation.
     */
    public void widgetSelected(SelectionEvent e)
    {
        if(e.item instanceof TreeItem)
        {
            if(prepareToMoveOn() || e.item.getData() instanceof FKContentFactory)
            {
                Object data = e.item.getData();
                if(data instanceof FKContentItemBase)
                {
                    showItem((FKContentItemBase)data);
                    updateButtons();
                }
            }
            return;
        }
        if(e.widget == addAnotherButton && currentItem != null)
        {
            FKContentItemBase parent = (FKContentItemBase)currentItem.getData();
            if(prepareToMoveOn()){
            // The current item may supply its own add event; otherwise a plain "add" is used. The
            // event goes to the item itself or to its parent, following addAnotherChild from
            // updateButtons.
            PopupEvent se = parent.addAnother();
            FKContentItemBase target=null;
            if (addAnotherChild)
               target = parent;
            else
               target = getParentOf(parent);
            if (se==null)
               se = new PopupEvent("add");
            target.executePopup(se);
            fContentUI.fkName_val.setFocus();
            fContentUI.fkName_val.selectAll();
            }
            return;
        }
        // Deletion needs the item's consent through deleteItem. Unlike removeItem, this path shows
        // no other item and does not refresh the buttons, and it leaves currentItem null.
        if(e.widget == deleteButton && currentItem != null)
        {
            if(((FKContentItemBase)currentItem.getData()).deleteItem())
            {
                ((FKContentItemBase)currentItem.getData()).getUI().prepareToHide();
                removeFK((FKContentItemBase)currentItem.getData());
                currentItem.dispose();
                currentItem = null;
            }
            return;
        }
    }

    /**
     * Trims the name page's table name and prefixes the schema only when asked and a schema
     * exists; for schema "S" and name " T " it returns "S.T".
     */
    public String getTableName(boolean schemaFlag) 
    {
     	NewTableWizard wizard = (NewTableWizard)getWizard();
     	NewTableWizard_NamePage namePage = wizard.getNamePage(); 
     	RDBSchema schema = namePage.getSchema();
     	String tableName = namePage.getTableName().trim();
     	if (schemaFlag)
     	    return schema != null ? schema.getName() + "." + tableName : tableName;
     	return tableName;
    }

    /**
     * Counts the entries in the primary-key page's target list, or returns 0 when the wizard is
     * not a NewTableWizard.
     */
    public int getPKColumnNo() {
      if(getWizard() instanceof NewTableWizard)
        return ((NewTableWizard)getWizard()).getPKPage().getTargetList().getList().getItemCount();
      else
        return 0;
    }

    public SQLReference getPrimaryKeyObject(){
        NewTableWizard wizard = (NewTableWizard)getWizard();
            return wizard.getPKPage().getPrimaryKeyObject();
    }

    public RSCCoreUIWidgetFactory getWidgetFactory() 
    {
		WizardPage page  = this;
		IWizard wizard = page.getWizard();
		return ((NewTableWizard)wizard).getWidgetFactory();
	 }    
    
    /**
     * Runs the same delete steps as the Delete button in widgetSelected.
     */
    void handleKeyPressed(KeyEvent e) {
        // Delete key with no modifiers behaves like the Delete button, and only when that
        // button is enabled.
        if(e.character == SWT.DEL && e.stateMask == 0 && deleteButton.isEnabled() && currentItem != null){
            if(((FKContentItemBase)currentItem.getData()).deleteItem()) {
                ((FKContentItemBase)currentItem.getData()).getUI().prepareToHide();
                removeFK((FKContentItemBase)currentItem.getData());
                currentItem.dispose();
                currentItem = null;
            }
        }
     }
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error that passes
     * through the catch (Exception) blocks in updateButtons.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
  
}
