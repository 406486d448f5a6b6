package sra.tool.survey;

import sra.tool.models.User;

/**
 * Knows who is working on the assessment now, so that answers and ratings record their user.
 */
public class UserManager {

	/**
	 * Created once when the class loads. Every caller of getInstance shares this instance and its
	 * current user.
	 */
	private static final UserManager INSTANCE = new UserManager();

	/** The user working on the assessment, or null before login. */
	private User currentUser = null;

	private UserManager() {
	}

	public static UserManager getInstance() {
		return INSTANCE;
	}

	public User getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}
}
