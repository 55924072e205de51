/*
 * Exposes the engine's current code review as one editable property. The constructor registers a
 * single "codeReview" descriptor whose choices are the engine's reviews, labelled by their names.
 * getValue reads the current review from the engine, and setValue stores a new one and reports the
 * change to listeners.
 */
package com.ibm.r2a.internal.engine.view.preferences;

import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.ValuesPropertyDescriptor;

public class CodeReviewPropertyModel extends AbstractPropertyModel {

	private IRuleEngine engine;
	
	public CodeReviewPropertyModel(IRuleEngine engine) {
		this.engine = engine;

		AbstractR2APlugin plugin = R2ARuleEnginePlugin.getDefault();
		ICodeReview[] reviews = engine.getReviews();
		// The values array and the label array run in parallel, so label i is the name of review
		// i; the choices are the reviews the engine returned when this model was built.
		IPropertyDescriptor descr = new ValuesPropertyDescriptor(
				"codeReview", //$NON-NLS-1$
				plugin.getString(CodeReviewPropertyModel.class, "CODE_REVIEW_DESCRIPTION"),  //$NON-NLS-1$
				ICodeReview.class,
				true, CodeReviewPropertyModel.class,
				reviews,
				getLabels(reviews) );
		add(descr);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyModel#getValue(com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor)
	 */
	public Object getValue(IPropertyDescriptor descriptor) throws Exception {
		return engine.getCurrentReview();
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyModel#setValue(com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor, java.lang.Object)
	 */
	public void setValue(IPropertyDescriptor descriptor, Object value) throws Exception {
		// Read before the setter so the change event carries both the previous and the new review;
		// a value that is not an ICodeReview fails the cast before the engine is touched.
		ICodeReview oldValue = engine.getCurrentReview();
		engine.setCurrentReview((ICodeReview)value);
		firePropertyChange(descriptor, oldValue, value);
	}

	/**
	 * Gives an empty array when the engine has no reviews; a null entry in the array would fail on
	 * getName.
	 */
	private String[] getLabels(ICodeReview[] reviews) {
		String[] result = new String[reviews.length];
		for (int i = 0; i < result.length; i++)
			result[i] = reviews[i].getName();
		return result;
	}
}
