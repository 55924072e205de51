/*
 * Builds the viewers that show EMF model content in a compare-merge pane, as a tree, a property
 * table or a list, depending on the view mode. createContentViewer picks the mode and builds EMF
 * adapter-factory label and content providers. It hands them to one of three final factory
 * methods. Each of those wraps its JFace viewer in a DefaultViewerData, attaches a highlighter
 * provider (plus a scrolling provider for properties) and returns a DefaultContentViewer tied to
 * the pane. Modes that EMFInputInterpreter cannot support go to the overridable
 * createCustomContentViewer, which returns null in this class.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.services.AdapterFactoryCreatorService;
import com.ibm.xtools.comparemerge.emf.model.internal.services.DefaultAdapterFactoryCreator;
import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.properties.PropertySheetEntry;
import com.ibm.xtools.comparemerge.ui.internal.provider.DefaultHighlighterProvider;
import com.ibm.xtools.comparemerge.ui.internal.provider.DefaultScrollingProvider;
import com.ibm.xtools.comparemerge.ui.internal.provider.IInputInterpreter;
import com.ibm.xtools.comparemerge.ui.internal.services.DefaultContentViewer;
import com.ibm.xtools.comparemerge.ui.internal.services.IContentViewer;
import com.ibm.xtools.comparemerge.ui.internal.services.IContentViewerCreator;
import com.ibm.xtools.comparemerge.ui.internal.utils.DefaultViewerData;
import com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * Creates the concrete EMF editors to navigate through an EMF Resource content
 * 
 * 
 */
public class EMFContentViewerCreator
    implements IContentViewerCreator
{
    /**
     * Creates the content viewer for the given view mode. View modes that the EMF input interpreter
     * does not support are delegated to createCustomContentViewer.
     * 
     * @see com.ibm.xtools.comparemerge.ui.internal.services.IContentViewerCreator#createContentViewer(org.eclipse.swt.widgets.Composite,
     *      com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane,
     *      com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor)
     */
    public final IContentViewer createContentViewer(Composite parent, IContentViewerPane contentViewerPane,
        ViewModeDescriptor viewMode)
    {

        // Stays null when the mode passes canSupportViewMode but equals none of the three EMF
        // descriptors tested below, so this method can return null.
        IContentViewer viewer = null;
        // The session info is read once and passed to every adapter factory created below and to
        // the factory methods.
        MergeSessionInfo sessionInfo = contentViewerPane.getCompareMergeController().getSessionInfo();

        // Supported modes are built by this class; any other mode is delegated to
        // createCustomContentViewer.
        if (EMFInputInterpreter.canSupportViewMode(viewMode))
        {
            // The cast requires the controller's merge manager to be a ModelMergeManager, or a
            // ClassCastException is thrown. When the flag is true, providers use a factory from a
            // new DefaultAdapterFactoryCreator; when it is false, they use the factory that
            // AdapterFactoryCreatorService supplies for the session.
            boolean useReflectiveTypesAndNames =
                ((ModelMergeManager) contentViewerPane.getCompareMergeController().getMergeManager())
                    .useReflectiveTypesAndNames();

            if (EMFInputInterpreter.EMF_STRUCTURE_DESC.equals(viewMode))
            {
                // createAdapterFactory is called separately for the label provider and for the
                // content provider, so the two providers do not receive the same factory reference
                // from a single call.
                viewer =
                    createTreeViewer(parent, contentViewerPane, sessionInfo, viewMode, new AdapterFactoryLabelProvider(
                        useReflectiveTypesAndNames ? new DefaultAdapterFactoryCreator().createAdapterFactory(sessionInfo)
                            : AdapterFactoryCreatorService.getInstance().createAdapterFactory(sessionInfo)),
                        new AdapterFactoryContentProvider(useReflectiveTypesAndNames ? new DefaultAdapterFactoryCreator()
                            .createAdapterFactory(sessionInfo) : AdapterFactoryCreatorService.getInstance().createAdapterFactory(
                            sessionInfo)));

                // The casts rely on createTreeViewer having stored a TreeViewer as the viewer
                // inside its DefaultViewerData.
                TreeViewer treeViewer = (TreeViewer) ((viewer.getViewerData()).getViewer());
                // The tree may hold EMF wrapper items as well as model objects. This comparer
                // unwraps both sides, so a wrapper and the object it wraps count as the same
                // element. With hash lookup turned on in createTreeViewer, hashCode also unwraps,
                // which keeps it consistent with equals.
                treeViewer.setComparer(new IElementComparer()
                {
                    public boolean equals(Object element1, Object element2)
                    {
                        // unwrap returns the object itself when it is not a wrapper, so plain
                        // model objects are compared with their own equals.
                        return AdapterFactoryEditingDomain.unwrap(element1).equals(
                            AdapterFactoryEditingDomain.unwrap(element2));
                    }

                    public int hashCode(Object element)
                    {
                        return AdapterFactoryEditingDomain.unwrap(element).hashCode();
                    }
                });
            }
            else if (EMFInputInterpreter.EMF_PROPERTY_DESC.equals(viewMode))
            {
                // Only a content provider is built here. AdapterFactoryContentProvider also
                // implements IPropertySourceProvider, which is the type that
                // createPropertyViewer's root entry takes, and no label provider is set for this
                // mode.
                viewer =
                    createPropertyViewer(parent, contentViewerPane, sessionInfo, viewMode,
                        new AdapterFactoryContentProvider(useReflectiveTypesAndNames ? new DefaultAdapterFactoryCreator()
                            .createAdapterFactory(sessionInfo) : AdapterFactoryCreatorService.getInstance().createAdapterFactory(
                            sessionInfo)));
            }
            else if (EMFInputInterpreter.EMF_LIST_DESC.equals(viewMode))
            {
                // This builds the same label and content provider pair as the structure mode,
                // again requesting the adapter factory once for each provider.
                viewer =
                    createListViewer(parent, contentViewerPane, sessionInfo, viewMode, new AdapterFactoryLabelProvider(
                        useReflectiveTypesAndNames ? new DefaultAdapterFactoryCreator().createAdapterFactory(sessionInfo)
                            : AdapterFactoryCreatorService.getInstance().createAdapterFactory(sessionInfo)),
                        new AdapterFactoryContentProvider(useReflectiveTypesAndNames ? new DefaultAdapterFactoryCreator()
                            .createAdapterFactory(sessionInfo) : AdapterFactoryCreatorService.getInstance().createAdapterFactory(
                            sessionInfo)));
            }
        }
        else
        {
            // Subclasses can supply viewers for other modes by overriding this method.
            viewer = createCustomContentViewer(parent, contentViewerPane, viewMode);
        }

        return viewer;
    }

    /**
     * Creates the TreeViewer , fills the rest of the required information and initializes the
     * ContentViewer object.
     * 
     * @see com.ibm.xtools.comparemerge.ui.internal.services.IContentViewerCreator#createTreeViewer(org.eclipse.swt.widgets.Composite,
     *      com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane,
     *      com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo,
     *      com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor)
     */
    public final IContentViewer createTreeViewer(Composite parent, IContentViewerPane contentViewerPane,
        MergeSessionInfo sessionInfo, ViewModeDescriptor viewMode, IBaseLabelProvider labelProvider,
        IContentProvider contentProvider)
    {
        // Create a Tree Viewer for an EMF Content Provider
        TreeViewer treeViewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        // Hash lookup lets the viewer find items for elements through the element comparer that
        // createContentViewer installs. Auto-expand level 2 shows top-level elements expanded to
        // reveal their children when input is set.
        treeViewer.setUseHashlookup(true);
        treeViewer.setAutoExpandLevel(2);
        treeViewer.setContentProvider(contentProvider);
        treeViewer.setLabelProvider(labelProvider);

        // Create the viewer data
        DefaultViewerData viewerData = new DefaultViewerData(treeViewer, viewMode);

        // Create a highlighter provider that hooks into the viewer widget and draws highlight rectangle around
        // the required element
        EmfTreeHighlighterProvider highlighterProvider = new EmfTreeHighlighterProvider(treeViewer, contentViewerPane, true);

        // The same pane is given to both the content viewer and the highlighter created above.
        DefaultContentViewer contentViewer = new DefaultContentViewer(viewerData, contentViewerPane);
        // Tree viewers get a highlighter but no scrolling provider, unlike the property viewer.
        contentViewer.setHighlighterProvider(highlighterProvider);
        return contentViewer;
    }

    /**
     * Creates the PropertiesViewer , fills the rest of the required information and initializes the
     * ContentViewer object.
     * 
     * @see com.ibm.xtools.comparemerge.ui.internal.services.IContentViewerCreator#createPropertyViewer(org.eclipse.swt.widgets.Composite,
     *      com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane,
     *      com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo,
     *      com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor)
     */
    public final IContentViewer createPropertyViewer(Composite parent, IContentViewerPane contentViewerPane,
        MergeSessionInfo sessionInfo, ViewModeDescriptor viewMode, IPropertySourceProvider propertySourceProvider)
    {
        // The style selects whole rows and allows several at once; the false flag is passed
        // straight to PropertyViewer's constructor.
        PropertyViewer propertyViewer =
            new PropertyViewer(parent, SWT.FULL_SELECTION | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL, false);
        // A fresh root entry takes its property sources from the given provider, and the viewer
        // shows properties through this root.
        PropertySheetEntry root = new PropertySheetEntry();
        root.setPropertySourceProvider(propertySourceProvider);
        propertyViewer.setRootEntry(root);

        // Create the viewer data
        DefaultViewerData viewerData = new DefaultViewerData(propertyViewer, viewMode);

        // Create a scrolling provider
        DefaultScrollingProvider scrollingProvider =
            new DefaultScrollingProvider(((TableTree) propertyViewer.getControl()).getTable(), contentViewerPane);

        // Create a highlighter provider that hooks into the viewer widget and draws highlight rectangle around
        // the required element
        DefaultHighlighterProvider highlighterProvider =
            new DefaultHighlighterProvider(((TableTree) propertyViewer.getControl()).getTable(), contentViewerPane,
                true)
            {
                // Walks up from the element's row and returns the column-0 bounds of the nearest
                // ancestor whose bounds are not all zero. For example, if the parent row reports
                // (0,0,0,0) and the grandparent (0,40,200,18), the grandparent's rectangle is
                // returned. It returns null when the element has no row or when no ancestor has
                // non-empty bounds.
                protected Rectangle getVisibleParentBounds(Object object)
                {
                    TableTreeItem item = propertyViewer.findTableTreeItem(object);
                    if (null != item)
                    {
                        do
                        {
                            item = item.getParentItem();
                            if (null == item)
                                return null;

                            Rectangle bounds = item.getBounds(0);

                            if (!isEmpty(bounds))
                                return bounds;

                        }
                        while (item != null);
                    }
                    return null;
                }

                // Returns the viewer's expanded bounds for the element's row, or null if the
                // element has no row.
                protected Rectangle getBounds(Object object)
                {
                    TableTreeItem item = propertyViewer.findTableTreeItem(object);
                    return (item != null) ? propertyViewer.getExpandedBounds(item) : null;
                }
            };

        DefaultContentViewer contentViewer = new DefaultContentViewer(viewerData, contentViewerPane);
        contentViewer.setHighlighterProvider(highlighterProvider);
        // Only the property viewer gets a scrolling provider, built on the table inside its
        // TableTree control.
        contentViewer.setScrollingProvider(scrollingProvider);
        return contentViewer;
    }

    /**
     * Creates the ListViewer , fills the rest of the required information and initializes the
     * ContentViewer object.
     * 
     * @see com.ibm.xtools.comparemerge.ui.internal.services.IContentViewerCreator#createListViewer(org.eclipse.swt.widgets.Composite,
     *      com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane,
     *      com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo,
     *      com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor)
     */
    public final IContentViewer createListViewer(Composite parent, IContentViewerPane contentViewerPane,
        MergeSessionInfo sessionInfo, ViewModeDescriptor viewMode, IBaseLabelProvider labelProvider,
        IContentProvider contentProvider)
    {
        ListViewer listViewer = new ListViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        // Hash lookup serves findListItem, which both highlighter callbacks below call for every
        // element they are asked about.
        listViewer.setUseHashlookup(true);
        listViewer.setContentProvider(contentProvider);
        listViewer.setLabelProvider(labelProvider);

        // Create the viewer data
        DefaultViewerData viewerData = new DefaultViewerData(listViewer, viewMode);

        // Create a highlighter provider that hooks into the viewer widget and draws highlight rectangle around
        // the required element
        DefaultHighlighterProvider highlighterProvider =
            new DefaultHighlighterProvider(listViewer.getControl(), contentViewerPane, true)
            {
                protected Rectangle getVisibleParentBounds(Object object)
                {
                    // The parent bounds are those of the whole table that holds the row; the
                    // result is null if the element has no row.
                    TableItem item = listViewer.findListItem(object);
                    return item != null && item.getParent() != null ? item.getParent().getBounds() : null;
                }

                protected Rectangle getBounds(Object object)
                {
                    TableItem item = listViewer.findListItem(object);
                    // An element with no row gets a zero-height strip at the top-left, as wide as
                    // the parent composite's client area. With a client area 300 pixels wide, that
                    // is (0,0,300,0).
                    return (item != null ? item.getBounds(0)
                        : new Rectangle(0, 0, listViewer.getControl().getParent().getClientArea().width, 0));
                }
            };

        DefaultContentViewer contentViewer = new DefaultContentViewer(viewerData, contentViewerPane);
        contentViewer.setHighlighterProvider(highlighterProvider);
        return contentViewer;
    }

    /**
     * Checks to see if framework consider a rectangle as empty
     * 
     * @param bounds
     * @return true if the rectangle is null or all its coordinates are zero
     */
    protected final boolean isEmpty(Rectangle bounds)
    {
        // A null rectangle counts as empty.
        if (bounds == null)
            return true;
        // Only a rectangle with all four values zero counts as empty; (0,0,5,0) has a width of 5
        // and is not empty.
        if (bounds.x == 0 && bounds.y == 0 && bounds.width == 0 && bounds.height == 0)
            return true;
        return false;
    }

    /**
     * Override this method to provide the required functionality
     * 
     * @param parent
     * @param contentViewerPane
     * @param viewMode
     * @return the content viewer for a view mode not supported by EMF, null by default
     */
    protected IContentViewer createCustomContentViewer(Composite parent, IContentViewerPane contentViewerPane,
        ViewModeDescriptor viewMode)
    {
        // This is the default for view modes that the EMF interpreter cannot support.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.comparemerge.ui.internal.services.IContentViewerCreator#createInputInterpreter(com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane)
     */
    public IInputInterpreter createInputInterpreter(IContentViewerPane contentViewerPane)
    {
        // Each call creates a new interpreter bound to the given pane.
        return new EMFInputInterpreter(contentViewerPane);
    }
}
