/*
 * Stand-in for the Hyades/TPTP editor helper (org.eclipse.hyades.test.ui.editor.form.base.IHasEStructuralFeature).
 */
package org.eclipse.hyades.test.ui.editor.form.base;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A form showing the elements of one feature of the edited model.
 */
public interface IHasEStructuralFeature {

	EStructuralFeature getStructuralFeature();
}
