/*
 * Callback that receives a visited object together with its issue URL.
 */
package app.issue.refs;

import bom.cache.IssueUrl;

import org.jetbrains.annotations.NotNull;

public interface Visitor {
	void visit(@NotNull Visitable target, @NotNull IssueUrl url);
}
