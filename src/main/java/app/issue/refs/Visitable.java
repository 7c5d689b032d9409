package app.issue.refs;

import org.jetbrains.annotations.NotNull;

/**
 * A visitable object in the visitor pattern
 */
public interface Visitable {

	/**
	 * Implementations pass themselves and their own data to the visitor.
	 */
	void accept(@NotNull Visitor visitor);
}
