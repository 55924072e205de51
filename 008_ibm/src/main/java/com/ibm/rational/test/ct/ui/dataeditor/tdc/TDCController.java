package com.ibm.rational.test.ct.ui.dataeditor.tdc;

import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.DataViewerStyleContext;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.IStyleObject;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.StyleObject;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * TDC editor controller.<br>
 *  
 * Controller role here is to create a set of {@link AbstractTDCNode} for the Test Data Comparator Dataviewer, those nodes representing atomic items of a NXT model.
 *
 */
public class TDCController
{
    /* ************************************************************************** */
    /*                                                                            */
    /* Private static members. */
    /*                                                                            */
    /* ************************************************************************** */
    
	// Static members for storing images used by the TDC dataviewer controller.
    // Images are shared between tree nodes to avoid memory consumption
    private static Image TDCActionIcon = CommonPluginImages.createImage (DataPlugin.getDefault (), "icons/obj16/action_obj.gif");
    
    /**
     * The type image
     */
    private static Image TDCTypeIcon = CommonPluginImages.createImage (DataPlugin.getDefault (), "icons/obj16/type_obj.gif");
    
    /**
     * The equivalence class image
     */
    private static Image TDCEqClassIcon = CommonPluginImages.createImage (DataPlugin.getDefault (), "icons/obj16/eq_obj.gif");
    
    /**
     * The input value image
     */
    private static Image TDCInEqClassIcon = CommonPluginImages.createImage (DataPlugin.getDefault (), "icons/obj16/in_obj.gif");
    
    /**
     * The output value image
     */
    private static Image TDCOutEqClassIcon = CommonPluginImages.createImage (DataPlugin.getDefault (), "icons/obj16/out_obj.gif");
    
    /**
     * The actual value (result of the test case execution) image
     */
    private static Image TDCActualEqClassIcon = CommonPluginImages.createImage (DataPlugin.getDefault (), "icons/obj16/actual_obj.gif");
    

    /**
     * Creates the nodes of the execution event infos of an individual test for a node item in a tree.<br>
     *
     * @param dataNode the root node item.
     * @param ite the data source.
     */
    public static void create (ITreeNode dataNode, NXTIndividualTestEventInfo ite)
    {
     	// A null event info or a null actions list creates no nodes at all.
     	EList sortedIE = null;
     	if ((ite != null) && ((sortedIE = ite.getActions ()) != null))
		{
			//Create a TDCTreeItem for each execution event info
			NXTExecutionEventInfo ie = null;
			for (Iterator it = sortedIE.iterator ();  it.hasNext ();)
			{
				ie = (NXTExecutionEventInfo) it.next ();
				try
                {
					// A failing action is logged and skipped so the remaining actions are still
					// added.
					create (dataNode, ie);
                }
                catch (CoreException coreExc)
                {
                	// Exception message
                	StringBuffer msg = new StringBuffer ();

                	// Assumes the individual test has an equivalence class; a null one would raise
                	// an exception inside this error handler.
                	Log.error (DataPlugin.getDefault (), 1277, msg.append ("Cannot create and add an execution event info into the current Indivdual Test: ").append (ite.getEquivalenceClass ().getName ()).toString (), coreExc);
                }
			}
   		}
    }


    /**
     * 
     * Creates a tree item depending on the execution event info type for a node item in a tree.<br>
     *
     * @param dataNode the root node item.
     * @param ei the data source.
     * @throws CoreException if an error occurs.
     */
    public static AbstractTDCNode create (ITreeNode dataNode, NXTExecutionEventInfo ei) throws CoreException
    {
     	if (ei != null)
		{
			// Create a tree node corresponding on the NXT item
			int classID = ei.eClass ().getClassifierID ();
			// Dispatch relies on the EMF classifier ids of the execution event info package: 0 for
			// valued elements and 2 for expressions.
			switch (classID)
			{
				case 0:
					return create (dataNode, (NXTValuedElementEventInfo) ei);
					
				case 2:
					return create (dataNode, (NXTExpressionEventInfo) ei);
					
				default:
					// Log.throwException throws, so an unknown kind never reaches the return of
					// null.
					Log.throwException (DataPlugin.getDefault (), "Unknown NXT execution event info: " + ei);
			}				
		}

		return null;
    }


    /**
     * Creates a NXT data node for an expression node item in a tree.<br>
     *
     * @param dataNode the root node item.
     * @param ape the data source.
     * @throws CoreException if an error occurs.
     */
    public static TDCExpressionEventInfoNode create (ITreeNode dataNode, NXTExpressionEventInfo ape) throws CoreException
    {
      	if (ape != null)
		{
			//Creates a node for the expression
			TDCExpressionEventInfoNode ccd = new TDCExpressionEventInfoNode (ape);
			
			// Create the tree items for the node
			ccd.createNodeItems ();

			//Create a TDCTreeItem for each argument
			NXTValuedElementEventInfo atte = null;
            // Each argument is built as a child of the expression node before that node is added
            // to the parent.
            for (Iterator it = ape.getArguments ().iterator (); it.hasNext ();)
			{
				atte = (NXTValuedElementEventInfo) it.next ();
				create (ccd, atte);
			}

			// The child is attached only after its whole subtree is built, so the parent never
			// sees a half-built node.
			dataNode.addChild (ccd);
			
			return ccd;
		}

		return null;
    }


    /**
     * Creates a NXT data node for a valued element node item in a tree.<br>
     *
     * @param dataNode the root node item.
     * @param vtte the data source.
     * @throws CoreException if an error occurs.
     */
    public static TDCValuedElementEventInfoNode create (ITreeNode dataNode, NXTValuedElementEventInfo vtte) throws CoreException
    {
    	if (vtte != null)
		{
			//Creates a node for the valued element
			TDCValuedElementEventInfoNode vv = new TDCValuedElementEventInfoNode (vtte);
				
			// Create the tree items for the node
			vv.createNodeItems ();
		
			//Create a TDCTreeItem for each attribute
			NXTValuedElementEventInfo atte = null;
			// The recursion follows nested attributes to any depth; it ends because each attribute
			// list is finite.
			for (Iterator it = vtte.getAttributes ().iterator (); it.hasNext ();)
			{
				atte = (NXTValuedElementEventInfo) it.next ();
				create (vv, atte);
			}
		
			// As for expressions, the subtree is completed before it is attached.
			dataNode.addChild (vv);
			
			return vv;
		}
 
		return null;
    }

	/**
	 * Creates the tree dataSource context.<br>
	 * 
	 * @return the tree context.
	 */
	private static DataViewerStyleContext setUpContext ()
	{
	    // Create the tree context
		DataViewerStyleContext context = new DataViewerStyleContext ("tdcUIContext", "tdcCellStyleNormalFontType");

	    // Every style key is registered under its own name, so lookups by that name resolve to the
	    // same object.
	    Map styleObjects = context.getStyleObjects ();
	    
	    styleObjects.put ("tdcCellStyleNormalFontType", new StyleObject (IStyleObject.Kind.FONT_TYPE, "tdcCellStyleNormalFontType"));
	    styleObjects.put ("tdcCellStyleFailedFontType", new StyleObject (IStyleObject.Kind.FONT_TYPE, "tdcCellStyleFailedFontType"));
	    styleObjects.put ("tdcCellStylePassedFontType", new StyleObject (IStyleObject.Kind.FONT_TYPE, "tdcCellStylePassedFontType"));

	    styleObjects.put ("tdcCellStyleFailedFgColor", new StyleObject (IStyleObject.Kind.COLOR_TYPE, "tdcCellStyleFailedFgColor"));
	    styleObjects.put ("tdcCellStyleFailedBgColor", new StyleObject (IStyleObject.Kind.COLOR_TYPE, "tdcCellStyleFailedBgColor"));
	    
	    styleObjects.put ("tdcCellStyleNormalFgColor", new StyleObject (IStyleObject.Kind.COLOR_TYPE, "tdcCellStyleNormalFgColor"));
	    styleObjects.put ("tdcCellStyleNormalBgColor", new StyleObject (IStyleObject.Kind.COLOR_TYPE, "tdcCellStyleNormalBgColor"));
	    
	    styleObjects.put ("tdcCellStylePassedFgColor", new StyleObject (IStyleObject.Kind.COLOR_TYPE, "tdcCellStylePassedFgColor"));
	    styleObjects.put ("tdcCellStylePassedBgColor", new StyleObject (IStyleObject.Kind.COLOR_TYPE, "tdcCellStylePassedBgColor"));
	    
		return context;
	}
	

    /**
     * Initialize the columns of the tree.<br>
     * 
     * @param viewer the data viewer.
     * @param iite the individual test event info whose columns are added.
     */
	public static void createTDCColumns (DataViewer viewer, NXTIndividualTestEventInfo iite)
    {
        String eqClassName = null;
        HeaderColumn tiClName = null;
        TableColumn column = null;
        
        // Sets the title of the view
        TDTView view = Controller.getView (DataPlugin.getDefault ().getWorkbench ().getActiveWorkbenchWindow ());
        if (view != null)
        {
            view.setViewTitle (DataPlugin.getString ("TDC_TEST_DATA_COMPARATOR_NAME"));
        }
        
        // Configure the dataViewer
        Table table = viewer.getTableTree ().getTable ();
        table.setLinesVisible (true);
        viewer.setInfoBarVisible (false);
        viewer.setHelpContextualId ("tdc0001");
        // setUpContext builds the context with the font and colour entries.
        viewer.setUiContext (setUpContext ());

        // Create the general tree columns
        if (table.getColumnCount () == 0)
        {
	        // Action
	        column = new TableColumn (table, SWT.LEFT);
	        // The action and type columns are created only on an empty table, so reusing the
	        // viewer for another test does not duplicate them.
	        column.setWidth (220);
	        viewer.getHeader ().addColumn (DataPlugin.getString ("TDC_ACTION_COLUMN_NAME"), column, TDCActionIcon);
	
	        // Type
	        column = new TableColumn (table, SWT.RIGHT);
	        column.setWidth (160);
	        viewer.getHeader ().addColumn (DataPlugin.getString ("TDC_TYPE_COLUMN_NAME"), column, TDCTypeIcon);
        }
        
        // Create the equivalence class columns of the individual test
        if (iite != null)
        {
    		// Each call appends a new group of three value columns for the given test, so calling
    		// it twice for one test gives two groups.
    		eqClassName = iite.getEquivalenceClass ().getName ();
    		
    		// Equivalence class parent column
    		tiClName = viewer.getHeader ().addColumn (eqClassName, null, TDCEqClassIcon);
    		
    		// Enable to create child columns
    		tiClName.setCollapsable (true);
    	
            // In value
            column = new TableColumn (table, SWT.CENTER);
            column.setWidth (160);
            viewer.getHeader ().addColumn (tiClName, DataPlugin.getString ("TDC_IN_VALUE_COLUMN_NAME"), column, TDCInEqClassIcon);
    
            // Out value
            column = new TableColumn (table, SWT.CENTER);
            column.setWidth (160);
            viewer.getHeader ().addColumn (tiClName, DataPlugin.getString ("TDC_OUT_VALUE_COLUMN_NAME"), column, TDCOutEqClassIcon);
            
            // Actual value
            column = new TableColumn (table, SWT.CENTER);
            column.setWidth (160);
            viewer.getHeader ().addColumn (tiClName, DataPlugin.getString ("TDC_ACTUAL_VALUE_COLUMN_NAME"), column, TDCActualEqClassIcon);
        }
        
        // The status bar message goes into slot 2.
        viewer.setStatusBarText (2, DataPlugin.getString ("TDC_TDC_LOADED_MESSAGE"));
    }
}
