package app.issue.refs;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Passes the first URL on to the delegate when both URLs are equal.
 */
public final class DefaultIssueConfig implements Function4<Source, Sink, String, String, Unit> {

	@Override
	public Unit invoke(Source sender, Sink delegate, String firstUrl, String secondUrl) {

		// When the URLs differ, the delegate receives no call at all.
		if (firstUrl.equals(secondUrl)) {
			delegate.onUrl(sender, firstUrl);
		}
		return Unit.INSTANCE;
	}
}
