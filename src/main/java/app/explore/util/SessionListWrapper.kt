package app.explore.util

import com.lanmerex.config.data.Banner

/**
 * Carries the explore banners as one object.
 */
class SessionListWrapper(val list: List<Banner>)
