package com.ibm.xtools.topic;

/**
 * A kind of topic diagram: what its query shows, named by an id. Topics with
 * the same id are equal.
 */
public class Topic {

	private final String id;

	private final String name;

	/**
	 * @param id the id of the topic
	 * @param name the name of the topic as shown to the user
	 */
	public Topic(String id, String name) {
		// The id must not be null, because equals and hashCode read it.
		this.id = id;
		this.name = name;
	}

	/**
	 * @return the id of the topic
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name of the topic as shown to the user
	 */
	public String getName() {
		return name;
	}

	public boolean equals(Object object) {
		// The name plays no part, so two topics with the same id and different names are equal.
		return object instanceof Topic && id.equals(((Topic) object).id);
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return id;
	}
}
