package mediation;

import app.ads.RevShareImpressionReporter;

/** Reports the revenue-share impressions of ads served through IronSource. */
public class IronSourceReporter extends RevShareImpressionReporter {
}
