package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.common.notify.Notification;

/**
 * Chooses the events (notifications) that an {@link MListener} receives.
 */
public abstract class MFilter {

	/**
	 * @param event an event
	 * @return whether the event passes
	 */
	public abstract boolean matches(Notification event);

	/** Passes every event. */
	public static class WildCard
		extends MFilter {

		public boolean matches(Notification event) {
			return true;
		}
	}

	/** Passes events that both filters pass. */
	public static class And
		extends MFilter {

		private final MFilter first;

		private final MFilter second;

		public And(MFilter first, MFilter second) {
			this.first = first;
			this.second = second;
		}

		public boolean matches(Notification event) {
			// The second filter is asked only when the first passes, so put the cheaper or
			// narrower filter first.
			return first.matches(event) && second.matches(event);
		}
	}

	/** Passes events that either filter passes. */
	public static class Or
		extends MFilter {

		private final MFilter first;

		private final MFilter second;

		public Or(MFilter first, MFilter second) {
			this.first = first;
			this.second = second;
		}

		public boolean matches(Notification event) {
			// The second filter is asked only when the first rejects the event.
			return first.matches(event) || second.matches(event);
		}
	}

	/** Passes events that a filter does not pass. */
	public static class Not
		extends MFilter {

		private final MFilter filter;

		public Not(MFilter filter) {
			this.filter = filter;
		}

		public boolean matches(Notification event) {
			return !filter.matches(event);
		}
	}

	/** Passes events whose notifier is of a type (or, optionally, a subtype). */
	public static class NotifierType
		extends MFilter {

		private final Class type;

		private final boolean subtypes;

		public NotifierType(Class type, boolean subtypes) {
			this.type = type;
			this.subtypes = subtypes;
		}

		public boolean matches(Notification event) {
			Object notifier = event.getNotifier();
			// An event with no notifier never passes here, so a Not around this filter passes it.
			if (notifier == null) {
				return false;
			}
			// Without subtypes the test is on the exact runtime class, so an interface or abstract
			// type given here never matches.
			return subtypes ? type.isInstance(notifier) : type == notifier.getClass();
		}
	}

	/** Passes events of one event type. */
	public static class EventType
		extends MFilter {

		private final int eventType;

		public EventType(int eventType) {
			this.eventType = eventType;
		}

		public boolean matches(Notification event) {
			return event.getEventType() == eventType;
		}
	}
}
