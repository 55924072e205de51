package com.ibm.xtools.presentation.properties.ui.internal.views;

/**
 * Marks a diagram part (e.g. an editor of a generated diagram) whose
 * properties are shown but cannot be changed in the properties view.
 */
public interface IReadOnlyDiagramPropertySheetPageContributor {
	// a marker: the part's properties are read-only
}
