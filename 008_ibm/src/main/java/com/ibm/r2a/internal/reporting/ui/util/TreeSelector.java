package com.ibm.r2a.internal.reporting.ui.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;

/**
 * <p><b>Name:</b>&nbsp;<i>TreeSelector</i></p>
 * <p><b>Description:</b>&nbsp;Class that handles a tree viewer following check box tree selection behavior.</p>
 */
public class TreeSelector extends Container
	implements ICheckStateListener, ITreeViewerListener
{
	// the tree widget to be used for the package list specification
	private Tree tree;
	
	/** The tree viewer that presents the tree*/
	protected CheckboxTreeViewer treeViewer;

	/** Root element */
	protected Object input;
	
	/** Tree content provider  */
	protected ITreeContentProvider contentProvider;
	
	/** The label provider  */
	private final ILabelProvider labelProvider;
	
	/** List that has all already expanded items */
	protected List alreadyExpandedItems;
	
	/**
	 * Simple hashmap that has, for the element, the number of checked children
	 */
	private HashMap numberOfCheckedChildren;
	
	/**
	 * Simple hashmap that has, for the element, the number of grayed children
	 */
	private HashMap numberOfGrayedChildren;
	
	/**
	 * Constructor that will create the tree.
	 * <p>
	 * + Follows all rules for a normal check box tree.
	 * </p>
	 */
	public TreeSelector(Composite parent, Object input, ITreeContentProvider contentProvider,
		ILabelProvider labelProvider, int style)
	{
		this.input = input;
		
		this.contentProvider = contentProvider;
		
		this.labelProvider = labelProvider;
		
		init();
		
		initMap();
		
		// create control
		createContents(parent, style);	
			
	}
	
	private void init()
	{
		alreadyExpandedItems = new ArrayList();
	}
	
	/**
	 * Counters are only seeded for the root's direct children; deeper elements get their entries
	 * lazily, where a missing entry counts as zero.
	 */
	private void initMap()
	{	
		numberOfCheckedChildren = new HashMap();
		numberOfGrayedChildren = new HashMap();
		Object[] children = contentProvider.getChildren(input);
		
		for (int i = 0; i < children.length; i++)
		{
			numberOfCheckedChildren.put(children[i], new Integer(0));
			numberOfGrayedChildren.put(children[i], new Integer(0));
		}
	}
	
	/**
	 * Resets the tree for a different input
	 * @param input The new input element
	 */
	public void setInput(Object input)
	{
		this.input = input;
		init();
		initMap();		
		if(treeViewer != null)
		{
			treeViewer.setInput(input);			
		}
	}
	
	/**
	 * Sets the new content provider
	 * @param contentProvider The new content provider
	 */
	public void setContentProvider(ITreeContentProvider contentProvider)
	{
		this.contentProvider = contentProvider;
		
		if(treeViewer != null)
		{
			treeViewer.setContentProvider(contentProvider);			
		}
	}
	
	/**
	 * Clears the tree, also resets all maps 
	 */
	public void clear()
	{
		// Before createContents has run there is nothing to clear.
		if(treeViewer == null)
		{
			return;
		}
		
		ViewerFilter filter = new ViewerFilter()
		{
			public boolean select(Viewer viewer, Object parentElement,
				Object element)
			{
				return false;
			}			
		};
		
		// A reject-all filter empties the visible tree while the maps are rebuilt; removing it
		// afterwards shows the items again, with fresh state.
		treeViewer.addFilter(filter);

		init();
		initMap();
		
		treeViewer.removeFilter(filter);
	}
	
	/**
	 * Creates the check box tree and its viewer.
	 *
	 * @param parent the parent composite
	 * @param allowAnyPackage additional style bits for the tree
	 */
	protected void createContents(Composite parent, int allowAnyPackage) 
	{
		// SWT.CHECK is always added, whatever style the caller passes, since CheckboxTreeViewer
		// needs check boxes.
		tree = new Tree(parent, SWT.CHECK | allowAnyPackage);
		
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
			| GridData.FILL_BOTH
			| GridData.VERTICAL_ALIGN_FILL);
		
		tree.setLayoutData(data);
		
		tree.setFont(parent.getFont());
		
		
		treeViewer = new CheckboxTreeViewer(tree);
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setLabelProvider(this.labelProvider);
		// The content provider must be set before the input, or the viewer cannot fetch the
		// elements.
		treeViewer.setInput(this.input);
		
		treeViewer.addCheckStateListener(this);
		treeViewer.addTreeListener(this);
	}
	
	/**
	 * @see ICheckStateListener#checkStateChanged(CheckStateChangedEvent)
	 */
	public void checkStateChanged(final CheckStateChangedEvent evt) 
	{
		// Show a busy cursor while updating
		BusyIndicator.showWhile(treeViewer.getControl().getDisplay(),
		new Runnable() 
		{
			public void run() 
			{	
				checkElement(evt.getElement(), evt.getChecked());
			}
		});
		
		// Listeners are told only after the whole busy update has finished, so they see final
		// check states.
		contentsChanged();
	}
	
	/**
	 * Checks or unchecks one element
	 * @param element
	 * @param checked
	 */
	protected void checkElement(Object element, boolean checked)
	{
		// Adjusts the parent's checked count by one for this click, and never lets it drop below
		// zero.
		Integer checkedCount = 
			(Integer) numberOfCheckedChildren.get(contentProvider.getParent(element));
		
		// Children of the root are not counted, because the root has no check box of its own.
		if (contentProvider.getParent(element) != input) 
		{
			numberOfCheckedChildren.put(
				contentProvider.getParent(element),
				checkedCount == null ? 
					new Integer(checked ? 1 : 0) 
					: new Integer(checked ? checkedCount.intValue() + 1
							: checkedCount.intValue() >= 1 ? checkedCount.intValue() - 1 : 0));
	
		}
		
		// first follow white rules of check boxes
		//otherwise affects the check box update 
		setGrayed(element, false, treeViewer.getGrayed(element));
		
		// start update process at element, which parent may be marked for update
		updateTreeItems(element, checked);		
	}
	
	
	/**
	 * Updates all the tree items up and down from a changed element
	 * @param element
	 * @param checked
	 */
	private void updateTreeItems(Object element, boolean checked)
	{
		//Checks or unchecks all children
		setChildrenChecked(element, checked);
		
		//Checks for the parents
		updateParent(element, checked);
	}
	
	/**
	 * Updates all the parent elements up from a given element.
	 * @param element
	 * @param checked
	 */
	private void updateParent(Object element, boolean checked)
	{
		Object parent = contentProvider.getParent(element);
		
		// Walks up until the root or a null parent; with a flat provider this loop never runs.
		while (parent != input && parent != null)
		{
			Integer checkedCount;
			checkedCount = (Integer) numberOfCheckedChildren.get(parent);
			
			if (checkedCount == null) 
			{
				checkedCount = new Integer(0);
			}
			
			boolean isChecked = treeViewer.getChecked(parent);
			boolean isGrayed = treeViewer.getGrayed(parent);
			Integer grayedCount;
			
			grayedCount = (Integer) numberOfGrayedChildren.get(parent);
			
			if (grayedCount == null) 
			{
				grayedCount = new Integer(0);
			}
			
			// A parent is checked if at least one child is checked.
			boolean parentIsChecked = 
				(checkedCount.intValue()) > 0 ? true : false;
			
			// && binds tighter than ||, so a parent is grayed if any child is grayed or if it is
			// partly checked, e.g. 2 of 5 children checked.
			boolean parentIsGrayed = 
				(grayedCount.intValue()) > 0
				||
				(checkedCount.intValue()) > 0
					&& (checkedCount.intValue()) < contentProvider.getChildren(parent).length ? true : false;
			
			// The parent's own parent count only changes when its check state actually flips,
			// which keeps counts from drifting.
			setWhiteChecked(parent, parentIsChecked, parentIsChecked != isChecked);
			
			setGrayed(parent, parentIsGrayed, parentIsGrayed != isGrayed);
			
			// go further up the tree
			parent = contentProvider.getParent(parent);
		}
	}
	
	private void expandTreeItem(final Object item)
	{		
		BusyIndicator.showWhile(treeViewer.getControl().getDisplay(), new Runnable()
		{
			public void run()
			{					
				// Each item is processed once; setChildrenChecked skips items not in this list, so
				// children that were never loaded are not walked.
				if(!alreadyExpandedItems.contains(item))
				{
					// Add to the list of expanded items
					alreadyExpandedItems.add(item);
						
					// Now if I add the children of this new expanded item, set them white
					Object[] children = contentProvider.getChildren(item);
							
					for (int i = 0; i < children.length; i++)
					{
						Object child = children[i];
						// if the item is checked, set all children checked
						if(treeViewer.getChecked(item))
						{
							setWhiteChecked(child, true, true);
						}
					}
				}		        
			}
		});
	}
	
	/**
	 * Checks or unchecks an element and clears its grayed state.
	 * + Follows white color rules
	 * @param element
	 * @param checked
	 * @param updateCount Increments or decrements the number of children. Cannot decrement if number is zero!
	 */
	protected void setWhiteChecked(Object element, boolean checked, boolean updateCount)
	{
		//Sets grayed to false
		setGrayed(element, false, false);
		
		//Checks/unchecks as desired.
		treeViewer.setChecked(element, checked);
		
		// With updateCount false, the caller must set the parent count itself, as
		// setChildrenChecked does.
		if (updateCount && contentProvider.getParent(element) != input) 
		{
			Integer checkedCount = (Integer) numberOfCheckedChildren.get(contentProvider.getParent(element));

			if (checked) 
			{
				numberOfCheckedChildren.put(
					contentProvider.getParent(element),
					checkedCount == null ? 
						new Integer(1) : new Integer(checkedCount.intValue() + 1));
				
			} 
			else 
			{
				// Counts are kept at zero or above even if an uncheck comes without a matching
				// check.
				numberOfCheckedChildren.put(
					contentProvider.getParent(element),
					checkedCount != null && checkedCount.intValue() > 0
						? new Integer(checkedCount.intValue() - 1) : new Integer(0));
				
			}
		}
	}
	
	/**
	 * Sets a grayed flag and also increments the correct grayed count for parent.
	 * @param element
	 * @param grayed
	 * @param updateCount Increments the number of grayed children. Cannot decrement if 0.
	 */
	private void setGrayed(Object element, boolean grayed, boolean updateCount)
	{
		treeViewer.setGrayed(element, grayed);
		
		if (updateCount && contentProvider.getParent(element) != input) 
		{
			Integer grayedCount = (Integer) numberOfGrayedChildren.get(contentProvider.getParent(element));			
			
			// A grayed element is also checked, because a grayed item in the tree stands for a
			// partly checked one.
			if (grayed) 
			{				
				treeViewer.setChecked(element, true);
				
				numberOfGrayedChildren.put(
					contentProvider.getParent(element), 
					grayedCount == null ? new Integer(1)
							: new Integer(grayedCount.intValue() + 1));
				
			} 
			else 
			{
				numberOfGrayedChildren.put(
					contentProvider.getParent(element), 
					grayedCount != null && grayedCount.intValue() > 0
							? new Integer(grayedCount.intValue() - 1) : new Integer(0));
				
			}
		}
	}

	/**
	 * Sets all the selections.
	 *
	 * @param selected if <code>true</code>, select all. Otherwise, 
	 *  deselect all.
	 */
	public void setAllSelections(final boolean selected) 
	{
		// Show a busy cursor while updating
		BusyIndicator.showWhile(treeViewer.getControl().getDisplay(),
		new Runnable() 
		{
			public void run() 
			{				

				Object[] elements = contentProvider.getElements(input);
				for (int i = 0; i < elements.length; i++) 
				{
					// Top-level items change no counters; only elements the user has expanded are
					// walked further.
					setWhiteChecked(elements[i], selected, false);
					
					setChildrenChecked(elements[i], selected);
				}
			}
		});
		
		contentsChanged();
	}
	
	/**
	 * Recursivelly checks or unchecks all children of a given element
	 * @param element
	 * @param checked
	 */
	protected void setChildrenChecked(Object element, boolean checked)
	{
		// Items never expanded are skipped, so their hidden children keep their old state until
		// expandTreeItem copies the parent check down.
		if(!alreadyExpandedItems.contains(element))
		{
			return;
		}
		
		Object[] children = contentProvider.getChildren(element);			
		
		if (element != input) 
		{
			// The count is reset to all children or to none directly, instead of being changed one
			// child at a time.
			numberOfCheckedChildren.put(
				element, 
				checked ? 
						new Integer(children.length) : new Integer(0));
			numberOfGrayedChildren.put(element, new Integer(0));
			
		}
		
		for (int i = 0; i < children.length; i++) 
		{
			setWhiteChecked(children[i], checked, false);

			// continue with the children of the child
			setChildrenChecked(children[i], checked);			
		}
		
	}
	
	/**
	 * Simple method to set first level of checked items
	 * @param elements An array of elements to be checked in the first level
	 */
	public void setInitialCheckedRootElements(Object[] elements)
	{
		for(int i = 0; i < elements.length; i++)
		{
			treeViewer.setChecked(elements[i], true);
		}
	}
	
	/**
	 * Sets the initial checked elements
	 * @param checkedElements A list containing all the checked elements
	 */
	public void setInitialCheckedElements(List checkedElements)
	{
		if(checkedElements == null)
		{
			return;
		}
		
		for(Iterator iter = checkedElements.iterator(); iter.hasNext(); )
		{
			Object element = iter.next();
			
			Object parentElement = contentProvider.getParent(element);

			// Ancestors are expanded so their children are known to the tree and the counts before
			// the element is checked.
			while(parentElement != input && parentElement != null)
			{
				expandTreeItem(parentElement);
				
				parentElement = contentProvider.getParent(parentElement);
			}
			
			// Makes the element's tree item exist, so the check can be set on it.
			treeViewer.expandToLevel(element, 0);
			
			boolean wasChecked = treeViewer.getChecked(element);
			
			// An element already checked through an earlier entry is not counted again for its
			// parent; a grayed one only takes its children and its own full check.
			if(wasChecked && !treeViewer.getGrayed(element))
			{
				continue;
			}
			else if(wasChecked)
			{
				setGrayed(element, false, true);
				updateTreeItems(element, true);
			}
			else
			{
				checkElement(element, true);
			}
			
			// The check is set again explicitly, because checkElement may have changed the
			// element's own state while updating the gray state.
			treeViewer.setChecked(element, true);
		}
	}
	
	/**
	 * Returns an array list of all the selected children of an element
	 * @return The list of the items selected. All the selected elemnts
	 */
	public List getSelectedElements()
	{	
		return getChildrenChecked(input);
	}
	
	/**
	 * Returns an array list of all the selected children of an element and that are of type elementType 
	 * @param elementType The type of the elements
	 * @return The list of the items selected. All the selected elemnts
	 */
	public List getSelectedElements (Class elementType)
	{	
		return getChildrenChecked(input, elementType, false);
	}
	
	/** 
	 * Returns the list of checked elements in the tree of a given type.
	 * @param element An element, or the whole tree (top level element)
	 * @param elementType The element type desired
	 * @return The list of the items selected. All the selected elemnts
	 */
	private List getChildrenChecked (Object element, Class elementType, boolean getAll)
	{
		List toReturn = new ArrayList();
				
		// If not the root element add it if checked
		if(element != input)
		{			
			// If it is not already inside a checked parent (that has all children checked)
			if(!getAll && !(treeViewer.getChecked(element)))
			{
				return toReturn;
			}
			else
			{
				// If the tree view item, is not grayed, and also is expandable, then all children
				// will be done
				if (!(treeViewer.getGrayed(element))
					&& (treeViewer.isExpandable(element)))
				{
					// A checked, ungrayed and expandable element means its whole subtree counts as
					// selected, even children that were never loaded.
					getAll = true;
				}
			
			
				// Only elements of the requested type are returned, but the walk still goes on
				// through others.
				if (elementType.isAssignableFrom(element.getClass()))
				{			
					
					toReturn.add(element);
				}
			}
				
		}
		
		Object[] children = contentProvider.getChildren(element);
		
		for(int i = 0; i < children.length; i++)
		{
			toReturn.addAll(getChildrenChecked(children[i], elementType, getAll));
		}
		
		return toReturn;
	}
	
	/** 
	 * Returns the list of checked elements in the tree
	 * @param element An element, or the whole tree (top level element)
	 * @return The list of the items selected. All the selected elemnts
	 */
	private List getChildrenChecked (Object element)
	{
		List toReturn = new ArrayList();
				
		// If not the root element add it if checked
		if(element != input)
		{			
			// If it is not already inside a checked parent (that has all children checked)
			if(!(treeViewer.getGrayed(element)) && (treeViewer.getChecked(element)))
			{
				// Add and return
				toReturn.add(element);
				return toReturn;				
			}
			else if(!(treeViewer.getGrayed(element)) && !(treeViewer.getChecked(element)))
			{
				return new ArrayList();
			}				
		}
		
		// Only grayed elements and the root go on to their children.
		Object[] children = contentProvider.getChildren(element);
		
		for(int i = 0; i < children.length; i++)
		{
			toReturn.addAll(getChildrenChecked(children[i]));
		}
		
		return toReturn;
	}
	
	/**
	 * @return Returns the treeViewer.
	 */
	public CheckboxTreeViewer getTreeViewer()
	{
		return treeViewer;
	}
	
	public Control getControl() 
	{
		return this.tree;
	}
	
	public void treeCollapsed(TreeExpansionEvent event) 
	{
	}

	public void treeExpanded(TreeExpansionEvent event) 
	{
		// Loads check states for children as they are expanded, so the tree is filled lazily.
		expandTreeItem(event.getElement());	
	}
}
