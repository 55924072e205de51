/*
 * Review that keeps an algorithm when the engine resolves its top-level category to the given root
 * category. The name is built from a resource pattern filled with the category's name, and the
 * engine is kept so that each includes() call can resolve the category afresh.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

/**
 * Root Category Code Review implementation.
 */
public class RootCategoryCodeReview extends AbstractCodeReview {
	
	// ------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------

	private ICategory rootCategory;
	/**
	 * Needed only so EngineUtils can map an algorithm to its root category at test time.
	 */
	private IRuleEngine engine;
	
	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------
	
	public RootCategoryCodeReview(ICategory rootCategory, IRuleEngine engine) {
		// rootCategory must be non-null, since its name is read here before the field is set; two
		// reviews over categories with the same name count as equal.
		super(R2ARuleEnginePlugin.getDefault().getString(RootCategoryCodeReview.class, "NAME", new Object[]{rootCategory.getName()})); //$NON-NLS-1$
		this.rootCategory = rootCategory;
		this.engine = engine;
	}
	
	// ------------------------------------------------------------
	// ICodeReview implementation
	// ------------------------------------------------------------
		
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.ICodeReview#includes(com.ibm.r2a.internal.engine.IEngineAlgorithm)
	 */
	public boolean includes(IEngineAlgorithm algorithm) {
		// Called on rootCategory, so a null result from getRootCategory yields false rather than
		// throwing.
		return rootCategory.equals(EngineUtils.getRootCategory(engine, algorithm));
	}

}
