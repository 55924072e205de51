package com.ibm.xtools.transform.core;

/**
 * The top-level transformation of a selection: the source of its context is
 * the list of selected elements, and its main transformation runs on each
 * of them.
 */
public class RootTransform
	extends Transform {

	/**
	 * @param descriptor
	 *            the descriptor declaring the transformation
	 */
	public RootTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * Adds the steps: the main transformation run on each selected element
	 * (through a {@link ListContentExtractor}), then, when asked, a
	 * {@link ValidateEditRule} that makes the files the run registered
	 * writable.
	 * 
	 * @param mainTransform
	 *            the transformation run on each selected element
	 * @param validateEdit
	 *            whether to add the validate-edit step
	 */
	protected void initialize(AbstractTransform mainTransform, boolean validateEdit) {
		// The extractor id is derived: a root with id "x" gets "x.extractor". It is added first,
		// so the main transformation has run on every selected element before the validate-edit
		// step.
		add(new ListContentExtractor(getId() + ".extractor", mainTransform)); //$NON-NLS-1$
		if (validateEdit) {
			// The rule takes the root's name for its own.
			add(new ValidateEditRule(getId() + ".validateEdit", getName())); //$NON-NLS-1$
		}
	}
}
