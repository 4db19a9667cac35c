/*
 * Holds ad request settings copied field by field from a RequestConfigBuilder in the constructor.
 * The three sets are wrapped as read-only views, while the keyword list and both bundles are the
 * builder's own references.
 */
package app.ads2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RequestConfig
{
	public final String adUnitId;
	public final ArrayList keywords;
	public final Set testDeviceIds;
	public final Bundle extras;
	public final String contentUrl;
	public final String contentVertical;
	public final int flags;
	public final Set neverPoolSlots;
	public final Bundle customTargeting;
	public final Set excludedIds;
	public final boolean enabled;
	public final int ratingLevel;
	/**
	 * The only non-final field; it starts at 0 and the constructor does not set it.
	 */
	public long sequence = 0L;
	
	public RequestConfig(RequestConfigBuilder builder)
	{
		adUnitId = builder.adUnitId;
		keywords = (ArrayList) builder.keywords;
		// The casts require the builder to hold HashSet instances; any other Set type throws
		// ClassCastException here. The wrapper is a read-only view, so later changes to the
		// builder's set still show through.
		testDeviceIds = Collections.unmodifiableSet((HashSet) builder.testDeviceIds);
		extras = builder.extras;
		
		Collections.unmodifiableMap((HashMap) builder.targeting);
		
		contentUrl = builder.contentUrl;
		contentVertical = builder.contentVertical;
		flags = builder.flags;
		neverPoolSlots = Collections.unmodifiableSet((HashSet) builder.neverPoolSlots);
		customTargeting = builder.customTargeting;
		excludedIds = Collections.unmodifiableSet((HashSet) builder.excludedIds);
		enabled = builder.enabled;
		ratingLevel = builder.ratingLevel;
	}
}
