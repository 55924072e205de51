/*
 * Supplies text and icons for categories, rule templates and problems. Five icons are created once
 * in the constructor and kept in imagesByNames under their icon paths. getImage picks an icon by
 * element type, and for problems by severity. Category text counts the non-meta rules that the
 * current review includes, both in total and enabled, and formats the counts with a localized
 * message. dispose releases every kept image.
 */
package com.ibm.r2a.internal.engine.view.common;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.LabelProviderUtils;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class RuleCategoryLabelProvider extends LabelProvider {

	private Image highSeverityImg;
	private Image mediumSeverityImg;
	private Image lowSeverityImg;
	private Image templateImage;
	private Image categoryImage;
	
	private IRuleEngine engine;
	/**
	 * Holds every image made by createAndStoreImage, keyed by the path it was loaded from, so that
	 * dispose can release them all.
	 */
	private HashMap imagesByNames;

	public RuleCategoryLabelProvider(IRuleEngine engine){
		this.engine = engine;
		this.imagesByNames = new HashMap(); 
		
		createImages();		
	}
	
	public Image getImage(Object element) {
		Image image = null;
		if (element instanceof ICategory) {
			image = categoryImage;
		} else if (element instanceof IRuleTemplate) {
			image = templateImage;
		} else if (element instanceof IProblem) {
			IProblem rule = (IProblem) element;
			// The static type IProblem selects the private getImage(IProblem) overload, not this
			// method again, so there is no recursion.
			image = getImage(rule);
		}
		
		return image;
	}

    public String getText(Object element) {
		String text = null;
		if (element instanceof ICategory) {
			final ICategory category = (ICategory) element;
			
			int count = EngineUtils.countRules(category,
				new AbstractFilterImpl() {
	
                    public boolean satisfies(Object object) {
							return (object instanceof IRule) &&
                                   (!((IRule)object).isMetaRule()) &&     // Don't include meta rules
		               				engine.getCurrentReview().includes((IRule) object);
	               	}
	            });
            // This filter is the same as the one above, except that it also requires
            // engine.isEnabled, so it counts a subset of the rules counted in count.
            int enabledCount = EngineUtils.countRules(category,
	               new AbstractFilterImpl() {
	
                    public boolean satisfies(Object object) {
                        return (object instanceof IRule) &&
                               (!((IRule)object).isMetaRule()) &&        // Don't include meta rules
                                engine.isEnabled((IRule) object) &&
                                engine.getCurrentReview().includes((IRule) object);
                    }
                });
							
			// Example: a category with 3 included rules, 2 of them enabled, uses the many-rules
			// message with the arguments name, 3 and 2. A count of 0 or 1 uses the one-rule
			// message.
			if (count > 1) {
				text = R2ARuleEnginePlugin.getDefault().getString(
						this.getClass(), "CATEGORY_WITH_MANY_RULES_LABEL",
						new Object[] {category.getName(), new Integer(count), new Integer(enabledCount)});
							
			} else {
				text = R2ARuleEnginePlugin.getDefault().getString(
						this.getClass(), "CATEGORY_WITH_ONE_RULE_LABEL",
						new Object[] {category.getName(), new Integer(count), new Integer(enabledCount)});
			}
			
		} else if (element instanceof IProblem) {
			IProblem rule = (IProblem) element;
			text = rule.getTitle();

		} else if (element instanceof IRuleTemplate) {
			text = ((IRuleTemplate) element).getName();
		} else {
			text = super.getText(element);
		}
		
		return text;
	}
    
    /**
     * Returns the icon for the problem's severity, or null when the severity is not high, medium
     * or low.
     */
    private Image getImage(IProblem rule) {
        Image image = null;
        
        if (ProblemSeverity.HIGH_LITERAL.equals(rule.getSeverity())) {
            image = highSeverityImg;
        } else if (ProblemSeverity.MEDIUM_LITERAL.equals(rule.getSeverity())) {
            image = mediumSeverityImg;
        } else if (ProblemSeverity.LOW_LITERAL.equals(rule.getSeverity())) {
            image = lowSeverityImg;
        }
        
        return image;
    }

	/**
	 * An override of this method still has to set the five image fields, because getImage reads
	 * them directly.
	 */
	protected void createImages() {
	    this.highSeverityImg = 
	        this.createAndStoreObj16Icon(LabelProviderUtils.ICONS.PROBLEM_OBJ);
	    this.mediumSeverityImg =
	        this.createAndStoreObj16Icon(LabelProviderUtils.ICONS.WARNING_OBJ);  
	    this.lowSeverityImg = 
	        this.createAndStoreObj16Icon(LabelProviderUtils.ICONS.RECOMMENDATION_OBJ);
	    this.templateImage = 
	        this.createAndStoreObj16Icon(LabelProviderUtils.ICONS.TEMPLATE_OBJ);
	    this.categoryImage =
	        this.createAndStoreObj16Icon(LabelProviderUtils.ICONS.CATEGORY_OBJ);
    }
    
    /**
	 * Creates an image from the given image path and stores it under that path.
	 * <p/>
	 */
	protected Image createAndStoreImage(String className) {
        // The className argument serves as the image path for the descriptor lookup and as the map
        // key. Each call creates a new Image, which the map holds until dispose.
        ImageDescriptor descriptor = 
            R2ARuleEnginePlugin.getDefault().getImageDescriptor(className);
        
        Image result = descriptor.createImage();
        imagesByNames.put(className, result);
        
        return result;
    }
    
    protected Image createAndStoreObj16Icon(String fileName) {
        // Joins the OBJ16_DIR folder and the file name into a path, so the stored key is that full
        // path, and getStoredImage has to be given the same path.
        String path = LabelProviderUtils.getIconPath(LabelProviderUtils.ICONS.OBJ16_DIR, fileName);
        return  createAndStoreImage(path);
	}
    
    protected Image getStoredImage(String fullyNameQualifiedClassName) {
        return (Image) imagesByNames.get(fullyNameQualifiedClassName);
	}

    /**
     * After this runs, the map is empty and the images this provider returned have been disposed.
     */
    public void dispose() {
        for (Iterator it = imagesByNames.values().iterator(); it.hasNext();) {
            ((Image) it.next()).dispose();
        }
        imagesByNames.clear();
        super.dispose();
    }
}
