package app.issue.refs;

import app.net.HttpClient;

import bom.cache.IssueUrl;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class UrlVisitor implements Visitor {

	/**
	 * Holds a Ref.ObjectRef or an HttpClient, whichever constructor was used.
	 */
	public final Object client;

	/**
	 * Each visit overwrites the holder's element.
	 */
	public UrlVisitor(@NotNull Ref.ObjectRef client) {
		this.client = client;
	}

	@Override
	public void visit(@NotNull Visitable target, @NotNull IssueUrl url) {
		// Stores a reference to the visited URL in the holder.
		((Ref.ObjectRef) client).element = new ValidIssueReference(url);
	}

	public UrlVisitor(@NotNull HttpClient client) {
		this.client = client;
	}
}
