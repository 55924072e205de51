/*
 * Drop-down toolbar action whose menu lists one check-box entry per sortable attribute from a
 * ViewerElementSortingService. initSortingServices must run first: it stores the service, reads
 * its attribute descriptors and builds the SortAction array. getMenu then builds the SWT menu once
 * and reuses it. Choosing an entry sets the criterion on the service and moves the check mark to
 * that entry. saveState and restoreState keep the active criterion id in dialog settings.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerElementSortingService;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.StringTokenizer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class SortingMenu
    extends Action
    implements IMenuCreator
{

    private final static String SORT_MENU_TOOLTIP =
        ResourceManager
            .getI18NString("InheritanceExplorer.SortingMenu.ToolTip"); //$NON-NLS-1$

    private final static String SORT_MENU_ICON =
        "definingtype_sort_co.gif"; //$NON-NLS-1$

    /**
     * Ids read back from settings are split on this separator; only the first id is used.
     */
    private final static String ATTRIBUTE_ID_SEPARATOR = "#"; //$NON-NLS-1$

    /**
     * Dialog settings key holding the active sort criterion id.
     */
    private final static String SORT_SETTING = "sortSettingId"; //$NON-NLS-1$

    private IElementAttributeDescriptor[] sortableAttributeDescriptors;

    private ViewerElementSortingService sortingService;

    private SortAction[] sortActions;

    /**
     * Built on the first getMenu call and returned on later calls.
     */
    private Menu sortingMenu;

    public SortingMenu()
    {
        super();
        // Registering itself as menu creator makes the toolbar show this action as a drop-down.
        setMenuCreator(this);
        setToolTipText(SORT_MENU_TOOLTIP);
        setImageDescriptor(InheritanceExplorerUtil
            .getImageDescriptor(SORT_MENU_ICON));
        setDisabledImageDescriptor(InheritanceExplorerUtil
            .getDisabledImageDescriptor(SORT_MENU_ICON));
        setHoverImageDescriptor(InheritanceExplorerUtil
            .getHoverImageDescriptor(SORT_MENU_ICON));
        sortingMenu = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.IMenuCreator#dispose()
     */
    public void dispose()
    {
        // Disposes the SWT menu and releases the sorting service; after this the service is null
        // and the methods that use it cannot be called.
        if (sortingMenu != null)
        {
            sortingMenu.dispose();
        }
        if (sortingService != null)
        {
            sortingService.dispose();
            sortingService = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Control)
     */
    public Menu getMenu(Control parent)
    {
        // Returns the cached menu so the entries are filled only once.
        if (sortingMenu != null)
        {
            return sortingMenu;
        }
        sortingMenu = new Menu(parent);
        // Needs sortActions, so initSortingServices must have been called before the drop-down is
        // first opened.
        addSortingActions();
        return sortingMenu;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Menu)
     */
    public Menu getMenu(Menu parent)
    {
        // Returning null means no cascading submenu form is offered; the menu exists only as a
        // drop-down on a control.
        return null;
    }

    /**
     * @return Returns the sortableAttributeDescriptors.
     */
    protected IElementAttributeDescriptor[] getSortableAttributeDescriptors()
    {
        return sortableAttributeDescriptors;
    }

    /**
     * @param sortableAttributeDescriptors
     *            The sortableAttributeDescriptors to set.
     */
    private void setSortableAttributeDescriptors(
        IElementAttributeDescriptor[] sortableAttributeDescriptors)
    {
        this.sortableAttributeDescriptors = sortableAttributeDescriptors;
    }

    /**
     * Stores the service, then takes its attribute descriptors and builds the actions; the service
     * must be set first because makeSortingActions reads its current criterion.
     */
    protected void initSortingServices(
        ViewerElementSortingService viewerSortingService)
    {
        sortingService = viewerSortingService;
        setSortableAttributeDescriptors(viewerSortingService
            .getAttributeDescriptors());
        makeSortingActions();
    }

    private void makeSortingActions()
    {
        IElementAttributeDescriptor[] descriptors =
            getSortableAttributeDescriptors();
        // One action per descriptor, in descriptor order; with zero descriptors the menu has no
        // entries.
        sortActions = new SortAction[descriptors.length];
        for (int i = 0; i < descriptors.length; i++)
        {
            sortActions[i] =
                new SortAction(this, descriptors[i].getText(),
                    descriptors[i].getId());
        }
        // Checks the entry matching the service's current criterion so the menu opens with the
        // active sort marked.
        setSortActionCheckMark(getSortingService().getSortCriterionId());
    }

    private void addSortingActions()
    {
        for (int i = 0; i < sortActions.length; i++)
        {
            ActionContributionItem item =
                new ActionContributionItem(sortActions[i]);
            // An index of -1 appends each entry at the end of the menu, keeping descriptor order.
            item.fill(sortingMenu, -1);
        }
    }

    /**
     * Menu entry for one sort criterion; it calls back into its owning SortingMenu to apply the
     * criterion and refresh all check marks.
     */
    static class SortAction
        extends Action
    {

        private String sortCriterionId;

        final SortingMenu owner;

        /**
         * @param menu
         *            the sorting menu this action belongs to
         * @param text
         *            the action text
         * @param sortCriterionId
         *            the id of the sort criterion applied by this action
         */
        SortAction(SortingMenu menu, String text, String sortCriterionId)
        {
            super(text);
            owner = menu;
            this.sortCriterionId = sortCriterionId;
            this.setEnabled(true);
        }

        private String getSortCriterionId()
        {
            return sortCriterionId;
        }

        void updateCheckMark(String activeSortCriterionId)
        {
            // Checked only when the ids are equal, so a null active id leaves every entry
            // unchecked.
            setChecked(getSortCriterionId().equals(activeSortCriterionId));
        }

        /**
         * Overridden because super(text) leaves the style unspecified; this makes the entry render
         * as a check box.
         */
        public int getStyle()
        {
            return Action.AS_CHECK_BOX;
        }

        public void run()
        {
            // Applies the criterion with true, then resets every entry's mark so only the chosen
            // one stays checked.
            owner.getSortingService().setSortCriterionId(getSortCriterionId(),
                true);
            owner.setSortActionCheckMark(getSortCriterionId());
        }
    }

    private void setSortActionCheckMark(String sortCriterionId)
    {
        for (int i = 0; i < sortActions.length; i++)
        {
            sortActions[i].updateCheckMark(sortCriterionId);
        }
    }

    String getActiveSortCriteiornId()
    {
        return getSortingService().getSortCriterionId();
    }

    /**
     * @return Returns the sortingService.
     */
    private ViewerElementSortingService getSortingService()
    {
        return sortingService;
    }

    /**
     * @param settings
     *            the settings to store the active sort criterion in
     */
    protected void saveState(IDialogSettings settings)
    {
        // Saves only the current single criterion id under SORT_SETTING.
        settings.put(SORT_SETTING, getSortingService().getSortCriterionId());
    }

    /**
     * @param settings
     *            the settings to read the sort criterion from
     */
    protected void restoreState(IDialogSettings settings)
    {
        // Example: a stored value of "name#kind" gives ["name", "kind"] and only "name" is
        // applied; a missing key gives null and an empty string gives an empty array, both leaving
        // the sort unchanged.
        String[] ids = getAttributeIds(settings, SORT_SETTING);
        if (ids != null && ids.length > 0)
        {
            // Passes false here, whereas a user choice in SortAction.run passes true.
            getSortingService().setSortCriterionId(ids[0], false);
            // Marks are taken from the service afterwards, so they reflect whatever criterion the
            // service actually holds.
            setSortActionCheckMark(getSortingService().getSortCriterionId());
        }
    }

    private String[] getAttributeIds(IDialogSettings settings, String key)
    {
        String mementoString = settings.get(key);
        return mementoString != null
            ? tokenizeAttributeIdsString(mementoString)
            : null;
    }

    private String[] tokenizeAttributeIdsString(String string)
    {
        StringTokenizer tokenizer =
            new StringTokenizer(string, ATTRIBUTE_ID_SEPARATOR);
        // countTokens sizes the array exactly, so the loop fills every slot.
        String[] strings = new String[tokenizer.countTokens()];
        int i = 0;
        while (tokenizer.hasMoreTokens())
        {
            strings[i++] = tokenizer.nextToken();
        }
        return strings;
    }
}
