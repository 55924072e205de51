package com.ibm.xtools.viz.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract command to convert a single PSMElement into an associated Viz
 * element.
 * <p>
 * 
 * This class represents a common super type for all PSM visualization commands
 * to transform a single PSMElement into a single UML element.
 * 
 */
public abstract class AbstractPSMElementCommand
	extends AbstractCommand {

	/**
	 * Holds the elements in insertion order; the single-element constructor leaves exactly one
	 * entry, so getPSMElementInfo always sees it at index 0.
	 */
	private List /*PSMElementInfo*/psmInfos = new ArrayList();

	/**
	 * Constructor.
	 * 
	 * @param label A user friendly label for the command.
	 * @param psmInfo The element defining the PSM to visualize.
	 */
	protected AbstractPSMElementCommand(String label, PSMElementInfo psmInfo) {
		super(label);
		
		psmInfos.add(0, psmInfo);
	}

	/**
	 * Constructor.
	 * 
	 * @param label A user friendly label for the command.
	 * @param psmInfo The elements defining the PSM to visualize.
	 */
	protected AbstractPSMElementCommand(String label, List /*PSMElementInfo*/ psmInfo) {
		super(label);
		
		// Copies the caller's entries into this command's own list, so later changes to the passed
		// list are not seen here; an empty list makes getPSMElementInfo throw.
		psmInfos.addAll(psmInfo);
	}

	/**
	 * Get the PSM information that this command is acting on.
	 * 
	 * @return The list of PSMElementInfos with information about the PSM to visualize.
	 */
	public List getPSMElementInfos() {
		// Returns the live list, not a copy; callers that modify it change what the command acts
		// on.
		return psmInfos;
	}

	/**
	 * Get the PSM information that this command is acting on.
	 * 
	 * @return The PSMElementInfo with information about the PSM to visualize.
	 */
	public PSMElementInfo getPSMElementInfo() {
		// Only the first entry is returned; throws IndexOutOfBoundsException if the list-based
		// constructor was given an empty list.
		return (PSMElementInfo) psmInfos.get(0);
	}

}
