package com.ibm.xtools.common.ui.internal.dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * A named setting of the show related elements dialog: which relationship
 * kinds (the ids of selectable elements) to follow, in which direction
 * ({@link ExpansionType} ordinal) and how many levels deep (-1 for all).
 */
public class ShowRelatedElementsPreset {

	private final String name;

	private final String id;

	private final boolean predefined;

	private final int expansionType;

	private final int levels;

	private final List ids;

	private Object custom;

	/** The layout of the shown elements, or <code>null</code> for the default. */
	private Object layoutType;

	/**
	 * Creates a preset whose id is its name.
	 *
	 * @param name the name
	 * @param predefined whether the program defines it (rather than the user)
	 * @param expansionType the {@link ExpansionType} ordinal
	 * @param levels the number of levels, -1 for all
	 */
	public ShowRelatedElementsPreset(String name, boolean predefined, int expansionType, int levels) {
		this(name, name, predefined, expansionType, levels);
	}

	/**
	 * Creates a preset with no relationship kind yet.
	 *
	 * @param name the name
	 * @param id the id
	 * @param predefined whether the program defines it (rather than the user)
	 * @param expansionType the {@link ExpansionType} ordinal
	 * @param levels the number of levels, -1 for all
	 */
	public ShowRelatedElementsPreset(String name, String id, boolean predefined, int expansionType, int levels) {
		this(name, id, predefined, expansionType, levels, new ArrayList(), null);
	}

	/**
	 * Creates a preset.
	 *
	 * @param name the name
	 * @param id the id
	 * @param predefined whether the program defines it (rather than the user)
	 * @param expansionType the {@link ExpansionType} ordinal
	 * @param levels the number of levels, -1 for all
	 * @param ids the ids of the relationship kinds
	 * @param custom data of the dialog that made it, or <code>null</code>
	 */
	public ShowRelatedElementsPreset(String name, String id, boolean predefined, int expansionType, int levels,
			List ids, Object custom) {
		this.name = name;
		this.id = id;
		this.predefined = predefined;
		this.expansionType = expansionType;
		this.levels = levels;
		this.ids = new ArrayList(ids);
		this.custom = custom;
	}

	/**
	 * Adds a relationship kind.
	 *
	 * @param anId the id of its selectable element
	 */
	public void addId(String anId) {
		if (!ids.contains(anId)) {
			ids.add(anId);
		}
	}

	/**
	 * @return the ids of the relationship kinds
	 */
	public List getIds() {
		return ids;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return whether the program defines it
	 */
	public boolean isPredefined() {
		return predefined;
	}

	/**
	 * @return the {@link ExpansionType} ordinal
	 */
	public int getExpansionType() {
		return expansionType;
	}

	/**
	 * @return the number of levels, -1 for all
	 */
	public int getLevels() {
		return levels;
	}

	/**
	 * @return data of the dialog that made it, or <code>null</code>
	 */
	public Object getCustom() {
		return custom;
	}

	/**
	 * @param custom data of the dialog that made it, or <code>null</code>
	 */
	public void setCustom(Object custom) {
		this.custom = custom;
	}

	/**
	 * Answers the layout of the shown elements.
	 *
	 * @return the layout set on the preset, or <code>null</code> when none is
	 *         set (the default layout is used)
	 */
	public Object getLayoutType() {
		return layoutType;
	}

	/**
	 * Sets the layout of the shown elements.
	 *
	 * @param layoutType the layout, or <code>null</code> for the default
	 */
	public void setLayoutType(Object layoutType) {
		this.layoutType = layoutType;
	}
}
