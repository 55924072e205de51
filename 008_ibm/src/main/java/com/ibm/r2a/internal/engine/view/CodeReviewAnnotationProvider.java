/*
 * Chooses editor annotation icons for markers that belong to rule engine matches. getManagedImage
 * maps a marker annotation to its match through the open view's marker manager. It then looks up
 * the match's rule as an IProblem and picks one of six icons, by severity and by whether the
 * results offer a quick fix for the match. The images are created once in the constructor and
 * shared by all calls. If any lookup step fails, the method returns null.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.texteditor.IAnnotationImageProvider;
import org.eclipse.ui.texteditor.SimpleMarkerAnnotation;

public class CodeReviewAnnotationProvider implements
        IAnnotationImageProvider {
    /**
     * Plain and quick-fix variants for each of the three severity levels, all built in the
     * constructor.
     */
    private Image problem;
    private Image warning;
    private Image recommendation;
    private Image problemQf;
    private Image warningQf;
    private Image recommendationQf;
    
    public CodeReviewAnnotationProvider() {
        problem =
            LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.PROBLEM_OBJ);
        warning =
            LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.WARNING_OBJ);
        recommendation =
            LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.RECOMMENDATION_OBJ);
        problemQf =
            LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.PROBLEM_QUICK_FIX_OBJ);
        warningQf =
            LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.WARNING_QUICK_FIX_OBJ);
        recommendationQf =
            LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.RECOMMENDATION_QUICK_FIX_OBJ);
    }
    
    public Image getManagedImage(Annotation annotation) {
        if (annotation instanceof SimpleMarkerAnnotation) {
            final IMarker marker = ((SimpleMarkerAnnotation)annotation).getMarker();
            // The view may not be open; without it there is no marker manager or results, so null
            // is returned.
            final RuleEngineView view = RuleEngineView.getInstance();
            
            if (view != null) {
                final IMatch match = view.getMarkerManager().getMatch(marker);
                
                if (match != null) {
                    // The cast assumes every rule named by a match is an IProblem; any other rule
                    // type would throw ClassCastException.
                    final IProblem problem = (IProblem)view.getRuleEngine().findRule(match.getRuleName());
                    
                    // When the rule name is not found, the error is logged with a new Exception so
                    // a stack trace is captured, and the method falls through to return null.
                    if (problem != null)
                        return getImage(view, match, problem);
                    else
                        R2ARuleEnginePlugin.getDefault().error("Bad rule name in match " + match.getRuleName(), new Exception());
                }
            }
        }
        
        return null;
    }

    /**
     * Quick-fix availability is checked first, then severity. HIGH maps to the problem icon,
     * MEDIUM to the warning icon, and any other value, including a null severity, to the
     * recommendation icon.
     */
    private Image getImage(final RuleEngineView view, final IMatch match, final IProblem problem) {
        // icons: problem, warning or recommendation
        final Image img;
        ProblemSeverity severity = problem.getSeverity();
        if (view.getResults().hasQuickFix(match)) {
            // quick fix icons
            if (ProblemSeverity.HIGH_LITERAL.equals(severity)) {
                img = problemQf;
            } else if (ProblemSeverity.MEDIUM_LITERAL.equals(severity)) {
                img = warningQf;
            } else {
                img = recommendationQf;
            }
        } else {
            // non quick fix icons
            if (ProblemSeverity.HIGH_LITERAL.equals(severity)) {
                // The this qualifier is needed because the parameter named problem shadows the
                // image field.
                img = this.problem;
            } else if (ProblemSeverity.MEDIUM_LITERAL.equals(severity)) {
                img = warning;
            } else {
                img = recommendation;
            }
        }
        return img;
    }

    /**
     * Images come only through getManagedImage, so no descriptor ids or descriptors are offered.
     */
    public String getImageDescriptorId(Annotation annotation) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(String imageDescriptorId) {
        return null;
    }

}
