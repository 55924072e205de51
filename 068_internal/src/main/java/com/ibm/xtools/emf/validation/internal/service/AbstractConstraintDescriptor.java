package com.ibm.xtools.emf.validation.internal.service;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.ibm.xtools.emf.validation.internal.model.Category;
import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;

/**
 * A constraint descriptor that keeps its categories and its error state.
 */
public abstract class AbstractConstraintDescriptor
	implements IConstraintDescriptor {

	/**
	 * Insertion order is kept and a category added twice is held once.
	 */
	private final Set categories = new LinkedHashSet();

	private Throwable error;

	/**
	 * Creates a descriptor.
	 */
	protected AbstractConstraintDescriptor() {
		super();
	}

	public boolean isBatch() {
		// A descriptor marked as an error is neither batch nor live, so providers never hand its
		// constraint to a validation.
		return !isError() && getEvaluationMode() == EvaluationMode.BATCH;
	}

	public boolean isLive() {
		return !isError() && getEvaluationMode() == EvaluationMode.LIVE;
	}

	public boolean isError() {
		return error != null;
	}

	/**
	 * Marks the constraint as not evaluable.
	 * 
	 * @param exception why
	 */
	public void setError(Throwable exception) {
		this.error = exception;
	}

	public Set getCategories() {
		// Callers get a read-only snapshot: categories added or removed later do not show in it.
		return Collections.unmodifiableSet(new LinkedHashSet(categories));
	}

	/**
	 * @param category a category that now holds the constraint
	 */
	public void addCategory(Category category) {
		categories.add(category);
	}

	/**
	 * @param category a category that no longer holds the constraint
	 */
	public void removeCategory(Category category) {
		categories.remove(category);
	}

	public String toString() {
		return getId();
	}
}
