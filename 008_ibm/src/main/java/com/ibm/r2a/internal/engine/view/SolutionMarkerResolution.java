package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMarkerResolution2;

/**
 * Marker resolution that performs the solution.
 */
public class SolutionMarkerResolution implements IMarkerResolution2
{
    private ISolution solution;
    private IMatch match;
    private Image img;
    private RuleEngineView view;
    private static Image sharedImg;

    /**
     * Constructor.
     * @param view View.
     * @param solution Solution.
     * @param match Match.
     */
    public SolutionMarkerResolution(RuleEngineView view, ISolution solution, IMatch match)
    {
        super();

        this.view = view;
        this.solution = solution;
        
        // The resolution is performed on the match
        this.match = match;

        // The image is created once and shared by all resolutions, so only one native SWT image
        // handle is held.
        if (sharedImg == null || sharedImg.isDisposed())
        {
            sharedImg = R2ARuleEnginePlugin.getDefault().getImageDescriptor("eview16/code_review_view.gif").createImage();
        }
        img = sharedImg;

    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IMarkerResolution2#getDescription()
     */
    public String getDescription()
    {
        // Description and label are both the solution name, so the quick fix dialog shows the same
        // text in both places.
        return solution.getName();
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IMarkerResolution2#getImage()
     */
    public Image getImage()
    {
        return img;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IMarkerResolution#getLabel()
     */
    public String getLabel()
    {
        return solution.getName();
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
     */
    public void run(IMarker marker)
    {
        // Any exception from the fix or the refresh is reported to the user rather than propagated
        // to the marker framework; the marker argument itself is ignored in favour of the stored
        // match.
        try
        {
            // Perform the solution on the match
            view.getQuickFixManager().fix(solution, match, false);
            
            // Refresh the tree
            view.getTreeViewer().refresh();
        }
        catch(Exception ex)
        {
            R2ARuleEnginePlugin.getDefault().userError(R2ARuleEnginePlugin.getDefault().getString(getClass(), "PERFORMING_QUICK_FIX_ERROR_"), ex);
        }
    }
}
