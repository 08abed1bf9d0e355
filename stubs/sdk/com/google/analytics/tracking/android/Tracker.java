// Stand-in for the analytics SDK v2's Tracker (no registry serves that SDK): keeps what it is
// sent, one line a hit, and sends nothing.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

	private final List<String> hits = new ArrayList<String>();

	public synchronized void sendEvent(String category, String action, String label, Long value) {
		hits.add("event " + category + " " + action + " " + label + " " + value);
	}

	public synchronized void sendTiming(String category, long intervalInMilliseconds, String name,
			String label) {
		hits.add("timing " + category + " " + intervalInMilliseconds + " " + name + " " + label);
	}

	/** What this tracker was sent, oldest first. */
	public synchronized List<String> getHits() {
		return new ArrayList<String>(hits);
	}
}
