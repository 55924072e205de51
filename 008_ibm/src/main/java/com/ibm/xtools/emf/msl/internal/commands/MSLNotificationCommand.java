package com.ibm.xtools.emf.msl.internal.commands;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * A change of a feature of an element that has been done, as told by its
 * notification. It is done and undone with the undo interval that holds it,
 * so its own execute, undo and redo do nothing.
 */
public class MSLNotificationCommand
	extends MSLAbstractCommand {

	private final Notification notification;

	private final Type type;

	/**
	 * @param domain the editing domain of the change
	 * @param notification the notification of a change of an element
	 */
	public MSLNotificationCommand(MSLEditingDomain domain, Notification notification) {
		super(domain);
		this.notification = notification;
		// SET, UNSET and every other event type are all treated as SET.
		switch (notification.getEventType()) {
			case Notification.ADD:
			case Notification.ADD_MANY:
				type = ADD;
				break;
			case Notification.REMOVE:
			case Notification.REMOVE_MANY:
				type = REMOVE;
				break;
			case Notification.MOVE:
				type = MOVE;
				break;
			default:
				type = SET;
		}
	}

	/**
	 * @param notification a notification
	 * @return whether it tells a change of a feature of an element
	 */
	public static boolean isChange(Notification notification) {
		int kind = notification.getEventType();
		// Excludes touch notifications, which change nothing, as well as notifiers that are not
		// model elements and features that are not structural.
		return notification.getNotifier() instanceof EObject && !notification.isTouch()
			&& notification.getFeature() instanceof EStructuralFeature
			&& (kind == Notification.SET || kind == Notification.UNSET || kind == Notification.ADD
				|| kind == Notification.ADD_MANY || kind == Notification.REMOVE
				|| kind == Notification.REMOVE_MANY || kind == Notification.MOVE);
	}

	public Type getType() {
		return type;
	}

	public EObject getOwner() {
		return (EObject) notification.getNotifier();
	}

	public EStructuralFeature getFeature() {
		return (EStructuralFeature) notification.getFeature();
	}

	public Collection getCollection() {
		int kind = notification.getEventType();
		if (kind == Notification.ADD_MANY) {
			// ADD_MANY carries the added values as its new value; REMOVE_MANY carries the removed
			// values as its old value.
			return (Collection) notification.getNewValue();
		}
		return kind == Notification.REMOVE_MANY ? (Collection) notification.getOldValue() : null;
	}

	public int[] getIndices() {
		if (notification.getEventType() != Notification.REMOVE_MANY) {
			return null;
		}
		// For REMOVE_MANY, EMF may put the removed positions in the new value.
		int[] indices = (int[]) notification.getNewValue();
		// Without them, contiguous positions are assumed. Position 3 with two values gives {3, 4};
		// with no position it gives {0, 1}.
		if (indices == null) {
			indices = new int[getCollection().size()];
			for (int i = 0; i < indices.length; i++) {
				indices[i] = notification.getPosition() == Notification.NO_INDEX ? i : notification
					.getPosition() + i;
			}
		}
		return indices;
	}

	public int getIndex() {
		// NO_INDEX, which is -1, for a single-valued feature, the same value MSLAbstractCommand
		// uses for "none".
		return notification.getPosition();
	}

	public int getOldIndex() {
		// For a MOVE, EMF sends the former index as an Integer old value.
		return type == MOVE ? ((Integer) notification.getOldValue()).intValue() : -1;
	}

	public Object getValue() {
		// A removal reports the removed value; every other kind reports the new one.
		return type == REMOVE ? notification.getOldValue() : notification.getNewValue();
	}

	public Object getOldValue() {
		return notification.getOldValue();
	}

	public boolean canUndo() {
		// Always undoable, because its undo interval does the work.
		return true;
	}

	public void execute() {
		// done when it was told
	}

	public void undo() {
		// undone by its undo interval
	}

	public void redo() {
		// redone by its undo interval
	}
}
