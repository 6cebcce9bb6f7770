/*
 * Defines the download request categories for the player and serves them to the request framework
 * through the RequestCategoryHandler overrides. The constructor builds one RequestCategory per id
 * constant into a map keyed by that id. Only the video category takes its third argument from the
 * caller. Lookup by id, the full list and the default id all read that one map.
 */
package com.cytavex.hss;

import com.cytavex.tools.requests.RequestCategory;
import com.cytavex.tools.requests.handlers.RequestCategoryHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Management of the different categories of download requests
 *
 */
public class HSSRequestCategoryHandler extends RequestCategoryHandler
{
	// ===========================================================================
	// Constants (static)
	// ===========================================================================
	public static final int CATEGORY_IMG = 0;
	/**
	 * The ids 0 to 5 double as map keys, so getCategory returns null for any other id.
	 */
	public static final int CATEGORY_XML = 1;
	public static final int CATEGORY_HIGH = 2;
	public static final int CATEGORY_ADS_DOCUMENT = 3;
	public static final int CATEGORY_ADS_MEDIA = 4;
	public static final int CATEGORY_ADS_TRACKING = 5;

	// ===========================================================================
	// Variables
	// ===========================================================================
	private HashMap<Integer, RequestCategory> categories = null;

	// ===========================================================================
	// Constructor / destructor
	// ===========================================================================
	public HSSRequestCategoryHandler(int priorityVideo)
	{
		super();

		categories = new HashMap<Integer, RequestCategory>();

		RequestCategory category = new RequestCategory(CATEGORY_IMG, "images", 1);
		categories.put(CATEGORY_IMG, category);

		// The xml category uses the two-argument constructor, so it gets whatever value
		// RequestCategory sets when none is passed, unlike every other category.
		category = new RequestCategory(CATEGORY_XML, "xml");
		categories.put(CATEGORY_XML, category);

		// Only the Movies category takes its third argument from priorityVideo; images use 1 and
		// the three ads categories use 3.
		category = new RequestCategory(CATEGORY_HIGH, "Movies", priorityVideo);
		categories.put(CATEGORY_HIGH, category);

		category = new RequestCategory(CATEGORY_ADS_DOCUMENT, "ads_document", 3);
		categories.put(CATEGORY_ADS_DOCUMENT, category);

		category = new RequestCategory(CATEGORY_ADS_MEDIA, "ads_media", 3);
		categories.put(CATEGORY_ADS_MEDIA, category);

		category = new RequestCategory(CATEGORY_ADS_TRACKING, "ads_tracking", 3);
		categories.put(CATEGORY_ADS_TRACKING, category);
	}

	// ===========================================================================
	// Getters / Setters
	// ===========================================================================
	@Override
	public ArrayList<RequestCategory> getCategories()
	{
		// Builds a new list on each call, so callers may change it without touching the map; its
		// order follows HashMap iteration, not id order.
		return new ArrayList<RequestCategory>(categories.values());
	}

	@Override
	public RequestCategory getCategory(int id)
	{
		return categories.get(id);
	}

	@Override
	public int getDefaultCategoryId()
	{
		// The default id is CATEGORY_IMG, which is 0.
		return CATEGORY_IMG;
	}
}
