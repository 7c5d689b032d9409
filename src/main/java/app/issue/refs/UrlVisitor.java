package app.issue.refs;

import http.HttpClient;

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

	/** The catalog of shelf sheets, read through the HTTP client. */
	@NotNull
	public UrlCatalog visit() {
		return new UrlCatalog((HttpClient) client);
	}
}
