/*
 * Holds a process-wide table of player parameters and their default values, keyed by parameter
 * name. The static initializer fills the map once, when the class loads. getParameters hands out
 * that same map, so any change a caller makes through it is seen by every later caller. Each entry
 * is a PlayerParameter with final fields: a name, a default value kept as a string, and an
 * optional alias. Only the four HD_ entries set an alias.
 */
package com.cytavex.hss;

import java.util.HashMap;
import java.util.Map;

//=======================================
// PARAMETERS MANAGEMENT
//=======================================
public class HSSPlayerParameters
{
	// ==================================================
	// Variables
	// ==================================================
	private static HashMap<String, PlayerParameter> parameters = new HashMap<String, PlayerParameter>();

	/**
	 * Each key equals the name stored in its PlayerParameter. Values are strings even for numbers
	 * and flags, so readers must parse them, for example "35000" for max_buffer_length or "0"/"1"
	 * for flags.
	 */
	static
	{
		parameters.put("enabled_stat_stream_types", new PlayerParameter("enabled_stat_stream_types", "streaming;download", null));
		parameters.put("stats_enabled", new PlayerParameter("stats_enabled", "true", null));
		parameters.put("max_buffer_length", new PlayerParameter("max_buffer_length", "35000", null));
		// headers and filtered_headers default to null, so a lookup finds an entry whose value is
		// null rather than finding no entry.
		parameters.put("headers", new PlayerParameter("headers", null, null));
		parameters.put("filtered_headers", new PlayerParameter("filtered_headers", null, null));
		parameters.put("force_local_mode", new PlayerParameter("force_local_mode", "0", null));
		parameters.put("no_hardware", new PlayerParameter("no_hardware", "0", null));
		// The default user agent is a template whose #...# tokens are left as written here;
		// nothing in this class substitutes them.
		parameters.put("user_agent", new PlayerParameter("user_agent", "HSS/#VERSION# (#OS# #OS_VERSION#; #MANUFACTURER# #MODEL#)", null));
		parameters.put("min_duration_for_quality_increase", new PlayerParameter("min_duration_for_quality_increase", "0", null));
		parameters.put("max_duration_for_quality_decrease", new PlayerParameter("max_duration_for_quality_decrease", "15000", null));
		parameters.put("min_duration_after_increase", new PlayerParameter("min_duration_after_increase", "0", null));
		parameters.put("max_initial_bitrate", new PlayerParameter("max_initial_bitrate", "800000", null));
		parameters.put("pixels_limit", new PlayerParameter("pixels_limit", "0", null));
		parameters.put("max_video_bitrate", new PlayerParameter("max_video_bitrate", "0", null));
		parameters.put("start_low_profile", new PlayerParameter("start_low_profile", "0", null));

		// The HD_ limits are the only entries that carry a second, HSS_HD_-prefixed name in alias.
		parameters.put("HD_MAX_BITRATE", new PlayerParameter("HD_MAX_BITRATE", "2500000", "HSS_HD_ROOT_MAX_BITRATE"));
		parameters.put("HD_MAX_PIXELS", new PlayerParameter("HD_MAX_PIXELS", "520000", "HSS_HD_ROOT_MAX_PIXELS"));
		parameters.put("HD_ROOT_ALLOWED", new PlayerParameter("HD_ROOT_ALLOWED", "1", "HSS_HD_ROOT_ALLOWED"));
		parameters.put("HD_SW_DRM_ALLOWED", new PlayerParameter("HD_SW_DRM_ALLOWED", "1", "HSS_HD_SW_DRM_ALLOWED"));

		parameters.put("optional_extra_sources", new PlayerParameter("optional_extra_sources", "0", null));
		parameters.put("filter_ipv6_on_error", new PlayerParameter("filter_ipv6_on_error", "1", null));
		parameters.put("filter_ip_version_affinity", new PlayerParameter("filter_ip_version_affinity", "0", null));
		parameters.put("ignore_cpu_load", new PlayerParameter("ignore_cpu_load", "1", null));

		parameters.put("enable_scte35", new PlayerParameter("enable_scte35", "0", null));
		parameters.put("enforce_scte35", new PlayerParameter("enforce_scte35", "0", null));

		parameters.put("reconnect", new PlayerParameter("reconnect", "0", null));
		parameters.put("reconnect_delay_max", new PlayerParameter("reconnect_delay_max", "120", null));

		parameters.put("force_widevine_l3", new PlayerParameter("force_widevine_l3", "0", null));

		parameters.put("format_change_timeout", new PlayerParameter("format_change_timeout", "0", null));

		parameters.put("ads_open_session_timeout", new PlayerParameter("ads_open_session_timeout", "5000", null));
		parameters.put("ads_validate_mediafile_dimensions", new PlayerParameter("ads_validate_mediafile_dimensions", "true", null));
	}

	// ==================================================
	// Public methods
	// ==================================================
	public static Map<String, PlayerParameter> getParameters()
	{
		// Returns the live shared map, not a copy. A put or remove by any caller changes the
		// defaults for the whole process, and the HashMap has no synchronization.
		return parameters;
	}

	/**
	 * Value object with final fields; its constructor is package-private, so only code in this
	 * package can create entries.
	 */
	public static class PlayerParameter
	{
		public final String name;
		public final String value;

		// alias
		final String alias;

		/**
		 * Any of the three arguments may be null; value is null for the header entries.
		 */
		PlayerParameter(String name, String value, String alias)
		{
			this.name = name;
			this.value = value;
			this.alias = alias;
		}
	}
}
