package sra.tool.models;

import java.io.Serializable;

/**
 * A person working on the assessment, identified by the exact name.
 */
public class User implements Serializable {

	/** The name. */
	private final String name;

	/**
	 * Instantiates a new user.
	 *
	 * @param name the name
	 */
	public User(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof User)) {
			return false;
		}
		User other = (User) o;
		// Names must match exactly, case included; two users with null names are equal.
		return (name == null) ? other.name == null : name.equals(other.name);
	}

	@Override
	public int hashCode() {
		return (name == null) ? 0 : name.hashCode();
	}

	@Override
	public String toString() {
		// Returns the name as is, so null when the name is null.
		return name;
	}
}
