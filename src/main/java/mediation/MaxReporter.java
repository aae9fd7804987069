package mediation;

import app.ads.RevShareImpressionReporter;

/** Reports the revenue-share impressions of ads served through MAX. */
public class MaxReporter extends RevShareImpressionReporter {
}
